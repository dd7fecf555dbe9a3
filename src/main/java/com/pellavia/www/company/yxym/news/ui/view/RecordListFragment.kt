/*
 * Shows a paged list of record news for one type, loading pages through NewsViewModel and feeding
 * them to NewsListAdapter. loadData asks the view model for the current page. The list observer
 * hands each result to the adapter and advances page, while the state observer ends the refresh,
 * reports errors, marks the end of load-more or shows the empty view. Pull-to-refresh and the
 * error-view retry restart at page 1; load-more continues from page. The loading state is drawn as
 * a type-specific skeleton over the list, which later states remove only while page is 1.
 */
package com.pellavia.www.company.yxym.news.ui.view

import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.kennyc.view.MultiStateView
import com.pellavia.comm.base.BaseFragment
import com.pellavia.comm.complete
import com.pellavia.comm.finishMore
import com.pellavia.comm.utils.VideoProxy
import com.pellavia.www.company.yxym.news.R
import com.pellavia.www.company.yxym.news.databinding.FragNewsListBinding
import com.pellavia.www.company.yxym.news.ui.adapter.NewsListAdapter
import com.pellavia.www.company.yxym.news.ui.vm.NewsViewModel
import com.pellavia.www.company.yxym.news.widget.FastScrollLinearLayoutManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import unnamed.dismissLoading
import unnamed.SkeletonProxy
import unnamed.apiState
import unnamed.setPageData

@Route(path = "/news/recordListSub")
class RecordListFragment : BaseFragment<FragNewsListBinding>(), OnRefreshListener {
    /**
     * Set from the TYPE argument; it picks the skeleton layout and the adapter argument, and it is
     * sent with every request.
     */
    @JvmField
    @Autowired(name = "TYPE")
    var type: Int = 1

    private val mModel: NewsViewModel by lazy {
        ViewModelProvider(this)[NewsViewModel::class.java]

    }
    /**
     * Next page to request; a value of 1 marks a first-page load in the error and skeleton checks.
     */
    private var page: Int = 1
    private val mAdapter by lazy {
        // Type 3 passes 18 to the adapter; other types pass null.
        NewsListAdapter(lifecycle, if (type == 3) {
            18
        } else {
            null
        })
    }

    private val mSkeletonProxy: SkeletonProxy by lazy { SkeletonProxy() }
    private fun hideSkeleton() {
        mSkeletonProxy.hide()
    }
    /**
     * Load-more calls this without the flag, so it requests whatever page the list observer
     * advanced to.
     */
    internal fun loadData(isFirstPage:Boolean = false) {
        if(isFirstPage) page=1
        mModel.getRecordNews(page,type)
    }

    private fun showSkeleton() {
        val skeleton = when(type){
            1->{
                R.layout.view_news_skeleton
            }
            2->{
                R.layout.view_video_skeleton
            }
            else->{
                R.layout.view_special_skeleton
            }
        }
        mSkeletonProxy.showRecyclerViewSkeleton(
            binding.recyclerView,
            lifecycle,
            mAdapter,
            skeleton)
    }


    internal fun showStateView(state: Int) {
        when (state) {
            // state 3 is shown as a skeleton over the list
            MultiStateView.VIEW_STATE_LOADING -> showSkeleton()
            else -> {
                if(page==1){
                    hideSkeleton()
                }
                binding.stateView.setViewState(state)
            }
        }
    }


    override fun initData() {


        // page is incremented after the data is placed, so once page 1 arrives page becomes 2 and
        // the next load-more requests 2.
        mModel.getRecordListLiveData.observeInFragment(this){
            mAdapter.setPageData(page,it,{ showStateView(MultiStateView.VIEW_STATE_CONTENT)})
            page++
        }
        mModel.getRecordListLiveData.state.observeInFragment(this){state->
            apiState(state,complete = {
                binding.refreshLayout.complete()
                dismissLoading()
            },error = {_,_->
                if(page==1){
                    // A failed first page shows the error state; on later pages it fails the
                    // load-more footer instead.
                    showStateView(MultiStateView.VIEW_STATE_ERROR)
                }else{
                    mAdapter.loadMoreModule.loadMoreFail()
                }
            }, hasMore = {
                mAdapter.finishMore(it)
            },empty = {
                showStateView(MultiStateView.VIEW_STATE_EMPTY)

            })

        }


        // Show the skeleton up front; the first request itself waits for lazyData.
        showStateView(MultiStateView.VIEW_STATE_LOADING)


    }

    override fun initView() {

        binding.recyclerView.apply {
            layoutManager = FastScrollLinearLayoutManager(requireContext())
            adapter=mAdapter
        }
        VideoProxy.bindRecycler(binding.recyclerView)
        // Tapping the error view retries the first page, ignoring taps within 800 ms of the last
        // one.
        binding.stateView.getView(MultiStateView.VIEW_STATE_ERROR)?.let { view ->
            view.setOnClickListener(RecordListFragmentDebouncedClickListener(
                target = view,
                800L,this))
        }
        binding.refreshLayout.setOnRefreshListener(this)
        mAdapter.loadMoreModule.apply {
            // Starts load-more before the user reaches the last item.
            preLoadNumber=2
            setOnLoadMoreListener{
                loadData()
            }
        }

    }

    override fun onBackPressed():Boolean {
        // When the UI is hidden, back is not consumed here.
        if(!uiVisibility.isUIVisible){
           return false
        }
        // Back first leaves full-screen video if one is open; otherwise it falls through to the
        // base handling.
        return  if (VideoProxy.backFromWindowFull()) true else super.onBackPressed()
        }
    override fun lazyData() {
        super.lazyData()
        loadData(true)
    }


    override fun onRefresh(refreshLayout: RefreshLayout) {
   loadData(true)
    }
}
