package com.pellavia.comm.utils

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.callback.SelectCallback
import com.huantansheng.easyphotos.models.album.entity.Photo

/**
 * 从相册选择媒体
 */
object MediaPicker {
    /**
     * 选择图片([isImage])或视频, 最多[count]个, 选好后交给[onPicked]; 取消时什么也不做
     */
    fun pick(activity: FragmentActivity, isImage: Boolean, count: Int, onPicked: (List<Uri>) -> Unit) {
        val album = EasyPhotos.createAlbum(activity, false, false).setCount(count)
        if (!isImage) album.onlyVideo()
        album.start(object : SelectCallback() {
            override fun onResult(photos: ArrayList<Photo>, isOriginal: Boolean) = onPicked(photos.map { it.uri })

            override fun onCancel() {}
        })
    }
}
