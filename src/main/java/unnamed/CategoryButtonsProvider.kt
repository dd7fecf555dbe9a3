/*
 * Shows up to three navigation buttons from an item's subNav list in fixed slots, each made of a
 * layout, an icon and a title. Each bind first hides every slot and icon, so a recycled holder
 * drops the previous item's buttons. It then shows one slot per entry in order and drops any
 * entries after the third. A click calls the entry's start(), guarded by a timestamp stored on the
 * clicked view.
 */
package unnamed

import android.text.TextUtils
import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.pellavia.comm.entity.NewsEntity
import com.pellavia.comm.getLastClickTime
import com.pellavia.comm.loadWrapURI
import com.pellavia.comm.setLastClickTime
import com.pellavia.www.company.yxym.news.R
import com.pellavia.www.company.yxym.news.ui.adapter.BaseNewsItemProvider

class CategoryButtonsProvider : BaseNewsItemProvider(), ButtonRowMarker {
    override val itemViewType: Int
        get() = 10

    override val childId: Int
        get() = R.layout.item_news_btns_1

    override fun convert(helper: BaseViewHolder, item: NewsEntity) {
        super.convert(helper, item)
        // The three lists are parallel and indexed by subNav position; a view missing from the
        // layout leaves null at its index, and the ?. calls skip it.
        val lys = listOf(
            helper.getViewOrNull<LinearLayout>(R.id.ly1),
            helper.getViewOrNull<LinearLayout>(R.id.ly2),
            helper.getViewOrNull<LinearLayout>(R.id.ly3)
        )
        val ivs = listOf(
            helper.getViewOrNull<SimpleDraweeView>(R.id.icon1_iv),
            helper.getViewOrNull<SimpleDraweeView>(R.id.icon2_iv),
            helper.getViewOrNull<SimpleDraweeView>(R.id.icon3_iv)
        )
        val tvs = listOf(
            helper.getViewOrNull<TextView>(R.id.title1_tv),
            helper.getViewOrNull<TextView>(R.id.title2_tv),
            helper.getViewOrNull<TextView>(R.id.title3_tv)
        )
        lys.forEach {
            it?.visibility = View.GONE
        }
        ivs.forEach {
            it?.visibility = View.GONE
        }
        item.subNav?.forEachIndexed { index, menu ->
            if (index >= lys.size) return@forEachIndexed
            // Without an icon the icon stays hidden, but the slot and its title are still shown.
            if(!TextUtils.isEmpty(menu.icon)) {
                ivs[index]?.loadWrapURI(menu.icon ?: "")
                ivs[index]?.visibility = View.VISIBLE
            }
            lys[index]?.visibility = View.VISIBLE
            tvs[index]?.text = menu.title ?: ""
            // Ignore repeated clicks within 800 ms
            lys[index]?.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // Checkable views bypass the interval. Ignored clicks don't update the stored
                // time: with clicks at 1000, 1500 and 1900 ms, the second is dropped (500 ≤ 800)
                // and the third runs (900 > 800).
                if (currentTimeMillis - it.getLastClickTime() > 800L
                    || it is Checkable
                ) {
                    it.setLastClickTime(currentTimeMillis)
                    menu.start()
                }
            }
        }
    }
}
