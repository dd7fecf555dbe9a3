/*
 * Gives frag_paper_action eleven typed children, resolved in the constructor. Six are plain View
 * and accept any view class; the other five must be TextView.
 */
package com.pellavia.www.company.yxym.media.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.pellavia.www.company.yxym.media.R
import android.widget.TextView

/**
 * Holds the views of frag_paper_action, looked up once by id.
 */
class FragPaperActionBinding private constructor(private val root: View) : ViewBinding {
    val b: View = root.findViewById(R.id.b)
    val c: View = root.findViewById(R.id.c)
    val d: View = root.findViewById(R.id.d)
    val pagerLy: View = root.findViewById(R.id.pager_ly)
    val f: TextView = root.findViewById(R.id.f)
    val g: TextView = root.findViewById(R.id.g)
    val h: View = root.findViewById(R.id.h)
    val i: TextView = root.findViewById(R.id.i)
    val j: View = root.findViewById(R.id.j)
    /**
     * A TextView lookup fails with a cast error if the layout puts another view class under this
     * id.
     */
    val paperCatalogTv: TextView = root.findViewById(R.id.paper_catalog_tv)
    val paperOrderTv: TextView = root.findViewById(R.id.paper_order_tv)

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragPaperActionBinding {
            // Inflated without attaching, so the parent only provides layout params. The root is
            // added afterwards if requested.
            val root = inflater.inflate(R.layout.frag_paper_action, parent, false)
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        /**
         * Parentless variant: the caller must add the root view itself.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragPaperActionBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): FragPaperActionBinding = FragPaperActionBinding(view)
    }
}
