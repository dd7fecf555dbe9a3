/*
 * Profile editing screen: it shows the stored user info, lets click listeners and onActivityResult
 * collect pending changes in its fields, and sends them all in one updateUserInfo call from
 * commit. name, birth, selects and oldClickView are public so that helpers such as
 * BirthdaySelectedCallback can write them. A successful update shows a toast, starts a user sync
 * and finishes, while an error dismisses the loading indicator.
 */
package com.pellavia.www.company.yxym.mine.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.entity.config.CityItem
import com.pellavia.comm.works.UserConfigWorker
import com.pellavia.comm.works.UserWorker
import com.pellavia.www.company.yxym.mine.R
import com.pellavia.www.company.yxym.mine.databinding.ActEditUserInfoBinding
import java.util.Date
import unnamed.AppPreferences
import unnamed.apiState
import unnamed.dismissLoading
import unnamed.toast

/**
 * 编辑资料: 头像, 昵称, 生日, 地区, 识别码; 第一次登录后也从这里开始
 */
@Route(path = "/mine/editUserInfo", extras = 10001)
class EditUserActivity : BaseActivity<ActEditUserInfoBinding>() {

    /**
     * Marked for ARouter injection from the extra named BOOLEAN, and stays false when none is
     * injected; it only affects nextBtnEnabledChange.
     */
    @Autowired(name = "BOOLEAN")
    @JvmField
    var isFirstLogin: Boolean = false

    private val viewModel by lazy { ViewModelProvider(this)[EditUserViewModel::class.java] }

    /** 地区列表还没有时点过的行 */
    var oldClickView: View? = null
    /**
     * Sent to updateUserInfo as selectCity, and null unless a region has been set.
     */
    var selects: List<CityItem?>? = null
    var name: String = ""
    var birth: Date? = null
    /**
     * Starts empty and is set only by an UPDATE_SBM result, not from the identiCode shown at
     * start.
     */
    private var sbm: String = ""
    private var imgUri: Uri? = null
    private var imgType: String? = null

    override fun initView() {
        setToolBartTitle(R.string.edit_user_info)
        val user = AppPreferences.userInfo
        name = user.name.orEmpty()
        binding.t.text = name
        binding.sbmTv.text = user.identiCode
        binding.pickerFl.setOnClickListener(PickerClickListener(binding.pickerFl, 800L, this))
        binding.nicknameFl.setOnClickListener(NicknameClickListener(binding.nicknameFl, 800L, this, binding))
        binding.birthdayCl.setOnClickListener(BirthdayClickListener(binding.birthdayCl, 800L, this, binding))
        binding.u.setOnClickListener(RegionClickListener(binding.u, 800L, this, binding))
        binding.sbmCl.setOnClickListener(UpdateSbmClickListener(binding.sbmCl, 800L, this))
        binding.commitTv.setOnClickListener(CommitClickListener(binding.commitTv, 800L, this))
        // Evaluated after name is loaded from the stored user, so a first login that already has a
        // stored nickname starts with the button enabled.
        nextBtnEnabledChange()
    }

    override fun initData() {
        UserConfigWorker.liveData(this, this) { dismissLoading() }
        viewModel.updateUserInfoLiveData.observeInActivity(this) {
            toast(R.string.edit_user_done)
            UserWorker.startSyncUser()
            finish()
        }
        viewModel.updateUserInfoLiveData.state.observe(this) {
            apiState(it, before = ShowUploadLoadingAction(this), complete = DismissLoadingAction(this), error = { msg, code ->
                dismissLoading()
                ToastMessageAction(msg, code)
            })
        }
    }

    /** 第一次登录时要先填昵称 */
    fun nextBtnEnabledChange() {
        // With isFirstLogin false the button is always enabled; with true it is enabled only while
        // name is non-empty, so this must run again after name changes.
        binding.commitTv.isEnabled = !isFirstLogin || name.isNotEmpty()
    }

    fun openPicker() {
        // Accepts any image MIME type; the chosen item comes back in onActivityResult under
        // PICK_IMAGE.
        startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE)
    }

    fun commit() {
        // Unchanged values go along as they are: imgUri and imgType stay null when no image was
        // picked.
        viewModel.updateUserInfo(sbm = sbm, name = name, imgUri = imgUri, imgType = imgType, birth = birth, selectCity = selects)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results, and results without an Intent, leave every field unchanged.
        if (resultCode != Activity.RESULT_OK || data == null) return
        when (requestCode) {
            UPDATE_SBM -> {
                // A missing STRING extra becomes an empty code, which is both shown and later
                // sent.
                sbm = data.getStringExtra("STRING").orEmpty()
                binding.sbmTv.text = sbm
            }
            PICK_IMAGE -> {
                imgUri = data.data
                // The type is asked of the ContentResolver for the picked Uri and may be null.
                imgType = imgUri?.let { contentResolver.getType(it) }
                binding.avatarTv.text = imgUri?.lastPathSegment
            }
        }
    }

    companion object {
        /**
         * Must differ so that the when in onActivityResult can tell the two results apart.
         */
        const val UPDATE_SBM = 100
        const val PICK_IMAGE = 101
    }
}
