/*
 * Wraps an inflated item_msg_system tree and exposes its title and time TextViews, found by id
 * once during construction. Instances come only from the companion, whose inflate overloads end in
 * bind.
 */
package com.pellavia.www.company.yxym.mine.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.pellavia.www.company.yxym.mine.R
import android.widget.TextView

/**
 * Holds the views of item_msg_system, looked up once by id.
 */
class ItemMsgSystemBinding private constructor(private val root: View) : ViewBinding {
    /**
     * A missing id, or a view that is not a TextView, makes construction throw, since the
     * properties are non-null and typed.
     */
    val titleTv: TextView = root.findViewById(R.id.title_tv)
    val timeTv: TextView = root.findViewById(R.id.time_tv)

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemMsgSystemBinding {
            val root = inflater.inflate(R.layout.item_msg_system, parent, false)
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemMsgSystemBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): ItemMsgSystemBinding = ItemMsgSystemBinding(view)
    }
}
