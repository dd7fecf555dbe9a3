/*
 * Fills a news list row with up to three buttons built from the item's subNav entries. convert
 * first hides all three frames. It then shows one frame per entry in order, sets that frame's
 * title and attaches a throttled click listener that runs the entry's start action. Entries past
 * the third are dropped, and frames or titles missing from the layout are skipped through null.
 */
package unnamed

import android.view.View
import android.widget.Checkable
import android.widget.FrameLayout
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pellavia.comm.entity.NewsEntity
import com.pellavia.comm.getLastClickTime
import com.pellavia.comm.setLastClickTime
import com.pellavia.www.company.yxym.news.R
import com.pellavia.www.company.yxym.news.ui.adapter.BaseNewsItemProvider

class NewsBtnsProvider : BaseNewsItemProvider(), ButtonRowMarker {
    override val itemViewType: Int
        get() = 11
    override val childId: Int
        get() = R.layout.item_news_btns_2

    override fun convert(helper: BaseViewHolder, item: NewsEntity) {
        super.convert(helper, item)
        val frames = listOf<FrameLayout?>(
                helper.getViewOrNull(R.id.item1),
                helper.getViewOrNull(R.id.item2),
                helper.getViewOrNull(R.id.item3)
        )
        val texts = listOf<TextView?>(
                helper.getViewOrNull(R.id.title1_tv),
                helper.getViewOrNull(R.id.title2_tv),
                helper.getViewOrNull(R.id.title3_tv)
        )
        // Rows are reused, so every frame is hidden first. Without this, an item with fewer
        // entries would still show buttons left over from an earlier item.
        frames.forEach {
            it?.visibility = View.GONE
        }
        item.subNav?.forEachIndexed { i, menu ->
            if (i < frames.size) {
                frames[i]?.visibility = View.VISIBLE
                texts[i]?.text = menu.title ?: ""
                frames[i]?.run {
                    setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View) {
                            val currentTime: Long = System.currentTimeMillis()
                            // ignore repeated clicks within 800 ms, except on checkable views
                            if (currentTime - this@run.getLastClickTime() > 800L
                                    || this@run is Checkable) {
                                // The time is stored on this frame, so throttling is per button.
                                // It is only updated when a click gets through.
                                this@run.setLastClickTime(currentTime)
                                menu.start()
                            }
                        }
                    })
                }
            }
        }
    }
}
