/*
 * Binds frag_news_list, finding a MultiStateView, RecyclerView and SmartRefreshLayout under ids b,
 * c and d, and also exposing them through readable alias properties.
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
 * Holds the views of frag_news_list, looked up once by id.
 */
class FragNewsListBinding private constructor(private val root: View) : ViewBinding {
    /**
     * These three are the only lookups; the aliases below read them back, so both names refer to
     * one instance.
     */
    val b: MultiStateView = root.findViewById(R.id.b)
    val c: RecyclerView = root.findViewById(R.id.c)
    val d: SmartRefreshLayout = root.findViewById(R.id.d)

    // the names the collection and history lists use for the same views
    val stateView: MultiStateView get() = b
    /**
     * A custom getter with no backing field, so it costs no lookup and always returns c.
     */
    val recyclerView: RecyclerView get() = c
    val refreshLayout: SmartRefreshLayout get() = d

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragNewsListBinding {
            // Inflation stays detached so bind sees this layout's root rather than parent.
            val root = inflater.inflate(R.layout.frag_news_list, parent, false)
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragNewsListBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): FragNewsListBinding = FragNewsListBinding(view)
    }
}
