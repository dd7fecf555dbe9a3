/*
 * Wraps act_header_search: a search field, a search button text, a MultiStateView and a
 * RecyclerView, all found once by id when the binding is created. inflate attaches the root itself
 * only when attachToParent is true.
 */
package com.pellavia.www.company.yxym.news.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.pellavia.www.company.yxym.news.R
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.kennyc.view.MultiStateView

/**
 * Holds the views of act_header_search, looked up once by id.
 */
class ActHeaderSearchBinding private constructor(private val rootView: View) : ViewBinding {
    val searchEt: EditText = rootView.findViewById(R.id.search_et)
    val searchTv: TextView = rootView.findViewById(R.id.search_tv)
    /**
     * c and d are found by ids of the same names.
     */
    val c: MultiStateView = rootView.findViewById(R.id.c)
    val d: RecyclerView = rootView.findViewById(R.id.d)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActHeaderSearchBinding {
            // The parent is used here only for layout params. A null parent with attachToParent
            // true throws on the next line.
            val root = inflater.inflate(R.layout.act_header_search, parent, false)
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActHeaderSearchBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): ActHeaderSearchBinding = ActHeaderSearchBinding(view)
    }
}
