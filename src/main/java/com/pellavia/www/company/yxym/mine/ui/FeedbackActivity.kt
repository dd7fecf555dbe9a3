/*
 * Feedback screen: commit trims the content, stops with a hint toast when it is empty, and
 * otherwise sends the phone and content through FeedbackViewModel. initData shows loading while
 * the request runs and dismisses it on completion or error; on success it shows a toast and
 * closes.
 */
package com.pellavia.www.company.yxym.mine.ui

import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.pellavia.comm.base.BaseActivity
import com.pellavia.www.company.yxym.mine.R
import com.pellavia.www.company.yxym.mine.databinding.ActFeedbackBinding
import unnamed.apiState
import unnamed.dismissLoading
import unnamed.showLoading
import unnamed.toast

/**
 * 意见反馈: 内容(必填)和联系电话
 */
@Route(path = "/mine/feedback", extras = 10001)
class FeedbackActivity : BaseActivity<ActFeedbackBinding>() {
    private val viewModel by lazy { ViewModelProvider(this)[FeedbackViewModel::class.java] }

    override fun initView() {
        setToolBartTitle(R.string.feedback)
        binding.commitTv.setOnClickListener {
            // Trimming first means input made only of spaces counts as empty, and no request is
            // made.
            val content = binding.contentEt.text.toString().trim()
            if (content.isEmpty()) {
                toast(R.string.feedback_tip)
                return@setOnClickListener
            }
            // The phone is trimmed but never checked, so it may be empty.
            viewModel.addFeedBack(binding.phoneEt.text.toString().trim(), content)
        }
    }

    override fun initData() {
        viewModel.feedbackLiveData.state.observeInActivity(this) {
            apiState(it, before = { showLoading() }, complete = { dismissLoading() }, error = { msg, code ->
                dismissLoading()
                ShowToastMessage(msg, code)
            })
        }
        viewModel.feedbackLiveData.observeInActivity(this) {
            toast(R.string.feedback_done)
            finish()
        }
    }
}
