/*
 * Kotlin binding for a RecyclerView, an EditText and a send TextView. Each view is found by id as
 * bind constructs the object, and the root stays a plain View.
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
 * Holds the views of act_robot, looked up once by id.
 */
class ActRobotBinding private constructor(private val root: View) : ViewBinding {
    val robotRv: RecyclerView = root.findViewById(R.id.robot_rv)
    val questionEt: EditText = root.findViewById(R.id.question_et)
    val sendTv: TextView = root.findViewById(R.id.send_tv)

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActRobotBinding {
            // Inflating unattached lets parent supply layout params without adding the root twice.
            val root = inflater.inflate(R.layout.act_robot, parent, false)
            // !! turns a null parent with attachToParent true into a NullPointerException.
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActRobotBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): ActRobotBinding = ActRobotBinding(view)
    }
}
