/*
 * Pages through a column's cached videos. The route gives the column id, start index and model id.
 * initData reads the column's list from NewsDataCache, keeps only NewsEntity items, hands it to
 * the pager adapter and jumps to the index without animation.
 */
package com.pellavia.www.company.yxym.news.ui.view

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.entity.NewsEntity
import com.pellavia.www.company.yxym.news.databinding.ActNewsVideoBinding
import unnamed.NewsDataCache

/**
 * 短视频: 视频栏目里已加载的视频, 上下滑动翻看, 从点击的那条开始
 */
@Route(path = "/news/video")
class NewsVideoActivity : BaseActivity<ActNewsVideoBinding>() {

    @JvmField
    @Autowired(name = "ID")
    var columnId: Int = 0

    @JvmField
    @Autowired(name = "index")
    var index: Int = 0

    @JvmField
    @Autowired(name = "modelid")
    var modelId: String = ""

    /**
     * Lazy, so modelId and columnId are read at first use in initView rather than at construction,
     * when they still hold their defaults.
     */
    private val mAdapter by lazy { NewsVideoFragmentStateAdapter(modelId, columnId, this) }

    override fun immersionBarEnabled() = false

    override fun initView() {
        binding.backIv.setOnClickListener { onBackPressed() }
        binding.pager.adapter = mAdapter
    }

    override fun initData() {
        // 视频栏目缓存的列表(按栏目的channelId)
        mAdapter.setData(NewsDataCache[columnId]?.filterIsInstance<NewsEntity>() ?: listOf())
        // setData runs first so the index points into the filled list; with nothing cached for the
        // column the adapter gets an empty list.
        binding.pager.setCurrentItem(index, false)
    }
}
