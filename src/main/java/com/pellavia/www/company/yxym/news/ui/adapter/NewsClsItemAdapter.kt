/*
 * Binds a horizontal row of media entries, each showing an icon and a title that is hidden when
 * empty, with every cell sized to a fifth of the screen width. Tapping a cell calls start on the
 * entry with the columnId given to the adapter, throttled to one tap per 800 ms. The first and
 * last cells get 6 dp of outer padding so the row has edge margins.
 */
package com.pellavia.www.company.yxym.news.ui.adapter

import android.text.TextUtils
import android.view.View
import android.widget.Checkable
import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.comm.entity.NewsMediaEntity
import com.pellavia.comm.getLastClickTime
import com.pellavia.comm.loadWrapURI
import com.pellavia.comm.setLastClickTime
import unnamed.DensityUtils
import com.blankj.utilcode.util.ScreenUtils
import com.pellavia.www.company.yxym.news.databinding.ItemNewsClsChildBinding
import unnamed.start

class NewsClsItemAdapter(private val columnId:Int? = null) : BaseBindingAdapter<NewsMediaEntity, ItemNewsClsChildBinding>() {

    /**
     * Computed once, on the first bind. For example, a 1080 px screen with dp2px(1f) = 3 gives 216
     * - 3 = 213 px per cell.
     */
    private val itemWidth: Int by lazy { ScreenUtils.getAppScreenWidth() / 5 - DensityUtils.dp2px(1f) }

    override fun convert(holder: BindingViewHolder<ItemNewsClsChildBinding>, item: NewsMediaEntity) {
        holder.binding {
            iconIv.loadWrapURI(item.icon ?: "")
            titleTv.text = item.title ?: ""
            titleTv.visibility = if (TextUtils.isEmpty(item.title)) View.GONE else View.VISIBLE

            val itemView = holder.itemView
            // Mutates the existing layout params, so it assumes the item view already has them.
            itemView.layoutParams.apply { width = itemWidth }
            itemView.setOnClickListener {
                // ignore repeated clicks within 800 ms
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - itemView.getLastClickTime() > 800L || itemView is Checkable) {
                    itemView.setLastClickTime(currentTimeMillis)
                    item.start(columnId)
                }
            }
            // With 5 items, position 0 gets left padding, position 4 gets right padding and
            // positions 1 to 3 are reset to zero, which clears padding left on a recycled view. A
            // single item only matches the first branch, so it gets left padding only.
            val position = holder.bindingAdapterPosition
            if (position == 0) {
                itemView.setPadding(DensityUtils.dp2px(6f), 0, 0, 0)
            } else if (position == itemCount - 1) {
                itemView.setPadding(0, 0, DensityUtils.dp2px(6f), 0)
            } else {
                itemView.setPadding(0, 0, 0, 0)
            }
        }
    }

}
