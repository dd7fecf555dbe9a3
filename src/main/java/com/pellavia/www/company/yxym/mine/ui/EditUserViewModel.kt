/*
 * Builds a multipart profile-update form from only the arguments the caller gives and sends it
 * through mApi.updateUserInfo inside launchUI. The response goes to updateUserInfoLiveData, and
 * failures are only logged. Every call makes a new builder, so no form state is shared between
 * calls.
 */
package com.pellavia.www.company.yxym.mine.ui

import android.net.Uri
import com.pellavia.comm.base.StateLiveData
import com.pellavia.comm.entity.BaseResponse
import com.pellavia.comm.entity.config.CityItem
import com.pellavia.www.company.yxym.mine.base.BaseMineViewModel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.util.Date
import com.blankj.utilcode.util.LogUtils
import unnamed.DensityUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.UriUtils

class EditUserViewModel : BaseMineViewModel() {
    /**
     * Receives the result of each updateUserInfo call, so screens observe this rather than a
     * return value.
     */
    val updateUserInfoLiveData = StateLiveData<BaseResponse<String?>>()
    /**
     * 更新用户信息
     */
    fun updateUserInfo(sbm : String = "",
                       name: String = "",
                       imgUri:Uri? = null,
                       imgType:String?="",
                       sexId:Int? = null,
                       birth:Date? = null,
                       selectCity: List<CityItem?>? = null,
                       xueliId: Int? = null,
                       hangyeId: Int? = null,
                       ) {

        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)


        if (!DensityUtils.isNullorEmpty(sbm)) {
            builder.addFormDataPart("identiCode", sbm)
        }
        if (!DensityUtils.isNullorEmpty(name)) {
            builder.addFormDataPart("name", name)
        }
        // Null Int arguments leave their field out of the form, so the server gets only the values
        // that changed.
        if (sexId != null) {
            builder.addFormDataPart("sex", sexId.toString())
        }
        if (xueliId != null) {
            builder.addFormDataPart("xueli", xueliId.toString())
        }
        if (hangyeId != null) {
            builder.addFormDataPart("hangye", hangyeId.toString())
        }

        birth ?.let {
            // The key is sent exactly as "brith", with the date written as yyyy-MM-dd.
            builder.addFormDataPart("brith", TimeUtils.date2String(birth, "yyyy-MM-dd"))
        }

        // The isfile flag tells the image apart: "1" comes with an img part, and "0" is sent when
        // no Uri is given. A null or unparsable imgType gives the file part no media type.
        imgUri ?.let {
            val file = UriUtils.uri2File(imgUri)
            builder.addFormDataPart("img", file.name, file.asRequestBody(imgType?.toMediaTypeOrNull()))
            builder.addFormDataPart("isfile","1")
        } ?: builder.addFormDataPart("isfile","0")
        // The keys are numbered after the first, so three cities send city, city1 and city2. A
        // null entry is sent as the text "null".
        selectCity?.forEachIndexed { index, item ->
            builder.addFormDataPart("city${if (index == 0) "" else index}", "${item?.adcode}")
        }

        // The form is only built when launchUI runs the request lambda, and the error callback
        // only logs msg and code.
        launchUI(
            request = {
                mApi.updateUserInfo(builder.build())
            },error = { msg, code ->

            LogUtils.d(msg,code)
        }, success = updateUserInfoLiveData)

    }
}
