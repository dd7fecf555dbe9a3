/*
 * Holds the channel editor's state in memory. getColumns loads the model's group-1 channels as
 * addedChannels, builds per category the group-3 channels not yet added as unAddedItems, and
 * records the added id order in loaded. addUser and deleteUser move one channel between the two
 * sides and rebuild unAddedChannels as the flat copy of all groups. save rewrites group 1 in the
 * database in list order, and exit saves only when the id order differs from loaded. addUser and
 * deleteUser index into lists that getColumns fills, so it must run first.
 */
package com.pellavia.www.company.yxym.news.ui.vm

import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.StringUtils
import com.pellavia.comm.base.BaseViewModel
import com.pellavia.comm.base.StateLiveData
import com.pellavia.comm.db.AppDatabase
import com.pellavia.comm.entity.ColumnEntity
import com.pellavia.comm.entity.ColumnList
import com.pellavia.comm.weight.subscribe.ChannelGroup
import com.pellavia.www.company.yxym.news.R
import kotlinx.coroutines.launch

/**
 * 频道订阅: 我的频道(数据库组1)和按分类(组3)列出的未添加频道; 退出时保存改过的顺序
 */
class SubscribeViewModel : BaseViewModel() {
    /** 退出: 我的频道, 是否改过 */
    val exitLiveData = StateLiveData<ColumnList>()

    /** 栏目取到了: 值为不能移除和拖动的位置 */
    val getColumnsLiveData = StateLiveData<List<Int>>()

    /** 添加了一个频道: [组号, 组里还有新频道时为1, 否则0] */
    val addUserLiveData = StateLiveData<IntArray>()

    val addedChannels = ArrayList<ColumnEntity>()
    val unAddedItems = ArrayList<ChannelGroup>()
    /**
     * Flat copy of every group's channels in group order, rebuilt by syncUnAdded after each
     * change.
     */
    val unAddedChannels = ArrayList<ColumnEntity>()

    /** 左边的菜单: 一组一项 */
    val menus: List<ChannelGroup> get() = unAddedItems

    /**
     * Set by getColumns; save stamps it on every stored channel and exit reloads by it.
     */
    private var modelId = ""

    /** 取到时我的频道的顺序, null为还没有取到 */
    private var loaded: List<Int?>? = null

    fun getColumns(modelId: String) {
        this.modelId = modelId
        launchUI(request = {
            val dao = AppDatabase.db.columnDao
            val added = dao.getAllByModelAndGroups(modelId, 1)!!.sorted()
            val ids = added.map { it.channelId }.toSet()
            val groups = AppDatabase.db.subColumnDao.getAll().map { cat ->
                val columns = dao.getAllByModelAndGroupsAndCat(modelId, cat.catId ?: 0, 3)!!.sorted()
                // Channels already added are left out of their category, e.g. with ids {1, 2}
                // added, a category holding [2, 3] lists only 3.
                ChannelGroup(cat.catId, cat.catName ?: "", ArrayList(columns.filter { it.channelId !in ids }))
            }
            addedChannels.clear()
            addedChannels.addAll(added)
            unAddedItems.clear()
            unAddedItems.addAll(groups)
            syncUnAdded()
            loaded = added.map { it.channelId }
            // 第一个栏目和本地栏目(类型5)固定
            added.indices.filter { it == 0 || added[it].type == 5 }
        }, success = getColumnsLiveData)
    }

    fun addUser(modelId: String, groupPosition: Int, position: Int) {
        val group = unAddedItems[groupPosition]
        // Removing by index shifts the group's later channels down one place.
        val column = group.channels.removeAt(position)
        column.newAdded = false
        addedChannels.add(column)
        syncUnAdded()
        // The group keeps its red dot while any remaining channel is still flagged newAdded.
        group.isNew = group.channels.any { it.newAdded }
        addUserLiveData.value = intArrayOf(groupPosition, if (group.isNew) 1 else 0)
    }

    /** 移除我的频道的第[position]个: 回到它的分类, 没有分类的到"其他" */
    fun deleteUser(position: Int) {
        val column = addedChannels.removeAt(position)
        // Falls back to the group with a null catId; when there is none, a new "other" group is
        // appended to the end of the menu.
        val group = unAddedItems.firstOrNull { it.catId != null && it.catId == column.catId }
            ?: unAddedItems.firstOrNull { it.catId == null }
            ?: ChannelGroup(null, StringUtils.getString(R.string.channel_other), arrayListOf()).also { unAddedItems.add(it) }
        // Inserted at the front so the returned channel shows first in its group.
        group.channels.add(0, column)
        syncUnAdded()
    }

    /** 我的频道换了顺序: 存进数据库 */
    fun updateUserChannel() {
        viewModelScope.launch { save() }
    }

    fun exit(column: ColumnEntity? = null) {
        viewModelScope.launch {
            val dao = AppDatabase.db.columnDao
            // List equality checks order too, so [1, 2] against [2, 1] counts as changed; before
            // getColumns has finished, loaded is null and nothing is saved.
            val isUpdate = loaded != null && addedChannels.map { it.channelId } != loaded
            if (isUpdate) save()
            // Without loaded data, the in-memory list may be empty, so the channels are read back
            // from the database instead.
            val columns = if (loaded != null) ArrayList(addedChannels) else dao.getAllByModelAndGroups(modelId, 1)!!.sorted()
            exitLiveData.value = ColumnList(columns, isUpdate, column)
        }
    }

    private suspend fun save() {
        val dao = AppDatabase.db.columnDao
        val columns = addedChannels.mapIndexed { index, column ->
            column.apply {
                id = 0
                // sort is 1-based: the third channel gets 3.
                sort = index + 1
                columnGroup = 1
                modelId = this@SubscribeViewModel.modelId
            }
        }
        // Deleting first and then inserting replaces this model's whole group 1 with the current
        // order.
        dao.deleteAll(modelId, 1)
        dao.insertAll(columns)
    }

    private fun syncUnAdded() {
        unAddedChannels.clear()
        unAddedChannels.addAll(unAddedItems.flatMap { it.channels })
    }
}
