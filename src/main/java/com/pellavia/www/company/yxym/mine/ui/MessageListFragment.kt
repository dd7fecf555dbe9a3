/*
 * Shows one of four kinds of message list in a paged, pull-to-refresh list, choosing the request,
 * the result stream and the adapter from the routed type. initView builds the adapter and wires
 * load-more, refresh and the error-view retry. initData observes the chosen stream and its request
 * state, and lazyData starts the first load. Every load goes through loadData, which sends the
 * current page. Each delivered list goes to the adapter with that page number, and then the shared
 * counter moves forward.
 */
package com.pellavia.www.company.yxym.mine.ui

import android.annotation.SuppressLint
import android.util.TypedValue
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.fondesa.recyclerviewdivider.BaseDividerItemDecoration
import com.fondesa.recyclerviewdivider.dividerBuilder
import com.kennyc.view.MultiStateView
import com.pellavia.comm.R
import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BaseFragment
import com.pellavia.comm.complete
import com.pellavia.comm.finishMore
import com.pellavia.comm.skin.SkinHelper
import com.pellavia.www.company.yxym.mine.databinding.FragMessageListBinding
import com.pellavia.www.company.yxym.mine.entity.CommentMsgEntity
import com.pellavia.www.company.yxym.mine.entity.PushMsgEntity
import com.pellavia.www.company.yxym.mine.entity.ReplyMsgEntity
import com.pellavia.www.company.yxym.mine.entity.SystemMsgEntity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import unnamed.apiState
import unnamed.dismissLoading
import unnamed.setPageData

@Route(path = "/mine/messageList")
class MessageListFragment : BaseFragment<FragMessageListBinding>(), OnRefreshListener {

    /**
     * Created on first use and scoped to this fragment, so all loads and observers here share one
     * model.
     */
    private val mModel by lazy { ViewModelProvider(this).get(MessageViewModel::class.java) }
    /**
     * Set in initView to the adapter for type. The observer below casts it to that same class, so
     * the type mappings in loadData, initData and initView must stay in step or the cast throws.
     */
    private var mCurrentAdapter: BaseBindingAdapter<*, *>? = null

    //    1.推送通知 2.评论消息 3.回复消息  4.系统消息
    @Autowired(name = "TYPE")
    @JvmField
    var type = 1
    /**
     * Next page to request. A full reload resets it to 1, and it rises only after a list arrives,
     * so it stays 1 until the first page has loaded.
     */
    private var page = 1
    /**
     * With first false, as from load-more, it asks for the page after the last one delivered. With
     * true, as from a refresh, lazyData or the retry view, it starts again at 1. Example: after
     * pages 1 and 2 arrive, page is 3, and a refresh sends 1.
     */
    fun loadData(first: Boolean = false) {
        if (first) page = 1
        when (type) {
            1 -> mModel.getPushMessageList(page)
            2 -> mModel.getCommentMessageList(page)
            3 -> mModel.getReplyMessageList(page)
            4 -> mModel.getSystemMessageList(page)
            else -> mModel.getPushMessageList(page)
        }
    }

    /**
     * Public so the retry listener can switch to the loading view before it reloads.
     */
    fun showStateView(viewState: Int) {
        binding.b.setViewState(viewState)
    }

    override fun initData() {
        with(mModel) {
            when (type) {
                1 -> getPushMessageListLiveData
                2 -> getCommentMessageListLiveData
                3 -> getReplyMessageListLiveData
                4 -> getSystemMessageListLiveData
                else -> getPushMessageListLiveData
            }.run {
                // Each emission is passed to setPageData with the page that was requested, before
                // the counter moves on.
                observeInFragment(this@MessageListFragment, Observer {
                    when (type) {
                        2 -> {
                            (mCurrentAdapter as CommentMsgAdapter).setPageData(page, it as List<CommentMsgEntity>, {
                                showStateView(MultiStateView.VIEW_STATE_CONTENT)
                            })
                        }
                        3 -> {
                            (mCurrentAdapter as ReplyMsgAdapter).setPageData(page, it as List<ReplyMsgEntity>, {
                                showStateView(MultiStateView.VIEW_STATE_CONTENT)
                            })
                        }
                        4 -> {
                            (mCurrentAdapter as SystemMsgAdapter).setPageData(page, it as List<SystemMsgEntity>, {
                                showStateView(MultiStateView.VIEW_STATE_CONTENT)
                            })
                        }
                        else -> {
                            (mCurrentAdapter as PushMsgAdapter).setPageData(page, it as List<PushMsgEntity>, {
                                showStateView(MultiStateView.VIEW_STATE_CONTENT)
                            })
                        }
                    }
                    // Example: the reply for page 1 is passed with page 1, and page then becomes 2
                    // for the next load-more request.
                    page++
                })

                state.observeInFragment(this@MessageListFragment) {
                    apiState(it, error = { _, _ ->
                        when {
                            // A failure on the first page replaces the list with the error view,
                            // whose view carries the retry listener; later pages keep the shown
                            // items and only mark load-more as failed.
                            page == 1 -> showStateView(MultiStateView.VIEW_STATE_ERROR)
                            else -> mCurrentAdapter?.loadMoreModule?.loadMoreFail()
                        }
                    }, hasMore = {
                        mCurrentAdapter?.finishMore(it)
                    }, complete = {
                        binding.d.complete()
                        dismissLoading()
                    }, empty = {
                        showStateView(MultiStateView.VIEW_STATE_EMPTY)
                    })
                }
            }
            // The loading view is shown until the first response changes it.
            showStateView(MultiStateView.VIEW_STATE_LOADING)
        }
    }

    @SuppressLint("CheckResult")
    override fun initView() {
        val decoration: BaseDividerItemDecoration = with(binding) {
            c.layoutManager = LinearLayoutManager(requireContext())

            // Any type outside 1 to 4 falls back to the push adapter, matching the fallbacks in
            // loadData and initData.
            mCurrentAdapter = when (type) {
                1 -> PushMsgAdapter()
                2 -> CommentMsgAdapter()
                3 -> ReplyMsgAdapter()
                4 -> SystemMsgAdapter()
                else -> PushMsgAdapter()
            }

            // Load-more asks for the next page two items before the end, and continues from the
            // current page because it calls loadData without a reset.
            mCurrentAdapter?.loadMoreModule?.run {
                preLoadNumber = 2
                setOnLoadMoreListener { loadData() }
            }

            c.adapter = mCurrentAdapter

            // Only the error view gets a click handler; tapping it reloads from page 1.
            b.getView(MultiStateView.VIEW_STATE_ERROR)?.let {
                it.setOnClickListener(MessageListFragmentDebouncedClickListener(it, 800L, this@MessageListFragment))
            }

            d.setOnRefreshListener(this@MessageListFragment)

            // Builds a 1-pixel divider coloured from the current skin; the with block returns it
            // and it is attached afterwards.
            requireContext().dividerBuilder()
                .color(SkinHelper.getColor(R.color.mine_line_color))
                .size(1, TypedValue.COMPLEX_UNIT_PX)
                .build()
        }

        decoration.addTo(binding.c)
    }

    override fun lazyData() {
        super.lazyData()
        loadData(true)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadData(true)
    }

}
