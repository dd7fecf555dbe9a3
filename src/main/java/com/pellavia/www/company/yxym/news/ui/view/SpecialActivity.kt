/*
 * Shows a topic page. initView puts a header with an image, an abstract and a horizontal
 * sub-column list above the paged news list. loadData requests the current page of the topic,
 * narrowed to the chosen sub-column's classifyId. Each success runs the success action with the
 * details, appends its newsList and advances page, and the state observer hands completion, error,
 * more and end to helper actions. Picking a sub-column, pull-to-refresh and the first load all
 * restart at page 1.
 */
package com.pellavia.www.company.yxym.news.ui.view

import android.view.LayoutInflater
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.facebook.drawee.view.SimpleDraweeView
import com.kennyc.view.MultiStateView
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.entity.DiggEntity
import com.pellavia.comm.entity.NewsEntity
import com.pellavia.comm.utils.ShareEntity
import com.pellavia.comm.utils.ShareProxy
import com.pellavia.www.company.yxym.news.R
import com.pellavia.www.company.yxym.news.databinding.ActSpecialBinding
import com.pellavia.www.company.yxym.news.entity.SpecialColumnEntity
import com.pellavia.www.company.yxym.news.ui.adapter.NewsListAdapter
import com.pellavia.www.company.yxym.news.ui.vm.NewsViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import unnamed.apiState
import unnamed.setPageData

/**
 * 专题: 头图、导语和子栏目, 下面是专题的资讯(分页); 选一个子栏目只列它的资讯
 */
@Route(path = "/news/specialPage")
class SpecialActivity : BaseActivity<ActSpecialBinding>(), OnRefreshListener {

    @Autowired(name = "ID")
    @JvmField
    var specialId: Int = 0

    private val mModel by lazy { ViewModelProvider(this).get(NewsViewModel::class.java) }
    private val mShareProxy by lazy { ShareProxy(this) }
    val mAdapter by lazy { NewsListAdapter(lifecycle) }
    val mColumnAdapter by lazy(SpecialActivityColumnAdapterProvider)
    /**
     * The next page to request; loadData(true) resets it and only a successful response advances
     * it.
     */
    var page = 1
    /**
     * While this is null the toolbar menu button does nothing.
     */
    var share: ShareEntity? = null
    var digg: DiggEntity? = null
    lateinit var topIv: SimpleDraweeView
    lateinit var abstractTv: TextView

    override fun initView() {
        binding.list.layoutManager = LinearLayoutManager(this)
        // Inflated with the list as parent but not attached, so it gets the list's layout params
        // and the adapter can add it as a header.
        val header = LayoutInflater.from(this).inflate(R.layout.layout_special_header, binding.list, false)
        topIv = header.findViewById(R.id.topIv)
        abstractTv = header.findViewById(R.id.abstractTv)
        header.findViewById<RecyclerView>(R.id.columnRv).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = mColumnAdapter
        }
        // The header is the adapter's first row, so news rows follow it.
        mAdapter.addHeaderView(header)
        binding.list.adapter = mAdapter
        mAdapter.loadMoreModule.setOnLoadMoreListener { loadData() }
        binding.refreshLayout.setOnRefreshListener(this)
        binding.stateView.getView(MultiStateView.VIEW_STATE_ERROR)?.let { it.setOnClickListener(SpecialActivityDebouncedClickListener(it, 800L, this)) }
        setToolBartMenuImage {
            share?.let { mShareProxy.showShareDialog(it, digg, SpecialActivityInitViewDiggAction(this), SpecialActivityInitViewReportAction(this)) }
        }
    }

    override fun initData() {
        // null when the chosen sub-column is tapped again
        mColumnAdapter.subColumnLiveData.observe(this) { _: SpecialColumnEntity? -> loadData(true) }
        mModel.getSpecialDetailsLiveData.observeInActivity(this) {
            SpecialActivityInitDataSuccessAction(this, it)()
            // A null newsList counts as an empty page.
            mAdapter.setPageData(page, it.newsList ?: listOf()) {}
            page++
        }
        mModel.getSpecialDetailsLiveData.state.observeInActivity(this) {
            @Suppress("UNCHECKED_CAST")
            apiState(it, null, SpecialActivityInitDataCompleteAction(this), SpecialActivityInitDataErrorAction(this),
                { list -> SpecialActivityInitDataFinishMoreAction(this, list as List<NewsEntity>)() },
                { mAdapter.loadMoreModule.loadMoreEnd() })
        }
        // The loading view goes up before the first request so the screen shows progress while it
        // runs.
        showStateView(MultiStateView.VIEW_STATE_LOADING)
        loadData(true)
    }

    /** The topic's news, only the chosen sub-column's when one is chosen; [isFirstPage] starts again at page 1. */
    fun loadData(isFirstPage: Boolean = false) {
        if (isFirstPage) page = 1
        // With no sub-column chosen, classifyId is null and the whole topic is requested.
        mModel.getSpecialDetails(page, specialId, mColumnAdapter.subColumnLiveData.value?.classifyId)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) = loadData(true)

    /** 0 content, 1 error, 3 loading */
    fun showStateView(state: Int) {
        binding.stateView.viewState = state
    }
}
