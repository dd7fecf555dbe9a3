/*
 * Wraps an inflated item_msg_reply tree and exposes four TextViews for comment, title, time and
 * reply, found by id as the private constructor runs. Both inflate overloads build the tree and
 * hand its root to bind.
 */
package com.pellavia.www.company.yxym.mine.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.pellavia.www.company.yxym.mine.R
import android.widget.TextView

/**
 * Holds the views of item_msg_reply, looked up once by id.
 */
class ItemMsgReplyBinding private constructor(private val root: View) : ViewBinding {
    val tvComment: TextView = root.findViewById(R.id.tv_comment)
    val tvTitle: TextView = root.findViewById(R.id.tv_title)
    val tvTime: TextView = root.findViewById(R.id.tv_time)
    val tvReply: TextView = root.findViewById(R.id.tv_reply)

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemMsgReplyBinding {
            val root = inflater.inflate(R.layout.item_msg_reply, parent, false)
            // With attachToParent true, a null parent makes the !! throw; with false, the parent
            // may be null and only affects layout params.
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemMsgReplyBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): ItemMsgReplyBinding = ItemMsgReplyBinding(view)
    }
}
