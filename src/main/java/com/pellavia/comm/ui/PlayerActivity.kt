/*
 * Plays one video, given by URL and titled by TITLE, on a full-screen screen reached through the
 * router path. initView sets up and starts the player and wires its back and fullscreen buttons to
 * debounced listeners. onBackPressed first leaves fullscreen through that same button before
 * closing, and the lifecycle methods pause, resume and release playback.
 */
package com.pellavia.comm.ui

import android.content.res.Configuration
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.pellavia.comm.R
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.databinding.ActivityPlayBinding
import com.pellavia.comm.isVisible
import com.pellavia.comm.utils.VideoProxy
import com.blankj.utilcode.util.ScreenUtils
import unnamed.OrientationUtils

@Route(path = "/comm/player")
class PlayerActivity : BaseActivity<ActivityPlayBinding>() {

    /**
     * Used by initView as the player's source; it stays empty unless routing injection sets it.
     */
    @JvmField
    @Autowired(name = "URL")
    var url = ""

    @JvmField
    @Autowired(name = "TITLE")
    var title = ""

    //外部辅助的旋转，帮助全屏
    val orientationUtils by lazy {
        OrientationUtils(this, binding.videoPlayer)
    }


    override fun initImmersionBar() {
        ImmersionBar.with(this).apply {
            navigationBarColorInt(getNavigationBarColor())
            hideBar(BarHide.FLAG_HIDE_BAR)
            fullScreen(true)
            statusBarDarkFont(false)
            findViewById<View>(R.id.status_bar_view)?.let { statusBarView(it) }
            init()
        }
    }

    override fun initView() {

        // url and title must already be set when this runs, since setUp reads them here.
        binding.videoPlayer.setUp(url, false, title)
        binding.videoPlayer.titleTextView.visibility = View.VISIBLE
        binding.videoPlayer.backButton.visibility = View.VISIBLE
        // Both buttons use an 800 ms window, tracked separately for each button.
        binding.videoPlayer.fullscreenButton.setOnClickListener(FullscreenClickListener(binding.videoPlayer.fullscreenButton, 800L, this))
        //是否可以滑动调整
        binding.videoPlayer.setIsTouchWiget(true)
        //设置返回按键功能
        binding.videoPlayer.backButton.setOnClickListener(BackClickListener(binding.videoPlayer.backButton, 800L, this))
        binding.videoPlayer.startPlayLogic()
    }

    override fun initData() { }

    override fun onBackPressed() {
        //先返回正常状态
        orientationUtils.run {
            // For screenType 0 the press is spent on clicking the fullscreen button and the
            // activity stays open; any other value goes on to close.
            if (screenType == 0) {
                binding.videoPlayer.fullscreenButton.performClick()
                return
            }
        }
        // Clears the player's callbacks before the activity finishes.
        binding.videoPlayer.setVideoAllCallBack(null)
        super.onBackPressed()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        val view = findViewById<View>(R.id.status_bar_view)
        // The status bar view is shown only in portrait.
        view?.isVisible(ScreenUtils.isPortrait())

    }

    override fun onDestroy() {
        super.onDestroy()
        // Touching orientationUtils here builds it if no earlier call did.
        VideoProxy.releaseAllVideos()
        orientationUtils.releaseListener()
    }

    override fun onPause() {
        super.onPause()
        binding.videoPlayer.onVideoPause()
    }

    override fun onResume() {
        super.onResume()
        binding.videoPlayer.onVideoResume()
    }

}
