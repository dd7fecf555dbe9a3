package com.pellavia.comm.utils

import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.huantansheng.easyphotos.models.album.entity.Photo

/**
 * 图片的预览
 */
object MediaPicker {
    /**
     * 打开[photos]的第[index]张, 以网页页面显示
     */
    fun preview(fragment: Fragment, photos: ArrayList<Photo>, index: Int, isNetwork: Boolean) {
        ARouter.getInstance().build("/comm/simpleWeb").withString("URL", photos[index].path).navigation(fragment.requireContext())
    }
}
