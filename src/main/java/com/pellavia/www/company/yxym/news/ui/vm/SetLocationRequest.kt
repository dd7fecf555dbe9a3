/*
 * Passes the database columns for this model id to the view model, then returns a city label.
 */
package com.pellavia.www.company.yxym.news.ui.vm

import android.text.TextUtils
import com.pellavia.comm.db.AppDatabase
import unnamed.DensityUtils

/**
 * 定位的request
 */
class SetLocationRequest(
    private val modelId: String,
    private val viewModel: NewsViewModel
) {

    suspend operator fun invoke(): String {
        val list = AppDatabase.db.columnDao
            .getAllByModelAndGroups(modelId, 2)!!.toMutableList()
        viewModel.setLocation(list)
        // nowCityName is read after setLocation has run; if it is empty, a fixed prompt is
        // returned, otherwise the result of deleteSuffix on the name.
        return if (TextUtils.isEmpty(viewModel.nowCityName)) {
            "点击重新定位"
        } else {
            DensityUtils.deleteSuffix(viewModel.nowCityName)!!
        }
    }
}
