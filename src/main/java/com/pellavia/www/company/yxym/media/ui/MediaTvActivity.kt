/*
 * A screen that shows a channel list beside a video player, for the type and channel id given by
 * its route. initView sets up the player, the list, and a throttled retry on the error view.
 * initData observes the list's request state and its data, then requests the list. When a list
 * arrives, the first channel is selected, and select swaps the playing stream and the highlighted
 * row. The lifecycle handlers pass pause, resume and destroy on to VideoLifecycleObserver.
 */
package com.pellavia.www.company.yxym.media.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.fondesa.recyclerviewdivider.dividerBuilder
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ktx.immersionBar
import com.kennyc.view.MultiStateView
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.utils.VideoLifecycleObserver
import com.pellavia.www.company.yxym.media.R
import com.pellavia.www.company.yxym.media.databinding.ActMediaTvBinding
import unnamed.DensityUtils
import com.shuyu.gsyvideoplayer.GSYVideoManager
import unnamed.apiState

@Route(path = "/media/tv")
class MediaTvActivity : BaseActivity<ActMediaTvBinding>(), VideoLifecycleObserver {
    /**
     * Defaults to 5. It is passed with channelId to getMediaTvList, both on first load and on each
     * retry from the error view.
     */
    @JvmField
    @Autowired(name = "TYPE")
    var type = 5

    @JvmField
    @Autowired(name = "ID")
    var channelId = 0
    /**
     * Not private, because ClickThrottleListener calls getMediaTvList through it to reload.
     * Created on first use and scoped to this activity.
     */
    val mMediaModel: MediaViewModel by lazy {
        ViewModelProvider(this).get(MediaViewModel::class.java)
    }
    private val mAdapter: MediaTvAdapter by lazy { MediaTvAdapter() }

    @SuppressLint("NotifyDataSetChanged")
    private fun select(position: Int) {
        GSYVideoManager.releaseAllVideos()
        // The player stays disabled from initView until a channel has been chosen here.
        binding.f.isEnabled = true
        mAdapter.getItem(position).apply {
            binding.f.setUp(live_url, false, live_name)
            setToolBartTitle(
                live_name ?: "",
                R.color.night_white
            )
            binding.f.startPlayLogic()
        }
        mAdapter.data.forEach {
            it.isSelect = false
        }
        mAdapter.data[position].isSelect = true
        // A full refresh is used because both the old and the new highlighted rows must be
        // rebound.
        mAdapter.notifyDataSetChanged()
    }

    fun showStateView(state: Int) {
        binding.b.setViewState(state)
    }

    override fun initData() {
        mMediaModel.apply {
            // This handles only the loading and error states. The content state is set by the data
            // observer below.
            tvListLiveData.state.observeInActivity(this@MediaTvActivity) { state ->
                apiState(state,
                    before = {
                        showStateView(MultiStateView.VIEW_STATE_LOADING)
                    },
                    error = { errorMsg, _ ->
                        DensityUtils.toast(errorMsg)
                        showStateView(MultiStateView.VIEW_STATE_ERROR)
                    }
                )
            }
            // Each list replaces the adapter data. A non-empty list auto-plays its first channel,
            // while an empty one still switches to the content view.
            tvListLiveData.observeInActivity(this@MediaTvActivity) {
                mAdapter.setList(it)
                if (it.isNotEmpty()) {
                    select(0)
                }
                showStateView(MultiStateView.VIEW_STATE_CONTENT)
            }
            // The request is sent only after both observers are attached.
            getMediaTvList(type, channelId)
        }
    }

    override fun initImmersionBar() {
        immersionBar {
            navigationBarColorInt(getNavigationBarColor())
            statusBarDarkFont(false)
            // Hides the status bar, so this screen has no status bar at all.
            hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
        }
    }

    override fun initView() {
        binding.run {
            f.setAutoFullWithSize(true)
            f.setReleaseWhenLossAudio(false)
            f.setShowFullAnimation(false)
            f.setIsTouchWiget(false)
            f.setShowTopView(false)
            f.loadCoverImage(R.drawable.default_pic_of_video)
            f.backButton.visibility = View.GONE
            f.isEnabled = false
            // If the layout has no error view, no retry listener is set. Otherwise a click reloads
            // the list at most once per 800 ms.
            b.getView(MultiStateView.VIEW_STATE_ERROR)
                ?.let {
                    it.setOnClickListener(
                        ClickThrottleListener(
                            it,
                            800,
                            this@MediaTvActivity
                        )
                    )
                }
            c.layoutManager = LinearLayoutManager(this@MediaTvActivity)
            c.adapter = mAdapter
            mAdapter.setOnItemClickListener { _, _, position ->
                select(position)
            }
            // Adds transparent 16 dp gaps between rows, including one after the last row.
            this@MediaTvActivity.dividerBuilder()
                .color(Color.TRANSPARENT)
                .size(16, TypedValue.COMPLEX_UNIT_DIP)
                .showLastDivider()
                .build()
                .addTo(c)
        }
    }

    /**
     * Each of the three handlers below only calls the VideoLifecycleObserver default for its
     * event.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun onVideoDestroy() {
        super.onVideoDestroy()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    override fun onVideoPause() {
        super.onVideoPause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    override fun onVideoResume() {
        super.onVideoResume()
    }

}
