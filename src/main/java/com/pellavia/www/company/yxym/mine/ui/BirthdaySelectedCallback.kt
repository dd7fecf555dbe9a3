/*
 * A function object of type (MaterialDialog, Calendar) -> Unit, so it can be passed wherever such
 * a date callback is expected.
 */
package com.pellavia.www.company.yxym.mine.ui

import com.afollestad.materialdialogs.MaterialDialog
import com.blankj.utilcode.util.TimeUtils
import com.pellavia.www.company.yxym.mine.databinding.ActEditUserInfoBinding
import java.util.Calendar

/**
 * 选好的生日写到生日一行 (yyyy-MM-dd) 并交给页面
 */
class BirthdaySelectedCallback(
    private val binding: ActEditUserInfoBinding,
    private val activity: EditUserActivity
) : (MaterialDialog, Calendar) -> Unit {
    override fun invoke(dialog: MaterialDialog, date: Calendar) {
        // commit sends this Date, not the formatted text set next.
        activity.birth = date.time
        binding.d.text = TimeUtils.date2String(date.time, "yyyy-MM-dd")
    }
}
