/*
 * The page for one subscription account. Header fields come from the routed info, and a two-page
 * ViewPager2 holds the account's news list and QR code fragments, each handed the same info.
 * Subscribing goes through PartyNumberViewModel.addHeader. A reply sets the local subscribed flag,
 * and the button checks that flag, so an already subscribed account is not sent again.
 */
package com.pellavia.www.company.yxym.news.ui.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.click
import com.pellavia.comm.loadURI
import com.pellavia.www.company.yxym.news.R
import com.pellavia.www.company.yxym.news.databinding.ActHeaderDetailsBinding
import com.pellavia.www.company.yxym.news.entity.HeaderEntity
import com.pellavia.www.company.yxym.news.ui.vm.PartyNumberViewModel
import unnamed.apiState
import unnamed.showLoading
import unnamed.toast

/**
 * 订阅号的页面: 简介和订阅按钮, 下面两页为它的资讯和二维码
 */
@Route(path = "/news/headerDetails")
class HeaderDetailsActivity : BaseActivity<ActHeaderDetailsBinding>() {

    @JvmField
    @Autowired(name = "DATA")
    var info: HeaderEntity? = null

    private val mModel by lazy { ViewModelProvider(this)[PartyNumberViewModel::class.java] }

    /**
     * Matches the button text, and only showSubscribed sets it.
     */
    private var subscribed = false

    override fun initView() {
        setToolBartTitle(info?.title ?: "")
        binding.iconImg.loadURI(info?.titleimg ?: "")
        binding.titleTv.text = info?.title ?: ""
        binding.contentTv.text = info?.produce ?: ""
        // The initial state comes from isding, where only 1 counts as subscribed and null or any
        // other value does not.
        showSubscribed(info?.isding == 1)
        binding.subscribeTv.click {
            // Nothing is sent when the account is already subscribed or when siteid is null. This
            // screen has no unsubscribe path.
            if (!subscribed) info?.siteid?.let { mModel.addHeader(it) }
        }
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = 2

            override fun createFragment(position: Int): Fragment =
                ARouter.getInstance().build(if (position == 0) "/news/headerNewsList" else "/news/headerQRCode")
                    .withParcelable("DATA", info).navigation() as Fragment
        }
        // Tab indexes 0 and 1 match the adapter positions above.
        val selector = HeaderDetailsActivityPageSelector(this)
        binding.newsTab.setOnClickListener { selector(0) }
        binding.qrTab.setOnClickListener { selector(1) }
    }

    override fun initData() {
        mModel.addHeaderLiveData.observeInActivity(this) {
            it.msg?.toast()
            showSubscribed(true)
        }
        mModel.addHeaderLiveData.state.observeInActivity(this) {
            apiState(it, before = { showLoading() }, complete = HeaderDetailsActivityDismissLoading(this), error = HeaderDetailsActivityToast)
        }
    }

    private fun showSubscribed(isSubscribed: Boolean) {
        subscribed = isSubscribed
        binding.subscribeTv.setText(if (isSubscribed) R.string.subscribed else R.string.subscribe)
    }
}
