/*
 * Holds a subscription account, or a category whose accounts are in list, as a multi-type list
 * row. It crosses screens as a Parcelable: writeToParcel stores the whole object as one JSON
 * string, and CREATOR rebuilds it from that string with Gson. The writer and the reader must stay
 * paired.
 */
package com.pellavia.www.company.yxym.news.entity

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.Gson

/**
 * 订阅号, 或订阅号的分类(有[cateName], 分类下的订阅号在[list])
 *
 * @property isding 1已订阅
 * @property img 二维码图片, [incolde]为它下面的文字
 * @property produce 简介
 * @property itemType 列表里的样式: 2分类标题 3订阅号
 */
class HeaderEntity(
    val siteid: Int? = null,
    val catid: Int? = null,
    val cateName: String? = null,
    val title: String? = null,
    val titleimg: String? = null,
    val produce: String? = null,
    val img: String? = null,
    val incolde: String? = null,
    val isding: Int? = null,
    val list: List<HeaderEntity>? = null
) : MultiItemEntity, Parcelable {
    /**
     * Defaults to 3, the account row, so a category row must be given 2 after it is built. It is a
     * var outside the constructor, and Gson still carries it through the parcel, as it does
     * isSelect.
     */
    override var itemType: Int = 3

    /** 菜单里选中的 */
    var isSelect: Boolean = false

    override fun describeContents(): Int = 0

    // 以json放进Parcel
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HeaderEntity> {
            // Reads back the single string that writeToParcel wrote, so this one read must match
            // that one write.
            override fun createFromParcel(source: Parcel): HeaderEntity = Gson().fromJson(source.readString(), HeaderEntity::class.java)
            override fun newArray(size: Int): Array<HeaderEntity?> = arrayOfNulls(size)
        }
    }
}
