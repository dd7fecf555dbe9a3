/*
 * A paged news list for one subscription account. loadData sends the current page with the
 * account's siteid. Each delivered page goes through setPageData and then advances page. Refresh,
 * error retry and the first lazy load all reset page to 1. Errors are handled by page: on the
 * first page the error view shows, and on later pages the load-more footer is marked as failed.
 */
package com.pellavia.www.company.yxym.news.ui.view

import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.kennyc.view.MultiStateView
import com.pellavia.comm.base.BaseFragment
import com.pellavia.comm.complete
import com.pellavia.comm.finishMore
import com.pellavia.www.company.yxym.news.R
import com.pellavia.www.company.yxym.news.databinding.FragNewsListBinding
import com.pellavia.www.company.yxym.news.entity.HeaderEntity
import com.pellavia.www.company.yxym.news.ui.adapter.NewsListAdapter
import com.pellavia.www.company.yxym.news.ui.vm.PartyNumberViewModel
import com.pellavia.www.company.yxym.news.widget.FastScrollLinearLayoutManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import unnamed.apiState
import unnamed.setPageData

/**
 * 订阅号的资讯, 分页
 */
@Route(path = "/news/headerNewsList")
class HeaderNewsListFragment : BaseFragment<FragNewsListBinding>(), OnRefreshListener {

    @JvmField
    @Autowired(name = "DATA")
    var info: HeaderEntity? = null

    private val mModel by lazy { ViewModelProvider(this)[PartyNumberViewModel::class.java] }
    private val mAdapter by lazy { NewsListAdapter(lifecycle) }
    private val mSkeletonProxy by lazy(SkeletonProxyInitializer)

    /** 下一次请求的页 */
    private var page = 1

    override fun initView() {
        binding.c.layoutManager = FastScrollLinearLayoutManager(requireContext())
        binding.c.adapter = mAdapter
        binding.b.getView(MultiStateView.VIEW_STATE_ERROR)?.setOnClickListener {
            showStateView(MultiStateView.VIEW_STATE_LOADING)
            loadData(true)
        }
        binding.d.setOnRefreshListener(this)
        mAdapter.loadMoreModule.setOnLoadMoreListener { loadData() }
    }

    override fun initData() {
        mModel.getHeaderNewsLiveData.observeInFragment(this) {
            mAdapter.setPageData(page, it) { showStateView(MultiStateView.VIEW_STATE_CONTENT) }
            // page advances only after a page arrives, so a failed request is retried with the
            // same number. For example, page 1 loads, page becomes 2, and the next load-more asks
            // for 2.
            page++
        }
        mModel.getHeaderNewsLiveData.state.observeInFragment(this) {
            // page still equals 1 after a failed first request, and that check is what tells a
            // first-page failure from a load-more failure.
            apiState(it, complete = { binding.d.complete() }, error = { _, _ ->
                if (page == 1) showStateView(MultiStateView.VIEW_STATE_ERROR) else mAdapter.loadMoreModule.loadMoreFail()
            }, hasMore = { list -> mAdapter.finishMore(list) }, empty = { showStateView(MultiStateView.VIEW_STATE_EMPTY) })
        }
        // Shows the skeleton at start. The first request waits for lazyData.
        showStateView(MultiStateView.VIEW_STATE_LOADING)
    }

    override fun lazyData() {
        super.lazyData()
        loadData(true)
    }

    private fun loadData(isFirstPage: Boolean = false) {
        if (isFirstPage) page = 1
        // A missing info or siteid sends 0 as the account id.
        mModel.getHeaderNews(page, info?.siteid ?: 0)
    }

    /** 3为骨架, 其他交给状态页 */
    private fun showStateView(state: Int) {
        if (state == MultiStateView.VIEW_STATE_LOADING) {
            mSkeletonProxy.showRecyclerViewSkeleton(binding.c, lifecycle, mAdapter, R.layout.view_news_skeleton)
        } else {
            // The skeleton is hidden before any other state is set, so it never stays over
            // content, error or empty views.
            mSkeletonProxy.hide()
            binding.b.setViewState(state)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) = loadData(true)
}
