/*
 * Shows a paged, refreshable list of collected items for one content type, loaded through
 * NewsViewModel while this fragment keeps the page counter. Loads start from lazyData,
 * pull-to-refresh, load-more and the error view's retry listener. Results come back through the
 * view model's LiveData and its state stream, which initData subscribes to before anything is
 * requested. A "COLLECTION" event removes the matching item locally.
 */
package com.pellavia.www.company.yxym.news.ui.view

import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kennyc.view.MultiStateView
import com.pellavia.comm.base.BaseFragment
import com.pellavia.comm.complete
import com.pellavia.comm.finishMore
import com.pellavia.comm.utils.VideoProxy
import com.pellavia.comm.works.CollectWorker
import com.pellavia.www.company.yxym.news.R
import com.pellavia.www.company.yxym.news.databinding.FragNewsListBinding
import com.pellavia.www.company.yxym.news.ui.adapter.ListType
import com.pellavia.www.company.yxym.news.ui.adapter.NewsListAdapter
import com.pellavia.www.company.yxym.news.ui.vm.NewsViewModel
import com.pellavia.www.company.yxym.news.widget.FastScrollLinearLayoutManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import unnamed.CollectEvent
import unnamed.SkeletonProxy
import unnamed.apiState
import unnamed.dismissLoading
import unnamed.setPageData

@Route(path = "/news/collectionListSub")
class CollectionListFragment : BaseFragment<FragNewsListBinding>(), OnRefreshListener {
  /**
   * Filled by ARouter from the "TYPE" value; 2 selects the video skeleton and collect type 2,
   * while any other value uses collect type 1.
   */
  @Autowired(name = "TYPE")
  @JvmField
  var type = 1

  private val mModel by lazy {
    ViewModelProvider(this).get(NewsViewModel::class.java)
  }
  /**
   * Number of the next page to request: it is reset to 1 for a first-page load and raised after
   * each delivered list, e.g. 1 becomes 2 after the first page, so load-more asks for page 2.
   */
  private var page = 1
  private val mAdapter by lazy {
    // Each item's callback passes the item's content id to CollectWorker.
    NewsListAdapter(lifecycle, type = ListType.COLLECT) { _, item ->
      CollectWorker.startCollect(
        requireContext(),
        true, item.contentid.toString(),
        if (type != 2) 1 else 2
      )
    }
  }
  private val mSkeletonProxy by lazy { SkeletonProxy() }

  private fun hideSkeleton() {
    mSkeletonProxy.hide()
  }

  /**
   * Without isFirstPage the current page is kept, which is how load-more fetches the next page.
   */
  internal fun loadData(isFirstPage: Boolean = false) {
    if (isFirstPage) {
      page = 1
    }
    mModel.getCollectionNews(page, type)
  }

  private fun showSkeleton() {
    mSkeletonProxy.showRecyclerViewSkeleton(
      binding.recyclerView,
      lifecycle,
      mAdapter,
      when (type) {
        1 -> R.layout.view_news_skeleton
        2 -> R.layout.view_video_skeleton
        else -> R.layout.view_special_skeleton
      }
    )
  }

  // State 3 shows the skeleton; any other state is passed to the state view
  internal fun showStateView(state: Int) {
    if (state == MultiStateView.VIEW_STATE_LOADING) {
      showSkeleton()
      return
    }
    // The skeleton is hidden only while page is still 1; once a list has raised it, later state
    // changes leave the skeleton alone.
    if (page == 1) hideSkeleton()
    binding.stateView.viewState = state
  }

  override fun initData() {
    LiveEventBus.get("COLLECTION", CollectEvent::class.java).observe(this) {
      try {
        // single throws when no item, or more than one item, has the event's id; the catch below
        // then only logs it.
        mAdapter.remove(mAdapter.data.single { item -> TextUtils.equals(item.contentid.toString(), it.targetId) })
        if (mAdapter.itemCount == 0) showStateView(MultiStateView.VIEW_STATE_EMPTY)
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
    mModel.getCollectionListLiveData.observeInFragment(this) { list ->
      mAdapter.setPageData(page, list, {
        showStateView(MultiStateView.VIEW_STATE_CONTENT)
      })
      page++
    }
    mModel.getCollectionListLiveData.state.observeInFragment(this) { state ->
      apiState(state, complete = {
        binding.refreshLayout.complete()
        dismissLoading()
      }, error = { _, _ ->
        if (page == 1) showStateView(MultiStateView.VIEW_STATE_ERROR)
        else mAdapter.loadMoreModule.loadMoreFail()
      }, hasMore = { list ->
        mAdapter.finishMore(list)
      }) {
        showStateView(MultiStateView.VIEW_STATE_EMPTY)
      }
    }
    // Shows the skeleton at once; the first request waits for lazyData.
    showStateView(MultiStateView.VIEW_STATE_LOADING)
  }

  override fun initView() {
    binding.recyclerView.layoutManager = FastScrollLinearLayoutManager(requireContext())
    binding.recyclerView.adapter = mAdapter
    VideoProxy.bindRecycler(binding.recyclerView)
    binding.stateView.getView(MultiStateView.VIEW_STATE_ERROR)?.let { view ->
      view.setOnClickListener(
        CollectionListFragmentDebouncedClickListener(
          view,
          800L,
          this
        )
      )
    }
    binding.refreshLayout.setOnRefreshListener(this)
    with(mAdapter.loadMoreModule) {
      // Load-more starts two items before the end of the list and continues from the current page.
      preLoadNumber = 2
      setOnLoadMoreListener { loadData() }
    }
  }

  override fun lazyData() {
    super.lazyData()
    loadData(true)
  }

  override fun onBackPressed(): Boolean {
    // Returns false while the UI is hidden, so the back press is left unhandled here.
    if (!uiVisibility.isUIVisible) return false
    // A full-window video is closed first, and that consumes the back press.
    return if (VideoProxy.backFromWindowFull()) true else super.onBackPressed()
  }

  override fun onRefresh(refreshLayout: RefreshLayout) {
    loadData(true)
  }
}
