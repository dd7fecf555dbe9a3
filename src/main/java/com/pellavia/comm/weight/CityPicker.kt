/*
 * Shows the cities as a multi-choice list of names, where a null city or name shows as empty text.
 * On OK, the checked cities go to callback sorted back into list order: checking index 3 and then
 * index 0 returns cities 0 and 3.
 */
package com.pellavia.comm.weight

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsMultiChoice
import com.pellavia.comm.R
import com.pellavia.comm.entity.config.CityItem

/**
 * 选择地区: 勾选城市, 确定后交给[callback], 顺序与列表一致
 */
fun MaterialDialog.cityPicker(
    citys: MutableList<CityItem?>?,
    callback: (dialog: MaterialDialog, citys: List<CityItem?>) -> Unit
): MaterialDialog {
    val items = citys.orEmpty()
    listItemsMultiChoice(items = items.map { it?.name.orEmpty() }) { dialog, indices, _ ->
        callback(dialog, indices.sorted().map { items[it] })
    }
    positiveButton(R.string.ok)
    return this
}
