/*
 * Syncs a model's column lists from the API into the local database and broadcasts the results on
 * LiveEventBus. It fetches the column index, posts the sorted user or default columns, then
 * replaces the stored group 1 rows. For model 172 it also replaces category rows (group 3), and
 * city rows (group 2) from a second request. Each group's stored count is read before deletion so
 * columns can be flagged as newly added since the last sync. The new-user flag is posted last, and
 * isIndex tells the error path whether to fall back to stored columns.
 */
package com.pellavia.comm.works

import androidx.work.ListenableWorker.Result
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pellavia.comm.entity.ColumnList
import kotlin.jvm.internal.Ref
import unnamed.AppPreferences
import unnamed.ColumnDao
import unnamed.DensityUtils
import com.blankj.utilcode.util.LogUtils
import unnamed.SubColumnDao
import unnamed.exceptionToMsg

internal suspend fun ColumnWorker.doWorkColumns(
    modelId: String,
    isIndex: Ref.BooleanRef,
    columnDao: ColumnDao,
    subColumnDao: SubColumnDao
): Result {
    // The catch never posts this flag, so a failure leaves subscribers of that channel without a
    // value.
    var isNewUser = false
    try {
        val map = mutableMapOf<String, String>()
        map["modelid"] = modelId
        // uid is only sent when it is not -1.
        if (AppPreferences.uid != -1) map["uid"] = AppPreferences.uid.toString()
        // A null data field throws here and reaches the catch with isIndex unchanged, so stored
        // columns are offered instead.
        val columnIndexResultList = apiService().getColumnIndex(map).data!!
        // the user's own columns, or the default ones when the user has none
        val main = (if (columnIndexResultList.user.isNullOrEmpty()) {
            columnIndexResultList.main
        } else {
            columnIndexResultList.user
        })!!.toMutableList()
        // Sorts in place by the element type's natural order, before both posting and storing.
        main.sort()

        LiveEventBus
            .get("column${modelId}", ColumnList::class.java)
            .post(ColumnList(main))
        // After this point the catch skips the fallback, since subscribers already have fresh
        // columns.
        isIndex.element = false
        if (DensityUtils.isNotNull(main)) {
            // group 1: user columns
            val count = columnDao.getAllByModelAndGroupsCount(modelId, 1)

            // With count 0 the user counts as new, and no column is flagged newly added.
            isNewUser = if (count == 0) {
                true
            } else {
                false
            }

            for (column in main) {
                column.newAdded = if (count > 0) {
                    isNewAdded(column, modelId)
                } else {
                    false
                }
                column.columnGroup = 1
                column.modelId = modelId
            }
            // Replaces group 1 rows wholesale, so columns dropped by the server also vanish
            // locally.
            columnDao.deleteAll(modelId, 1)
            LogUtils.d("数据库存放用户订阅", columnDao.insertAll(main))
        }
        if (modelId.equals("172")) {
            var sub = columnIndexResultList.sub
            if (DensityUtils.isNotNull(sub)) {
                subColumnDao.deleteAll()
                LogUtils.d("数据库存放用户订阅分类", subColumnDao.insertAll(sub!!))
                // group 3: category columns
                val count = columnDao.getAllByModelAndGroupsCount(modelId, 3)
                sub!!.forEach { cat ->
                    if (DensityUtils.isNotNull(cat.data)) {
                        val data = cat.data
                        for (column in data) {
                            column.newAdded = if (count > 0) {
                                isNewAdded(column, modelId)
                            } else {
                                false
                            }
                            column.columnGroup = 3
                            column.modelId = modelId
                            // Any newly added category column sets the flag, even when user
                            // columns already existed.
                            if (column.newAdded) {
                                isNewUser = true
                            }
                        }
                        // Deletes only this category's group 3 rows before inserting its fresh
                        // list.
                        columnDao.deleteAll(cat.catId!!, modelId, 3)
                        LogUtils.d("数据库存放分类订阅", columnDao.insertAll(data))
                    }
                }
                // Otherwise the user also counts as new when no category rows were stored before
                // this sync.
                if (!isNewUser) {
                    isNewUser = count == 0
                }
            }
            //城市订阅
            val data = apiService().getCityColumn().data
            if (DensityUtils.isNotNull(data)) {
                // group 2: city columns
                val count = columnDao.getAllByModelAndGroupsCount(modelId, 2)
                for (city in data!!) {
                    city.newAdded = if (count > 0) {
                        // A city counts as newly added when no stored group 2 row has its
                        // channelId.
                        DensityUtils.isNull(columnDao.getByIdAndModelAndGroups(city.channelId!!, modelId, 2))
                    } else {
                        false
                    }
                    city.columnGroup = 2
                    city.modelId = modelId
                }
                columnDao.deleteAll(modelId, 2)
                val insertAll = columnDao.insertAll(data!!)
                LogUtils.d("数据库存放城市订阅", insertAll)
            }
        }

        LiveEventBus
            .get("columnMew${modelId}", Boolean::class.java)
            .post(isNewUser)
        return Result.success()
    } catch (throwable: Throwable) {
        LogUtils.e(throwable)
        if (!isIndex.element) return Result.failure()
        // the index request failed: fall back to the stored user columns
        val columns = columnDao.getAllByModelAndGroups(modelId, 1)
        if (DensityUtils.isNotNull(columns)) {
            LiveEventBus
                .get("column${modelId}", ColumnList::class.java)
                .post(ColumnList(columns!!))
        } else {
            val errorMessage = exceptionToMsg(throwable)
            LiveEventBus
                .get("columnError${modelId}", String::class.java)
                .post(errorMessage)
        }
        return Result.failure()
    }
}
