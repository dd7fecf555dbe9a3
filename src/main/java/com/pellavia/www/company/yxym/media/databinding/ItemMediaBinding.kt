/*
 * Typed holder for item_media: a Fresco SimpleDraweeView and a TextView, resolved once when the
 * binding is built from an inflated or given root.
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
 * Holds the views of item_media, looked up once by id.
 */
class ItemMediaBinding private constructor(private val root: View) : ViewBinding {
    /**
     * A missing or differently typed view under this id fails the binding's construction, not a
     * later access.
     */
    val image: SimpleDraweeView = root.findViewById(R.id.image)
    val title: TextView = root.findViewById(R.id.title)

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemMediaBinding {
            val root = inflater.inflate(R.layout.item_media, parent, false)
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemMediaBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): ItemMediaBinding = ItemMediaBinding(view)
    }
}
