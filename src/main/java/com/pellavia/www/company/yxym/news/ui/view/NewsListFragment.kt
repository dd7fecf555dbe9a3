/*
 * Shows one paged news column whose column argument picks the request: type 100 loads
 * special-topic details, and every other type loads a regular news list through NewsViewModel.
 * page holds the next page to ask for. It goes back to 1 on refresh, retry or a sub-column change,
 * and it only goes up when a page arrives, so page == 1 in a failure means nothing is shown yet.
 * Loading shows a skeleton, and other states go to binding.b. Scroll position is posted on
 * "newsListTopChange" for the parent, and a tab tap on "eventNewsListTop" scrolls up or refreshes.
 */
package com.pellavia.www.company.yxym.news.ui.view

import android.annotation.SuppressLint
import android.graphics.Color
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.fondesa.recyclerviewdivider.dividerBuilder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kennyc.view.MultiStateView
import com.pellavia.comm.base.BaseFragment
import com.pellavia.comm.complete
import com.pellavia.comm.entity.ColumnEntity
import com.pellavia.comm.entity.NewsTopEntity
import com.pellavia.comm.finishMore
import com.pellavia.comm.utils.LocationProxy
import com.pellavia.comm.utils.PermissionType
import com.pellavia.comm.utils.VideoProxy
import com.pellavia.www.company.yxym.news.R
import com.pellavia.www.company.yxym.news.databinding.FragNewsListBinding
import com.pellavia.www.company.yxym.news.ui.adapter.NewsListAdapter
import com.pellavia.www.company.yxym.news.ui.vm.NewsViewModel
import com.pellavia.www.company.yxym.news.widget.FastScrollLinearLayoutManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.NewsDataCache
import unnamed.PermissionRequest
import unnamed.SkeletonProxy
import unnamed.apiState
import unnamed.dismissLoading
import unnamed.dp2px
import unnamed.isNotNull
import unnamed.isNullorEmpty
import unnamed.setPageData
import unnamed.showLoading

@Route(path = "/news/list")
class NewsListFragment : BaseFragment<FragNewsListBinding>(), OnRefreshListener {

    @JvmField
    @Autowired(name = "DATA")
    var column: ColumnEntity? = null
    /**
     * Scoped to this fragment, so mLocationProxy and every observer in initData share one model
     * instance.
     */
    private val mModel: NewsViewModel by lazy {
        ViewModelProvider(this).get(
            NewsViewModel::class.java
        )
    }
    /**
     * After page 1 arrives this becomes 2, so the next loadData() without initLoad asks for page
     * 2.
     */
    private var page = 1
    /**
     * Stays null until the adapter emits a sub-column, and is then sent with both kinds of
     * request.
     */
    private var subId: Int? = null

    @JvmField
    @Autowired(name = "BOOLEAN")
    var isVideo = false

    @JvmField
    @Autowired(name = "modelid")
    var modelId: String = ""

    /**
     * Being lazy, it reads isVideo and column?.channelId at first use, which is after injection. A
     * click opens "/news/video" with the tapped index and channelId, or 0 when column is null.
     */
    private val mAdapter: NewsListAdapter by lazy {
        NewsListAdapter(
            lifecycle,
            if (isVideo) {
                99
            } else {
                null
            },
            column?.channelId,
            onItemClick = {
                ARouter.getInstance().build("/news/video")
                    .withInt("ID", column?.channelId ?: 0)
                    .withInt("index", it)
                    .withString("modelid", modelId)
                    .withTransition(
                        R.anim.activity_open2,
                        0
                    ).navigation(requireActivity())
            }
        )
    }

    private val mSkeletonProxy: SkeletonProxy by lazy {
        SkeletonProxy()
    }

    /**
     * Writes into mModel.locationLiveData, whose observer in initData calls switchCity.
     */
    private val mLocationProxy: LocationProxy by lazy {
        LocationProxy(requireActivity(), mModel.locationLiveData)
    }

    private fun hideSkeleton() {
        mSkeletonProxy.hide()
    }

    // 列表还能向上滚动时返回 true
    private fun canScrollUp(): Boolean {
        // canScrollVertically(-1) is true while rows are hidden above, that is when the list is not
        // at the top.
        return binding.c.canScrollVertically(-1)
    }

    /**
     * Without initLoad the current page is kept, which is how load-more asks for the next page.
     * The !! calls throw if the column lacks channelId, or lacks type on the regular path.
     */
    fun loadData(initLoad: Boolean = false) {
        if (initLoad) {
            page = 1
        }
        if (!column.isNotNull()) {
            showStateView(MultiStateView.VIEW_STATE_ERROR)
        } else if (column?.type == 100) {
            mModel.getSpecialDetails(
                page,
                column!!.channelId!!,
                subId
            )
        } else {
            mModel.getNewsList(
                page,
                column!!.type!!,
                column!!.channelId!!,
                modelId,
                subId
            )
        }
    }

    /**
     * Fragment top与的父Activity通知
     */
    private fun sendTopStatus() {
        // Only the visible page posts, so hidden sibling pages cannot overwrite the parent's top
        // state.
        if (!uiVisibility.isUIVisible) {
            return
        }
        LiveEventBus
            .get("newsListTopChange", NewsTopEntity::class.java)
            .post(
                NewsTopEntity(canScrollUp(), modelId)
            )
    }

    private fun showSkeleton() {
        mSkeletonProxy.showRecyclerViewSkeleton(
            binding.c,
            lifecycle,
            mAdapter,
            R.layout.view_news_skeleton
        )
    }

    /**
     * Loading returns before binding.b changes, leaving the skeleton over the list. The skeleton
     * is hidden only while page is 1, so later states leave it alone.
     */
    fun showStateView(state: Int) {
        if (state == MultiStateView.VIEW_STATE_LOADING) {
            showSkeleton()
            return
        }
        if (page == 1) {
            hideSkeleton()
        }
        binding.b.setViewState(state)
    }

    override fun immersionBarEnabled() = !column?.extra.isNullorEmpty()

    @SuppressLint("CheckResult")
    override fun initData() {
        //资讯页点击刷新
        LiveEventBus
            .get("eventNewsListTop", String::class.java)
            .observe(this) {
                // A tap on the tab scrolls back up when the list is scrolled down (canScrollUp() true),
                // otherwise it refreshes.
                if (uiVisibility.isUIVisible) {
                    if (canScrollUp()) {
                        binding.c.smoothScrollToPosition(0)
                    } else {
                        binding.d.autoRefresh()
                    }
                }
            }

        //定位
        mModel.locationLiveData.observeInFragment(this) {
            // district is null when the location value is null.
            mModel.switchCity(
                modelId,
                it?.district
            )
        }

        //切换城市
        mModel.switchCityLiveData.observeInFragment(this) {
            if (it.isNotNull()) {
                // The key includes modelId, so only listeners for the same model receive the
                // switched column.
                LiveEventBus
                    .get("switchCityColumn$modelId", ColumnEntity::class.java)
                    .post(it!!)
            }
        }

        // A sub-column pick restarts from page 1 with the new subId.
        mAdapter.subColumnLiveData.observeInFragment(this) {
            subId = it
            showLoading()
            loadData(true)
        }

        //普通资讯列表
        mModel.getNewsListLiveData.observeInFragment(this) {
            // page is passed before the increment, so it names the page that just arrived.
            mAdapter.setPageData(page, it, { showStateView(MultiStateView.VIEW_STATE_CONTENT) })
            page++
            if (isVideo) {
                // The cache key matches the "ID" extra sent to "/news/video", 0 when column is
                // null.
                NewsDataCache[column?.channelId ?: 0] = mAdapter.data
            }
        }

        mModel.getNewsListLiveData.state.observeInFragment(this) {
            apiState(it, null, {
                binding.d.complete()
                dismissLoading()
            }, { _, _ ->
                if (page == 1) {
                    showStateView(MultiStateView.VIEW_STATE_ERROR)
                } else {
                    mAdapter.loadMoreModule.loadMoreFail()
                }
            }, { mAdapter.finishMore(it) }, {
                showStateView(MultiStateView.VIEW_STATE_EMPTY)
            })
        }

        //专题栏目
        mModel.getSpecialDetailsLiveData.observeInFragment(this) {
            // A null newsList is handled as an empty page.
            mAdapter.setPageData(page, it.newsList ?: listOf(), { showStateView(MultiStateView.VIEW_STATE_CONTENT) })
            page++
        }

        mModel.getSpecialDetailsLiveData.state.observeInFragment(this) {
            apiState(it, null, {
                binding.d.complete()
                dismissLoading()
            }, { _, _ ->
                if (page == 1) {
                    showStateView(MultiStateView.VIEW_STATE_ERROR)
                } else {
                    mAdapter.loadMoreModule.loadMoreFail()
                }
            }, { mAdapter.finishMore(it) }, {
                showStateView(MultiStateView.VIEW_STATE_EMPTY)
            })
        }
        // The skeleton stays until a data or state observer changes the view.
        showStateView(MultiStateView.VIEW_STATE_LOADING)
    }

    override fun initView() {
        // Video columns use a two-column grid.
        binding.c.layoutManager = if (isVideo) {
            GridLayoutManager(requireContext(), 2)
        } else {
            FastScrollLinearLayoutManager(requireContext())
        }
        // Each scroll-state change posts again, so the parent tracks whether this list is at its
        // top.
        binding.c.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                sendTopStatus()
            }
        })
        binding.c.adapter = mAdapter
        if (isVideo) {
            requireContext().dividerBuilder()
                .color(Color.TRANSPARENT)
                .size(dp2px(3f) - 1, 0)
                .build()
                .addTo(binding.c)
        }

        VideoProxy.bindRecycler(binding.c)
        binding.b.getView(MultiStateView.VIEW_STATE_ERROR)?.let {
            // Retry taps are debounced at 800 ms and reload from page 1.
            it.setOnClickListener(ClickDebounceListener(it, 800L, this@NewsListFragment))
        }
        binding.d.setOnRefreshListener(this)
        // The next page is requested while 2 rows are still left.
        mAdapter.loadMoreModule.preLoadNumber = 2
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            loadData()
        }
    }

    override fun lazyData() {
        super.lazyData()
        // Location tracking starts only inside the permission request's callback, and only for
        // type 5 columns.
        if (column?.type == 5) {
            PermissionRequest(this, PermissionType.LOCATION)
                .launch {
                    mLocationProxy.start()
                }
        }
        loadData(true)
    }

    override fun onBackPressed(): Boolean {
        // Hidden pages do not take the back press, and a visible one first lets VideoProxy leave
        // full-screen playback.
        if (!uiVisibility.isUIVisible) return false
        return if (VideoProxy.backFromWindowFull()) true else super.onBackPressed()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadData(true)
    }

    override fun onVisible() {
        super.onVisible()
        // Posts again on becoming visible, so after a tab switch the parent holds this page's top
        // state.
        sendTopStatus()
    }
}
