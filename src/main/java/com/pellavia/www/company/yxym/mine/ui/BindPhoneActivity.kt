/*
 * Phone binding screen: one button requests a code for the typed number, and the other submits the
 * number and the code, both through BindPhoneViewModel. initData observes both requests. A sent
 * code only shows a toast, while a successful bind shows a toast, starts a user sync and finishes.
 * Failures of either request are shown as a toast via apiState.
 */
package com.pellavia.www.company.yxym.mine.ui

import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.works.UserWorker
import com.pellavia.www.company.yxym.mine.R
import com.pellavia.www.company.yxym.mine.databinding.ActBindPhoneBinding
import unnamed.apiState
import unnamed.toast

/**
 * 绑定手机: 短信验证码确认新的手机号
 */
@Route(path = "/mine/bindPhone", extras = 10001)
class BindPhoneActivity : BaseActivity<ActBindPhoneBinding>() {
    /**
     * Lazy because the activity cannot supply its ViewModelStore before it is attached; after
     * that, the provider returns the same instance for this activity.
     */
    private val viewModel by lazy { ViewModelProvider(this)[BindPhoneViewModel::class.java] }

    override fun initView() {
        setToolBartTitle(R.string.bind_phone)
        binding.getCodeTv.setOnClickListener { viewModel.getCode(binding.phoneEt.text.toString()) }
        binding.bindTv.setOnClickListener {
            viewModel.phoneBind(binding.phoneEt.text.toString(), binding.codeEt.text.toString())
        }
    }

    override fun initData() {
        viewModel.getCodeLiveData.observeInActivity(this) { toast(R.string.code_sent) }
        viewModel.getCodeLiveData.state.observe(this) { apiState(it, error = { msg, _ -> toast(msg) }) }
        viewModel.bindLiveData.observeInActivity(this) {
            toast(R.string.bind_phone_done)
            UserWorker.startSyncUser()
            finish()
        }
        viewModel.bindLiveData.state.observe(this) { apiState(it, error = { msg, _ -> toast(msg) }) }
    }
}
