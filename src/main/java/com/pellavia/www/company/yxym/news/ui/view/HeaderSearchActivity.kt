/*
 * Searches subscription accounts by the trimmed text in the search box and lists the results in a
 * HeaderAdapter in search mode. A row's action either opens a subscribed account or subscribes
 * through addHeader. After a subscribe reply, the search runs again so the row shows its new
 * state. Tapping the row itself always opens the account page.
 */
package com.pellavia.www.company.yxym.news.ui.view

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.kennyc.view.MultiStateView
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.click
import com.pellavia.www.company.yxym.news.R
import com.pellavia.www.company.yxym.news.databinding.ActHeaderSearchBinding
import com.pellavia.www.company.yxym.news.entity.HeaderEntity
import com.pellavia.www.company.yxym.news.ui.adapter.HeaderAdapter
import com.pellavia.www.company.yxym.news.ui.vm.PartyNumberViewModel
import unnamed.apiState
import unnamed.toast

/**
 * 搜索订阅号: 按名称找, 未订阅的可订阅, 点一行打开它
 */
@Route(path = "/news/headerSearch")
class HeaderSearchActivity : BaseActivity<ActHeaderSearchBinding>() {

    private val mModel by lazy { ViewModelProvider(this)[PartyNumberViewModel::class.java] }

    private val mAdapter by lazy {
        // isding 1 means subscribed, so the row is opened. Otherwise the account is subscribed,
        // which is skipped when siteid is null.
        HeaderAdapter(isSearch = true, onSelect = { _, item ->
            if (item.isding == 1) open(item) else item.siteid?.let { mModel.addHeader(it) }
        })
    }

    private fun open(item: HeaderEntity) {
        ARouter.getInstance().build("/news/headerDetails").withParcelable("DATA", item).navigation()
    }

    private fun search() {
        // Reads the box at call time. The search after subscribing therefore uses whatever text is
        // there then, which may differ from the results on screen.
        mModel.searchHeader(binding.searchEt.text.toString().trim())
    }

    override fun initView() {
        setToolBartTitle(R.string.header_search)
        binding.d.layoutManager = LinearLayoutManager(this)
        binding.d.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, position -> open(mAdapter.getItem(position)) }
        binding.searchTv.click { search() }
    }

    override fun initData() {
        mModel.searchHeaderLiveData.observeInActivity(this) {
            mAdapter.setList(it)
            binding.c.setViewState(MultiStateView.VIEW_STATE_CONTENT)
        }
        mModel.searchHeaderLiveData.state.observeInActivity(this) {
            // Only error and empty states are handled here. Content is shown by the data observer
            // above.
            apiState(it, error = { msg, _ ->
                msg.toast()
                binding.c.setViewState(MultiStateView.VIEW_STATE_ERROR)
            }, empty = { binding.c.setViewState(MultiStateView.VIEW_STATE_EMPTY) })
        }
        mModel.addHeaderLiveData.observeInActivity(this) {
            it.msg?.toast()
            search()
        }
    }
}
