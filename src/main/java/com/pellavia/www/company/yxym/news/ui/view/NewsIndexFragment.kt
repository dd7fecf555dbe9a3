/*
 * The tab strip and ViewPager2 of news columns for one module. Columns arrive as events keyed by
 * modelId after ColumnWorker is started, and the fragment keeps them in columns. Both the page
 * adapter and the MagicIndicator navigator read that list, so every change to it is followed by
 * updating both. A city event swaps the type 5 column in place, and newsListTopChange events for
 * this module set isListScrolled.
 */
package com.pellavia.www.company.yxym.news.ui.view

import android.content.Context
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pellavia.comm.base.BaseFragment
import com.pellavia.comm.entity.ColumnEntity
import com.pellavia.comm.entity.ColumnList
import com.pellavia.comm.entity.NewsTopEntity
import com.pellavia.comm.utils.ViewPager2Helper
import com.pellavia.comm.works.ColumnWorker
import com.pellavia.www.company.yxym.news.R
import com.pellavia.www.company.yxym.news.databinding.FragNewsIndexBinding
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * 首页的资讯标签: 一个栏目一个标签, 页面为栏目的资讯列表; 栏目由[ColumnWorker]同步, 以`column<modelId>`收到
 */
@Route(path = "/news/index")
class NewsIndexFragment : BaseFragment<FragNewsIndexBinding>() {

    /** 模块(标签)的id, 由`modelid`传入 */
    val modelId: String by lazy { arguments?.getString("modelid") ?: "172" }

    /**
     * The one list that the page adapter, through setData, and the navigator's count and titles
     * both read.
     */
    val columns = mutableListOf<ColumnEntity>()

    /**
     * 当前的列表滚离了顶部(由列表以`newsListTopChange`告知)
     */
    var isListScrolled = false
        private set

    private val mAdapter by lazy { NewsFragmentStateAdapter(modelId, this) }

    private val navigator by lazy { CommonNavigator(requireContext()) }

    override fun initView() {
        binding.viewPager.adapter = mAdapter
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = columns.size

            // Title views are built again after each notifyDataSetChanged, and a tap moves the
            // pager to that title's index.
            override fun getTitleView(context: Context, index: Int): IPagerTitleView = SimplePagerTitleView(context).apply {
                text = columns[index].channelName ?: ""
                setNormalColor(ContextCompat.getColor(context, R.color.primaryText))
                setSelectedColor(ContextCompat.getColor(context, R.color.colorPrimary))
                setOnClickListener { binding.viewPager.currentItem = index }
            }

            override fun getIndicator(context: Context): IPagerIndicator = LinePagerIndicator(context).apply {
                setColors(ContextCompat.getColor(context, R.color.colorPrimary))
            }
        }
        binding.magicIndicator.navigator = navigator
        ViewPager2Helper.bind(binding.magicIndicator, binding.viewPager)
        binding.addTv.setOnClickListener {
            // The subscribe screen gets this fragment's modelid.
            ARouter.getInstance().build("/news/subscribe").withString("modelid", modelId).navigation(requireActivity())
        }
        binding.searchTv.setOnClickListener { ARouter.getInstance().build("/news/search").navigation(requireActivity()) }
    }

    override fun initData() {
        LiveEventBus.get("column$modelId", ColumnList::class.java).observe(this) {
            // 栏目变了(订阅改过): 页面重新放进来, 不沿用旧的页面容器
            if (columns.isNotEmpty()) binding.viewPager.adapter = null
            columns.clear()
            columns.addAll(it.columns)
            mAdapter.setData(columns)
            // 栏目的页面都留着, 离开后再回来还是原来的列表
            binding.viewPager.offscreenPageLimit = columns.size.coerceAtLeast(1)
            // Attaching again after setData makes ViewPager2 build fresh pages for the new list.
            // On the first event the adapter is still attached and only setData runs.
            if (binding.viewPager.adapter == null) binding.viewPager.adapter = mAdapter
            navigator.adapter.notifyDataSetChanged()
            // 在频道订阅里点开的栏目
            it.current?.let { current -> columns.indexOf(current).takeIf { i -> i >= 0 }?.let { i -> binding.viewPager.currentItem = i } }
        }
        // 定位或选了城市: 换掉本地栏目(类型5)的页面
        LiveEventBus.get("switchCityColumn$modelId", ColumnEntity::class.java).observe(this) { city ->
            val index = columns.indexOfFirst { it.type == 5 }
            // Replaces only when a local column exists and differs, so an equal city causes no
            // rebuild. With no type 5 column, indexOfFirst gives -1 and the event is ignored.
            if (index >= 0 && columns[index] != city) {
                columns[index] = city
                mAdapter.setData(index, city)
                navigator.adapter.notifyDataSetChanged()
            }
        }
        LiveEventBus.get("newsListTopChange", NewsTopEntity::class.java).observe(this) {
            // Events for other modules are ignored. The event's isTop flag is stored as it comes.
            if (it.modelId == modelId) isListScrolled = it.isTop
        }
        // Runs last, once all three observers are registered.
        ColumnWorker.startColumnWork(requireContext(), modelId)
    }
}
