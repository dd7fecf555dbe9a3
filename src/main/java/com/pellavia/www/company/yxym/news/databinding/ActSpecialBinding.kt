/*
 * Binds act_special, giving typed access to a SmartRefreshLayout, a MultiStateView and a
 * RecyclerView named list; every factory ends in bind.
 */
package com.pellavia.www.company.yxym.news.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.kennyc.view.MultiStateView
import com.pellavia.www.company.yxym.news.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * Holds the views of act_special, looked up once by id.
 */
class ActSpecialBinding private constructor(private val root: View) : ViewBinding {
    val refreshLayout: SmartRefreshLayout = root.findViewById(R.id.refreshLayout)
    val stateView: MultiStateView = root.findViewById(R.id.stateView)
    /**
     * All three fields are read-only and fixed at construction; binding a different view needs a
     * new instance from bind.
     */
    val list: RecyclerView = root.findViewById(R.id.list)

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActSpecialBinding {
            val root = inflater.inflate(R.layout.act_special, parent, false)
            if (attachToParent) parent!!.addView(root)
            // Returns the binding for the inflated root, whether or not it was just added to
            // parent; getRoot gives that same view.
            return bind(root)
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActSpecialBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): ActSpecialBinding = ActSpecialBinding(view)
    }
}
