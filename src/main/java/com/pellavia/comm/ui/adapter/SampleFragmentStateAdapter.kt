/*
 * Serves prebuilt fragments by page position.
 */
package com.pellavia.comm.ui.adapter

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * 页面已创建好的`FragmentStateAdapter`
 */
class SampleFragmentStateAdapter(private val fragments: SparseArray<Fragment>, activity: FragmentActivity) :
    FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = fragments.size()

    /**
     * Keys must run 0 until size, since the count is the entry count and lookup uses the position
     * as key.
     */
    override fun createFragment(position: Int): Fragment = fragments[position]
}
