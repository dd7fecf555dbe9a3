/*
 * Account security screen: initView sets the title and attaches two listeners that open the
 * edit-info and bind-phone routes, and initData fills the masked phone field and repeats that
 * through a UserWorker callback.
 */
package com.pellavia.www.company.yxym.mine.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.works.UserWorker
import com.pellavia.www.company.yxym.mine.R
import com.pellavia.www.company.yxym.mine.databinding.ActAccountSecurityBinding
import unnamed.AppPreferences

/**
 * 帐号安全
 */
@Route(path = "/mine/accountSecurity", extras = 10001)
class AccountSecurityActivity : BaseActivity<ActAccountSecurityBinding>() {

    override fun initView() {
        setToolBartTitle(R.string.account_security)

        binding.btnModifyPwd.setOnClickListener(EditUserInfoClickListener(binding.btnModifyPwd, 800L))
        binding.btnModifyPhone.setOnClickListener(BindPhoneClickListener(binding.btnModifyPhone, 800L))
    }

    override fun initData() {
        UserWorker.liveData(this, this) { setPhone() }

        // Fills the field at once, instead of only when the UserWorker callback fires.
        setPhone()
    }

    /** Shows the bound phone number with its middle four digits masked. */
    private fun setPhone() {
        AppPreferences.userInfo.phone?.apply {
            // Only 11-character numbers are shown, e.g. 13812345678 becomes 138****5678; other
            // lengths leave the text untouched.
            if (length == 11) binding.tvPhone.text = replace("(\\d{3})\\d{4}(\\d{4})".toRegex(), "$1****$2")
        }
    }
}
