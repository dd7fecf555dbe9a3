/*
 * Supplies the layout and binding for one kind of news row, with a base that changes by list type.
 * In NORMAL lists the subclass's childId layout is the whole row. In COLLECT and HOUR_24 lists a
 * group layout is used, and onViewHolderCreated inflates the child layout into its item_fl frame.
 * convert then fills the hour text for HOUR_24 rows or attaches throttled listeners for COLLECT
 * rows. Click throttling keeps the last click time on each view through getLastClickTime and
 * setLastClickTime.
 */
package com.pellavia.www.company.yxym.news.ui.adapter

import android.view.View
import android.widget.Checkable
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pellavia.comm.entity.NewsEntity
import com.pellavia.comm.getLastClickTime
import com.pellavia.comm.setLastClickTime
import com.pellavia.www.company.yxym.news.R
import unnamed.ButtonRowMarker
import unnamed.start

abstract class BaseNewsItemProvider : BaseItemProvider<NewsEntity>() {

    /**
     * CancelCollectClickListener passes it the holder's adapter position at click time; while it
     * is null, delete clicks only update the click time.
     */
    var mOnCancelCollectListener: ((position: Int, item: NewsEntity) -> Unit)? =
        null

    /**
     * Set this before any view holder is created, since layoutId and onViewHolderCreated both
     * branch on it.
     */
    var listType: ListType = ListType.NORMAL

    /**
     * This is resolved on first access and then kept; it is null when the adapter is not a
     * NewsListAdapter.
     */
    val groupAdapter: NewsListAdapter? by lazy {
        if (getAdapter() is NewsListAdapter) {
            getAdapter() as NewsListAdapter
        } else {
            null
        }
    }

    @get:LayoutRes
    abstract val childId: Int

    override val layoutId: Int get() =
        when (listType) {
            ListType.COLLECT -> R.layout.layout_collection_group
            ListType.NORMAL -> childId
            ListType.HOUR_24 -> R.layout.layout_hours_24_group
        }


    override fun onViewHolderCreated(
        viewHolder: BaseViewHolder,
        viewType: Int
    ) {
        super.onViewHolderCreated(viewHolder, viewType)
        when (listType) {
            ListType.HOUR_24 -> {
                // The divider is made INVISIBLE rather than GONE, so it still takes up its space.
                viewHolder.getViewOrNull<FrameLayout>(R.id.item_fl)
                    ?.let { it.addView(it.getItemView(childId)) }
                viewHolder.getViewOrNull<View>(R.id.news_divider_view)?.visibility = View.INVISIBLE
            }
            ListType.COLLECT -> {
                viewHolder.getViewOrNull<FrameLayout>(R.id.item_fl)
                    ?.let { it.addView(it.getItemView(childId)) }
            }
            else -> {
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: NewsEntity) {
        when (listType) {
            ListType.HOUR_24 -> {
                helper.getViewOrNull<TextView>(R.id.hours_time_tv)?.text = item.verifyTime ?: ""
            }
            ListType.COLLECT -> {
                helper.getViewOrNull<FrameLayout>(R.id.item_fl)
                    ?.let { it.setOnClickListener(ThrottledItemClickListener(it, 800L, this, item)) }
                helper.getViewOrNull<LinearLayout>(R.id.delete_ll)
                    ?.let { it.setOnClickListener(CancelCollectClickListener(it, helper, this, item, 800L)) }
            }
            else -> {
            }
        }
    }

    override fun onClick(
        helper: BaseViewHolder,
        view: View,
        data: NewsEntity,
        position: Int
    ) {
        super.onClick(helper, view, data, position)
        // COLLECT rows skip this because the item_fl listener set in convert already calls start.
        if (this !is ButtonRowMarker && listType != ListType.COLLECT) {
            data.start()
        }
    }

    /** Opens the news item, ignoring repeated clicks within [delay] ms. */
    class ThrottledItemClickListener(
        private val target: View,
        private val delay: Long = 800L,
        private val provider: BaseNewsItemProvider,
        private val item: NewsEntity
    ) :
        View.OnClickListener {

        override fun onClick(view: View) {
            val now = System.currentTimeMillis()
            // With delay 800, a last click at 1000 and now at 1500 is ignored, but now at 1900 is
            // accepted. A Checkable target skips the throttle.
            if (now - target.getLastClickTime() > delay || target is Checkable) {
                target.setLastClickTime(now)
                if (provider !is ButtonRowMarker) {
                    item.start()
                }
            }
        }
    }

    /** Notifies the cancel-collect listener, ignoring repeated clicks within [delay] ms. */
    class CancelCollectClickListener(
        private val target: View,
        val holder: BaseViewHolder,
        private val provider: BaseNewsItemProvider,
        private val item: NewsEntity,
        private val delay: Long = 800L
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            val now = System.currentTimeMillis()
            if (now - target.getLastClickTime() > delay || target is Checkable) {
                target.setLastClickTime(now)
                // bindingAdapterPosition is read at click time, so it reflects later inserts or
                // removals; it is NO_POSITION (-1) when the holder is not bound.
                provider.mOnCancelCollectListener?.invoke(holder.bindingAdapterPosition, item)
            }
        }
    }

}
