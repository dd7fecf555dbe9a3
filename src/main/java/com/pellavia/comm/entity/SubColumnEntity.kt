/*
 * Room keeps one category per row keyed by catId; data is ignored, so loaded rows start with an
 * empty list.
 */
package com.pellavia.comm.entity

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * 栏目的分类, 存在表`subcolumnentity`; 分类下的栏目[data]存在`columnentity`
 */
@Entity
class SubColumnEntity {
    @PrimaryKey
    var catId: Int? = null
    var catName: String? = null

    @Ignore
    var data: MutableList<ColumnEntity> = mutableListOf()
}
