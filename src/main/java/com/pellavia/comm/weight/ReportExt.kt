package com.pellavia.comm.weight

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import unnamed.AppPreferences
import com.pellavia.comm.R
import com.pellavia.comm.getString

/**
 * 举报列表对话框
 * @param reportType Int 1 新闻评论 2 其它评论 3 新闻
 * [onOtherInput] 输入其它回调
 */
fun MaterialDialog.reportList(
    reportType: Int = 3,
    onOtherInput: ((MaterialDialog) -> Unit)? = null,
    selection: ((dialog: MaterialDialog, index: Int, text: CharSequence) -> Unit)? = null
): MaterialDialog {
    // Both comment types, 1 and 2, read the comment list; any other type reads the news list.
    val list = when (reportType) {
        1 -> {
            AppPreferences.getConfig().report?.comments?.toMutableList()//转换成可变集合
        }
        2 -> {
            AppPreferences.getConfig().report?.comments?.toMutableList()
        }
        else -> {
            AppPreferences.getConfig().report?.news?.toMutableList()
        }
    }
    // If the config has no list for this type, list stays null and no items are added, not even
    // "other".
    list?.add(context.getString(R.string.other))        //增加其它
    setSkinBackgroundColor()

    // The appended "other" entry is always last, so the last index routes to onOtherInput and
    // every other index to selection with its original position.
    return listItems(items = list) { dialog: MaterialDialog, index: Int, text: CharSequence ->
        dismiss()
        if (index == list!!.size.minus(1)) {
            onOtherInput?.invoke(this)
        } else {
            selection?.invoke(dialog, index, text)
        }

    }
}
