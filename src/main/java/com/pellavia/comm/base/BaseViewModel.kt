/*
 * Coroutine helpers that run a suspend request in viewModelScope and publish its result and
 * progress through a StateLiveData. The state becomes ApiResponse(1) before the call, 2 after
 * success, and 3 with message and code on failure; paged calls follow 2 with 4 or 5.
 */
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
                // Failures that are not an ApiException report code -1.
                val code = (e as? ApiException)?.code ?: -1
                error?.invoke(msg, code)
                success.state.value = ApiResponse(3, msg, code)
            }
        }
    }

    /**
     * 请求一页数据: 交给[success]后, 第1页为空时状态为5(空), 否则为4(这一页[items], 判断还有没有更多)
     */
    fun <T> launchUIPage(page: Int, request: suspend () -> T, success: StateLiveData<T>, error: ((msg: String, code: Int) -> Unit)? = null, items: (T) -> List<*> = { it as List<*> }) {
        viewModelScope.launch {
            success.state.value = ApiResponse(1)
            val data = try {
                request()
            } catch (e: Exception) {
                val msg = exceptionToMsg(e)
                val code = (e as? ApiException)?.code ?: -1
                error?.invoke(msg, code)
                success.state.value = ApiResponse(3, msg, code)
                return@launch
            }
            // The default items function casts the data itself to a List. A T that is not a List
            // needs its own items function, or this cast throws here, outside the catch.
            val list = items(data)
            success.value = data
            success.state.value = ApiResponse(2)
            // Page 1 with no items gives state 5, while page 3 with no items gives state 4 with an
            // empty list.
            success.state.value = if (page == 1 && list.isEmpty()) ApiResponse(5) else ApiResponse(4, page = list)
        }
    }
}
