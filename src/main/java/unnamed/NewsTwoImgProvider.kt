/*
 * Binds a news list item that shows two images, a title and two tag rows, using the
 * item_news_two_img layout and view type 3. The base class binds its part first. Each view is
 * looked up with getViewOrNull, so a layout that lacks one of them skips that step. Both images
 * are requested at a width of 1.5 times their height.
 */
package unnamed

import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.pellavia.comm.entity.NewsEntity
import com.pellavia.comm.loadURI
import com.pellavia.www.company.yxym.news.R
import com.pellavia.www.company.yxym.news.ui.adapter.BaseNewsItemProvider

class NewsTwoImgProvider: BaseNewsItemProvider() {


    /**
     * Item layout
     *
     * @return layout id
     */
    override val childId: Int
        get() = R.layout.item_news_two_img

    private val iconHeight = DensityUtils.dp2px(80f)
    /**
     * For example, an iconHeight of 200 gives 300 here; toInt drops any fraction.
     */
    private val iconWidth = (iconHeight * 1.5f).toInt()

    override fun convert(helper: BaseViewHolder, item: NewsEntity) {
        super.convert(helper, item)
        helper.getViewOrNull<SimpleDraweeView>(R.id.news_icon1_iv)?.apply {
            // Index 0 here and index 1 below pass the first and second positions of titlePics to
            // getIcon.
            loadURI(getIcon(item.titlePics, 0),iconWidth,iconHeight)
        }
        helper.getViewOrNull<SimpleDraweeView>(R.id.news_icon2_iv)?.apply {
            loadURI(getIcon(item.titlePics, 1),iconWidth,iconHeight)
        }
        helper.getViewOrNull<TextView>(R.id.title_tv)?.apply {
            // A null title shows empty text.
            text=item.title ?:""
        }
        helper.getViewOrNull<LinearLayout>(R.id.tag_ly)?.apply {
            // The tips fill the first tag row and tagTitle fills the second.
            addTags(item.tips)
        }
        helper.getViewOrNull<LinearLayout>(R.id.tag2_ly)?.apply {
            addTags(item.tagTitle)
        }
    }

    override val itemViewType: Int
        get() = 3
}
