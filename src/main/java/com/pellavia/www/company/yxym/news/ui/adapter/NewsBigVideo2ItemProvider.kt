/*
 * Binds one news list row that shows a large, lazily loaded video with its title, duration label,
 * tags and a share button. onViewHolderCreated configures the player when a holder is built, and
 * convert rebinds the content and click listeners each time an item is bound to that holder. A
 * player callback hides the duration label while the video plays and shows it again when the
 * player returns to its normal UI. Taps on the row open the news details route and taps on the
 * share area open a share dialog, both throttled by a last-click time stored on the tapped view.
 */
package com.pellavia.www.company.yxym.news.ui.adapter

import android.widget.Checkable
import android.widget.LinearLayout
import android.widget.TextView
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.entity.NewsEntity
import com.pellavia.comm.getLastClickTime
import com.pellavia.comm.setLastClickTime
import com.blankj.utilcode.util.ActivityUtils
import unnamed.DensityUtils
import com.pellavia.comm.utils.ShareProxy
import com.pellavia.comm.utils.VideoProxy
import com.shuyu.gsyvideoplayer.GSYVideoManager
import unnamed.addTags
import unnamed.getIcon
import com.pellavia.comm.weight.text.TagTextView
import com.pellavia.comm.weight.video.SampleVideoPlayer
import com.pellavia.comm.works.ReportWorker
import com.pellavia.www.company.yxym.news.R
import unnamed.ButtonRowMarker

class NewsBigVideo2ItemProvider : BaseNewsItemProvider(), ButtonRowMarker {

    /**
     * View type key by which the multi-type adapter routes items to this provider.
     */
    override val itemViewType: Int
        get() = 8


    override val childId: Int
        get() = R.layout.item_news_big_video_2

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)
        // A video of another place is released whenever a new holder is created, before this
        // player is configured; a list video (PLAY_LIST) plays on.
        if (GSYVideoManager.instance().playTag != "PLAY_LIST") VideoProxy.releaseAllVideos()
        viewHolder.getViewOrNull<SampleVideoPlayer>(R.id.player)?.apply {
            // This tag matches the check above, so creating another holder later does not release
            // a video playing in one of these players.
            setPlayTag("PLAY_LIST")
            setAutoFullWithSize(true)
            setReleaseWhenLossAudio(false)
            setShowFullAnimation(false)
            setIsTouchWiget(false)
            setShowTopView(false)
        }
    }


    override fun convert(helper: BaseViewHolder, item: NewsEntity) {
        super.convert(helper, item)
        helper.getViewOrNull<LinearLayout>(R.id.ly)?.let { layout ->
            layout.setOnClickListener {
                // ignore repeated clicks within 800 ms
                val currentTimeMillis = System.currentTimeMillis()
                // A view implementing Checkable skips the 800 ms throttle; otherwise the time
                // stored on the view is what the next click is compared against.
                if (currentTimeMillis - layout.getLastClickTime() > 800L || layout is Checkable) {
                    layout.setLastClickTime(currentTimeMillis)
                    // A null contentid is sent as ID 0.
                    ARouter.getInstance().build("/news/newsDetails").withBoolean("BOOLEAN", true).withInt("ID", item.contentid ?: 0).navigation()
                }
            }
        }
        helper.getViewOrNull<TagTextView>(R.id.title_tv)?.setMultiTagAndContent(item.tagTitle ?: emptyList(), item.title ?: "")
        val timeTv = helper.getViewOrNull<TextView>(R.id.time_tv)?.apply {
            text = item.videoTime ?: ""
        }
        // Reset on every bind because a recycled holder may still have the label hidden by a
        // previous item's playback.
        timeTv?.visibility = View.VISIBLE
        helper.getViewOrNull<SampleVideoPlayer>(R.id.player)?.apply {
            loadCoverImage(item.titlePics.getIcon(), R.drawable.ic_news_video_empty)
            // Lazy setup defers preparing the player until playback starts; a missing URL becomes
            // an empty string.
            setUpLazy(item.videoUrl ?: "", false, null, null, "")

            // Stores the row position so the video manager can match the playing video to this row
            // together with the play tag.
            setPlayPosition(helper.bindingAdapterPosition)

            setOnVideoCallBack(object : SampleVideoPlayer.VideoCallBack {
                override fun startVideo() {
                    timeTv?.visibility = View.GONE
                }

                override fun changeUiToNormal() {
                    timeTv?.visibility = View.VISIBLE
                }

            })
        }
        helper.getViewOrNull<LinearLayout>(R.id.tag_ly)?.apply {
            addTags(item.tips)
        }

        helper.getViewOrNull<LinearLayout>(R.id.share_ly)?.let { layout ->
            layout.setOnClickListener {
                // ignore repeated clicks within 800 ms
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - layout.getLastClickTime() > 800L || layout is Checkable) {
                    layout.setLastClickTime(currentTimeMillis)
                    val topActivity = ActivityUtils.getTopActivity()
                    // Shares only when a top activity exists, is not destroyed, is a BaseActivity
                    // and the item carries a shareEntity; otherwise the tap does nothing beyond
                    // updating the click time.
                    if (DensityUtils.isNotNull(topActivity) && !topActivity!!.isDestroyed && topActivity is BaseActivity<*> && DensityUtils.isNotNull(item.shareEntity)) {
                        // Reports from the dialog are posted with the content id as text, or an
                        // empty string when it is null, using type 1.
                        ShareProxy(topActivity).showShareDialog(item.shareEntity!!, objPostReport = { text ->
                            ReportWorker.startPostReport(topActivity, text, item.contentid?.toString() ?: "", type = 1)
                        })
                    }
                }
            }
        }

    }
}
