/*
 * Binds one leader row per item, resetting every view on each bind because rows are reused, and
 * attaches 800 ms throttled listeners that open the leader page or a news entry.
 */
package com.pellavia.www.company.yxym.news.ui.view

import android.view.View
import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.comm.loadURI
import com.pellavia.www.company.yxym.news.databinding.ItemLeaderBinding
import com.pellavia.www.company.yxym.news.entity.LeaderEntity
import com.chad.library.adapter.base.module.LoadMoreModule

class LeaderAdapter : BaseBindingAdapter<LeaderEntity, ItemLeaderBinding>(),
    LoadMoreModule {

  override fun convert(holder: BindingViewHolder<ItemLeaderBinding>, item: LeaderEntity) {
    holder.binding.apply {
      e.text = item.name ?: ""
      c.loadURI(item.logo ?: "")
      h.text = item.current_job ?: ""
      d.setOnClickListener(ThrottledLeaderClickListener(d, 800, item))
      val views = listOf(f, g)
      for (view in views) {
        // Hiding both views first stops a reused row from keeping a title from its previous item.
        view.visibility = View.GONE
      }
      // Only as many news titles are shown as there are title views
      item.newList
          ?.onEachIndexed { index, news ->
            if (index <= views.size - 1) {
              // With three news entries, indices 0 and 1 fill the views and index 2 is skipped; a
              // null list leaves both views hidden.
              views[index].apply {
                text = news.title ?: ""
                visibility = View.VISIBLE
                setOnClickListener(ThrottledNewsClickListener(this, 800, news))
              }
            }
          }
    }
  }

}
