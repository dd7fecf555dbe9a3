/*
 * Binds item_leader, exposing a SimpleDraweeView c, a plain View d and four TextViews e to h; the
 * private constructor resolves all six once bind is called.
 */
package com.pellavia.www.company.yxym.news.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.pellavia.www.company.yxym.news.R
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView

/**
 * Holds the views of item_leader, looked up once by id.
 */
class ItemLeaderBinding private constructor(private val rootView: View) : ViewBinding {
    val c: SimpleDraweeView = rootView.findViewById(R.id.c)
    /**
     * Typed only as View, so callers get the base View API from d.
     */
    val d: View = rootView.findViewById(R.id.d)
    val e: TextView = rootView.findViewById(R.id.e)
    val f: TextView = rootView.findViewById(R.id.f)
    val g: TextView = rootView.findViewById(R.id.g)
    val h: TextView = rootView.findViewById(R.id.h)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemLeaderBinding {
            // Inflates detached so bind wraps the item's own root; parent, when given, still sets
            // its LayoutParams.
            val root = inflater.inflate(R.layout.item_leader, parent, false)
            // Requires a non-null parent whenever attachToParent is true.
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemLeaderBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): ItemLeaderBinding = ItemLeaderBinding(view)
    }
}
