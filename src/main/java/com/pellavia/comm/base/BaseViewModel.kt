package com.pellavia.comm.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pellavia.comm.http.ApiException
import kotlinx.coroutines.launch
import unnamed.ApiResponse
import unnamed.exceptionToMsg

/**
 * 基础的ViewModel
 */
open class BaseViewModel : ViewModel() {
    /**
     * 请求接口, 结果交给[success], 请求的状态交给它的`state`
     */
    fun <T> launchUI(request: suspend () -> T, success: StateLiveData<T>, error: ((msg: String, code: Int) -> Unit)? = null) {
        viewModelScope.launch {
            success.state.value = ApiResponse(1)
            try {
                success.value = request()
                success.state.value = ApiResponse(2)
            } catch (e: Exception) {
                val msg = exceptionToMsg(e)
                val code = (e as? ApiException)?.code ?: -1
                error?.invoke(msg, code)
                success.state.value = ApiResponse(3, msg, code)
            }
        }
    }
}
