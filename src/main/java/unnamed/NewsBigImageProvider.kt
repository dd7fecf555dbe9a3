/*
 * Binds one news entity into a big-image row. The base provider's convert runs first. Then the
 * cover image loads into a fixed box twice as wide as it is tall, and the two tag rows are filled
 * from tips and tagTitle. The shared tag container and the title view hide themselves when they
 * have nothing to show.
 */
package unnamed

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.pellavia.comm.entity.NewsEntity
import com.pellavia.comm.loadURI
import com.pellavia.comm.weight.text.TagTextView
import com.pellavia.www.company.yxym.news.R
import com.pellavia.www.company.yxym.news.ui.adapter.BaseNewsItemProvider

class NewsBigImageProvider : BaseNewsItemProvider() {
    private val iconHeight: Int = DensityUtils.dp2px(100F)
    /**
     * The width is derived from the height, so the box passed to loadURI always keeps a 2:1 ratio
     * whatever dp2px returns.
     */
    private val iconWidth: Int = iconHeight * 2

    override val childId: Int
        get() = R.layout.item_news_big_img

    override fun convert(helper: BaseViewHolder, item: NewsEntity) {
        super.convert(helper, item)
        val iconView = helper.getViewOrNull<SimpleDraweeView>(R.id.news_icon_iv)
        iconView?.loadURI(getIcon(item.titlePics), iconWidth, iconHeight)

        // This is null when the view is missing from the layout, so the visibility check below
        // compares to true instead of treating it as a Boolean.
        val hasTips = helper.getViewOrNull<LinearLayout>(R.id.tag_ly)?.let {
            it.addTags(
                item.tips
            )
        }
        val hasTagTitles = helper.getViewOrNull<LinearLayout>(R.id.tag2_ly)?.let { it.addTags(item.tagTitle) }

        // The outer container stays visible if either row reports tags. If both results are false
        // or null (views absent), it is hidden.
        helper.getViewOrNull<LinearLayout>(R.id.tags_ly)?.visibility =
            if (hasTips == true || hasTagTitles == true) View.VISIBLE else View.GONE

        helper.getViewOrNull<TagTextView>(R.id.title_tv)?.let {
            it.text = item.title ?: ""
            // A title made only of whitespace counts as empty, so the view is hidden even though
            // its text was just set.
            it.visibility = if (TextUtils.isEmpty(item.title) || TextUtils.isEmpty(item.title?.trim())) {
                View.GONE
            } else {
                View.VISIBLE
            }

        }
    }

    override val itemViewType: Int
        get() = 6


}
