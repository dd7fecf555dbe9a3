/*
 * Shows search results for one query in three tabs. Each tab is a "/news/searchListSub" fragment
 * given the same query as "DATA" and a "TYPE" of 1, 2 or 3. Tapping a title sets the pager's
 * current item, and ViewPager2Helper keeps the indicator in step with swipes.
 */
package com.pellavia.www.company.yxym.news.ui.view

import android.util.SparseArray
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.ui.adapter.SampleFragmentStateAdapter
import com.pellavia.comm.utils.ViewPager2Helper
import com.pellavia.www.company.yxym.news.R
import com.pellavia.www.company.yxym.news.databinding.ActSearchListBinding
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import unnamed.NavigatorTitleAdapter

@Route(path = "/news/searchList")
class SearchListActivity : BaseActivity<ActSearchListBinding>() {
    @Autowired(name = "DATA")
    @JvmField
    var searchText   = ""

    private val mAdapter by lazy { NavigatorTitleAdapter(17f, arrayListOf(R.string.news, R.string.video, R.string.special)) { binding.viewPager.currentItem = it } }
    /**
     * Lazy, so the three fragments are built once, on first access in initView, and take
     * searchText as it is then; later changes to searchText do not reach them.
     */
    private val mFragmentAdapter by lazy {
        SampleFragmentStateAdapter(SparseArray<Fragment>().apply {
            put(0, ARouter.getInstance().build("/news/searchListSub").withString("DATA", searchText).withInt("TYPE", 1).navigation() as Fragment)
            put(1, ARouter.getInstance().build("/news/searchListSub").withString("DATA", searchText).withInt("TYPE", 2).navigation() as Fragment)
            put(2, ARouter.getInstance().build("/news/searchListSub").withString("DATA", searchText).withInt("TYPE", 3).navigation() as Fragment)
        }, this)
    }

    override fun initView() {
        // Both the back label and the search box return to the previous screen, and repeat taps
        // within 800 ms are ignored.
        binding.backText.setOnClickListener(ThrottledBackClickListener(binding.backText, 800L, this))
        binding.searchBox.setOnClickListener(ThrottledBackClickListener(binding.searchBox, 800L, this))
        binding.searchBox.text = searchText
        // There are three pages, so a limit of 3 keeps every page alive instead of recreating it
        // after it is swiped away.
        binding.viewPager.offscreenPageLimit = 3
        binding.viewPager.adapter = mFragmentAdapter
        binding.magicIndicator.navigator = CommonNavigator(this).apply {
            isAdjustMode = true
            adapter = mAdapter
        }
        ViewPager2Helper.bind(binding.magicIndicator, binding.viewPager)
    }

    override fun initData() {

    }

}
