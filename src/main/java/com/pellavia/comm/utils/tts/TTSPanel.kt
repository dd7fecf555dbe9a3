/*
 * Keeps one panel, from instance, attached to the top activity's decor view. show rebuilds the
 * views only when the top activity changed, and cancel detaches them; isPlaying and data keep
 * their values across rebuilds and update the views while attached. Clicks go to whatever
 * mPanelCallback is set at click time.
 */
package com.pellavia.comm.utils.tts

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.pellavia.comm.R
import unnamed.TTSPanelCallback

/**
 * 朗读的浮动面板: title, play/pause and close, at the bottom of the top activity
 */
class TTSPanel private constructor() {
    var mPanelCallback: TTSPanelCallback? = null
    private var panel: LinearLayout? = null
    private var titleView: TextView? = null
    private var playView: TextView? = null

    var isPlaying = false
        set(value) {
            field = value
            playView?.setText(if (value) R.string.tts_pause else R.string.tts_play)
        }

    var data: String? = null
        set(value) {
            field = value
            titleView?.text = value
        }

    fun show() {
        val activity: Activity = ActivityUtils.getTopActivity() ?: return
        // The same activity already holds the panel, so repeated show calls keep a single panel.
        if (panel?.context === activity) return
        cancel()
        panel = LinearLayout(activity).apply {
            titleView = TextView(activity).apply {
                text = data
                setOnClickListener { mPanelCallback?.clickTitle() }
            }
            playView = TextView(activity).apply { setOnClickListener { mPanelCallback?.clickPlay() } }
            // Zero width with weight 1 lets the title take the space left by play and close.
            addView(titleView, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(playView)
            addView(TextView(activity).apply {
                setText(R.string.tts_close)
                setOnClickListener { mPanelCallback?.clickClose() }
            })
            setBackgroundResource(android.R.color.white)
        }
        // Reassigning runs the setter, so the new play view gets the pause or play text.
        isPlaying = isPlaying
        (activity.window.decorView as ViewGroup).addView(panel, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
    }

    fun cancel() {
        // Dropping the views lets the next show rebuild them in any activity.
        panel?.let { (it.parent as? ViewGroup)?.removeView(it) }
        panel = null
        titleView = null
        playView = null
    }

    companion object {
        val instance: TTSPanel by lazy { TTSPanel() }
    }
}
