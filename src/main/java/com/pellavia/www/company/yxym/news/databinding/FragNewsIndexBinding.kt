/*
 * Binds frag_news_index, a MagicIndicator, a ViewPager2 and two text views, add_tv and search_tv,
 * all looked up in the constructor that bind runs.
 */
package com.pellavia.www.company.yxym.news.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.pellavia.www.company.yxym.news.R
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * Holds the views of frag_news_index, looked up once by id.
 */
class FragNewsIndexBinding private constructor(private val root: View) : ViewBinding {
    val magicIndicator: MagicIndicator = root.findViewById(R.id.magic_indicator)
    /**
     * The pager and indicator are separate fields; anything linking them has to be done by the
     * caller, as this binding only finds them.
     */
    val viewPager: ViewPager2 = root.findViewById(R.id.view_pager)
    val addTv: TextView = root.findViewById(R.id.add_tv)
    val searchTv: TextView = root.findViewById(R.id.search_tv)

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragNewsIndexBinding {
            // false keeps the returned view as the inflated root; adding it to parent happens on
            // the next line, only when requested.
            val root = inflater.inflate(R.layout.frag_news_index, parent, false)
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragNewsIndexBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): FragNewsIndexBinding = FragNewsIndexBinding(view)
    }
}
