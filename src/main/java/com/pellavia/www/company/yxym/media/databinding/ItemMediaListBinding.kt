/*
 * Wraps item_media_list, resolving a SimpleDraweeView and a TextView from the root that inflate
 * creates or bind receives.
 */
package com.pellavia.www.company.yxym.media.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.pellavia.www.company.yxym.media.R
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView

/**
 * Holds the views of item_media_list, looked up once by id.
 */
class ItemMediaListBinding private constructor(private val root: View) : ViewBinding {
    val b: SimpleDraweeView = root.findViewById(R.id.b)
    /**
     * Both lookups run in the constructor, so reading the properties later costs no further search
     * of the view tree.
     */
    val c: TextView = root.findViewById(R.id.c)

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemMediaListBinding {
            val root = inflater.inflate(R.layout.item_media_list, parent, false)
            // Attaching happens after inflation and requires a non-null parent.
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemMediaListBinding = inflate(inflater, null, false)

        /**
         * The view passed in is kept as root unchanged.
         */
        @JvmStatic
        fun bind(view: View): ItemMediaListBinding = ItemMediaListBinding(view)
    }
}
