/*
 * Binds act_subscribe, holding a ChannelView b, a RecyclerView c and a MultiStateView d, each
 * found once by id when bind constructs the instance.
 */
package com.pellavia.www.company.yxym.news.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.pellavia.www.company.yxym.news.R
import com.pellavia.comm.weight.subscribe.ChannelView
import androidx.recyclerview.widget.RecyclerView
import com.kennyc.view.MultiStateView

/**
 * Holds the views of act_subscribe, looked up once by id.
 */
class ActSubscribeBinding private constructor(private val root: View) : ViewBinding {
    val b: ChannelView = root.findViewById(R.id.b)
    val c: RecyclerView = root.findViewById(R.id.c)
    val d: MultiStateView = root.findViewById(R.id.d)

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActSubscribeBinding {
            // Inflates detached so the call returns this layout's root instead of parent;
            // attaching, if requested, is done next by addView.
            val root = inflater.inflate(R.layout.act_subscribe, parent, false)
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        /**
         * No parent means LayoutParams from the root's layout_ attributes are not created; the
         * caller adding the view supplies them.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActSubscribeBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): ActSubscribeBinding = ActSubscribeBinding(view)
    }
}
