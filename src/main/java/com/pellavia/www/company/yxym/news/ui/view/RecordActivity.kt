/*
 * Shows a tabbed history screen of three record lists, each a routed fragment built with a TYPE of
 * 1, 2 or 3, paged in a ViewPager2 and linked to a title indicator. The toolbar menu opens a
 * confirmation dialog that asks the view model to clear the records of the visible tab, passing
 * the page index plus one as the type. The view model's result and state streams then drive a
 * toast, a loading dialog and a refresh of the visible list.
 */
package com.pellavia.www.company.yxym.news.ui.view

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.alibaba.android.arouter.facade.annotation.Route
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.ui.adapter.SampleFragmentStateAdapter
import com.pellavia.comm.utils.ViewPager2Helper
import com.pellavia.comm.weight.showTips
import com.pellavia.www.company.yxym.news.R
import com.pellavia.www.company.yxym.news.databinding.ActRecordBinding
import com.pellavia.www.company.yxym.news.ui.vm.NewsViewModel
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.NavigatorTitleAdapter
import unnamed.apiState
import unnamed.dismissLoading
import unnamed.dp2px
import unnamed.showLoading
import unnamed.toast

@Route(path = "/news/record", extras = 10001)
class RecordActivity : BaseActivity<ActRecordBinding>() {
    private val mModel: NewsViewModel by lazy {
        ViewModelProvider(this).get(NewsViewModel::class.java)
    }
    private val mAdapter: NavigatorTitleAdapter by lazy {
        // Tapping a title moves the pager to that title's index, so the title order must match
        // fragment positions 0 to 2.
        NavigatorTitleAdapter(16f, arrayListOf(R.string.news, R.string.video, R.string.special)) {
            binding.d.currentItem = it
        }
    }
    /**
     * Each position holds the fragment whose TYPE is position plus one, which the clear action
     * depends on.
     */
    private val mFragmentAdapter: SampleFragmentStateAdapter by lazy {
        val array = SparseArray<Fragment>()
        ARouter
            .getInstance()
            .build("/news/recordListSub")
            .withInt("TYPE", 1)
            .navigation()
            .let {
                // The cast throws if the route gives back something other than a Fragment.
                array.put(0, it as Fragment)
            }
        ARouter
            .getInstance()
            .build("/news/recordListSub")
            .withInt("TYPE", 2)
            .navigation()
            .let {
                array.put(1, it as Fragment)
            }
        ARouter
            .getInstance()
            .build("/news/recordListSub")
            .withInt("TYPE", 3)
            .navigation()
            .let {
                array.put(2, it as Fragment)
            }
        SampleFragmentStateAdapter(array, this)
    }

    override fun initView() {
        setToolBartTitle(R.string.record)
        setToolBartMenuText(R.string.all_clear, R.color.colorPrimary, 13f) {
            MaterialDialog(this).show {
                showTips(
                    getString(R.string.comm_title),
                    getString(R.string.clear_record_tips),
                    onLeft = {
                        dismiss()
                        mModel.clearRecordNews(binding.d.currentItem + 1)
                    }
                )
                // Ties the dialog to this activity's lifecycle, so it is dismissed when the
                // activity is destroyed.
                lifecycleOwner(this@RecordActivity)
            }
        }
        hideToolbarDivider()
        binding.run {
            (c.toolbarMenuTv.layoutParams as ViewGroup.MarginLayoutParams).marginEnd = dp2px(6f)
            // Keeps all three pages alive, so the tag lookup after a clear can find the visible
            // page.
            d.offscreenPageLimit = 3
            d.adapter = mFragmentAdapter
            b.navigator = CommonNavigator(this@RecordActivity).apply {
                isAdjustMode = true
                adapter = mAdapter
            }
            ViewPager2Helper.bind(b, d)
        }
    }

    override fun initData() {
        with(mModel) {
            clearRecordLiveData.observeInActivity(this@RecordActivity, Observer {
                it.msg?.toast()
                val fragment =
                    supportFragmentManager.findFragmentByTag("f" + binding.d.currentItem)
                if (fragment != null && fragment is RecordListFragment) {
                    // Reloads the list so it shows the records after the clear.
                    fragment.binding.d.autoRefresh()
                }
            })
            clearRecordLiveData.state.observeInActivity(this@RecordActivity, Observer {
                // The loading dialog opens before the request and closes on completion; an error
                // only shows its message.
                apiState(it,
                    before = {
                        this@RecordActivity.showLoading(R.string.clear_loading)
                    },
                    complete = {
                        this@RecordActivity.dismissLoading()
                    },
                    error = { msg, _ ->
                        msg.toast()
                    }
                )
            })
        }
    }
}
