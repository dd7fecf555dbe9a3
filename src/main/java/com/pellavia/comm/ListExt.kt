/*
 * Extension helpers for lists and images: ending a refresh, closing a load-more page, and loading
 * Fresco images either downsized or sized to the image's aspect ratio. A click listener drops
 * early repeat taps, using the last-click time that ViewExt keeps in a view tag.
 */
package com.pellavia.comm

import android.net.Uri
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * 结束下拉刷新
 */
fun RefreshLayout.complete() {
    finishRefresh()
}

/**
 * 一页加载完: 这一页为空时没有更多了
 */
fun BaseQuickAdapter<*, *>.finishMore(page: List<*>) {
    // Only an empty page ends paging. Any non-empty page, however short, calls loadMoreComplete,
    // so the next scroll asks for another page.
    if (page.isEmpty()) loadMoreModule.loadMoreEnd() else loadMoreModule.loadMoreComplete()
}

/**
 * 加载图片, 有宽高时按宽高缩小
 */
fun SimpleDraweeView.loadURI(url: String, width: Int = 0, height: Int = 0) {
    if (width <= 0 || height <= 0) {
        setImageURI(url)
        return
    }
    val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).setResizeOptions(ResizeOptions(width, height)).build()
    controller = Fresco.newDraweeControllerBuilder().setOldController(controller).setImageRequest(request).build()
}

/**
 * 加载图片, 控件按图片的宽高比
 */
fun SimpleDraweeView.loadWrapURI(url: String) {
    controller = Fresco.newDraweeControllerBuilder().setOldController(controller).setUri(url)
        .setControllerListener(object : com.facebook.drawee.controller.BaseControllerListener<com.facebook.imagepipeline.image.ImageInfo>() {
            override fun onFinalImageSet(id: String?, imageInfo: com.facebook.imagepipeline.image.ImageInfo?, animatable: android.graphics.drawable.Animatable?) {
                // A zero height is skipped so there is no division by zero; a 400×200 image gives
                // aspectRatio 2.0.
                if (imageInfo != null && imageInfo.height > 0) aspectRatio = imageInfo.width.toFloat() / imageInfo.height
            }
        }).build()
}

/**
 * 点击, 800ms内的重复点击不算
 */
fun <T : android.view.View> T.click(interval: Long = 800L, block: (T) -> Unit) {
    setOnClickListener {
        val now = System.currentTimeMillis()
        // A tap exactly 800 ms after the last accepted one is still dropped, while one at 801 ms
        // runs. The first tap passes because the stored time starts at 0.
        if (now - getLastClickTime() > interval) {
            setLastClickTime(now)
            block(this)
        }
    }
}
