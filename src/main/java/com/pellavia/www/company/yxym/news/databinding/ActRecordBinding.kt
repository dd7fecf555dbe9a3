/*
 * Binds act_record, a MagicIndicator b, a ViewPager2 d and a nested toolbar binding c, so
 * constructing this binding also constructs the toolbar's.
 */
package com.pellavia.www.company.yxym.news.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.pellavia.www.company.yxym.news.R
import androidx.viewpager2.widget.ViewPager2
import com.pellavia.comm.databinding.LayoutToolbarBinding
import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * Holds the views of act_record, looked up once by id.
 */
class ActRecordBinding private constructor(private val root: View) : ViewBinding {
    val b: MagicIndicator = root.findViewById(R.id.b)
    /**
     * The view found under R.id.c is passed to LayoutToolbarBinding.bind, so the toolbar's own
     * views are reached through c and resolved at the same moment as these fields.
     */
    val c: LayoutToolbarBinding = LayoutToolbarBinding.bind(root.findViewById(R.id.c))
    val d: ViewPager2 = root.findViewById(R.id.d)

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActRecordBinding {
            val root = inflater.inflate(R.layout.act_record, parent, false)
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActRecordBinding = inflate(inflater, null, false)

        /**
         * The only way to build an instance; both inflate overloads call it with the freshly
         * inflated root.
         */
        @JvmStatic
        fun bind(view: View): ActRecordBinding = ActRecordBinding(view)
    }
}
