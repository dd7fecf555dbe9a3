/*
 * Binds item_special_column, whose single lookup is the nameText text view, done once when bind
 * constructs the binding.
 */
package com.pellavia.www.company.yxym.news.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.pellavia.www.company.yxym.news.R

/**
 * Holds the views of item_special_column, looked up once by id.
 */
class ItemSpecialColumnBinding private constructor(private val root: View) : ViewBinding {
    val nameText: TextView = root.findViewById(R.id.nameText)

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemSpecialColumnBinding {
            // Inflates detached so the returned view is the item root that bind wraps, not parent.
            val root = inflater.inflate(R.layout.item_special_column, parent, false)
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemSpecialColumnBinding = inflate(inflater, null, false)

        /**
         * Sole creation path, shared by both inflate overloads and by callers holding an existing
         * view.
         */
        @JvmStatic
        fun bind(view: View): ItemSpecialColumnBinding = ItemSpecialColumnBinding(view)
    }
}
