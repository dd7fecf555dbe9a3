/*
 * Binds item_news_sub_column_child, exposing its FrameLayout column container and its text view,
 * found once when bind constructs the instance.
 */
package com.pellavia.www.company.yxym.news.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.pellavia.www.company.yxym.news.R
import android.widget.FrameLayout
import android.widget.TextView

/**
 * Holds the views of item_news_sub_column_child, looked up once by id.
 */
class ItemNewsSubColumnChildBinding private constructor(private val root: View) : ViewBinding {
    /**
     * Typed as FrameLayout, so a mismatched view type in the layout fails with ClassCastException
     * when the binding is built.
     */
    val columnLayout: FrameLayout = root.findViewById(R.id.column_layout)
    val textView: TextView = root.findViewById(R.id.text_view)

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemNewsSubColumnChildBinding {
            val root = inflater.inflate(R.layout.item_news_sub_column_child, parent, false)
            // Adds the root only on request, after inflation, and requires parent to be non-null
            // in that case.
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemNewsSubColumnChildBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): ItemNewsSubColumnChildBinding = ItemNewsSubColumnChildBinding(view)
    }
}
