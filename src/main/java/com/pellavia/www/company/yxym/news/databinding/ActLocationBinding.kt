/*
 * Exposes the act_location list, location row and city text as typed fields; inflate creates the
 * tree and delegates to bind, so both routes build the binding the same way.
 */
package com.pellavia.www.company.yxym.news.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.pellavia.www.company.yxym.news.R
import androidx.recyclerview.widget.RecyclerView
import android.widget.RelativeLayout
import android.widget.TextView

/**
 * Holds the views of act_location, looked up once by id.
 */
class ActLocationBinding private constructor(private val root: View) : ViewBinding {
    val rv: RecyclerView = root.findViewById(R.id.rv)
    val rlLocation: RelativeLayout = root.findViewById(R.id.rl_location)
    val tvCity: TextView = root.findViewById(R.id.tv_city)

    /**
     * Returns the view given to bind, which for the inflate paths is the layout's own root, never
     * the parent.
     */
    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActLocationBinding {
            val root = inflater.inflate(R.layout.act_location, parent, false)
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        /**
         * With no parent, the root's layout_ attributes produce no LayoutParams, so whoever later
         * adds the view decides its size.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActLocationBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): ActLocationBinding = ActLocationBinding(view)
    }
}
