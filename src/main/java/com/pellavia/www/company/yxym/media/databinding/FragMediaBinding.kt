/*
 * Wraps frag_media. The companion inflates or binds a root view, and the constructor looks up an
 * ImageView, a MultiStateView and a RecyclerView by id.
 */
package com.pellavia.www.company.yxym.media.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.pellavia.www.company.yxym.media.R
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.kennyc.view.MultiStateView

/**
 * Holds the views of frag_media, looked up once by id.
 */
class FragMediaBinding private constructor(private val root: View) : ViewBinding {
    /**
     * Lookups happen at construction, so a binding object only exists when all three ids resolved
     * to the declared types.
     */
    val b: ImageView = root.findViewById(R.id.b)
    val c: MultiStateView = root.findViewById(R.id.c)
    val d: RecyclerView = root.findViewById(R.id.d)

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragMediaBinding {
            val root = inflater.inflate(R.layout.frag_media, parent, false)
            // With attachToParent true, parent must be non-null or the assertion throws.
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragMediaBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): FragMediaBinding = FragMediaBinding(view)
    }
}
