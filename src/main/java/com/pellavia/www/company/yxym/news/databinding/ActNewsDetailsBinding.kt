/*
 * Binds the act_news_details tree, a state view and container plus the comment, comment-switch,
 * digg, collect and share controls, all resolved in the constructor that bind invokes.
 */
package com.pellavia.www.company.yxym.news.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.kennyc.view.MultiStateView
import com.pellavia.www.company.yxym.news.R

/**
 * Holds the views of act_news_details, looked up once by id.
 */
class ActNewsDetailsBinding private constructor(private val root: View) : ViewBinding {
    /**
     * Each of these eight lookups runs once per binding; callers reuse the fields instead of
     * searching the tree again.
     */
    val stateView: MultiStateView = root.findViewById(R.id.stateView)
    val container: FrameLayout = root.findViewById(R.id.container)
    val tvComment: TextView = root.findViewById(R.id.tvComment)
    val llCommentSwitch: LinearLayout = root.findViewById(R.id.llCommentSwitch)
    val tvCommentSwitch: TextView = root.findViewById(R.id.tvCommentSwitch)
    val ivDigg: ImageView = root.findViewById(R.id.ivDigg)
    val ivCollect: ImageView = root.findViewById(R.id.ivCollect)
    val ivShare: ImageView = root.findViewById(R.id.ivShare)

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActNewsDetailsBinding {
            val root = inflater.inflate(R.layout.act_news_details, parent, false)
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActNewsDetailsBinding = inflate(inflater, null, false)

        /**
         * Wraps a view that already exists without inflating; that view must contain every id
         * looked up above.
         */
        @JvmStatic
        fun bind(view: View): ActNewsDetailsBinding = ActNewsDetailsBinding(view)
    }
}
