/*
 * Shows a live stream's web page, whose URL comes from the route. When a LIVE event arrives on the
 * event bus, the player above the page is shown and starts that stream with its cover image. The
 * video lifecycle callbacks pause and resume the player and release all videos.
 */
package com.pellavia.www.company.yxym.news.ui.view

import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pellavia.comm.base.BaseWebActivity
import com.pellavia.comm.entity.LiveEventEntity
import com.pellavia.comm.utils.VideoLifecycleObserver
import com.pellavia.comm.utils.VideoProxy
import com.pellavia.www.company.yxym.news.R
import com.pellavia.www.company.yxym.news.databinding.ActLiveBinding

/**
 * 直播: 直播的网页[url](带网页的桥); 网页以`LIVE`发来的直播在网页上方的播放器里播放
 */
@Route(path = "/news/live")
class LiveActivity : BaseWebActivity<ActLiveBinding>(), VideoLifecycleObserver {

    @JvmField
    @Autowired(name = "URL")
    var url = ""

    override fun getUrl(): String = url

    override fun getWebParent(): ViewGroup = binding.container

    override fun setWebTitle(title: String?) = setToolBartTitle(title ?: "")

    override fun initView() {}

    override fun initData() {
        // Each LIVE event replaces whatever the player was playing. The observer is tied to this
        // activity's lifecycle.
        LiveEventBus.get("LIVE", LiveEventEntity::class.java).observe(this) {
            binding.videoPlayer.visibility = View.VISIBLE
            binding.videoPlayer.setUp(it.url, false, "")
            binding.videoPlayer.loadCoverImage(it.image, R.drawable.ic_news_video_empty)
            binding.videoPlayer.startPlayLogic()
        }
    }

    override fun onVideoPause() = binding.videoPlayer.onVideoPause()

    override fun onVideoResume() = binding.videoPlayer.onVideoResume()

    override fun onVideoDestroy() = VideoProxy.releaseAllVideos()
}
