/*
 * Kotlin binding holding a MagicIndicator b and a ViewPager2 c, both found by id when bind
 * constructs it; the root is kept as a plain View.
 */
package com.pellavia.www.company.yxym.mine.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.pellavia.www.company.yxym.mine.R
import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * Holds the views of act_mine_message, looked up once by id.
 */
class ActMineMessageBinding private constructor(private val root: View) : ViewBinding {
    val b: MagicIndicator = root.findViewById(R.id.b)
    val c: ViewPager2 = root.findViewById(R.id.c)

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActMineMessageBinding {
            val root = inflater.inflate(R.layout.act_mine_message, parent, false)
            // A null parent with attachToParent true makes !! throw NullPointerException.
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActMineMessageBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): ActMineMessageBinding = ActMineMessageBinding(view)
    }
}
