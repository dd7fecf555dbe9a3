/*
 * Screen for arranging the columns subscribed under one modelId. It requests columns through
 * SubscribeViewModel, passes the added and unadded lists to binding.b and a menu list to mAdapter
 * on binding.c, and reports drags, swipes, adds and deletes back to the view model. binding.d
 * shows the loading, content or error state. Leaving always goes through mModel.exit; the
 * exitLiveData observer then may schedule an upload, publishes the result and closes the screen.
 */
package com.pellavia.www.company.yxym.news.ui.view

import android.os.Build
import android.util.TypedValue
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.fondesa.recyclerviewdivider.dividerBuilder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kennyc.view.MultiStateView
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.entity.ColumnEntity
import com.pellavia.comm.entity.ColumnList
import com.pellavia.comm.entity.UploadColumn
import com.pellavia.comm.skin.SkinHelper
import com.pellavia.comm.works.ColumnWorker
import com.pellavia.comm.works.UpdateColumnWorker
import com.pellavia.www.company.yxym.news.R
import com.pellavia.www.company.yxym.news.databinding.ActSubscribeBinding
import com.pellavia.www.company.yxym.news.ui.vm.SubscribeViewModel
import unnamed.ChannelItemClickListener
import com.blankj.utilcode.util.GsonUtils
import unnamed.UserActionListener
import unnamed.apiState
import unnamed.toast

@Route(path = "/news/subscribe")
class SubscribeActivity : BaseActivity<ActSubscribeBinding>(), ChannelItemClickListener,
    UserActionListener {

    /**
     * Tapping menu item N disables scrolling on binding.b, scrolls it to N, and turns scrolling
     * back on 200 ms later.
     */
    private val mAdapter by lazy {
        SubscribeMenuAdapter { itemPosition ->
            binding.b.setScrollEnable(false)
            binding.b.scrolltoPosiotion(itemPosition)
            binding.b.postDelayed(
                {
                    binding.b.setScrollEnable(true)
                },
                200
            )
        }
    }

    internal val mModel by lazy {
        ViewModelProvider(this)[SubscribeViewModel::class.java]
    }

    /**
     * Default used when the launch intent carries no "modelid" extra.
     */
    @JvmField
    @Autowired(name = "modelid")
    var modelId = "172"

    /**
     * Reports false only on API 26 and 27; every other level reports portrait.
     */
    override fun isPortrait(): Boolean {
        return !(Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1)
    }

    internal fun showStateView(state: Int) {
        binding.d.viewState = state
    }

    override fun initData() {
        // Runs once the view model finishes exiting: with modelId "172" the list is posted on the
        // "column172" channel.
        mModel.exitLiveData.observeInActivity(this) {
            if (it.isUpdate) {
                val upLoadList = it.columns.map { column ->
                    UploadColumn(column.catId, column.channelId, column.type)
                }
                // Only changed selections are serialized and handed to UpdateColumnWorker; the
                // event-bus post below happens either way.
                val json = GsonUtils.toJson(upLoadList)
                UpdateColumnWorker.startSync(modelId, json, applicationContext)
            }

            LiveEventBus.get("column${modelId}", ColumnList::class.java).post(it)
            // Calls the superclass directly, because this class's onBackPressed would call
            // mModel.exit() again.
            super.onBackPressed()
            overridePendingTransition(0, R.anim.activity_close)
        }
        // After columns load, binding.b gets both lists and the fixed positions from the emitted
        // list, the menu is refreshed, and the content state is shown.
        mModel.getColumnsLiveData.observeInActivity(this) {
            binding.b.initChannels(mModel.addedChannels, mModel.unAddedItems)
            binding.b.setFixedPos(*it.toIntArray())
            mAdapter.setList(mModel.menus)
            showStateView(MultiStateView.VIEW_STATE_CONTENT)
        }
        mModel.getColumnsLiveData.state.observeInActivity(this) {
            apiState(it, error = { msg, _ ->
                msg.toast()
                showStateView(MultiStateView.VIEW_STATE_ERROR)
            })
        }
        // Emissions are read as [menu position, flag]; a flag of 0 clears that item's isNew mark,
        // and the item is redrawn either way. Null emissions are ignored.
        mModel.addUserLiveData.observeInActivity(this) {
            it?.let {
                if (it[1] == 0) {
                    mAdapter.getItem(it[0]).isNew = false
                }
                mAdapter.notifyItemChanged(it[0])
            }
        }

        showStateView(MultiStateView.VIEW_STATE_LOADING)
        // getColumns runs only when ColumnWorker.liveData invokes this callback, so the loading
        // state is set first.
        ColumnWorker.liveData(this@SubscribeActivity, this) {
            mModel.getColumns(modelId)
        }
    }

    override fun initView() {
        setToolBartTitle(R.string.channel_subscribe)
        binding.b.showPahtAnim(false)
        binding.b.setOnChannelItemClicklistener(this)
        binding.b.setUserActionListener(this)
        binding.c.layoutManager = LinearLayoutManager(this)
        binding.c.adapter = mAdapter
        dividerBuilder()
            .color(SkinHelper.getColor(R.color.mine_line_color))
            .size(1, TypedValue.COMPLEX_UNIT_PX)
            .showLastDivider()
            .build()
            .addTo(binding.c)
        // Tapping the error view retries loading, ignoring repeat taps within 800 ms.
        binding.d.getView(MultiStateView.VIEW_STATE_ERROR)?.let { view ->
            view.setOnClickListener(
                SubscribeActivityDebouncedClickListener(
                    view,
                    800,
                    this
                )
            )
        }
        binding.b.setOnScrollGroupListener {
            mAdapter.setSelect(it)
        }
    }

    override fun onAddedChannelItemClick(itemView: View?, position: Int) {
        // Exits with the tapped added column passed to the view model.
        mModel.exit(mModel.addedChannels[position])
    }

    override fun onBackPressed() {
        //判断是否处于移除项目的状态，如果是，还原按钮和移除图标，不是则关闭
        if (binding.b.isShowRemove) {
            // The first back press only leaves removal mode; it does not close the screen.
            binding.b.showRemove(false)
            return
        } else
            mModel.exit()
    }

    override fun onItemDrawableClickListener(itemView: View?, position: Int) {
        mModel.deleteUser(position)
    }

    override fun onMoved(
        fromPos: Int,
        toPos: Int,
        addedChannels: ArrayList<ColumnEntity>
    ) {
        // The view model's list is replaced with the reordered one before updateUserChannel, so
        // that call sees the new order.
        mModel.addedChannels.clear()
        mModel.addedChannels.addAll(addedChannels)
        mModel.updateUserChannel()
    }

    override fun onSwiped(
        position: Int,
        itemView: View?,
        addedChannels: ArrayList<ColumnEntity>,
        unAddedChannels: ArrayList<ColumnEntity>
    ) {
        // Only the unadded list is mirrored here; the addedChannels argument is not used.
        mModel.unAddedChannels.clear()
        mModel.unAddedChannels.addAll(unAddedChannels)
    }

    override fun onUnAddedChannelItemClick(itemView: View?, groupPosition: Int, position: Int) {
        mModel.addUser(modelId, groupPosition, position)
    }
}
