/*
 * Shows a paged, pull-to-refreshable list of office persons, with a multi-state view switching
 * between loading, content, empty and error. initData observes the view model's list data and its
 * request state, then shows loading and requests the current page. Each arriving page goes to the
 * adapter before the page counter advances. Refresh and the error view restart from page 1, while
 * load-more requests the counter's current value.
 */
package com.pellavia.www.company.yxym.news.ui.view

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.kennyc.view.MultiStateView
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.complete
import com.pellavia.comm.finishMore
import com.pellavia.comm.click
import com.pellavia.www.company.yxym.news.R
import com.pellavia.www.company.yxym.news.databinding.ActLeaderBinding
import com.pellavia.www.company.yxym.news.ui.vm.LeaderViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import unnamed.dismissLoading
import unnamed.apiState
import unnamed.setPageData

@Route(path = "/news/leader")
class LeaderActivity : BaseActivity<ActLeaderBinding>(), OnRefreshListener {

    private val mModel by lazy { ViewModelProvider(this).get(LeaderViewModel::class.java) }
    private val mAdapter by lazy { LeaderAdapter() }

    /**
     * Next page to request: reset to 1 for a first-page load and advanced only when data arrives,
     * so a failed load-more retries the same page.
     */
    private var page = 1
    override fun initData() {
        with(mModel) {
            getOfficePersonListLiveData.observeInActivity(this@LeaderActivity) {
                mAdapter.setPageData(page, it, { showStateView(MultiStateView.VIEW_STATE_CONTENT) })
                // Advanced after setPageData so the adapter sees the page just loaded; page 1
                // arriving leaves 2 for the next load-more.
                page++
            }
            getOfficePersonListLiveData.state.observeInActivity(this@LeaderActivity) {
                // Completion always stops the refresh animation and loading dialog. On error, page
                // still being 1 means nothing has loaded, so the full error view replaces the
                // list.
                apiState(it, complete = {
                    binding.d.complete()
                    dismissLoading()
                }, error = { _, _ ->
                    if (page == 1) showStateView(MultiStateView.VIEW_STATE_ERROR) else mAdapter.loadMoreModule.loadMoreFail()
                }, hasMore = {
                    mAdapter.finishMore(it)
                }, empty = {
                    showStateView(MultiStateView.VIEW_STATE_EMPTY)
                })
            }
            getOfficePersonList(page)
            showStateView(MultiStateView.VIEW_STATE_LOADING)
        }
    }

    /**
     * 加载数据
     * @param [isFirstPage] 是否是第一页
     */
    private fun loadData(isFirstPage: Boolean = false) {
        // Load-more passes false and keeps the counter the observer advanced.
        if (isFirstPage) page = 1
        mModel.getOfficePersonList(page)
    }

    private fun showStateView(state: Int) {
        binding.b.setViewState(state)
    }

    override fun initView() {
        setToolBartTitle(R.string.leader)
        with(binding) {
            c.layoutManager = LinearLayoutManager(this@LeaderActivity)
            c.adapter = mAdapter
            // Tapping the error view shows loading again and restarts from the first page.
            b.getView(MultiStateView.VIEW_STATE_ERROR)?.click(800) {
                showStateView(MultiStateView.VIEW_STATE_LOADING)
                loadData(true)
            }
            d.setOnRefreshListener(this@LeaderActivity)
            with(mAdapter.loadMoreModule) {
                preLoadNumber = 2
                setOnLoadMoreListener { loadData(false) }
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadData(true)
    }

}
