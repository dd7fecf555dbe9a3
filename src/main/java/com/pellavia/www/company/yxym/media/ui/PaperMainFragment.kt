/*
 * Shows one issue as a ViewPager2 of page images, with a RecyclerView laid over it for the page
 * list, catalog or back issues. PaperViewModel loads the issue from paperId and columnId. The
 * observers fill both adapters and post the issue name, and page swipes post the page number and
 * name. These go over LiveEventBus to the PaperActionFragment in R.id.action, which calls back
 * through PaperActionListener.
 */
package com.pellavia.www.company.yxym.media.ui

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kennyc.view.MultiStateView
import com.pellavia.comm.base.BaseFragment
import com.pellavia.comm.click
import com.pellavia.www.company.yxym.media.R
import com.pellavia.www.company.yxym.media.databinding.FragPaperMainBinding
import com.pellavia.www.company.yxym.media.entity.PaperPageEntity
import unnamed.apiState
import unnamed.toast

/**
 * 报纸的一期: 操作栏([PaperActionFragment])下是版面图, 或者版面列表、目录、往期的列表.
 * 参数: ID 期的id (-1 最新一期), DATA 报纸(栏目)的id, BOOLEAN 是否作为新闻的栏目
 */
@Route(path = "/media/paperMain")
class PaperMainFragment : BaseFragment<FragPaperMainBinding>(), PaperActionListener {
    private val mModel by lazy { ViewModelProvider(this)[PaperViewModel::class.java] }
    /**
     * The issue to load; it is -1 when the ID argument is missing, and it is replaced when a back
     * issue is picked.
     */
    private var paperId = -1
    /**
     * Read from the arguments on every access; missing arguments or a missing key give -1.
     */
    private val columnId get() = arguments?.getInt("DATA", -1) ?: -1

    private val mPageAdapter = object : BaseQuickAdapter<PaperPageEntity, BaseViewHolder>(R.layout.item_paper_page) {
        override fun convert(holder: BaseViewHolder, item: PaperPageEntity) {
            holder.getView<SimpleDraweeView>(R.id.image).setImageURI(item.pic)
        }
    }
    private val mCatalogAdapter = CatalogAdapter()

    /** 版面列表和往期共用的文字列表, 点一项时调用[onPick] */
    private inner class NameAdapter(names: List<String>, val onPick: (Int) -> Unit) :
        BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1, names.toMutableList()) {
        // Position indexes the list the names were built from, so callers can index pages or
        // orders with it.
        init {
            setOnItemClickListener { _, _, position -> onPick(position) }
        }

        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(android.R.id.text1, item)
        }
    }

    override fun initView() {
        paperId = arguments?.getInt("ID", -1) ?: -1
        childFragmentManager.beginTransaction()
            .replace(R.id.action, PaperActionFragment.newInstance(arguments?.getBoolean("BOOLEAN") ?: false))
            .commit()
        binding.pager.adapter = mPageAdapter
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // getOrNull skips a position beyond the current data instead of throwing.
                val page = mPageAdapter.data.getOrNull(position) ?: return
                // Elvis binds after +, so a page with a null page number at position 2 posts 3.
                LiveEventBus.get(PaperActionFragment.setPage, Int::class.java).post(page.page ?: position + 1)
                LiveEventBus.get(PaperActionFragment.setPagerName, String::class.java).post(page.name ?: "")
            }
        })
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        // Tapping the error view retries with the current paperId and columnId.
        binding.stateView.getView(MultiStateView.VIEW_STATE_ERROR)?.click { mModel.getPaper(paperId, columnId) }
    }

    override fun initData() {
        mModel.paperLiveData.state.observeInFragment(this) {
            apiState(it, before = { binding.stateView.viewState = MultiStateView.VIEW_STATE_LOADING }, error = { msg, _ ->
                msg.toast()
                binding.stateView.viewState = MultiStateView.VIEW_STATE_ERROR
            })
        }
        mModel.paperLiveData.observeInFragment(this) { paper ->
            val pages = paper.pages ?: listOf()
            mPageAdapter.setList(pages)
            // Pages with a null catalog are dropped, so the catalog can be shorter than the page
            // list.
            mCatalogAdapter.setList(pages.mapNotNull { it.catalog })
            binding.pager.setCurrentItem(0, false)
            LiveEventBus.get(PaperActionFragment.setOrderName, String::class.java).post(paper.name ?: "")
            binding.stateView.viewState = MultiStateView.VIEW_STATE_CONTENT
        }
    }

    override fun lazyData() {
        mModel.getPaper(paperId, columnId)
    }

    private fun showList(adapter: RecyclerView.Adapter<*>) {
        binding.list.adapter = adapter
        binding.list.visibility = View.VISIBLE
    }

    /** 版面列表: 选一版后看它的版面图 */
    private fun showPages() {
        val pages = mPageAdapter.data
        // Each row is page_number formatted with page (or index+1), then a space and the name; a
        // null name leaves a trailing space.
        showList(NameAdapter(pages.mapIndexed { i, page -> getString(R.string.page_number, page.page ?: i + 1) + " " + (page.name ?: "") }) {
            // The click position equals the page index because the rows come from the same list.
            binding.pager.setCurrentItem(it, false)
            toPager()
        })
    }

    override fun toPage() = showPages()

    override fun toPages() = showPages()

    override fun toPager() {
        binding.list.visibility = View.GONE
    }

    override fun toCatalog() = showList(mCatalogAdapter)

    /** 往期: 选一期后载入它, 操作栏回到原来的标签 */
    override fun toOrder() {
        val orders = mModel.paperLiveData.value?.orders ?: listOf()
        showList(NameAdapter(orders.map { it.name ?: "" }) {
            // A null id falls back to -1, the same as a missing ID argument.
            paperId = orders[it].id ?: -1
            toPager()
            // orders is captured when the list is shown, so a reload here does not shift the
            // indexes.
            mModel.getPaper(paperId, columnId)
            LiveEventBus.get<Any>(PaperActionFragment.setOldSelect).post(true)
        })
    }
}
