/*
 * Binds item_news_media_child, exposing its icon drawee view and title text; inflate builds the
 * tree and bind wraps it, resolving both ids once.
 */
package com.pellavia.www.company.yxym.news.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.pellavia.www.company.yxym.news.R
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView

/**
 * Holds the views of item_news_media_child, looked up once by id.
 */
class ItemNewsMediaChildBinding private constructor(private val root: View) : ViewBinding {
    /**
     * Lookup happens in the property initializer, so a binding always holds the views found at
     * construction.
     */
    val iconIv: SimpleDraweeView = root.findViewById(R.id.icon_iv)
    val titleTv: TextView = root.findViewById(R.id.title_tv)

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemNewsMediaChildBinding {
            val root = inflater.inflate(R.layout.item_news_media_child, parent, false)
            // When attachToParent is true, parent must be non-null; the root is added only after
            // inflation so bind still gets it.
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemNewsMediaChildBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): ItemNewsMediaChildBinding = ItemNewsMediaChildBinding(view)
    }
}
