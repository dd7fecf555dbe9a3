/*
 * Wraps act_header_details, finding the header icon, the texts, the two tabs and the pager once at
 * construction. bind wraps a view that is already inflated. inflate builds one, and its
 * one-argument form inflates without a parent.
 */
package com.pellavia.www.company.yxym.news.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.pellavia.www.company.yxym.news.R
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.facebook.drawee.view.SimpleDraweeView

/**
 * Holds the views of act_header_details, looked up once by id.
 */
class ActHeaderDetailsBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Every lookup runs in the constructor, so bind fails at once if the layout lacks any of these
     * ids.
     */
    val iconImg: SimpleDraweeView = rootView.findViewById(R.id.icon_img)
    val titleTv: TextView = rootView.findViewById(R.id.title_tv)
    val contentTv: TextView = rootView.findViewById(R.id.content_tv)
    val subscribeTv: TextView = rootView.findViewById(R.id.subscribe_tv)
    val newsTab: TextView = rootView.findViewById(R.id.news_tab)
    val qrTab: TextView = rootView.findViewById(R.id.qr_tab)
    val viewPager: ViewPager2 = rootView.findViewById(R.id.view_pager)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActHeaderDetailsBinding {
            // Inflating with attach false still uses the parent for layout params. The add is left
            // to the next line, which needs a non-null parent.
            val root = inflater.inflate(R.layout.act_header_details, parent, false)
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActHeaderDetailsBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): ActHeaderDetailsBinding = ActHeaderDetailsBinding(view)
    }
}
