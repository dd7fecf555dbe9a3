/*
 * Typed view holder for act_media_list. It either inflates the layout or wraps a given root, then
 * resolves its two child views by id in the constructor.
 */
package com.pellavia.www.company.yxym.media.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.pellavia.www.company.yxym.media.R
import androidx.recyclerview.widget.RecyclerView
import com.kennyc.view.MultiStateView

/**
 * Holds the views of act_media_list, looked up once by id.
 */
class ActMediaListBinding private constructor(private val root: View) : ViewBinding {
    val b: MultiStateView = root.findViewById(R.id.b)
    val c: RecyclerView = root.findViewById(R.id.c)

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActMediaListBinding {
            // Inflated detached, so a parent only lends layout params. The root is added to the
            // parent afterwards when attachToParent is true.
            val root = inflater.inflate(R.layout.act_media_list, parent, false)
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActMediaListBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): ActMediaListBinding = ActMediaListBinding(view)
    }
}
