/*
 * Holds the item_paper_catalog views, a TextView and a nested RecyclerView, built from a freshly
 * inflated or already existing root.
 */
package com.pellavia.www.company.yxym.media.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.pellavia.www.company.yxym.media.R
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Holds the views of item_paper_catalog, looked up once by id.
 */
class ItemPaperCatalogBinding private constructor(private val root: View) : ViewBinding {
    val title: TextView = root.findViewById(R.id.title)
    /**
     * The nested list is only resolved here; nothing in the binding sets its adapter or layout
     * manager.
     */
    val recyclerView: RecyclerView = root.findViewById(R.id.recycler_view)

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemPaperCatalogBinding {
            // Not attached during inflation. A requested attach is done by the addView that
            // follows, which asserts that parent is non-null.
            val root = inflater.inflate(R.layout.item_paper_catalog, parent, false)
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemPaperCatalogBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): ItemPaperCatalogBinding = ItemPaperCatalogBinding(view)
    }
}
