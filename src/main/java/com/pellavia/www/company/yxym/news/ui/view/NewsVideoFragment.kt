/*
 * Shows one news video routed by ARouter: the injected entity fills the views (comment and share
 * buttons, the playback view g, the title, the comment count and the praise state), and nothing is
 * wired when it is null. Liking posts a digg through DiggWorker and raises the local count right
 * away. VideoShareClickListener reads and replaces digg and calls addPraise, and
 * VideoCommentClickListener calls openCommentWeb. onResume either resumes a paused video or starts
 * playback.
 */
package com.pellavia.www.company.yxym.news.ui.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.base.BaseFragment
import com.pellavia.comm.entity.DiggEntity
import com.pellavia.comm.entity.NewsEntity
import com.pellavia.comm.utils.ShareProxy
import com.pellavia.comm.utils.VideoLifecycleObserver
import com.pellavia.comm.works.DiggWorker
import com.pellavia.www.company.yxym.news.R
import com.pellavia.www.company.yxym.news.databinding.FragNewsVideoBinding
import com.like.LikeButton
import com.like.OnLikeListener
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView.CURRENT_STATE_PAUSE
import unnamed.AppConfig
import unnamed.getIcon
import unnamed.isNotNull

@Route(path = "/news/videoPage")
class NewsVideoFragment : BaseFragment<FragNewsVideoBinding>(), VideoLifecycleObserver {
    /**
     * Injected under the key "DATA"; when null, initView leaves every view unwired.
     */
    @Autowired(name = "DATA")
    @JvmField
    var entity: NewsEntity? = null

    @Autowired(name = "ID")
    @JvmField
    var columnId: Int = 0

    @Autowired(name = "modelid")
    @JvmField
    var modelId: String = ""

    /**
     * Lazy, so requireActivity runs only on first use, after attachment; the cast throws if the
     * host is not a BaseActivity.
     */
    internal val mShareProxy: ShareProxy by lazy {
        ShareProxy(requireActivity() as BaseActivity<*>)
    }
    /**
     * Praise state shared with the share dialog callback; it is null until the entity carries one
     * or the first like creates it.
     */
    internal var digg: DiggEntity? = null

    override fun initData() {

    }

    override fun initView() {
        entity?.let { data ->
            binding.b.setOnClickListener(VideoCommentClickListener(binding.b, 800, this))
            binding.j.setOnClickListener(VideoShareClickListener(binding.j, 800, this))

            binding.g.loadCoverImage(data.titlePics.getIcon() ?: "", R.drawable.news_video_background2)
            binding.g.setUp(data.videoUrl ?: "", false, "")
            binding.g.setAutoFullWithSize(true)
            binding.g.setReleaseWhenLossAudio(false)
            binding.g.setShowFullAnimation(false)
            binding.g.setIsTouchWiget(false)
            binding.g.setLooping(true)
            // Only the first callback value is copied into h's progress.
            binding.g.setGSYVideoProgressListener { progress, _, _, _ ->
                binding.h.progress = progress
            }
            binding.l.text = data.title ?: ""
            // Without a digg entity, the praise icons and label keep their layout defaults until
            // the first like.
            if (isNotNull(data.diggEntity)) {
                digg = data.diggEntity!!
                // diggType 2 selects a second icon pair, and setPraiseCount then picks a second
                // zero-count label.
                if (data.diggEntity?.diggType == 2) {
                    binding.d.setLikeDrawableRes(R.drawable.ic_praise3_select)
                    binding.d.setUnlikeDrawableRes(R.drawable.ic_praise3)
                } else {
                    binding.d.setLikeDrawableRes(R.drawable.res_7icon_158)
                    binding.d.setUnlikeDrawableRes(R.drawable.res_7icon_154)
                }
                setIsMePraise(data.diggEntity?.digg == 1)
                setPraiseCount(data.diggEntity?.diggType, data.diggEntity?.diggNum)
            }
            setCommentCount(data.commentNum ?: 0)

            binding.d.setOnLikeListener(object : OnLikeListener {
                override fun liked(button: LikeButton?) {
                    // The count shown is raised locally, not read back from the post.
                    DiggWorker.startPostDigg(requireActivity() as BaseActivity<*>, data.contentid.toString())
                    // With no digg entity the count starts from zero.
                    if (digg == null) digg = DiggEntity(diggNum = 0)
                    // For example, a diggNum of 4 becomes 5 and is shown as "5".
                    digg?.diggNum = digg?.diggNum?.plus(1)
                    digg?.digg = 1
                    setIsMePraise(digg?.digg == 1)
                    setPraiseCount(digg?.diggType, digg?.diggNum)
                }

                // Unliking does nothing; setIsMePraise disables the button once it is liked.
                override fun unLiked(button: LikeButton?) = Unit
            })
        }
    }

    internal fun addPraise() {
        // The check keeps an already liked button from toggling back to unliked.
        if (!binding.d.isLiked) {
            binding.d.callOnClick()
        }
    }

    private fun setCommentCount(count: Int) {
        // A count of zero shows a fixed label instead of "0".
        binding.c.text = if (count == 0) "评论" else count.toString()
    }

    private fun setIsMePraise(isMePraise: Boolean) {
        // Disabling the button after a like makes praise one-way on this screen.
        binding.d.isLiked = isMePraise
        binding.d.isEnabled = !isMePraise
    }

    private fun setPraiseCount(type: Int?, praiseCount: Int?) {
        // A count of zero with type 2 shows the first label, and any other type shows the second;
        // a count of 7 shows "7".
        binding.f.text = if (praiseCount == 0) {
            when (type) {
                2 -> "祈祷"
                else -> "点赞"
            }
        } else {
            praiseCount.toString()
        }
    }

    override fun onResume() {
        super.onResume()
        // A paused player resumes in place; any other state starts playback through
        // startPlayLogic.
        if (binding.g.currentState == CURRENT_STATE_PAUSE) {
            binding.g.onVideoResume()
        } else {
            binding.g.startPlayLogic()
        }
    }

    /**
     * These three overrides only call super; the annotations tie them to the resume, pause and
     * destroy events.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    override fun onVideoResume() {
        super.onVideoResume()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    override fun onVideoPause() {
        super.onVideoPause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun onVideoDestroy() {
        super.onVideoDestroy()
    }

    internal fun openCommentWeb() {
        // base_url is followed directly by "files/", so it must end with a slash.
        ARouter.getInstance().build("/comm/simpleWeb")
            .withString(
                "URL",
                String.format("%sfiles/comment.html?contentid=%d&siteid=614", AppConfig.instance.config.base_url, entity?.contentid)
            )
            .navigation()
    }
}
