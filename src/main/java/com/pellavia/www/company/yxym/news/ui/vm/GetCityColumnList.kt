/*
 * Reads a model's group-2 columns from the local database, passes them to setLocation, marks the
 * selected city and returns them sorted with initials.
 */
package com.pellavia.www.company.yxym.news.ui.vm

import com.pellavia.comm.db.AppDatabase
import com.pellavia.comm.entity.ColumnEntity
import unnamed.ColumnListUtils

suspend fun getCityColumnList(
    modelId: String,
    model: NewsViewModel,
): List<ColumnEntity> {
    val columnDao = AppDatabase.db.columnDao
    val allByModelAndGroup =
        columnDao.getAllByModelAndGroups(modelId, 2)!!.toMutableList()
    model.setLocation(allByModelAndGroup)
    // the column of type 5 in group 1 marks which city is selected
    val selected = columnDao.getByTypeAndGroupAndModel(modelId, 5, 1)
    allByModelAndGroup.forEach {
        // A null selected leaves every column unselected.
        it.isSelected = selected?.channelId == it.channelId
    }
    return ColumnListUtils.getSortAndInitialList(allByModelAndGroup)
}
