/*
 * Wraps an inflated item_msg_push tree and exposes its title, content and time TextViews, each
 * found by id once while the binding is constructed. The companion's inflate overloads build the
 * tree and pass its root to bind, the only way to construct one.
 */
package com.pellavia.www.company.yxym.mine.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.pellavia.www.company.yxym.mine.R
import android.widget.TextView

/**
 * Holds the views of item_msg_push, looked up once by id.
 */
class ItemMsgPushBinding private constructor(private val root: View) : ViewBinding {
    /**
     * Non-null property types make construction throw when an id is absent.
     */
    val titleTv: TextView = root.findViewById(R.id.title_tv)
    val contentTv: TextView = root.findViewById(R.id.content_tv)
    val timeTv: TextView = root.findViewById(R.id.time_tv)

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemMsgPushBinding {
            val root = inflater.inflate(R.layout.item_msg_push, parent, false)
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemMsgPushBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): ItemMsgPushBinding = ItemMsgPushBinding(view)
    }
}
