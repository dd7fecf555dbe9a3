/*
 * Builds a multipart form for a news post from text fields and optional local media files, then
 * passes the request to launchUI, which is given publishNewsLiveData to receive the server
 * response. The isImage flag sets the type field, the file part names and the MIME type together.
 * Contact fields are added only when non-empty.
 */
package com.pellavia.www.company.yxym.mine.ui

import android.net.Uri
import com.baidu.location.BDLocation
import com.pellavia.comm.base.StateLiveData
import com.pellavia.comm.entity.BaseResponse
import com.pellavia.www.company.yxym.mine.base.BaseMineViewModel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.UriUtils

class PublishNewsViewModel : BaseMineViewModel() {

    val locationLiveData: StateLiveData<BDLocation> = StateLiveData()
    val publishNewsLiveData: StateLiveData<BaseResponse<*>> = StateLiveData()
    fun publishNews(
        title: String,
        detail: String,
        uris: List<Uri>? = null,
        isImage: Boolean = true,
        name: String = "",
        phone: String = "",
        address: String = "",
    ) {
        val builder = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("title", title)
            .addFormDataPart("detail", detail)
        // Blank contact fields are left out of the form rather than sent as empty values.
        if (name.isNotEmpty()) {
            builder.addFormDataPart("name", name)
        }
        if (phone.isNotEmpty()) {
            builder.addFormDataPart("phone", phone)
        }
        if (address.isNotEmpty()) {
            builder.addFormDataPart("address", address)
        }
        // Because one flag drives type, part names and MIME type, a single call cannot mix images
        // and videos.
        builder.addFormDataPart("type", if (isImage) "1" else "2")
        uris?.forEach {
            val file = UriUtils.uri2File(it)
            builder.addFormDataPart(
                "${if (isImage) "imgFile" else "videoFile"}[]", file.name, file.asRequestBody(
                    (if (isImage) "image" else "video").plus("/*").toMediaTypeOrNull()
                )
            )
        }
        // Failures are only logged by the error callback.
        launchUI(
            request = { mApi.publishNews(builder.build()) },
            error = { msg, code -> LogUtils.d(msg, code) },
            success = publishNewsLiveData
        )
    }

}
