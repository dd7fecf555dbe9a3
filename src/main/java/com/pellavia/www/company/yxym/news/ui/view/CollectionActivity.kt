/*
 * Shows the user's collected items in two pager pages, one per collection type, with tab titles
 * above. The indicator and the pager are linked through ViewPager2Helper, and tapping a title sets
 * the page. The toolbar menu asks for confirmation, then clears the collection of the visible
 * page's type through NewsViewModel. The result shows its message and makes that page's list
 * refresh, while the request state drives the loading dialog.
 */
package com.pellavia.www.company.yxym.news.ui.view

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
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

/**
 * 描述：我的收藏列表
 */
@Route(path = "/news/collection", extras = 10001)
class CollectionActivity : BaseActivity<ActRecordBinding>() {

    internal val mModel: NewsViewModel by lazy {
        ViewModelProvider(this)[NewsViewModel::class.java]
    }

    private val mAdapter: NavigatorTitleAdapter by lazy {
        NavigatorTitleAdapter(16f, arrayListOf(R.string.news, R.string.video)) {
            binding.d.currentItem = it
        }
    }

    /**
     * Page index and TYPE are offset by one: page 0 holds TYPE 1 and page 1 holds TYPE 2, which
     * the clear call depends on.
     */
    private val mFragmentAdapter by lazy {
        val array = SparseArray<Fragment>()
        array.put(
            0,
            ARouter.getInstance().build("/news/collectionListSub").withInt("TYPE", 1)
                .navigation() as Fragment
        )
        array.put(
            1,
            ARouter.getInstance().build("/news/collectionListSub").withInt("TYPE", 2)
                .navigation() as Fragment
        )
        SampleFragmentStateAdapter(array, this)
    }

    override fun initData() {
        mModel.clearCollectionLiveData.observeInActivity(this, {
            it.msg?.toast()
            // Finds the visible page's fragment by the tag "f" plus the page index, so only that
            // page reloads; a missing or different fragment is skipped.
            supportFragmentManager.findFragmentByTag("f${binding.d.currentItem}")?.let {
                if (it is CollectionListFragment) {
                    it.binding.d.autoRefresh()
                }
            }
        })
        mModel.clearCollectionLiveData.state.observeInActivity(this, {
            apiState(it, before = {
                showLoading(R.string.clear_loading)
            }, complete = {
                dismissLoading()
            }, error = { message, _ -> message.toast() })
        })
    }

    override fun initView() {
        setToolBartTitle(R.string.mine_collection)
        setToolBartMenuText(R.string.all_clear, R.color.colorPrimary, 13f) {
            MaterialDialog(this).show {
                showTips(
                    getString(R.string.comm_title),
                    getString(R.string.clear_collection_tips),
                    onLeft = {
                        dismiss()
                        mModel.clearNewsCollection(binding.d.currentItem + 1)
                    }
                )
                // Ties the dialog to the activity lifecycle so it is dismissed along with the
                // activity.
                lifecycleOwner(this@CollectionActivity)
            }
        }
        hideToolbarDivider()
        (binding.c.toolbarMenuTv.layoutParams as ViewGroup.MarginLayoutParams).apply {
            marginEnd = dp2px(6f)
        }
        binding.d.apply {
            // Swiping is off, so the page changes only from code, such as a title tap.
            isUserInputEnabled = false
            // A limit of 3 covers both pages, so neither fragment is dropped while the other is
            // shown.
            offscreenPageLimit = 3
            adapter = mFragmentAdapter
        }
        val navigator = CommonNavigator(this)
        navigator.isAdjustMode = true
        navigator.adapter = mAdapter
        binding.b.navigator = navigator
        ViewPager2Helper.bind(binding.b, binding.d)
    }
}
