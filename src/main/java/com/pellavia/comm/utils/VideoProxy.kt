/*
 * Wraps GSYVideoManager calls against the top activity and stops playback when list rows holding a
 * player leave the window.
 */
package com.pellavia.comm.utils

import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.shuyu.gsyvideoplayer.GSYVideoManager

/**
 * 视频播放器的管理
 */
object VideoProxy {
    /**
     * 全屏播放时退出全屏
     *
     * @return `true`已退出全屏
     */
    fun backFromWindowFull(): Boolean = GSYVideoManager.backFromWindowFull(ActivityUtils.getTopActivity())

    /**
     * 停止所有的视频
     */
    fun releaseAllVideos() = GSYVideoManager.releaseAllVideos()

    /**
     * 列表里的视频滚出屏幕时停止播放
     */
    fun bindRecycler(recyclerView: RecyclerView) {
        recyclerView.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: android.view.View) = Unit
            override fun onChildViewDetachedFromWindow(view: android.view.View) {
                // Releases every video, not only the detached row's, whenever a detached child
                // holds a player anywhere inside it.
                if (hasPlayer(view)) GSYVideoManager.releaseAllVideos()
            }
        })
    }

    /**
     * Depth-first search of the view tree for a StandardGSYVideoPlayer or subclass; a row with
     * only text returns false.
     */
    private fun hasPlayer(view: android.view.View): Boolean = view is com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer ||
        (view is android.view.ViewGroup && (0 until view.childCount).any { hasPlayer(view.getChildAt(it)) })
}
