/*
 * Kotlin binding whose three views are found by property initializers when bind constructs it. It
 * has no per-id check with a named message, and the root stays a plain View.
 */
package com.pellavia.www.company.yxym.mine.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.pellavia.www.company.yxym.mine.R
import android.widget.EditText
import android.widget.TextView

/**
 * Holds the views of act_feedback, looked up once by id.
 */
class ActFeedbackBinding private constructor(private val root: View) : ViewBinding {
    val phoneEt: EditText = root.findViewById(R.id.phone_et)
    val contentEt: EditText = root.findViewById(R.id.content_et)
    val commitTv: TextView = root.findViewById(R.id.commit_tv)

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActFeedbackBinding {
            val root = inflater.inflate(R.layout.act_feedback, parent, false)
            // !! throws NullPointerException when attachToParent is true but parent is null.
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActFeedbackBinding = inflate(inflater, null, false)

        /**
         * bind only constructs the object, so every findViewById runs here.
         */
        @JvmStatic
        fun bind(view: View): ActFeedbackBinding = ActFeedbackBinding(view)
    }
}
