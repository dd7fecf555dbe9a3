/*
 * Holds the one TextView of item_catalog_title. The companion either inflates the layout or wraps
 * an existing row view.
 */
package com.pellavia.www.company.yxym.media.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.pellavia.www.company.yxym.media.R
import android.widget.TextView

/**
 * Holds the views of item_catalog_title, looked up once by id.
 */
class ItemCatalogTitleBinding private constructor(private val root: View) : ViewBinding {
    val title: TextView = root.findViewById(R.id.title)

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemCatalogTitleBinding {
            // Passing the parent without attaching keeps its layout params on the row. addView
            // follows only when attachToParent is set.
            val root = inflater.inflate(R.layout.item_catalog_title, parent, false)
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemCatalogTitleBinding = inflate(inflater, null, false)

        /**
         * Fails during construction if the given view lacks the title id.
         */
        @JvmStatic
        fun bind(view: View): ItemCatalogTitleBinding = ItemCatalogTitleBinding(view)
    }
}
