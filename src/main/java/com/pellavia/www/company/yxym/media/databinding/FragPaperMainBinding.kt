/*
 * Binds frag_paper_main, giving typed access to a MultiStateView, a ViewPager2, a RecyclerView and
 * a FrameLayout found under the inflated or supplied root.
 */
package com.pellavia.www.company.yxym.media.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.pellavia.www.company.yxym.media.R
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.kennyc.view.MultiStateView

/**
 * Holds the views of frag_paper_main, looked up once by id.
 */
class FragPaperMainBinding private constructor(private val root: View) : ViewBinding {
    /**
     * Each property keeps the view found at construction; later replacements in the tree are not
     * reflected.
     */
    val stateView: MultiStateView = root.findViewById(R.id.state_view)
    val pager: ViewPager2 = root.findViewById(R.id.pager)
    val list: RecyclerView = root.findViewById(R.id.list)
    val action: FrameLayout = root.findViewById(R.id.action)

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragPaperMainBinding {
            // Because of the not-null assertion below, attachToParent true with no parent throws.
            val root = inflater.inflate(R.layout.frag_paper_main, parent, false)
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragPaperMainBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): FragPaperMainBinding = FragPaperMainBinding(view)
    }
}
