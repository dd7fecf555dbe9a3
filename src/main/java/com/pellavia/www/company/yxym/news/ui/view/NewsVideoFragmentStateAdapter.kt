/*
 * Supplies a ViewPager2 one video page per news item, all built through one ARouter route with the
 * model and column ids. Items and fragments are parallel lists, where null marks a page not yet
 * built. setData resets both lists and builds only the first page, while addData appends items and
 * builds every new page at once.
 */
package com.pellavia.www.company.yxym.news.ui.view

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alibaba.android.arouter.launcher.ARouter
import com.pellavia.comm.entity.NewsEntity
import unnamed.DensityUtils

class NewsVideoFragmentStateAdapter(private val modelId: String, private val columnId: Int, activity: FragmentActivity) : FragmentStateAdapter(activity) {
    private val fragments = mutableListOf<Fragment?>()

    private val items = mutableListOf<NewsEntity>()

    private val createIds = HashSet<Long>()

    private fun createFragment(entity: NewsEntity) = ARouter.getInstance().build("/news/videoPage").withString("modelid", modelId).withInt("ID", columnId).withParcelable("DATA", entity).navigation() as Fragment

    @SuppressLint("NotifyDataSetChanged")
    fun addData(data: List<NewsEntity>) {
        items.addAll(data)
        data.forEach {
            fragments.add(createFragment(it))
        }
        notifyDataSetChanged()
    }


    /**
     * An id counts as present only after createFragment(position) has run for an item with that
     * hash, since only that method adds to this set.
     */
    override fun containsItem(itemId: Long): Boolean = createIds.contains(itemId)

    /**
     * Counts fragment slots, which every method keeps equal in number to items.
     */
    override fun getItemCount(): Int = fragments.size

    override fun getItemId(position: Int): Long = items[position].hashCode().toLong()

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<NewsEntity>) {
        fragments.clear()
        items.clear()
        items.addAll(data)
        // only the first page is built eagerly; the rest are built on demand in createFragment(position)
        data.forEachIndexed { i, item ->
            if (i == 0) {
                fragments.add(createFragment(item))
            } else {
                fragments.add(null)
            }
        }
        notifyDataSetChanged()
    }

    override fun createFragment(position: Int): Fragment {
        createIds.add(items[position].hashCode().toLong())
        if (DensityUtils.isNull(fragments[position])) {
            fragments[position] = createFragment(items[position])
        }
        return fragments[position]!!
    }

    /**
     * Swaps one item and rebuilds its page immediately, so index must already exist in both lists.
     */
    fun setData(index: Int, item: NewsEntity) {
        items[index] = item
        fragments[index] = createFragment(item)
        notifyItemChanged(index)
    }


}
