/*
 * Builds the Mine tab: a login row or the user's profile, a grid of shortcut entries, a gold
 * counter, the latest activity and a menu list. initView wires the adapters and clicks once.
 * initData subscribes to MineViewModel, LoginViewModel, the LOGIN_CHANGE bus event and UserWorker,
 * then asks for the latest activity. refresh re-reads the login state from AppPreferences and
 * reloads the menu, points and message count; it runs on every onResume and after each
 * LOGIN_CHANGE. Shortcut clicks and menu clicks both end in open, which picks the action from the
 * item's fields.
 */
package com.pellavia.www.company.yxym.mine.ui

import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.CleanUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pellavia.comm.base.BaseFragment
import com.pellavia.comm.isVisible
import com.pellavia.comm.works.UserWorker
import com.pellavia.www.company.yxym.mine.R
import com.pellavia.www.company.yxym.mine.databinding.FragMineBinding
import unnamed.AppPreferences
import unnamed.MineItem
import unnamed.toast

/**
 * 我的: 登录或用户资料, 快捷入口, 金币, 最新活动, 菜单
 */
@Route(path = "/mine/mineIndex")
class MineFragment : BaseFragment<FragMineBinding>() {
    private val viewModel by lazy { ViewModelProvider(this)[MineViewModel::class.java] }
    private val loginViewModel by lazy { ViewModelProvider(this)[LoginViewModel::class.java] }
    private val loginAdapter by lazy { MineLoginAdapter() }
    /**
     * Shortcuts reuse open, so a shortcut and a menu row with the same fields behave alike.
     */
    private val optAdapter by lazy { MineOptAdapter(::open) }
    private val menuAdapter by lazy { MineItemAdapter() }

    override fun initView() {
        binding.loginTv.setOnClickListener { ARouter.getInstance().build("/mine/login").navigation(requireContext()) }
        binding.loginRv.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.loginRv.adapter = loginAdapter
        loginAdapter.setList(viewModel.buildLoginItems())
        // The phone icon opens the login page. Every other icon goes to ThirdLogin, which returns
        // early for icons it has no platform for. A returned profile goes to authLogin.
        loginAdapter.setOnItemClickListener { _, _, i ->
            val icon = loginAdapter.getItem(i)
            if (icon == R.drawable.ic_mine_phone) ARouter.getInstance().build("/mine/login").navigation(requireContext())
            else ThirdLogin.start(requireActivity(), icon) { loginViewModel.authLogin(it) }
        }
        binding.userLy.setOnClickListener { ARouter.getInstance().build("/mine/editUserInfo").navigation(requireContext()) }
        binding.optRv.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.optRv.adapter = optAdapter
        optAdapter.setList(viewModel.buildOptItems())
        binding.menuRv.layoutManager = LinearLayoutManager(requireContext())
        binding.menuRv.adapter = menuAdapter
        menuAdapter.setOnItemClickListener { _, _, i -> open(menuAdapter.getItem(i)) }
    }

    override fun initData() {
        viewModel.integralLiveData.observeInFragment(this) { binding.goldTv.text = getString(R.string.gold_count, it) }
        // The label needs both the server flag and a login. showUser also sets this visibility
        // from AppPreferences.isGold, so the later of the two calls decides.
        viewModel.goldShowLiveData.observeInFragment(this) { binding.goldTv.isVisible(it && AppPreferences.isLogin()) }
        viewModel.messageCountLiveData.observeInFragment(this) { setMessageCount(it) }
        viewModel.newActivityLiveData.observeInFragment(this) { activity ->
            binding.activityTv.text = activity.title
            binding.activityTv.isVisible(!activity.title.isNullOrEmpty())
            // The listener is replaced on each emission, so a click opens the url of the latest
            // activity.
            binding.activityTv.setOnClickListener {
                ARouter.getInstance().build("/comm/simpleWeb").withString("URL", activity.url).navigation(requireContext())
            }
        }
        loginViewModel.loginLiveData.observeInFragment(this) {
            AppPreferences.login(it)
            UserWorker.startSyncUser()
            loginViewModel.loginFinish()
        }
        // Other pages announce a login or logout on this bus key. The observer is bound to the
        // view lifecycle, so it stops with the view.
        LiveEventBus.get<Any>("LOGIN_CHANGE").observe(viewLifecycleOwner) { refresh() }
        UserWorker.liveData(requireContext(), viewLifecycleOwner) { showUser() }
        // The activity banner is fetched once per view. Points and messages, by contrast, are
        // reloaded by refresh on every resume.
        viewModel.updateNewActivity()
    }

    override fun onResume() {
        super.onResume()
        refresh()
    }

    /** 按登录状态刷新页面 */
    private fun refresh() {
        showUser()
        menuAdapter.setList(viewModel.buildItems())
        // When logged out, the badge is cleared here at once, without waiting for
        // updateMessageCount.
        if (!AppPreferences.isLogin()) setMessageCount(0)
        viewModel.updateIntegral()
        viewModel.updateMessageCount()
    }

    private fun showUser() {
        val login = AppPreferences.isLogin()
        binding.loginLy.isVisible(!login)
        binding.userLy.isVisible(login)
        binding.goldTv.isVisible(login && AppPreferences.isGold)
        val user = AppPreferences.userInfo
        // A null profile name falls back to the login user name.
        binding.userNameTv.text = user.name ?: AppPreferences.loginInfo.username
        binding.userCodeTv.text = user.identiCode
    }

    private fun setMessageCount(count: Int) {
        // Only the first shortcut titled mine_message gets the count. If there is none, nothing
        // changes, but the whole grid is still redrawn.
        optAdapter.data.firstOrNull { it.title == R.string.mine_message }?.messageCount = count
        optAdapter.notifyDataSetChanged()
    }

    private fun open(item: MineItem) {
        // Branches are tried in order: a switch toggles dark mode, then a route url, then a web
        // linkUrl, then the two titled actions. An item that matches none does nothing. For
        // example, an item with both url and linkUrl opens the route.
        when {
            item.type == MineItemType.SWITCH -> {
                // The preference is flipped first and then applied, so the stored value and the
                // night mode stay in step.
                AppPreferences.darkMode = !AppPreferences.darkMode
                AppCompatDelegate.setDefaultNightMode(
                    if (AppPreferences.darkMode) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
                )
            }
            item.url != null -> ARouter.getInstance().build(item.url).navigation(requireContext())
            item.linkUrl != null -> ARouter.getInstance().build("/comm/simpleWeb").withString("URL", item.linkUrl).navigation(requireContext())
            item.title == R.string.mine_clearcache -> {
                CleanUtils.cleanInternalCache()
                toast(R.string.cache_cleared)
            }
            // 回到启动页, 如同冷启动: 首页不再留着
            item.title == R.string.back_loading -> AppUtils.relaunchApp()
        }
    }
}
