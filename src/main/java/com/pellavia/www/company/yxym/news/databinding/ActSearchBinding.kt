/*
 * Binds act_search, exposing two TextViews, two RecyclerViews, an EditText and a LinearLayout
 * under single-letter ids b through g; all six are looked up once in the constructor.
 */
package com.pellavia.www.company.yxym.news.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.pellavia.www.company.yxym.news.R
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Holds the views of act_search, looked up once by id.
 */
class ActSearchBinding private constructor(private val root: View) : ViewBinding {
    /**
     * The declared types must match the views in act_search, since the generic lookup casts to the
     * field's type and a mismatch fails with ClassCastException when the binding is built.
     */
    val b: TextView = root.findViewById(R.id.b)
    val c: RecyclerView = root.findViewById(R.id.c)
    val d: RecyclerView = root.findViewById(R.id.d)
    val e: TextView = root.findViewById(R.id.e)
    val f: EditText = root.findViewById(R.id.f)
    val g: LinearLayout = root.findViewById(R.id.g)

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActSearchBinding {
            val root = inflater.inflate(R.layout.act_search, parent, false)
            // Throws NullPointerException when attachToParent is true and no parent is given.
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActSearchBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): ActSearchBinding = ActSearchBinding(view)
    }
}
