/*
 * Opens the EasyPhotos album for images or videos, and routes a photo preview to the simple web
 * page.
 */
package com.pellavia.comm.utils

import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.callback.SelectCallback
import com.huantansheng.easyphotos.models.album.entity.Photo

/**
 * 从相册选择媒体, 图片的预览
 */
object MediaPicker {
    /**
     * 选择图片([isImage])或视频, 最多[count]个, 选好后交给[onPicked]; 取消时什么也不做
     */
    fun pick(activity: FragmentActivity, isImage: Boolean, count: Int, onPicked: (List<Uri>) -> Unit) {
        val album = EasyPhotos.createAlbum(activity, false, false).setCount(count)
        // Only videos when isImage is false; otherwise the album's default filter applies.
        if (!isImage) album.onlyVideo()
        album.start(object : SelectCallback() {
            // Results reach onPicked as their uris; cancel is ignored, so onPicked is not called.
            override fun onResult(photos: ArrayList<Photo>, isOriginal: Boolean) = onPicked(photos.map { it.uri })

            override fun onCancel() {}
        })
    }

    /**
     * 打开[photos]的第[index]张, 以网页页面显示
     */
    fun preview(fragment: Fragment, photos: ArrayList<Photo>, index: Int, isNetwork: Boolean) {
        // photos[index] must exist and the fragment must be attached, since requireContext throws
        // otherwise; the photo's path goes as URL.
        ARouter.getInstance().build("/comm/simpleWeb").withString("URL", photos[index].path).navigation(fragment.requireContext())
    }
}
