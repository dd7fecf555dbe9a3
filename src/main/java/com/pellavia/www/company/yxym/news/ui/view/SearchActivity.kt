/*
 * Search screen that shows stored search history and hot terms from NewsViewModel as wrapping chip
 * lists, and sends a chosen or typed term to the search-list route. initView wires the click
 * listeners and both recycler views. initData draws the history and starts the hot-terms request,
 * whose LiveData fills hotAdapter and whose state drives the loading dialog and error toasts.
 * Every search adds the term to AppPreferences history and refreshes the history section before
 * navigating.
 */
package com.pellavia.www.company.yxym.news.ui.view

import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import com.alibaba.android.arouter.facade.annotation.Route
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.blankj.utilcode.util.KeyboardUtils
import com.pellavia.comm.base.BaseActivity
import com.pellavia.www.company.yxym.news.R
import com.pellavia.www.company.yxym.news.databinding.ActSearchBinding
import com.pellavia.www.company.yxym.news.ui.vm.NewsViewModel
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.AppPreferences
import unnamed.apiState
import unnamed.dismissLoading
import unnamed.showLoading
import unnamed.toast

@Route(path = "/news/search")
class SearchActivity : BaseActivity<ActSearchBinding>() {
    /**
     * Activity-scoped ViewModel, created on first access.
     */
    private val mModel by lazy { ViewModelProvider(this).get(NewsViewModel::class.java) }
    private val hotAdapter by lazy { SearchAdapter(R.layout.item_search_hot) }
    private val historyAdapter by lazy { SearchAdapter(R.layout.item_search_historical) }

    /**
     * Fills the history chips and shows g when AppPreferences reports history, otherwise hides g;
     * it is called after each history change so the section stays in step.
     */
    fun showSearchHistory() {
        if (AppPreferences.isSearchHistory()) {
            historyAdapter.setList(AppPreferences.getSearchHistory())
            binding.g.visibility = View.VISIBLE
        } else {
            binding.g.visibility = View.GONE
        }
    }

    override fun initData() {
        showSearchHistory()
        mModel.getSearchHotsLiveData.observeInActivity(this) {
            hotAdapter.setList(it)
        }
        mModel.getSearchHotsLiveData.state.observeInActivity(
            this
        ) {
            apiState(it, { showLoading() }, { dismissLoading() }, { message, _ ->
                message.toast()
            })
        }
        // Starts the hot-terms request, whose result and state arrive through the two observers
        // above.
        mModel.getSearchHots()
    }

    override fun initView() {
        binding.e.setOnClickListener(DebouncedBackClickListener(binding.e, 800L, this))
        binding.b.setOnClickListener(ClearHistoryClickListener(binding.b, 800L, this))
        binding.c.apply {
            // A non-scrolling horizontal chips layout, so the terms wrap onto new rows.
            layoutManager = ChipsLayoutManager
                .newBuilder(this@SearchActivity)
                .setScrollingEnabled(false)
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .build()
            adapter = historyAdapter
        }
        historyAdapter.setOnItemClickListener { _, _, position ->
            search(historyAdapter.getItem(position))
        }
        binding.d.apply {
            layoutManager = ChipsLayoutManager
                .newBuilder(this@SearchActivity)
                .setScrollingEnabled(false)
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .build()
            adapter = hotAdapter
        }
        hotAdapter.setOnItemClickListener { _, _, position ->
            search(hotAdapter.getItem(position))
        }
        // Only the IME search action is handled; empty input shows the hint toast instead of
        // searching, and returning true consumes the action.
        binding.f.setOnEditorActionListener { v, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    KeyboardUtils.hideSoftInput(binding.f)
                    val text = binding.f.text.toString()
                    if (!TextUtils.isEmpty(text)) search(text) else R.string.search_hint.toast()
                    true
                }
                else -> false
            }
        }
    }

    /**
     * Saves the term to history before navigating, then passes it to the search-list route under
     * the DATA key.
     */
    private fun search(text: String) {
        AppPreferences.addSearchHistory(text)
        showSearchHistory()
        ARouter.getInstance().build("/news/searchList")
            .withString("DATA", text)
            .navigation()
    }
}
