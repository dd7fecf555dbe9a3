/*
 * Wraps an inflated item_msg_comment tree and finds its three TextViews by id once, in property
 * initialisers run by the private constructor. Instances come from the companion, where inflate
 * builds the tree and bind wraps any given root.
 */
package com.pellavia.www.company.yxym.mine.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.pellavia.www.company.yxym.mine.R
import android.widget.TextView

/**
 * Holds the views of item_msg_comment, looked up once by id.
 */
class ItemMsgCommentBinding private constructor(private val root: View) : ViewBinding {
    val c: TextView = root.findViewById(R.id.c)
    val d: TextView = root.findViewById(R.id.d)
    val e: TextView = root.findViewById(R.id.e)

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemMsgCommentBinding {
            // Not attached during inflate, so bind receives the layout root rather than the
            // parent.
            val root = inflater.inflate(R.layout.item_msg_comment, parent, false)
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemMsgCommentBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): ItemMsgCommentBinding = ItemMsgCommentBinding(view)
    }
}
