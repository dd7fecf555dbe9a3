/*
 * Wraps an inflated item_image tree and finds its two child views by id once, when the binding is
 * constructed through bind. The inflate overloads are the other entry points and always end in
 * bind.
 */
package com.pellavia.www.company.yxym.mine.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.pellavia.www.company.yxym.mine.R
import com.facebook.drawee.view.SimpleDraweeView

/**
 * Holds the views of item_image, looked up once by id.
 */
class ItemImageBinding private constructor(private val root: View) : ViewBinding {
    val b: SimpleDraweeView = root.findViewById(R.id.b)
    /**
     * Declared as a plain View, so any view type under that id is accepted.
     */
    val c: View = root.findViewById(R.id.c)

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemImageBinding {
            val root = inflater.inflate(R.layout.item_image, parent, false)
            // With attachToParent true the parent must be non-null, or the !! throws.
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemImageBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): ItemImageBinding = ItemImageBinding(view)
    }
}
