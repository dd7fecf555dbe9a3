/*
 * Wraps act_leader, which holds a MultiStateView, a RecyclerView and a SmartRefreshLayout, each
 * resolved once by id in the constructor. bind wraps an existing view, and inflate creates one,
 * attaching it itself when asked.
 */
package com.pellavia.www.company.yxym.news.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.pellavia.www.company.yxym.news.R
import androidx.recyclerview.widget.RecyclerView
import com.kennyc.view.MultiStateView
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * Holds the views of act_leader, looked up once by id.
 */
class ActLeaderBinding private constructor(private val rootView: View) : ViewBinding {
    val b: MultiStateView = rootView.findViewById(R.id.b)
    val c: RecyclerView = rootView.findViewById(R.id.c)
    val d: SmartRefreshLayout = rootView.findViewById(R.id.d)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActLeaderBinding {
            // Attach is false here so the root can be added to the parent by hand. That requires a
            // non-null parent.
            val root = inflater.inflate(R.layout.act_leader, parent, false)
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActLeaderBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): ActLeaderBinding = ActLeaderBinding(view)
    }
}
