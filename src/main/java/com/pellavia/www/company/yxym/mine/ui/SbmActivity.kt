/*
 * Lets the user set or edit an identification code and returns it to the caller as an activity
 * result. initView prefills the field and picks the title depending on whether a code is already
 * stored. The toolbar menu action checks the input, then finishes with RESULT_OK and the code in
 * the "STRING" extra.
 */
package com.pellavia.www.company.yxym.mine.ui

import android.app.Activity
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.pellavia.comm.base.BaseActivity
import com.pellavia.www.company.yxym.mine.R
import com.pellavia.www.company.yxym.mine.databinding.ActSbmBinding
import unnamed.AppPreferences
import unnamed.DensityUtils

@Route(path = "/mine/updateSbm", extras = 10001)
class SbmActivity : BaseActivity<ActSbmBinding>() {
    override fun initData() {
    }

    override fun initView() {
        val titleInt: Int
        val userInfo = AppPreferences.userInfo
        if (DensityUtils.isNullorEmpty(userInfo.identiCode)) {
            titleInt = R.string.set_sbm
        } else {
            binding.etSbm.setText(userInfo.identiCode)
            titleInt = R.string.input_code
        }
        setToolBartTitle(titleInt)
        setToolBartMenuText(R.string.over, R.color.factColor) {
            val sbm = binding.etSbm.text.toString()
            // Empty input only shows a hint toast and leaves the screen open, so no result is set.
            if (DensityUtils.isNullorEmpty(sbm)) DensityUtils.toast(R.string.sbm_hint) else {
                val intent = Intent().putExtra("STRING", sbm)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }

    }
}
