/*
 * Binds news items to a layout with a title, an inline video player and two tag rows. Holder
 * creation sets up the player once for list playback (play tag PLAY_LIST, no touch gestures, no
 * top bar), and convert then fills it for each item with a cover image, a lazily set up video URL
 * and the row position. Both tag rows are filled through the base class's addTags, and their
 * shared container is shown only when at least one row reports content.
 */
package unnamed

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.pellavia.comm.entity.NewsEntity
import com.pellavia.comm.utils.VideoProxy
import com.pellavia.comm.weight.text.TagTextView
import com.pellavia.comm.weight.video.SampleVideoPlayer
import com.pellavia.www.company.yxym.news.R
import com.pellavia.www.company.yxym.news.ui.adapter.BaseNewsItemProvider

class BigVideoNewsProvider : BaseNewsItemProvider() {

    override val itemViewType: Int
        get() = 7

    override val childId: Int
        get() = R.layout.item_news_big_video_1

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)
        // A player of another place still running is stopped before this holder's player is set
        // up; a list video (PLAY_LIST) plays on while the list makes new holders.
        if (GSYVideoManager.instance().playTag != "PLAY_LIST") VideoProxy.releaseAllVideos()
        // getViewOrNull yields null when the layout lacks this id, so the player setup is skipped
        // instead of failing.
        viewHolder.getViewOrNull<SampleVideoPlayer>(R.id.player)?.also { player ->
            player.setPlayTag("PLAY_LIST")
            player.setAutoFullWithSize(true)
            player.setReleaseWhenLossAudio(false)
            player.setShowFullAnimation(false)
            player.setIsTouchWiget(false)
            player.setShowTopView(false)
        }
    }

    override fun convert(helper: BaseViewHolder, item: NewsEntity) {
        super.convert(helper, item)
        helper.getViewOrNull<TagTextView>(R.id.title_tv)?.run {
            text = item.title ?: ""
            // isEmpty also treats null as empty, so the left check keeps the !! from throwing; a
            // title of only spaces, such as "  ", still hides the view.
            visibility = if (!TextUtils.isEmpty(item.title) && !TextUtils.isEmpty(item.title!!.trim())) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        helper.getViewOrNull<SampleVideoPlayer>(R.id.player)?.run {
            loadCoverImage(item.titlePics.getIcon(), R.drawable.ic_news_video_empty)
            // A null videoUrl still sets the player up, with an empty value.
            setUpLazy(item.videoUrl ?: "", false, null, null, "")
            // Holders are recycled, so the position is set again on every bind to keep the player
            // tied to its current row.
            setPlayPosition(helper.bindingAdapterPosition)
        }

        // This is null when the layout has no tag_ly, and the check below treats null like false.
        val hasTips = helper.getViewOrNull<LinearLayout>(R.id.tag_ly)?.run {
            addTags(item.tips)
        }
        val hasTagTitles = helper.getViewOrNull<LinearLayout>(R.id.tag2_ly)?.run {
            addTags(item.tagTitle)
        }
        helper.getViewOrNull<LinearLayout>(R.id.tags_ly)?.run {
            // For example, with no tips but one tag title, hasTips is false and hasTagTitles is
            // true, so tags_ly is shown.
            visibility = if ((hasTips == true) || (hasTagTitles == true)) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

    }

}
