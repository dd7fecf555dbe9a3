/*
 * Binds frag_news_video, looking up eight views by single-letter ids, a LinearLayout, three
 * TextViews, a LikeButton, a PlayerControlVideo, a ProgressBar and an ImageView; all are resolved
 * when bind constructs the instance.
 */
package com.pellavia.www.company.yxym.news.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.like.LikeButton
import com.pellavia.comm.weight.video.PlayerControlVideo
import com.pellavia.www.company.yxym.news.R

/**
 * Holds the views of frag_news_video, looked up once by id.
 */
class FragNewsVideoBinding private constructor(private val root: View) : ViewBinding {
    /**
     * Each field reads the id with the same letter; ids e, i and k are not looked up here.
     */
    val b: LinearLayout = root.findViewById(R.id.b)
    val c: TextView = root.findViewById(R.id.c)
    val d: LikeButton = root.findViewById(R.id.d)
    val f: TextView = root.findViewById(R.id.f)
    val g: PlayerControlVideo = root.findViewById(R.id.g)
    val h: ProgressBar = root.findViewById(R.id.h)
    val j: ImageView = root.findViewById(R.id.j)
    val l: TextView = root.findViewById(R.id.l)

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragNewsVideoBinding {
            // Detached inflation so the return value is this layout's root; an attach request then
            // adds it with addView.
            val root = inflater.inflate(R.layout.frag_news_video, parent, false)
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragNewsVideoBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): FragNewsVideoBinding = FragNewsVideoBinding(view)
    }
}
