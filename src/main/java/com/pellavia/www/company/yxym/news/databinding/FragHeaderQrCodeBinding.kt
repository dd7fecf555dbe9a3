/*
 * Binds frag_header_qr_code, exposing its SimpleDraweeView image and code text; both inflate
 * overloads and bind lead to the private constructor that does the lookups.
 */
package com.pellavia.www.company.yxym.news.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.pellavia.www.company.yxym.news.R
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView

/**
 * Holds the views of frag_header_qr_code, looked up once by id.
 */
class FragHeaderQrCodeBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Typed as the Fresco SimpleDraweeView, so callers can hand it an image URI directly without a
     * cast.
     */
    val erweimaImg: SimpleDraweeView = rootView.findViewById(R.id.erweima_img)
    val codeText: TextView = rootView.findViewById(R.id.code_text)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragHeaderQrCodeBinding {
            val root = inflater.inflate(R.layout.frag_header_qr_code, parent, false)
            // parent!! throws when attaching is requested without a parent.
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragHeaderQrCodeBinding = inflate(inflater, null, false)

        /**
         * Works on any view containing erweima_img and code_text.
         */
        @JvmStatic
        fun bind(view: View): FragHeaderQrCodeBinding = FragHeaderQrCodeBinding(view)
    }
}
