/*
 * Collects a news tip (title, text, picked media, optional contact fields) and sends it through
 * PublishNewsViewModel. The picker fills mediaAdapter, whose list and isImage flag go out with the
 * form on commit. The state stream drives the upload dialog and errors. A value on
 * publishNewsLiveData means success: a toast appears, then the page closes.
 */
package com.pellavia.www.company.yxym.mine.ui

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.utils.MediaPicker
import com.pellavia.www.company.yxym.mine.R
import com.pellavia.www.company.yxym.mine.databinding.ActPublishNewsBinding
import unnamed.apiState
import unnamed.toast

/**
 * 我要爆料: 标题, 内容, 图片或视频(只能选一种), 姓名, 电话, 地点
 */
@Route(path = "/mine/publishNews", extras = 10001)
class PublishNewsActivity : BaseActivity<ActPublishNewsBinding>() {
    private val viewModel by lazy { ViewModelProvider(this)[PublishNewsViewModel::class.java] }
    val mediaAdapter = ImageOrVideoAdapterFactory()

    override fun initView() {
        setToolBartTitle(R.string.news_feedback)
        binding.mediaRv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.mediaRv.adapter = mediaAdapter
        binding.pickImageTv.setOnClickListener { pick(true) }
        binding.pickVideoTv.setOnClickListener { pick(false) }
        binding.commitTv.setOnClickListener { commit() }
    }

    override fun initData() {
        viewModel.publishNewsLiveData.state.observeInActivity(this) {
            // The error handler dismisses the dialog itself before showing the message and code.
            apiState(it, before = ShowUploadLoading(this), complete = DismissUploadLoading(this), error = { msg, code ->
                DismissUploadLoading(this)()
                ShowToastMessage(msg, code)
            })
        }
        viewModel.publishNewsLiveData.observeInActivity(this) {
            toast(R.string.publish_done)
            finish()
        }
    }

    /** 选择图片(最多9张)或一个视频, 换一种时替换已选的 */
    private fun pick(isImage: Boolean) {
        MediaPicker.pick(this, isImage, if (isImage) 9 else 1) { uris ->
            mediaAdapter.isImage = isImage
            mediaAdapter.setList(uris)
        }
    }

    private fun commit() {
        val title = binding.titleEt.text.toString().trim()
        val detail = binding.detailEt.text.toString().trim()
        // Title and text are required after trimming, so a title of only spaces is refused. Name,
        // phone and address may be empty.
        if (title.isEmpty() || detail.isEmpty()) {
            toast(R.string.publish_empty)
            return
        }
        viewModel.publishNews(
            title, detail, mediaAdapter.data, mediaAdapter.isImage,
            binding.nameEt.text.toString().trim(), binding.phoneEt.text.toString().trim(), binding.addressEt.text.toString().trim()
        )
    }
}
