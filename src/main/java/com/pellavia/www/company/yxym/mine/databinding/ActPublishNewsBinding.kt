/*
 * Kotlin binding for the publish form: title and detail fields, a media RecyclerView, image and
 * video pick text views, name, phone and address fields, and a commit text view. Construction in
 * bind runs all nine findViewById calls in declaration order.
 */
package com.pellavia.www.company.yxym.mine.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.pellavia.www.company.yxym.mine.R
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Holds the views of act_publish_news, looked up once by id.
 */
class ActPublishNewsBinding private constructor(private val root: View) : ViewBinding {
    val titleEt: EditText = root.findViewById(R.id.title_et)
    val detailEt: EditText = root.findViewById(R.id.detail_et)
    val mediaRv: RecyclerView = root.findViewById(R.id.media_rv)
    val pickImageTv: TextView = root.findViewById(R.id.pick_image_tv)
    val pickVideoTv: TextView = root.findViewById(R.id.pick_video_tv)
    val nameEt: EditText = root.findViewById(R.id.name_et)
    val phoneEt: EditText = root.findViewById(R.id.phone_et)
    val addressEt: EditText = root.findViewById(R.id.address_et)
    val commitTv: TextView = root.findViewById(R.id.commit_tv)

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActPublishNewsBinding {
            // false keeps inflate from attaching; parent only shapes the layout params of the
            // root.
            val root = inflater.inflate(R.layout.act_publish_news, parent, false)
            // attachToParent true with a null parent throws NullPointerException through !!.
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActPublishNewsBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): ActPublishNewsBinding = ActPublishNewsBinding(view)
    }
}
