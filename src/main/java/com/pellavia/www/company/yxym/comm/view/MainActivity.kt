/*
 * Runs the home screen: one page per configured menu entry, all created up front inside a
 * ViewPager2 that cannot be swiped, and a bottom tab strip that switches between them. A tap on
 * the tab that is already showing posts a list-top event and refreshes the page. initData shows an
 * update dialog when the server's versionCode is above the installed one. It then starts that
 * check and opens any PushEntity passed in the launch intent.
 */
package com.pellavia.www.company.yxym.comm.view

import android.content.Intent
import android.net.Uri
import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.entity.HomeTabEntity
import com.pellavia.comm.ui.adapter.SampleFragmentStateAdapter
import com.pellavia.comm.utils.MenuType
import com.pellavia.comm.utils.PushEntity
import com.pellavia.comm.utils.ViewPager2Helper
import com.pellavia.comm.weight.showUpdateApp
import com.pellavia.www.company.yxym.comm.vm.MainViewModel
import com.pellavia.www.company.yxym.databinding.ActMainBinding
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import unnamed.AppConfig
import unnamed.Refreshable
import unnamed.start

/**
 * 首页: 每个标签一个页面
 */
class MainActivity : BaseActivity<ActMainBinding>() {
    /**
     * Read once. Tab i, page i and menus[i] share an index, so the order of this list is the tab
     * order.
     */
    private val menus = AppConfig.instance.menus
    private val viewModel by lazy { ViewModelProvider(this)[MainViewModel::class.java] }

    override fun initView() {
        binding.viewPager.isUserInputEnabled = false
        // 每个标签的页面都留着: 页面实例只建一次, 移出后再放进来会出错
        binding.viewPager.offscreenPageLimit = menus.size
        binding.viewPager.adapter = SampleFragmentStateAdapter(SparseArray<Fragment>().apply {
            menus.forEachIndexed { index, menu -> put(index, createPage(menu)) }
        }, this)
        binding.magicIndicator.navigator = CommonNavigator(this).apply {
            isAdjustMode = true
            adapter = MainTabAdapter(menus) {
                // 再点当前的标签: 列表回到顶部或刷新
                if (binding.viewPager.currentItem == it) LiveEventBus.get("eventNewsListTop", String::class.java).post(menus[it].id)
                // 可刷新的页面(融媒)再点时刷新; ViewPager2的页面以"f"+位置为tag
                if (binding.viewPager.currentItem == it) (supportFragmentManager.findFragmentByTag("f$it") as? Refreshable)?.onRefresh()
                // Jumps without animation. The two re-tap checks above read currentItem before
                // this switch, so they only fire when the tapped tab is already showing.
                binding.viewPager.setCurrentItem(it, false)
            }
        }
        ViewPager2Helper.bind(binding.magicIndicator, binding.viewPager)
    }

    override fun initData() {
        viewModel.getUpdateAppLiveData.observeInActivity(this) {
            // E.g. server 12 against installed 11 shows the dialog; equal or lower, including a
            // versionCode of 0, shows nothing.
            if (it.versionCode > AppUtils.getAppVersionCode()) {
                MaterialDialog(this).showUpdateApp(it.content, it.isForceUpdate) { _ ->
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it.url)))
                }.show()
            }
        }
        // After the update request, a DATA extra that is a PushEntity is opened; a missing or
        // other-typed extra is skipped by the as? cast.
        viewModel.getUpdateApp()
        // 从推送冷启动: 打开推送的内容
        (intent.getSerializableExtra("DATA") as? PushEntity)?.start()
    }

    /**
     * 标签的页面, 页面还没有时为空白页
     */
    private fun createPage(menu: HomeTabEntity): Fragment {
        // LINK returns its web page at once, loading base_url + "files/" + apps + ".html".
        // NEWS_TAB and VIDEO share one route.
        val path = when (menu.type) {
            MenuType.MEDIA.value -> "/media/mediaIndex"
            MenuType.NEWS_TAB.value, MenuType.VIDEO.value -> "/news/index"
            MenuType.LINK.value -> return ARouter.getInstance().build("/news/web")
                .withString("URL", "${AppConfig.instance.config.base_url}files/${menu.apps}.html").navigation() as Fragment
            MenuType.MINE.value -> "/mine/mineIndex"
            else -> null
        }
        // The other routes receive modelid = menu.id. An unknown type, or a route that yields no
        // Fragment, falls back to an empty SimpleFragment.
        return path?.let { ARouter.getInstance().build(it).withString("modelid", menu.id).navigation() as? Fragment } ?: SimpleFragment()
    }
}
