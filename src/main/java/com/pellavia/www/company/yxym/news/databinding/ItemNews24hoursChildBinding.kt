/*
 * Binds item_news_24hours_child, exposing three TagTextViews and three mark views numbered 1 to 3,
 * all looked up once when bind builds the binding.
 */
package com.pellavia.www.company.yxym.news.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.pellavia.www.company.yxym.news.R
import com.pellavia.comm.weight.text.TagTextView

/**
 * Holds the views of item_news_24hours_child, looked up once by id.
 */
class ItemNews24hoursChildBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * The three content fields are separate properties, not a list, so code touching all of them
     * must name each one.
     */
    val contentTv1: TagTextView = rootView.findViewById(R.id.content_tv1)
    val contentTv2: TagTextView = rootView.findViewById(R.id.content_tv2)
    val contentTv3: TagTextView = rootView.findViewById(R.id.content_tv3)
    /**
     * Typed as plain View, so only the base View API is available without a cast.
     */
    val markView1: View = rootView.findViewById(R.id.mark_view1)
    val markView2: View = rootView.findViewById(R.id.mark_view2)
    val markView3: View = rootView.findViewById(R.id.mark_view3)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemNews24hoursChildBinding {
            // Detached inflation returns this item's root for bind; addView follows only when
            // attachToParent is true.
            val root = inflater.inflate(R.layout.item_news_24hours_child, parent, false)
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemNews24hoursChildBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): ItemNews24hoursChildBinding = ItemNews24hoursChildBinding(view)
    }
}
