/*
 * Shows four message lists as pages of `binding.c`, with four titles in a navigator on
 * `binding.b`. Each page is a fragment obtained from the router at "/mine/messageList" with a TYPE
 * extra from 1 to 4. Both adapters are lazy and are first built when `initView` assigns them.
 * Tapping a title at index i sets `binding.c.currentItem` to i, and `ViewPager2Helper.bind` is
 * then given both views.
 */
package com.pellavia.www.company.yxym.mine.ui

import android.util.SparseArray
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pellavia.comm.base.BaseActivity
import unnamed.NavigatorTitleAdapter
import com.pellavia.comm.ui.adapter.SampleFragmentStateAdapter
import com.pellavia.comm.utils.ViewPager2Helper
import com.pellavia.www.company.yxym.mine.R
import com.pellavia.www.company.yxym.mine.databinding.ActMineMessageBinding
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

@Route(path = "/mine/message", extras = 10001)
class MineMsgActivity : BaseActivity<ActMineMessageBinding>() {

    /**
     * Key n holds the list with TYPE n+1. This order must stay aligned with the title list below,
     * or titles will select the wrong list.
     */
    private val mFragmentAdapter by lazy {
        val array = SparseArray<Fragment>()
        array.put(0, ARouter.getInstance()
            .build("/mine/messageList")
            .withInt("TYPE", 1).navigation() as Fragment)
        array.put(1, ARouter.getInstance()
            .build("/mine/messageList")
            .withInt("TYPE", 2).navigation() as Fragment)
        array.put(2, ARouter.getInstance()
            .build("/mine/messageList")
            .withInt("TYPE", 3).navigation() as Fragment)
        array.put(3, ARouter.getInstance()
            .build("/mine/messageList")
            .withInt("TYPE", 4).navigation() as Fragment)
        SampleFragmentStateAdapter(array, this)
    }

    /**
     * Title index i selects fragment key i. For example, tapping `reply_my` at index 2 shows the
     * TYPE 3 list.
     */
    private val mAdapter by lazy {
        NavigatorTitleAdapter(13f, arrayListOf(R.string.push_message, R.string.my_comment,
            R.string.reply_my, R.string.system_message)) { index ->
            binding.c.currentItem = index
        }
    }

    override fun initView() {
        setToolBartTitle(R.string.mine_message)
        hideToolbarDivider()

        binding.apply {
            // The limit of 4 equals the page count.
            c.offscreenPageLimit = 4
            c.adapter = mFragmentAdapter
            b.run {
                navigator = CommonNavigator(this@MineMsgActivity).apply {
                    // Adjust mode in the MagicIndicator navigator spreads the titles across the
                    // available width instead of letting them scroll.
                    isAdjustMode = true
                    adapter = mAdapter
                }
            }
            ViewPager2Helper.bind(b, c)
        }
    }

    override fun initData() {
    }

}
