/*
 * Shows a paged news list for one leader, fetched through LeaderViewModel by page number and
 * leaderId. loadData requests the current page. The result observer then hands that page to the
 * adapter, publishes leader details from the first page, and advances the counter. A lazy first
 * load, a pull-to-refresh or an error-view retry each restart from page 1, and scrolling near the
 * end fetches the next page. The page field is shared by these steps, so its value at each moment
 * decides which view is shown.
 */
package com.pellavia.www.company.yxym.news.ui.view

import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kennyc.view.MultiStateView
import com.pellavia.comm.base.BaseFragment
import com.pellavia.comm.complete
import com.pellavia.comm.finishMore
import com.pellavia.comm.utils.VideoProxy
import com.pellavia.www.company.yxym.news.R
import com.pellavia.www.company.yxym.news.databinding.FragNewsListBinding
import com.pellavia.www.company.yxym.news.entity.LeaderDetailsEntity
import com.pellavia.www.company.yxym.news.ui.adapter.NewsListAdapter
import com.pellavia.www.company.yxym.news.ui.vm.LeaderViewModel
import com.pellavia.www.company.yxym.news.widget.FastScrollLinearLayoutManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import unnamed.SkeletonProxy
import unnamed.apiState
import unnamed.dismissLoading
import unnamed.setPageData

@Route(path = "/news/leaderNewsList")
class LeaderNewsListFragment : BaseFragment<FragNewsListBinding>(), OnRefreshListener {

    @JvmField
    @Autowired(name = "ID")
    var leaderId = 0

    private val mModel by lazy {
        ViewModelProvider(this)[LeaderViewModel::class.java]
    }

    /**
     * This is the next page to request, starting at 1. It advances only after a non-null page is
     * applied, so a failed request is retried with the same number.
     */
    private var page = 1
    private val mAdapter by lazy { NewsListAdapter(lifecycle) }
    private val mSkeletonProxy by lazy { SkeletonProxy() }

    override fun lazyData() {
        super.lazyData()
        loadData(true)
    }

    override fun initView() {
        binding.c.layoutManager = FastScrollLinearLayoutManager(requireContext())
        binding.c.adapter = mAdapter
        VideoProxy.bindRecycler(binding.c)
        // Tapping the error view shows the skeleton and reloads from page 1. Repeat taps within
        // 800 ms are ignored.
        binding.b.getView(MultiStateView.VIEW_STATE_ERROR)?.let {
            it.setOnClickListener(
                ThrottleClickListener(
                    it,
                    800L,
                    this
                )
            )
        }
        binding.d.setOnRefreshListener(this)
        mAdapter.loadMoreModule.run {
            // Load-more fires when two items remain before the end of the list.
            preLoadNumber = 2
            setOnLoadMoreListener { loadData() }
        }
    }

    override fun initData() {
        mModel.run {
            getOfficePersonInfoLiveData.observeInFragment(this@LeaderNewsListFragment) {
                // Only the first response posts leader details on the "LEADER_INFO" bus, so a
                // refresh posts them again.
                if (page == 1) LiveEventBus.get("LEADER_INFO", LeaderDetailsEntity::class.java).post(it)
                it.newList?.run {
                    mAdapter.setPageData(page, this, { showStateView(MultiStateView.VIEW_STATE_CONTENT) })
                    // The empty check reads the page just applied; the counter advances after it.
                    if (page == 1 && isEmpty()) {
                        showStateView(MultiStateView.VIEW_STATE_EMPTY)
                    } else {
                        mAdapter.finishMore(this)
                    }
                    page++
                } ?: mAdapter.loadMoreModule.loadMoreEnd()
            }
            getOfficePersonInfoLiveData.state.observeInFragment(this@LeaderNewsListFragment) { state ->
                apiState(state, complete = {
                    binding.d.complete()
                    dismissLoading()
                }, error = { _, _ ->
                    if (page == 1) showStateView(MultiStateView.VIEW_STATE_ERROR)
                    else mAdapter.loadMoreModule.loadMoreFail()
                })
            }
        }
        // The skeleton stays up until the first response or error changes the state.
        showStateView(MultiStateView.VIEW_STATE_LOADING)
    }

    internal fun loadData(isFirstPage: Boolean = false) {
        // Resetting to 1 makes the observers treat the coming response as a first page.
        if (isFirstPage) page = 1
        mModel.getOfficePersonInfo(page, leaderId)
    }

    // 3 shows the list skeleton; other states go to the state view
    internal fun showStateView(state: Int) {
        if (state == MultiStateView.VIEW_STATE_LOADING) {
            showSkeleton()
        } else {
            // The skeleton is hidden only while page is 1. For example, an empty first response
            // shows the empty state here before page moves to 2.
            if (page == 1) hideSkeleton()
            binding.b.setViewState(state)
        }
    }

    /*** 分页骨架屏 ***/
    private fun showSkeleton() {
        mSkeletonProxy.showRecyclerViewSkeleton(
            binding.c,
            lifecycle,
            mAdapter,
            R.layout.view_news_skeleton
        )
    }

    private fun hideSkeleton() {
        mSkeletonProxy.hide()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) = loadData(true)

    override fun onBackPressed(): Boolean {
        // While the UI is hidden, back is not consumed here; otherwise a fullscreen video
        // exits first.
        if (!uiVisibility.isUIVisible) return false
        // A fullscreen video consumes back first; otherwise the base class decides.
        return if (VideoProxy.backFromWindowFull()) true else super.onBackPressed()
    }
}
