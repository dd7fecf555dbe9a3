/*
 * A screen for paging through an atlas's pictures. It asks NewsViewModel for the atlas with the
 * routed atlasId and fills the ViewPager2 adapter with the images. It keeps the index and caption
 * under the pager in step with the current page. The data's state switches the state view between
 * loading, content and error, and tapping the error view requests the same atlas again.
 */
package com.pellavia.www.company.yxym.news.ui.view

import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.kennyc.view.MultiStateView
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.click
import com.pellavia.comm.loadURI
import com.pellavia.www.company.yxym.news.R
import com.pellavia.www.company.yxym.news.databinding.ActAtlasBinding
import com.pellavia.www.company.yxym.news.entity.AtlasImageEntity
import com.pellavia.www.company.yxym.news.ui.vm.NewsViewModel
import unnamed.apiState
import unnamed.toast

/**
 * 组图: 一张张翻看图片, 下面是第几张和它的说明
 */
@Route(path = "/news/atlas")
class AtlasActivity : BaseActivity<ActAtlasBinding>() {

    /**
     * Set from the route's ID extra. If the route passes none, it stays 0, and getAtlas is still
     * called with 0.
     */
    @Autowired(name = "ID")
    @JvmField
    var atlasId: Int = 0

    private val mModel by lazy { ViewModelProvider(this).get(NewsViewModel::class.java) }

    val mAdapter = object : BaseQuickAdapter<AtlasImageEntity, BaseViewHolder>(R.layout.item_atlas) {
        override fun convert(holder: BaseViewHolder, item: AtlasImageEntity) =
            holder.getView<SimpleDraweeView>(R.id.atlasIv).loadURI(item.url ?: "")
    }

    override fun initView() {
        binding.pager.adapter = mAdapter
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = showPage(position)
        })
        binding.stateView.getView(MultiStateView.VIEW_STATE_ERROR)?.click { mModel.getAtlas(atlasId) }
    }

    override fun initData() {
        mModel.getAtlasLiveData.observeInActivity(this) {
            setToolBartTitle(it.title ?: "")
            mAdapter.setList(it.images)
            // Refreshes the text for the page already shown, since the page callback fires only on
            // page changes and setList may have replaced what that page holds.
            showPage(binding.pager.currentItem)
        }
        mModel.getAtlasLiveData.state.observeInActivity(this) {
            apiState(it, { binding.stateView.viewState = MultiStateView.VIEW_STATE_LOADING }, { binding.stateView.viewState = MultiStateView.VIEW_STATE_CONTENT }, { msg, _ ->
                toast(msg)
                binding.stateView.viewState = MultiStateView.VIEW_STATE_ERROR
            })
        }
        // The first request goes out only after both observers are registered.
        mModel.getAtlas(atlasId)
    }

    /** "2/5" and the picture's text */
    private fun showPage(position: Int) {
        // Returns without touching the text when position has no image, for example while the list
        // is still empty.
        val image = mAdapter.data.getOrNull(position) ?: return
        // The index is one-based. Position 1 of 5 images shows 2/5.
        binding.indexTv.text = "${position + 1}/${mAdapter.data.size}"
        binding.contentTv.text = image.content ?: ""
    }
}
