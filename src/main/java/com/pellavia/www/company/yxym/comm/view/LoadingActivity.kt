/*
 * Runs the startup flow. It fetches the system config, and once the config state code is 2 or 3 it
 * runs the first-launch consent check, then loads the splash screen. A loaded screen shows with a
 * countdown. Skipping, the countdown ending or screen state 3 all lead to waitInit, which passes
 * the finished InitWorker message to LoadingActivityInitDataCallback. isBack marks leaving through
 * the splash link or back, and onRestart resumes waiting after the link. startMain opens the main
 * screen at most once.
 */
package com.pellavia.www.company.yxym.comm.view

import android.content.Intent
import android.os.CountDownTimer
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ScreenUtils
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.entity.StartUpEntity
import com.pellavia.comm.weight.showFirst
import com.pellavia.comm.works.InitWorker
import com.pellavia.www.company.yxym.R
import com.pellavia.www.company.yxym.comm.vm.LoadingViewModel
import com.pellavia.www.company.yxym.databinding.ActStartUpBinding
import unnamed.AppPreferences

/**
 * 启动页: 系统配置, 第一次启动的隐私政策, 开屏页, 初始化完成后进入首页
 */
class LoadingActivity : BaseActivity<ActStartUpBinding>() {
    /**
     * 已离开启动页(返回或打开了开屏页的链接), 初始化的结果不再进入首页
     */
    var isBack = false

    /**
     * Guards startMain so the main screen is opened and this page finished only once.
     */
    private var isMainStarted = false
    private var countDownTimer: CountDownTimer? = null
    private val viewModel by lazy { ViewModelProvider(this)[LoadingViewModel::class.java] }

    override fun initImmersionBar() {
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init()
    }

    override fun initView() {
        // Skip cancels the countdown in waitInit, so onFinish cannot call it a second time.
        binding.skipLl.setOnClickListener { waitInit() }
        binding.joinTv.setOnClickListener { openScreen() }
    }

    override fun initData() {
        // The consent dialog links to pages named by the system config, so it is fetched first;
        // without it the app goes on all the same.
        viewModel.configLiveData.state.observe(this) {
            // Either code leads on, and the screen request is sized to the current screen height.
            if (it.stateCode == 2 || it.stateCode == 3) checkFirstJoin { viewModel.getScreen(ScreenUtils.getScreenHeight()) }
        }
        viewModel.screenLiveData.observeInActivity(this) { showScreen(it) }
        // With screen state 3 no splash is shown, and the page goes straight to waiting for init.
        viewModel.screenLiveData.state.observe(this) { if (it.stateCode == 3) waitInit() }
        viewModel.getUrlLink()
    }

    private fun checkFirstJoin(onJoin: (() -> Unit)?) {
        // The consent dialog goes only to first-launch users; AcceptFirstJoinAction receives
        // onJoin along with the activity.
        if (AppPreferences.isFirstJoin) {
            val config = AppPreferences.getConfig()
            MaterialDialog(this).showFirst(
                html = getString(R.string.first_join_content),
                onPrivacyPolicy = ShowPrivacyPolicyAction(config),
                onUserNotes = ShowUserAgreementAction(config),
                onNotGot = ExitOnDeclineAction(this),
                onIGot = AcceptFirstJoinAction(this, onJoin)
            ).show()
        } else {
            // Not a first launch: onJoin is passed to FirstJoinCallback and run right away.
            FirstJoinCallback(onJoin).invoke()
        }
    }

    /**
     * 显示开屏页并倒计时, 倒计时结束或跳过后等待初始化
     */
    private fun showScreen(screen: StartUpEntity) {
        binding.screenIv.setImageURI(screen.pic)
        binding.advTv.visibility = View.VISIBLE
        binding.skipLl.visibility = View.VISIBLE
        // The link button shows only when the screen has a URL.
        binding.joinTv.visibility = if (screen.url.isEmpty()) View.GONE else View.VISIBLE
        // Counts down screen.time seconds with one tick per second; a time of 0 goes almost
        // directly to onFinish.
        countDownTimer = object : CountDownTimer(screen.time * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounds up to whole seconds: 2400 ms left shows 3, and 1 ms left shows 1.
                binding.countdownTv.text = ((millisUntilFinished + 999) / 1000).toString()
            }

            override fun onFinish() {
                waitInit()
            }
        }.start()
    }

    private fun openScreen() {
        // Does nothing if no screen data has arrived.
        val url = viewModel.screenLiveData.value?.url ?: return
        isBack = true
        // Stops the countdown so it cannot move on while the link page is open.
        countDownTimer?.cancel()
        ARouter.getInstance().build("/comm/simpleWeb").withString("URL", url).navigation(this)
    }

    /**
     * 初始化完成后进入首页
     */
    private fun waitInit() {
        countDownTimer?.cancel()
        // Nothing happens until the init work has finished; the LiveData emits again on each state
        // change.
        InitWorker.workInfo(this).observe(this) { infos ->
            infos.firstOrNull { it.state.isFinished }?.let {
                LoadingActivityInitDataCallback(this).invoke(it.outputData.getString(InitWorker.MSG))
            }
        }
    }

    /**
     * 进入首页, 推送的数据`DATA`一起带过去
     */
    fun startMain() {
        if (isMainStarted) return
        isMainStarted = true
        // Copies all extras of the launching intent into the main screen's intent.
        startActivity(Intent(this, MainActivity::class.java).putExtras(intent))
        finish()
    }

    override fun onRestart() {
        super.onRestart()
        // Back from the screen's link: go on to the main screen.
        if (isBack) {
            // Cleared first so a later restart does not call waitInit again.
            isBack = false
            waitInit()
        }
    }

    override fun onBackPressed() {
        // Set before leaving so the flag is already true while the page goes away.
        isBack = true
        super.onBackPressed()
    }

    override fun onDestroy() {
        // Cancelled here so onFinish cannot fire after the page is gone.
        countDownTimer?.cancel()
        super.onDestroy()
    }
}
