/*
 * Shows a leader's resume entries in a list and refills the list from leader details posted on the
 * event bus under the LEADER_INFO key. initView attaches the shared adapter to the list view.
 * initData subscribes, so each posted LeaderDetailsEntity sets the adapter's list to its
 * resumesList.
 */
package com.pellavia.www.company.yxym.news.ui.view

import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pellavia.comm.base.BaseFragment
import com.pellavia.www.company.yxym.news.databinding.FragNewsListBinding
import com.pellavia.www.company.yxym.news.entity.LeaderDetailsEntity
import com.pellavia.www.company.yxym.news.widget.FastScrollLinearLayoutManager

@Route(path = "/news/leaderResumeList")
class LeaderResumeListFragment : BaseFragment<FragNewsListBinding>() {
    private val mAdapter: LeaderResumeAdapter by lazy { LeaderResumeAdapter() }

    override fun initData() {
        // Refresh the resume list whenever leader details are posted on the bus
        LiveEventBus.get<LeaderDetailsEntity>("LEADER_INFO", LeaderDetailsEntity::class.java)
            .observe(this) {
                // The observer is tied to this fragment's lifecycle because it is given this
                // fragment as owner.
                mAdapter.setList(it.resumesList)
            }
    }

    override fun initView() {
        binding.c.layoutManager = FastScrollLinearLayoutManager(requireContext())
        binding.c.adapter = mAdapter
    }
}
