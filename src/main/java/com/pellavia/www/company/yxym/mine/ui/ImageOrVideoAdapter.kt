/*
 * Shows each Uri as a 56dp thumbnail in a Fresco drawee, and isImage decides whether every item in
 * the list is treated as a video. Video items on Android Q and later first try a bitmap thumbnail.
 * All other cases go through a resized Fresco image request.
 */
package com.pellavia.www.company.yxym.mine.ui

import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.view.View
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.www.company.yxym.mine.databinding.ItemImageBinding
import unnamed.DensityUtils

class ImageOrVideoAdapter : BaseBindingAdapter<Uri, ItemImageBinding>() {

    /**
     * This flag applies to every item, so rows that are already bound only reflect a change after
     * they are bound again.
     */
    var isImage = true

    override fun convert(holder: BindingViewHolder<ItemImageBinding>, item: Uri) {
        with(holder.binding) {
            c.visibility = if (isImage) View.GONE else View.VISIBLE

            // Android Q 及以上直接获取视频缩略图
            if (!isImage && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                DensityUtils.getVideoThumbnailBitmap(
                    item, context,
                    DensityUtils.dp2px(56f),
                    DensityUtils.dp2px(56f)
                )?.also {
                    b.hierarchy.setImage(BitmapDrawable(b.resources, it), 1f, false)
                    // Leaves convert so that the Fresco request below is skipped. A null thumbnail
                    // falls through to that request instead.
                    return
                }
            }

            ImageRequestBuilder.newBuilderWithSource(item)
                // 解码指定大小的图片
                .setResizeOptions(
                    ResizeOptions(
                        DensityUtils.dp2px(56f),
                        DensityUtils.dp2px(56f)
                    )
                )
                .build().also {
                    // Passing the old controller lets Fresco reuse it when this holder is recycled
                    // for another item.
                    b.controller = Fresco.newDraweeControllerBuilder()
                        .setImageRequest(it)
                        .setOldController(b.controller)
                        .build()
                }
        }
    }
}
