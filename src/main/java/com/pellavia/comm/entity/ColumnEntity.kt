package com.pellavia.comm.entity

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * 栏目, 按`modelId`和`columnGroup`(1订阅, 2城市, 3分类)存在表`columnentity`
 */
@Entity
class ColumnEntity {
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
    var channelId: Int? = null
    var channelName: String? = null
    var modelId: String? = null
    var columnGroup: Int = 0
    var catId: Int? = null
    var type: Int? = null
    var url: String? = null
    var parentId: Int? = null
    var initial: String? = null
    var newAdded: Boolean = false

    @Ignore
    var isSelected: Boolean = false
}
