/*
 * Binds item_news_special_list_child, exposing the title text and news icon drawee view, both
 * resolved in the private constructor that bind calls.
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
 * Holds the views of item_news_special_list_child, looked up once by id.
 */
class ItemNewsSpecialListChildBinding private constructor(private val rootView: View) : ViewBinding {
    val titleTv: TextView = rootView.findViewById(R.id.title_tv)
    val newsIconIv: SimpleDraweeView = rootView.findViewById(R.id.news_icon_iv)

    /**
     * Returns the stored rootView, which for the inflate paths is the item root, never parent.
     */
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemNewsSpecialListChildBinding {
            // Detached inflation keeps the return value the item root; a non-null parent still
            // sets its LayoutParams.
            val root = inflater.inflate(R.layout.item_news_special_list_child, parent, false)
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemNewsSpecialListChildBinding = inflate(inflater, null, false)

        /**
         * Accepts any view containing title_tv and news_icon_iv, inflated elsewhere.
         */
        @JvmStatic
        fun bind(view: View): ItemNewsSpecialListChildBinding = ItemNewsSpecialListChildBinding(view)
    }
}
