/*
 * Lists the items for a TYPE and channel ID. ARouter writes the extras into type and channelId,
 * MediaViewModel loads the list, and the MultiStateView moves between loading, error, empty and
 * content. A row tap opens the row's url in the simple web route, titled with its name. The error
 * view retries the same request.
 */
package com.pellavia.www.company.yxym.media.ui

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.kennyc.view.MultiStateView
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.click
import com.pellavia.www.company.yxym.media.databinding.ActMediaListBinding
import unnamed.apiState
import unnamed.toast

/**
 * 一类融媒的列表 (TYPE 4、5), 点一项打开它的地址
 */
@Route(path = "/media/list")
class MediaListActivity : BaseActivity<ActMediaListBinding>() {
    /**
     * JvmField exposes a plain field for the generated injector; 4 stays when no TYPE extra is
     * passed.
     */
    @JvmField
    @Autowired(name = "TYPE")
    var type: Int = 4

    @JvmField
    @Autowired(name = "ID")
    var channelId: Int = 0

    private val mMediaModel by lazy { ViewModelProvider(this)[MediaViewModel::class.java] }
    private val mAdapter by lazy { MediaListAdapter() }

    override fun initView() {
        binding.c.layoutManager = LinearLayoutManager(this)
        binding.c.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.getItem(position)
            ARouter.getInstance().build("/comm/simpleWeb")
                .withString("URL", item.url)
                .withString("TITLE", item.name)
                .navigation()
        }
        // Skips attaching the retry listener when getView returns null.
        binding.b.getView(MultiStateView.VIEW_STATE_ERROR)?.click { mMediaModel.getMediaList(type, channelId) }
    }

    override fun initData() {
        mMediaModel.mediaListLiveData.state.observeInActivity(this) {
            apiState(it, before = { binding.b.viewState = MultiStateView.VIEW_STATE_LOADING }, error = { msg, _ ->
                msg.toast()
                binding.b.viewState = MultiStateView.VIEW_STATE_ERROR
            })
        }
        mMediaModel.mediaListLiveData.observeInActivity(this) {
            mAdapter.setList(it)
            // An empty list shows the empty state instead of a blank list.
            binding.b.viewState = if (it.isEmpty()) MultiStateView.VIEW_STATE_EMPTY else MultiStateView.VIEW_STATE_CONTENT
        }
        // Started after both observers are attached.
        mMediaModel.getMediaList(type, channelId)
    }
}
