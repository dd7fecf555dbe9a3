/*
 * Kotlin view binding for activity_play whose video player is looked up once, when bind wraps the
 * root. The @JvmStatic factories let it be called as a static method from Java or by reflection,
 * as the base classes' inflate lookups do.
 */
package com.pellavia.comm.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.pellavia.comm.R
import com.pellavia.comm.weight.video.SampleVideoPlayer

/**
 * Holds the views of activity_play, looked up once by id.
 */
class ActivityPlayBinding private constructor(private val root: View) : ViewBinding {
    /**
     * Assigning to a non-null type makes Kotlin throw right here if the layout has no video_player
     * view.
     */
    val videoPlayer: SampleVideoPlayer = root.findViewById(R.id.video_player)

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityPlayBinding {
            val root = inflater.inflate(R.layout.activity_play, parent, false)
            // parent!! throws when attaching to a null parent.
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityPlayBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): ActivityPlayBinding = ActivityPlayBinding(view)
    }
}
