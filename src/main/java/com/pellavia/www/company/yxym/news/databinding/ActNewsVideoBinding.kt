/*
 * Provides typed access to the act_news_video pager and back image; the two-argument and
 * three-argument inflate both end in bind.
 */
package com.pellavia.www.company.yxym.news.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.pellavia.www.company.yxym.news.R

/**
 * Holds the views of act_news_video, looked up once by id.
 */
class ActNewsVideoBinding private constructor(private val root: View) : ViewBinding {
    val pager: ViewPager2 = root.findViewById(R.id.pager)
    val backIv: ImageView = root.findViewById(R.id.back_iv)

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActNewsVideoBinding {
            val root = inflater.inflate(R.layout.act_news_video, parent, false)
            if (attachToParent) parent!!.addView(root)
            // Binding the inflated root, not parent, keeps getRoot pointing at this layout even
            // when it was just added to a parent.
            return bind(root)
        }

        /**
         * Same as the three-argument form with a null parent and no attaching, so there is no
         * parent whose LayoutParams could apply.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActNewsVideoBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): ActNewsVideoBinding = ActNewsVideoBinding(view)
    }
}
