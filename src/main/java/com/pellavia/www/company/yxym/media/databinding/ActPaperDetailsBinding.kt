/*
 * Exposes the act_paper_details views: a MultiStateView, a FrameLayout container and a plain View.
 * Each is resolved once when the binding is built from an inflated or given root.
 */
package com.pellavia.www.company.yxym.media.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.pellavia.www.company.yxym.media.R
import android.widget.FrameLayout
import com.kennyc.view.MultiStateView

/**
 * Holds the views of act_paper_details, looked up once by id.
 */
class ActPaperDetailsBinding private constructor(private val root: View) : ViewBinding {
    val stateView: MultiStateView = root.findViewById(R.id.state_view)
    val container: FrameLayout = root.findViewById(R.id.container)
    /**
     * Typed as plain View, so any view class in the layout satisfies the lookup.
     */
    val show: View = root.findViewById(R.id.show)

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActPaperDetailsBinding {
            // attach stays false here even when attachToParent is true. Otherwise the addView
            // below would add the root a second time.
            val root = inflater.inflate(R.layout.act_paper_details, parent, false)
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActPaperDetailsBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): ActPaperDetailsBinding = ActPaperDetailsBinding(view)
    }
}
