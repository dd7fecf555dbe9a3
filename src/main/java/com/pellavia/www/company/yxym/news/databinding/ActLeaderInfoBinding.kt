/*
 * Wraps act_leader_info: a MultiStateView, an image, ten text views, and two tab texts each paired
 * with a frame for news and resume. All of them are found once by id in the constructor, so a
 * missing id fails as soon as bind runs. inflate never attaches during inflation and adds the root
 * itself only when attachToParent is true.
 */
package com.pellavia.www.company.yxym.news.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.pellavia.www.company.yxym.news.R
import android.widget.FrameLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.kennyc.view.MultiStateView

/**
 * Holds the views of act_leader_info, looked up once by id.
 */
class ActLeaderInfoBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * b to l are looked up by ids of the same names: b is a MultiStateView, c a SimpleDraweeView,
     * and d through l are TextViews.
     */
    val b: MultiStateView = rootView.findViewById(R.id.b)
    val c: SimpleDraweeView = rootView.findViewById(R.id.c)
    val d: TextView = rootView.findViewById(R.id.d)
    val e: TextView = rootView.findViewById(R.id.e)
    val f: TextView = rootView.findViewById(R.id.f)
    val g: TextView = rootView.findViewById(R.id.g)
    val h: TextView = rootView.findViewById(R.id.h)
    val i: TextView = rootView.findViewById(R.id.i)
    val j: TextView = rootView.findViewById(R.id.j)
    val k: TextView = rootView.findViewById(R.id.k)
    val l: TextView = rootView.findViewById(R.id.l)
    /**
     * Tabs and frames come in pairs: newsTab with newsFl, and resumeTab with resumeFl.
     */
    val newsTab: TextView = rootView.findViewById(R.id.news_tab)
    val resumeTab: TextView = rootView.findViewById(R.id.resume_tab)
    val newsFl: FrameLayout = rootView.findViewById(R.id.news_fl)
    val resumeFl: FrameLayout = rootView.findViewById(R.id.resume_fl)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActLeaderInfoBinding {
            // With attachToParent true, the parent must be non-null, or the next line throws.
            val root = inflater.inflate(R.layout.act_leader_info, parent, false)
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActLeaderInfoBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): ActLeaderInfoBinding = ActLeaderInfoBinding(view)
    }
}
