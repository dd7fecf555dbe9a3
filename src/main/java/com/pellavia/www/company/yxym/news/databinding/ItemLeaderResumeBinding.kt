/*
 * Binds item_leader_resume, exposing the start-at and post text views; inflate and bind both build
 * the instance through the private constructor.
 */
package com.pellavia.www.company.yxym.news.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.pellavia.www.company.yxym.news.R
import android.widget.TextView

/**
 * Holds the views of item_leader_resume, looked up once by id.
 */
class ItemLeaderResumeBinding private constructor(private val rootView: View) : ViewBinding {
    val tvStartAt: TextView = rootView.findViewById(R.id.tv_start_at)
    val tvPost: TextView = rootView.findViewById(R.id.tv_post)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemLeaderResumeBinding {
            // Inflating with attachToRoot false keeps the returned view the item root that bind
            // wraps.
            val root = inflater.inflate(R.layout.item_leader_resume, parent, false)
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemLeaderResumeBinding = inflate(inflater, null, false)

        /**
         * Wraps an already inflated view without inflating; that view must contain tv_start_at and
         * tv_post.
         */
        @JvmStatic
        fun bind(view: View): ItemLeaderResumeBinding = ItemLeaderResumeBinding(view)
    }
}
