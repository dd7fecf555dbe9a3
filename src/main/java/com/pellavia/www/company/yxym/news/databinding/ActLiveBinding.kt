/*
 * Gives typed access to the act_live video player and container; each factory path funnels into
 * bind, whose private constructor performs both lookups once.
 */
package com.pellavia.www.company.yxym.news.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.pellavia.comm.weight.video.SampleVideoPlayer
import com.pellavia.www.company.yxym.news.R

/**
 * Holds the views of act_live, looked up once by id.
 */
class ActLiveBinding private constructor(private val root: View) : ViewBinding {
    val videoPlayer: SampleVideoPlayer = root.findViewById(R.id.video_player)
    val container: FrameLayout = root.findViewById(R.id.container)

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActLiveBinding {
            // Passing false keeps inflate returning the layout's own root, which bind needs, while
            // a non-null parent still supplies layout params.
            val root = inflater.inflate(R.layout.act_live, parent, false)
            // Throws NullPointerException if attachToParent is true and parent is null.
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActLiveBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): ActLiveBinding = ActLiveBinding(view)
    }
}
