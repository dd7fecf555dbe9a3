/*
 * Binds act_media_tv: the companion inflates or wraps a root view, and the constructor resolves
 * three children, one of them a SampleVideoPlayer, into properties.
 */
package com.pellavia.www.company.yxym.media.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.pellavia.www.company.yxym.media.R
import androidx.recyclerview.widget.RecyclerView
import com.kennyc.view.MultiStateView
import com.pellavia.comm.weight.video.SampleVideoPlayer

/**
 * Holds the views of act_media_tv, looked up once by id.
 */
class ActMediaTvBinding private constructor(private val root: View) : ViewBinding {
    val b: MultiStateView = root.findViewById(R.id.b)
    val c: RecyclerView = root.findViewById(R.id.c)
    /**
     * Lookups run in declaration order, so a missing id here throws after the first two have
     * already succeeded. No partial binding is returned.
     */
    val f: SampleVideoPlayer = root.findViewById(R.id.f)

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActMediaTvBinding {
            val root = inflater.inflate(R.layout.act_media_tv, parent, false)
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActMediaTvBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): ActMediaTvBinding = ActMediaTvBinding(view)
    }
}
