/*
 * Feeds a ViewPager2 one page per news column, turning each column type into a fragment through
 * ARouter. The fragments list matches the columns list index by index and holds null for pages not
 * yet built. setData fills both lists, and the pager's createFragment(position) fills a null slot
 * the first time that page is needed. Page ids come from each column's hashCode, and containsItem
 * checks them against the current columns.
 */
package com.pellavia.www.company.yxym.news.ui.view

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alibaba.android.arouter.launcher.ARouter
import com.pellavia.comm.entity.ColumnEntity
import unnamed.DensityUtils

class NewsFragmentStateAdapter(private val modelId: String, fragment: Fragment) : FragmentStateAdapter(fragment) {
    private val fragments = mutableListOf<Fragment?>()

    private val columns = mutableListOf<ColumnEntity>()

    private val createIds = HashSet<Long>()

    /**
     * Type 13 is the list route with BOOLEAN set, 7 is a web page with the column's URL or an
     * empty string, and 10 is the paper page with parentId or -1. Other types get the plain list.
     * The cast throws if a route yields no Fragment.
     */
    private fun createFragment(entity: ColumnEntity) = when (entity.type) {
        8 -> ARouter.getInstance().build("/news/list").withString("modelid", modelId).withParcelable("DATA", entity).navigation()
        13 -> ARouter.getInstance().build("/news/list").withString("modelid", modelId).withParcelable("DATA", entity).withBoolean("BOOLEAN", true).navigation()
        7 -> ARouter.getInstance().build("/news/web").withString("URL", entity.url ?: "").navigation()
        10 -> ARouter.getInstance().build("/media/paperMain").withInt("ID", -1).withInt("DATA", entity.parentId
                ?: -1).withBoolean("BOOLEAN", true).navigation()
        else -> ARouter.getInstance().build("/news/list").withString("modelid", modelId).withParcelable("DATA", entity).navigation()
    } as Fragment


    /**
     * Only ids of the columns shown count as present, so the pages of columns taken out or
     * replaced are removed and replaced data is rebuilt rather than restored.
     */
    override fun containsItem(itemId: Long): Boolean = columns.any { it.hashCode().toLong() == itemId }

    override fun getItemCount(): Int = fragments.size

    override fun getItemId(position: Int): Long = columns[position].hashCode().toLong()

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<ColumnEntity>) {
        fragments.clear()
        columns.clear()
        columns.addAll(data)
        // only the first page is built eagerly; the rest are built on demand in createFragment(position)
        data.forEachIndexed { i, column ->
            if (i == 0) {
                fragments.add(createFragment(column))
            } else {
                fragments.add(null)
            }
        }
        notifyDataSetChanged()
    }


    /**
     * Replaces one column and rebuilds its page at once, so index must already exist in both
     * lists. A column with a different hash gets a new item id, and the pager then drops the old
     * page.
     */
    fun setData(index: Int, column: ColumnEntity) {
        columns[index] = column
        fragments[index] = createFragment(column)
        notifyItemChanged(index)
    }

    override fun createFragment(position: Int): Fragment {
        createIds.add(columns[position].hashCode().toLong())
        if (DensityUtils.isNull(fragments[position])) {
            fragments[position] = createFragment(columns[position])
        }
        return fragments[position]!!
    }
}
