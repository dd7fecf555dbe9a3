/*
 * Points one stored head column at a city's column by copying url, parentId, channelName and
 * channelId onto it and writing it back through the column DAO. switchCityEntity does this for a
 * column it is given. switchCityMatch first finds the column by the located city name, and skips
 * the write when the head already names that city or the saved city. Both return the updated head,
 * or null when nothing was written.
 */
package com.pellavia.www.company.yxym.news.ui.vm

import android.text.TextUtils

import com.pellavia.comm.db.AppDatabase
import com.pellavia.comm.entity.ColumnEntity

import unnamed.AppConfig
import unnamed.AppPreferences
import unnamed.deleteSuffix
import unnamed.isNotNull
import unnamed.isNull

suspend fun switchCityEntity(modelId: String, column: ColumnEntity): ColumnEntity? {
    val dao = AppDatabase.db.columnDao
    // Without the head row from this lookup there is nothing to update, so the function returns
    // null.
    val headItem: ColumnEntity = dao.getByTypeAndGroupAndModel(
        modelId,
        5,
        1
    )
        ?: return null
    headItem.url = column.url
    headItem.parentId = column.parentId
    headItem.channelName = column.channelName
    headItem.channelId = column.channelId
    dao.insert(headItem)
    return headItem
}

suspend fun switchCityMatch(locationCity: String, modelId: String): ColumnEntity? {
    // The default city is the setting default_city (config/config.json).
    val defaultCity = (AppConfig.instance.config.default_city ?: "").deleteSuffix()!!
    // A null result from deleteSuffix falls back to the default city.
    var city: String = locationCity.deleteSuffix() ?: defaultCity
    val dao = AppDatabase.db.columnDao
    var column: ColumnEntity? =
        dao.getByNameAndGroupAndModel(modelId, city, 2)
    var head: ColumnEntity? = dao.getByTypeAndGroupAndModel(modelId, 5, 1)
    if (column.isNull()) {//未匹配到城区，匹配市默认
        column = dao.getByNameAndGroupAndModel(modelId, defaultCity, 2)
        city = defaultCity
    }
    if (column.isNotNull()) {
        val currCity = AppPreferences.city
        // Skips the rewrite when the city name already contains the head's channelName, e.g. city
        // "Hangzhou" against head "Hangzhou".
        if (head.isNotNull() && city.contains(head!!.channelName!!)) return null
        if (!TextUtils.isEmpty(currCity) && head.isNotNull() && (head!!.channelName ?: "").contains(currCity)) return null
        head?.let {
            it.url = column?.url
            it.parentId = column?.parentId
            it.channelName = column?.channelName
            it.channelId = column?.channelId
            dao.insert(it)
            return it
        }
    }
    return null
}
