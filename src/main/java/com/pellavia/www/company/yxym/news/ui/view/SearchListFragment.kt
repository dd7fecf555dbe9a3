/*
 * One tab of search results: loadData asks NewsViewModel for the current page of keyword matches
 * of the given type. The observers in initData append each result, advance page, and map request
 * states to the skeleton, error, empty or content views. The first request is sent only from
 * lazyData, and pull-to-refresh and the error view's retry also start again at page 1. Load-more
 * continues from the counter. page rises only when data arrives, so a failed request asks for the
 * same page again.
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
import com.pellavia.www.company.yxym.news.ui.adapter.NewsListAdapter
import com.pellavia.www.company.yxym.news.ui.vm.NewsViewModel
import com.pellavia.www.company.yxym.news.widget.FastScrollLinearLayoutManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import unnamed.SkeletonProxy
import unnamed.apiState
import unnamed.setPageData

/**
 * 搜索结果的一页(TYPE: 1新闻, 2视频, 3专题): 按关键词(DATA)分页
 */
@Route(path = "/news/searchListSub")
class SearchListFragment : BaseFragment<FragNewsListBinding>(), OnRefreshListener {
    @JvmField
    @Autowired(name = "DATA")
    var keyword = ""

    @JvmField
    @Autowired(name = "TYPE")
    var type = 1

    private val mModel by lazy { ViewModelProvider(this)[NewsViewModel::class.java] }
    private var page = 1
    /**
     * Type 3 results pass 18 as the adapter's second argument; every other type passes null.
     */
    private val mAdapter by lazy { NewsListAdapter(lifecycle, if (type == 3) 18 else null) }
    private val mSkeletonProxy: SkeletonProxy by lazy(SearchListSkeletonProxyProvider)

    internal fun loadData(isFirstPage: Boolean = false) {
        if (isFirstPage) page = 1
        mModel.getSearchNews(page, keyword, type)
    }

    internal fun showStateView(state: Int) {
        if (state == MultiStateView.VIEW_STATE_LOADING) {
            mSkeletonProxy.showRecyclerViewSkeleton(binding.c, lifecycle, mAdapter, R.layout.view_news_skeleton)
            return
        }
        // The skeleton is hidden only while page is still 1, that is before any result has
        // advanced the counter.
        if (page == 1) mSkeletonProxy.hide()
        binding.b.viewState = state
    }

    override fun initView() {
        binding.c.layoutManager = FastScrollLinearLayoutManager(requireContext())
        binding.c.adapter = mAdapter
        binding.b.getView(MultiStateView.VIEW_STATE_ERROR)?.setOnClickListener {
            showStateView(MultiStateView.VIEW_STATE_LOADING)
            loadData(true)
        }
        binding.d.setOnRefreshListener(this)
        mAdapter.loadMoreModule.preLoadNumber = 2
        mAdapter.loadMoreModule.setOnLoadMoreListener { loadData() }
    }

    override fun initData() {
        mModel.getSearchListLiveData.observeInFragment(this) {
            // setPageData gets the page number before the increment, so the next load-more asks
            // for the following page, e.g. after page 1 arrives the next request is page 2.
            mAdapter.setPageData(page, it) { showStateView(MultiStateView.VIEW_STATE_CONTENT) }
            page++
        }
        mModel.getSearchListLiveData.state.observeInFragment(this) {
            apiState(it, complete = { binding.d.complete() }, error = { _, _ ->
                if (page == 1) showStateView(MultiStateView.VIEW_STATE_ERROR) else mAdapter.loadMoreModule.loadMoreFail()
            }, hasMore = { list -> mAdapter.finishMore(list) }, empty = { showStateView(MultiStateView.VIEW_STATE_EMPTY) })
        }
        // The skeleton stays up until lazyData's first request answers.
        showStateView(MultiStateView.VIEW_STATE_LOADING)
    }

    override fun lazyData() {
        super.lazyData()
        loadData(true)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadData(true)
    }
}
