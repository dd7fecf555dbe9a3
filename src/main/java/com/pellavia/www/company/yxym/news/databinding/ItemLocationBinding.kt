/*
 * Binds item_location, whose only lookup is the tv_location text, done once when bind constructs
 * the binding.
 */
package com.pellavia.www.company.yxym.news.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.pellavia.www.company.yxym.news.R
import android.widget.TextView

/**
 * Holds the views of item_location, looked up once by id.
 */
class ItemLocationBinding private constructor(private val root: View) : ViewBinding {
    val tvLocation: TextView = root.findViewById(R.id.tv_location)

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemLocationBinding {
            // The parent is passed only for LayoutParams; the root is returned unattached so bind
            // receives it.
            val root = inflater.inflate(R.layout.item_location, parent, false)
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        /**
         * With a null parent nothing is attached and the root's layout_ attributes are not turned
         * into LayoutParams.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemLocationBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): ItemLocationBinding = ItemLocationBinding(view)
    }
}
