/*
 * Gives typed access to the act_media_fm views. inflate builds the tree, bind wraps an existing
 * root, and the constructor resolves five children once.
 */
package com.pellavia.www.company.yxym.media.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.pellavia.www.company.yxym.media.R
import android.widget.ImageView
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import com.kennyc.view.MultiStateView
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

/**
 * Holds the views of act_media_fm, looked up once by id.
 */
class ActMediaFmBinding private constructor(private val root: View) : ViewBinding {
    /**
     * If the id is missing, findViewById returns null and the non-null assignment here fails. A
     * view of another class fails the cast.
     */
    val b: StandardGSYVideoPlayer = root.findViewById(R.id.b)
    val d: MultiStateView = root.findViewById(R.id.d)
    val e: ImageView = root.findViewById(R.id.e)
    val f: RecyclerView = root.findViewById(R.id.f)
    val g: SeekBar = root.findViewById(R.id.g)

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActMediaFmBinding {
            val root = inflater.inflate(R.layout.act_media_fm, parent, false)
            // Attaching needs a parent: true with a null parent throws at the not-null assertion.
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActMediaFmBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): ActMediaFmBinding = ActMediaFmBinding(view)
    }
}
