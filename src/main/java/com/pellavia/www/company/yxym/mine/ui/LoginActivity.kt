/*
 * Login screen offering a phone number with a code, sent through LoginViewModel, or a third-party
 * login chosen from a horizontal list whose callback result goes to authLogin. A successful result
 * on loginLiveData is stored in AppPreferences, a user sync starts and loginFinish is called; the
 * screen closes only when finishLiveData emits true.
 */
package com.pellavia.www.company.yxym.mine.ui

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.works.UserWorker
import com.pellavia.www.company.yxym.mine.R
import com.pellavia.www.company.yxym.mine.databinding.ActLoginBinding
import unnamed.AppPreferences
import unnamed.apiState
import unnamed.toast

/**
 * 登录: 手机号与短信验证码, 或第三方登录
 */
@Route(path = "/mine/login")
class LoginActivity : BaseActivity<ActLoginBinding>() {
    private val viewModel by lazy { ViewModelProvider(this)[LoginViewModel::class.java] }
    private val loginAdapter by lazy { MineLoginAdapter() }

    override fun initView() {
        setToolBartTitle(R.string.login)
        binding.getCodeTv.setOnClickListener { viewModel.getCode(binding.phoneEt.text.toString()) }
        binding.loginTv.setOnClickListener {
            viewModel.phoneLogin(binding.phoneEt.text.toString(), binding.codeEt.text.toString())
        }
        binding.thirdRv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.thirdRv.adapter = loginAdapter
        // The items come from MineViewModel.buildLoginItems(false), a second view model scoped to
        // this activity like viewModel.
        loginAdapter.setList(ViewModelProvider(this)[MineViewModel::class.java].buildLoginItems(false))
        // The item at the clicked position is passed to ThirdLogin.start.
        loginAdapter.setOnItemClickListener { _, _, i ->
            ThirdLogin.start(this, loginAdapter.getItem(i)) { viewModel.authLogin(it) }
        }
    }

    override fun initData() {
        viewModel.getCodeLiveData.observeInActivity(this) { toast(R.string.code_sent) }
        // Request errors show only the message, and the code is ignored.
        viewModel.getCodeLiveData.state.observe(this) { apiState(it, error = { msg, _ -> toast(msg) }) }
        viewModel.loginLiveData.observeInActivity(this) {
            AppPreferences.login(it)
            UserWorker.startSyncUser()
            viewModel.loginFinish()
        }
        viewModel.loginLiveData.state.observe(this) { apiState(it, error = { msg, _ -> toast(msg) }) }
        // A false value leaves the screen open.
        viewModel.finishLiveData.observe(this) { if (it) finish() }
    }
}
