/*
 * Runs a chat with the assistant. Each sent question is added at once as item type 2 and sent
 * through RobotViewModel, and each answer is added as type 1. add appends the item, scrolls to the
 * end and rewrites the whole conversation to AppPreferences as JSON. initView reloads that JSON,
 * so the chat survives a restart.
 */
package com.pellavia.www.company.yxym.mine.ui

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.GsonUtils
import com.pellavia.comm.base.BaseActivity
import com.pellavia.www.company.yxym.mine.R
import com.pellavia.www.company.yxym.mine.databinding.ActRobotBinding
import com.pellavia.www.company.yxym.mine.entity.RobotDataEntity
import unnamed.AppPreferences
import unnamed.apiState
import unnamed.toast

/**
 * 智能助手: 用户的问题在右边, 机器人的回答在左边; 对话存在AppPreferences.robotJson中, 再打开时接着显示
 */
@Route(path = "/mine/robot")
class RobotActivity : BaseActivity<ActRobotBinding>() {
    private val viewModel by lazy { ViewModelProvider(this)[RobotViewModel::class.java] }
    val adapter = RobotAdapter()

    override fun initView() {
        setToolBartTitle(R.string.robot_title)
        binding.robotRv.layoutManager = LinearLayoutManager(this)
        binding.robotRv.adapter = adapter
        // An empty string means no saved chat, and parsing is skipped.
        if (AppPreferences.robotJson.isNotEmpty()) {
            adapter.setList(GsonUtils.fromJson<List<RobotDataEntity>>(AppPreferences.robotJson, GsonUtils.getListType(RobotDataEntity::class.java)))
        }
        binding.sendTv.setOnClickListener {
            val question = binding.questionEt.text.toString().trim()
            // Blank input is ignored. The field is cleared before the request, so a second tap
            // finds it empty and sends nothing.
            if (question.isEmpty()) return@setOnClickListener
            binding.questionEt.setText("")
            add(RobotDataEntity(System.currentTimeMillis(), question, 2))
            viewModel.send(question)
        }
    }

    override fun initData() {
        viewModel.answerLiveData.observeInActivity(this) { response ->
            response.data?.let { add(it.copy(time = it.time ?: System.currentTimeMillis(), itemType = 1)) }
        }
        // Errors are only toasted, so the question stays in the saved chat without an answer.
        viewModel.answerLiveData.state.observeInActivity(this) { apiState(it, error = { msg, _ -> toast(msg) }) }
    }

    /** 加一条到对话中并保存 */
    private fun add(item: RobotDataEntity) {
        adapter.addData(item)
        binding.robotRv.scrollToPosition(adapter.itemCount - 1)
        AppPreferences.robotJson = GsonUtils.toJson(adapter.data)
    }
}
