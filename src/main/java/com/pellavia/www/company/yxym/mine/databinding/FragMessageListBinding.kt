/*
 * Wraps an inflated frag_message_list view tree and finds its three child views by id once, during
 * construction. Only the companion creates instances, and both inflate overloads end in bind with
 * the layout root.
 */
package com.pellavia.www.company.yxym.mine.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.pellavia.www.company.yxym.mine.R
import androidx.recyclerview.widget.RecyclerView
import com.kennyc.view.MultiStateView
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * Holds the views of frag_message_list, looked up once by id.
 */
class FragMessageListBinding private constructor(private val root: View) : ViewBinding {
    /**
     * The declared view types must match the layout, or the assignment throws ClassCastException.
     */
    val b: MultiStateView = root.findViewById(R.id.b)
    val c: RecyclerView = root.findViewById(R.id.c)
    val d: SmartRefreshLayout = root.findViewById(R.id.d)

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragMessageListBinding {
            val root = inflater.inflate(R.layout.frag_message_list, parent, false)
            // attachToParent true requires a non-null parent, otherwise the !! throws before
            // anything is bound.
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragMessageListBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): FragMessageListBinding = FragMessageListBinding(view)
    }
}
