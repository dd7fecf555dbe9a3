/*
 * Wraps the act_atlas layout and resolves its four views once, when the binding is built, so
 * callers reach them as fields. inflate never attaches during inflation. It adds the root to the
 * parent itself, and only when asked to. A missing id fails when the binding is built rather than
 * on later use.
 */
package com.pellavia.www.company.yxym.news.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.kennyc.view.MultiStateView
import com.pellavia.www.company.yxym.news.R

/**
 * Holds the views of act_atlas, looked up once by id.
 */
class ActAtlasBinding private constructor(private val root: View) : ViewBinding {
    val stateView: MultiStateView = root.findViewById(R.id.stateView)
    val pager: ViewPager2 = root.findViewById(R.id.pager)
    val indexTv: TextView = root.findViewById(R.id.indexTv)
    val contentTv: TextView = root.findViewById(R.id.contentTv)

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActAtlasBinding {
            val root = inflater.inflate(R.layout.act_atlas, parent, false)
            // With attachToParent true, a null parent throws here.
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActAtlasBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): ActAtlasBinding = ActAtlasBinding(view)
    }
}
