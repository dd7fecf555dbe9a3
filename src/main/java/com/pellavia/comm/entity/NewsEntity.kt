package com.pellavia.comm.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/**
 * 一条资讯
 *
 * @property type 打开方式: 1文章 2专题 3组图 4网页 5/17直播 14报纸 15小程序 18栏目列表
 * @property showType 列表里的样式, 即行的类型(3两图 6大图 10/11按钮 12媒体 17图片 19分类)
 * @property titlePics 图片
 * @property diggEntity 点赞
 * @property shareEntity 分享
 */
class NewsEntity(
    val type: Int? = null,
    val showType: Int? = null,
    val contentid: Int? = null,
    val title: String? = null,
    val verifyTime: String? = null,
    val tagTitle: List<String>? = null,
    val tips: List<String>? = null,
    val titlePics: List<String>? = null,
    val videoUrl: String? = null,
    val videoTime: String? = null,
    val webLink: String? = null,
    val commentNum: Int? = null,
    val channelType: Int? = null,
    val channelId: Int? = null,
    val modelId: String? = null,
    val wxid: String? = null,
    val wxpath: String? = null,
    val allmedia: List<NewsMediaEntity>? = null,
    val imageList: List<NewsEntity>? = null,
    val subNav: List<NewsCategoryEntity>? = null,
    val diggEntity: DiggEntity? = null,
    val shareEntity: com.pellavia.comm.utils.ShareEntity? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    // 以json放进Parcel
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NewsEntity> {
            override fun createFromParcel(source: Parcel): NewsEntity = Gson().fromJson(source.readString(), NewsEntity::class.java)
            override fun newArray(size: Int): Array<NewsEntity?> = arrayOfNulls(size)
        }
    }
}
