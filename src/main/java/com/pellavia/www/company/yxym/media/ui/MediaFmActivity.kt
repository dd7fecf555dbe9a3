/*
 * Loads a media list from MediaViewModel for the intent's type and channel id, plays the selected
 * item's url, and lets a seek bar set the music-stream volume. initData observes the model: load
 * state switches the shown view between loading, error and content, and a non-empty list
 * auto-starts item 0. start and stop keep isPlaying and currentPosition in step with playback and
 * redraw the play icon. The two click listeners read these fields to toggle playback or repeat the
 * request. All videos are released when the activity is destroyed.
 */
package com.pellavia.www.company.yxym.media.ui

import android.graphics.Color
import android.media.AudioManager
import android.util.TypedValue
import android.view.View
import android.widget.SeekBar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.fondesa.recyclerviewdivider.dividerBuilder
import com.kennyc.view.MultiStateView
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.skin.SkinHelper
import com.pellavia.www.company.yxym.media.R
import com.pellavia.www.company.yxym.media.databinding.ActMediaFmBinding
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.blankj.utilcode.util.VolumeUtils
import unnamed.apiState
import unnamed.toast

@Route(path = "/media/fm")
class MediaFmActivity : BaseActivity<ActMediaFmBinding>(), SeekBar.OnSeekBarChangeListener {
    /**
     * A public field so the ARouter injector can assign it directly. The value 5 is kept when the
     * intent carries no TYPE extra.
     */
    @JvmField
    @Autowired(name = "TYPE")
    var type: Int = 5

    @JvmField
    @Autowired(name = "ID")
    var channelId: Int = 0

    /**
     * Internal so RefreshClickListener can call getMediaList. Lazy so the provider is only built
     * on first use, after the activity exists.
     */
    internal val mMediaModel by lazy { ViewModelProvider(this).get(MediaViewModel::class.java) }
    private val mAdapter by lazy { MediaFMAdapter() }

    override fun initData() {
        mMediaModel.run {
            mediaListLiveData.state.observeInActivity(this@MediaFmActivity) {
                // The before callback shows the loading state. An error toasts its message and
                // shows the error state, whose click retries the load.
                apiState(it, before = {
                    showStateView(MultiStateView.VIEW_STATE_LOADING)
                }, error = { msg, _ ->
                    msg.toast()
                    showStateView(MultiStateView.VIEW_STATE_ERROR)
                })
            }
            // Content is shown even for an empty list. Only a non-empty list auto-plays, because
            // start indexes the adapter data.
            mediaListLiveData.observeInActivity(this@MediaFmActivity) {
                mAdapter.setList(it)
                showStateView(MultiStateView.VIEW_STATE_CONTENT)
                if (it.isNotEmpty()) {
                    start(0)
                }
            }
            // RefreshClickListener repeats this exact call with the same fields.
            getMediaList(type, channelId)
        }
    }

    internal fun showStateView(state: Int) {
        binding.d.viewState = state
    }

    override fun initView() {
        setToolBartTitle(R.string.broadcast)
        // getView may return null, in which case ?.run skips wiring the retry click. Repeat clicks
        // within 800 ms are filtered.
        binding.d.getView(MultiStateView.VIEW_STATE_ERROR)?.run {
            setOnClickListener(
                //点击刷新
                RefreshClickListener(this, 800, this@MediaFmActivity)
            )
        }

        binding.f.run {
            layoutManager = LinearLayoutManager(this@MediaFmActivity)
            adapter = mAdapter
            mAdapter.setOnItemClickListener { _, _, position ->
                start(position)
            }
            // Adds transparent 16 dp gaps between rows, and also after the last row.
            this@MediaFmActivity.dividerBuilder().color(Color.TRANSPARENT).size(16, TypedValue.COMPLEX_UNIT_DIP)
                .showLastDivider()
                .build()
                .addTo(this)
        }

        binding.b.setEnabled(false)
        //设置播放图标
        binding.e.run {
            setOnClickListener(
                PlayToggleClickListener(this, 800, this@MediaFmActivity)
            )
        }
        //音量
        binding.g.setOnSeekBarChangeListener(this)
        // The range is set to the stream's max index, so a progress value maps one-to-one onto a
        // volume index. For example, if the max is 15, progress 7 sets volume 7.
        binding.g.setMax(VolumeUtils.getMaxVolume(AudioManager.STREAM_MUSIC))
        binding.g.setProgress(VolumeUtils.getVolume(AudioManager.STREAM_MUSIC))
    }

    var isPlaying = false
    var currentPosition = 0
    /**
     * position must be a valid adapter index. Exactly one item ends up selected, and the whole
     * list redraws. isPlaying is set before updatePlayImage so the stop icon appears.
     */
    internal fun start(position: Int) {
        binding.b.setEnabled(true)
        val item = mAdapter.getItem(position)
        binding.b.setUp(item.url, false, "")
        binding.b.startPlayLogic()
        currentPosition = position
        //状态
        mAdapter.data.forEach { it.isSelect = false }
        mAdapter.data[position].isSelect = true
        mAdapter.notifyDataSetChanged()
        isPlaying = true
        updatePlayImage()
    }

    /**
     * 暂停播放
     */
    internal fun stop() {
        // This releases players rather than pausing, so a later start reloads the url.
        // currentPosition is untouched, so the toggle replays the same item.
        GSYVideoManager.releaseAllVideos()
        isPlaying = false
        updatePlayImage()
    }

    /**
     * 更新播放图标
     */
    private fun updatePlayImage() {
        binding.e
            .setImageDrawable(SkinHelper.getDrawable(if (isPlaying) R.drawable.ic_fm_stop else R.drawable.ic_fm_play))

    }

    override fun onDestroy() {
        super.onDestroy()
        GSYVideoManager.releaseAllVideos()
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Only drags write the volume. The setProgress in initView arrives with fromUser false and
        // is not written back.
        if (fromUser) {
            VolumeUtils.setVolume(AudioManager.STREAM_MUSIC, progress, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
}
