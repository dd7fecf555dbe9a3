/*
 * Holds the act_paper layout, whose only resolved child is a FrameLayout named container. inflate
 * or bind produces the binding.
 */
package com.pellavia.www.company.yxym.media.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.pellavia.www.company.yxym.media.R
import android.widget.FrameLayout

/**
 * Holds the views of act_paper, looked up once by id.
 */
class ActPaperBinding private constructor(private val root: View) : ViewBinding {
    /**
     * Resolved when the binding is built, so a layout without this id fails here rather than at
     * first use.
     */
    val container: FrameLayout = root.findViewById(R.id.container)

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActPaperBinding {
            val root = inflater.inflate(R.layout.act_paper, parent, false)
            // Adds the root only on request, and then requires parent to be non-null.
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActPaperBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): ActPaperBinding = ActPaperBinding(view)
    }
}
