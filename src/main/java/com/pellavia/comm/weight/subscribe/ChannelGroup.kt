/*
 * Holds one category of channels. isNew is computed once at construction from newAdded, so later
 * changes to channels do not update it.
 */
package com.pellavia.comm.weight.subscribe

import com.pellavia.comm.entity.ColumnEntity

/**
 * 频道编辑器里一组未添加的频道(一个分类)
 *
 * @property isNew 组里有新加的频道
 */
class ChannelGroup(val catId: Int?, val name: String, val channels: ArrayList<ColumnEntity>) {
    var isNew: Boolean = channels.any { it.newAdded }
}
