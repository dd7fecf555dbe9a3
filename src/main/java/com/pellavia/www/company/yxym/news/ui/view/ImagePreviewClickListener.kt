/*
 * Debounces clicks on one view and, when a click is accepted, opens a one-photo preview of the
 * host fragment's header image. The last accepted time is kept through the view's getLastClickTime
 * and setLastClickTime helpers.
 */
package com.pellavia.www.company.yxym.news.ui.view

import android.view.View
import android.widget.Checkable
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.pellavia.comm.getLastClickTime
import com.pellavia.comm.setLastClickTime
import com.pellavia.comm.utils.MediaPicker

class ImagePreviewClickListener(private val v: View,
                                private val threshold: Long,
                                private val hostFragment: HeaderQrCodeFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val now = System.currentTimeMillis()
        // Ignore repeated clicks within the threshold, except on checkable views
        val accepted = (now - v.getLastClickTime()) > threshold || v is Checkable
        if (accepted) {
            v.setLastClickTime(now)
            // Index 0 picks the only photo in the list.
            MediaPicker.preview(hostFragment, arrayListOf(Photo(hostFragment.info?.img ?: "")), 0, true)
        }
    }
}
