/*
 * Binds act_other_header, holding two RecyclerViews and a MultiStateView under ids b, c and d; the
 * private constructor resolves all three once bind is called.
 */
package com.pellavia.www.company.yxym.news.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.pellavia.www.company.yxym.news.R
import androidx.recyclerview.widget.RecyclerView
import com.kennyc.view.MultiStateView

/**
 * Holds the views of act_other_header, looked up once by id.
 */
class ActOtherHeaderBinding private constructor(private val rootView: View) : ViewBinding {
    val b: RecyclerView = rootView.findViewById(R.id.b)
    val c: MultiStateView = rootView.findViewById(R.id.c)
    val d: RecyclerView = rootView.findViewById(R.id.d)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActOtherHeaderBinding {
            // attachToRoot stays false so inflate hands back this layout's root; when parent is
            // non-null it still shapes the root's LayoutParams.
            val root = inflater.inflate(R.layout.act_other_header, parent, false)
            // Adding happens after inflation, and parent must be non-null here or the !! throws.
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActOtherHeaderBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): ActOtherHeaderBinding = ActOtherHeaderBinding(view)
    }
}
