/*
 * Binds HeaderEntity rows to one of three layouts: a category title (type 2), a subscribable
 * header (type 3) or a menu entry (type 1). In menu mode every row is drawn as a menu entry.
 * Tapping a row then marks it as the only selected row and passes its position and entity to
 * onSelect. In the other modes onSelect is called only from the subscribe button on header rows.
 */
package com.pellavia.www.company.yxym.news.ui.adapter

import android.annotation.SuppressLint
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.pellavia.comm.click
import com.pellavia.comm.loadURI
import com.pellavia.comm.skin.SkinHelper
import com.pellavia.www.company.yxym.news.R
import com.pellavia.www.company.yxym.news.entity.HeaderEntity
import unnamed.DensityUtils

class HeaderAdapter(
    private val isMy: Boolean = false,
    private val isSearch: Boolean = false,
    private val isMenu: Boolean = false,
    private val onSelect: ((Int, HeaderEntity) -> Unit)? = null,
) : BaseMultiItemQuickAdapter<HeaderEntity, BaseViewHolder>(null), LoadMoreModule {
    init {
        // Item types: 2 = category title, 3 = subscribable header, 1 = menu entry
        addItemType(2, R.layout.item_party_end_name_title)
        addItemType(3, R.layout.item_header)
        addItemType(1, R.layout.item_subscribe_menu)
        // The row click listener is set only in menu mode, so in other modes tapping a row does
        // nothing in this adapter.
        if (isMenu) {
            setOnItemClickListener { _, _, position ->
                setSelect(position)
                onSelect?.invoke(position, getItem(position))
            }
        }
    }

    override fun getDefItemViewType(position: Int): Int {
        // Menu mode ignores the entity's own type, so every row uses the menu layout even if its
        // entity is a title or a header.
        return if (isMenu) 1 else super.getDefItemViewType(position)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSelect(position: Int) {
        // Out-of-range positions are ignored and the current selection stays as it was; for
        // example, on an empty list every position returns here.
        if (position < 0 || position > data.size - 1) return
        data.size.let { count ->
            if (count > 0) repeat(count) { data[it].isSelect = false }
        }
        data[position].isSelect = true
        // The whole list is refreshed because the previously selected row is not tracked.
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: HeaderEntity) {
        when (holder.itemViewType) {
            2 -> {
                holder.setText(R.id.title_tv, item.cateName ?: "")
            }
            1 -> {
                // A selected row shows the left marker, accent text and the item background; an
                // unselected row uses primary text and the channel background.
                holder.setVisible(R.id.left_view, item.isSelect)
                holder.setTextColor(
                    R.id.title_tv, SkinHelper.getColor(
                        if (item.isSelect) R.color.colorAccent else R.color.primaryText
                    )
                )
                holder.setBackgroundColor(
                    R.id.left_fy, SkinHelper.getColor(
                        if (item.isSelect) R.color.news_item_background
                        else R.color.channel_left_bg
                    )
                )
                holder.setText(R.id.title_tv, item.cateName ?: "")
            }
            3 -> {
                val subscribeView = holder.getViewOrNull<TextView>(R.id.subscribe_tv)
                subscribeView?.click {
                    // The position is read when the button is tapped, not when the row was bound,
                    // so it follows the row if the list shifts.
                    onSelect?.invoke(holder.bindingAdapterPosition, item)
                }
                // In the user's own list outside search, the arrow replaces the subscribe button;
                // with isMy and isSearch both true, the button is shown.
                val editable = isMy && !isSearch
                holder.setVisible(R.id.arrow_img, editable)
                holder.setVisible(R.id.subscribe_tv, !editable)
                holder.setText(R.id.title_tv, item.title ?: "")
                // The icon is requested at 48dp square, and a null URL is passed as an empty
                // string.
                holder.getViewOrNull<SimpleDraweeView>(R.id.icon_img)?.loadURI(
                    item.titleimg ?: "", DensityUtils.dp2px(48.0f), DensityUtils.dp2px(48.0f)
                )
                // Only isding equal to 1 counts as subscribed; any other value gives the
                // "subscribe" label, background and colour.
                val isSubscribe = item.isding == 1
                holder.setText(
                    R.id.subscribe_tv,
                    if (isSubscribe) R.string.subscribed
                    else R.string.subscribe
                )
                holder.getViewOrNull<TextView>(R.id.subscribe_tv)?.background =
                    SkinHelper.getDrawable(
                        if (isSubscribe) R.drawable.subscribed_background
                        else R.drawable.subscribe_background
                    )
                holder.setTextColor(
                    R.id.subscribe_tv, SkinHelper.getColor(
                        if (isSubscribe) R.color.subscribed_bg else R.color.subscribe_bg
                    )
                )
                holder.setText(R.id.content_tv, item.produce ?: "")
            }
        }
    }
}
