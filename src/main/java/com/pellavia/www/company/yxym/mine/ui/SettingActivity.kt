/*
 * Settings page that writes its switches straight to AppPreferences and opens sub pages by route.
 * The identification code page is opened for a result. A returned string goes to
 * SettingViewModel.updateCode, and an emission on updateLiveData starts a user sync. Sign out is
 * shown only while logged in. This is checked on each onResume, so a login made elsewhere shows
 * the button on return.
 */
package com.pellavia.www.company.yxym.mine.ui

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.CleanUtils
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.isVisible
import com.pellavia.comm.works.UserWorker
import com.pellavia.www.company.yxym.mine.R
import com.pellavia.www.company.yxym.mine.databinding.ActSettingBinding
import unnamed.AppPreferences
import unnamed.toast

/**
 * 设置: 账号与安全, 字体大小, 识别码, 夜间模式, 推送, 清除缓存, 用户协议与隐私政策(配置给出时), 退出登录
 */
@Route(path = "/mine/setting")
class SettingActivity : BaseActivity<ActSettingBinding>() {
    private val viewModel by lazy { ViewModelProvider(this)[SettingViewModel::class.java] }

    override fun initView() {
        setToolBartTitle(R.string.setting)
        binding.accountSecurityTv.setOnClickListener { ARouter.getInstance().build("/mine/accountSecurity").navigation(this) }
        binding.fontSizeTv.setOnClickListener { ARouter.getInstance().build("/mine/fontSize").navigation(this) }
        // Opened with request code UPDATE_SBM so that onActivityResult can pick out this result.
        binding.sbmTv.setOnClickListener { ARouter.getInstance().build("/mine/updateSbm").navigation(this, UPDATE_SBM) }
        // Checked states are set before the listeners are attached, so restoring them neither
        // writes back nor switches modes.
        binding.nightModeSw.isChecked = AppPreferences.darkMode
        binding.nightModeSw.setOnCheckedChangeListener { _, checked ->
            AppPreferences.darkMode = checked
            AppCompatDelegate.setDefaultNightMode(if (checked) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO)
        }
        binding.pushSw.isChecked = AppPreferences.pushSwitch
        binding.pushSw.setOnCheckedChangeListener { _, checked -> AppPreferences.pushSwitch = checked }
        binding.clearCacheTv.setOnClickListener {
            CleanUtils.cleanInternalCache()
            toast(R.string.cache_cleared)
        }
        // The config is read once here. A link stays hidden when its value is null or empty, and
        // each click uses the value read at this point.
        val config = AppPreferences.getConfig()
        binding.agreementTv.isVisible(!config.userAgreement.isNullOrEmpty())
        binding.agreementTv.setOnClickListener { ARouter.getInstance().build("/comm/simpleWeb").withString("URL", config.userAgreement).navigation(this) }
        binding.privacyTv.isVisible(!config.privacyPolicy.isNullOrEmpty())
        binding.privacyTv.setOnClickListener { ARouter.getInstance().build("/comm/simpleWeb").withString("URL", config.privacyPolicy).navigation(this) }
        binding.signOutTv.setOnClickListener {
            // Logs out and closes this page. MineFragment re-reads the login state in its own
            // onResume.
            AppPreferences.logout()
            finish()
        }
    }

    override fun initData() {
        viewModel.updateLiveData.observeInActivity(this) { UserWorker.startSyncUser() }
    }

    override fun onResume() {
        super.onResume()
        binding.signOutTv.isVisible(AppPreferences.isLogin())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result carrying a STRING extra triggers an update. A cancel or a missing
        // extra does nothing.
        if (requestCode == UPDATE_SBM && resultCode == Activity.RESULT_OK) {
            data?.getStringExtra("STRING")?.let { viewModel.updateCode(it) }
        }
    }

    private companion object {
        /**
         * Request code for the identification code page, compared only against results this
         * activity receives.
         */
        const val UPDATE_SBM = 100
    }
}
