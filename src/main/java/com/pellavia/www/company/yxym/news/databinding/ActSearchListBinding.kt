/*
 * Binds act_search_list, its back text, search box, ViewPager2 and MagicIndicator, resolved
 * together in the constructor that bind runs for both inflate overloads.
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
 * Holds the views of act_search_list, looked up once by id.
 */
class ActSearchListBinding private constructor(private val root: View) : ViewBinding {
    val backText: TextView = root.findViewById(R.id.back_text)
    /**
     * searchBox is typed as a TextView, so callers get only TextView methods from it even if the
     * layout holds a subclass.
     */
    val searchBox: TextView = root.findViewById(R.id.search_box)
    val viewPager: ViewPager2 = root.findViewById(R.id.view_pager)
    val magicIndicator: MagicIndicator = root.findViewById(R.id.magic_indicator)

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActSearchListBinding {
            // false is required so the return value is the inflated root that bind wraps; the
            // parent, if any, still supplies layout params.
            val root = inflater.inflate(R.layout.act_search_list, parent, false)
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActSearchListBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): ActSearchListBinding = ActSearchListBinding(view)
    }
}
