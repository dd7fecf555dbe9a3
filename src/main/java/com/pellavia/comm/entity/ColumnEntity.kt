/*
 * Room entity for a column that sorts by sort and counts as equal to another with the same
 * channelId, type, url and channelName, whatever its row id. It is parceled as one Gson JSON
 * string, so it can travel in an Intent or Bundle without per-field Parcel code.
 */
package com.pellavia.comm.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.Gson
import unnamed.deleteSuffix

/**
 * 栏目, 按`modelId`和`columnGroup`(1订阅, 2城市, 3分类)存在表`columnentity`
 *
 * @property sort 排序, 小的在前
 * @property extra 栏目的头部设置, 有值时列表页自己处理状态栏
 */
@Entity
class ColumnEntity : Comparable<ColumnEntity>, Parcelable {
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
    var channelId: Int? = null
    var channelName: String? = null
    var modelId: String? = null
    var columnGroup: Int = 0
    var catId: Int? = null
    var type: Int? = null
    var url: String? = null
    var parentId: Int? = null
    var initial: String? = null
    var newAdded: Boolean = false
    var sort: Int = 0
    var extra: String? = null

    @Ignore
    var isSelected: Boolean = false

    /** 城市栏目显示的名字(去掉市、县等后缀) */
    val displayInfo: String? get() = channelName.deleteSuffix()

    /**
     * Ascending, so a column with sort 1 comes before one with sort 3.
     */
    override fun compareTo(other: ColumnEntity): Int = sort.compareTo(other.sort)

    /** 同一栏目(频道、类型、链接)的id相同, 用作页面的id */
    override fun hashCode(): Int = listOf(channelId, type, url, channelName).hashCode()

    /**
     * Equality goes through hashCode, so id, sort, isSelected and the other fields never affect
     * it.
     */
    override fun equals(other: Any?): Boolean = other is ColumnEntity && other.hashCode() == hashCode()

    override fun describeContents(): Int = 0

    // 以json放进Parcel
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ColumnEntity> {
            // Gson restores every backing field as written, including the Room-ignored isSelected.
            override fun createFromParcel(source: Parcel): ColumnEntity = Gson().fromJson(source.readString(), ColumnEntity::class.java)
            override fun newArray(size: Int): Array<ColumnEntity?> = arrayOfNulls(size)
        }
    }
}
