/*
 * Turns network and API failures into user-facing message strings, and routes an ApiResponse state
 * code to optional callbacks. exceptionToMsg sorts a Throwable by type and hands HttpException and
 * ApiException to helpers. Those helpers map codes 404 and 500 to fixed messages and otherwise
 * fall back to the exception's own text. apiState and viewModels stand alone.
 */
package unnamed

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.pellavia.comm.base.BaseViewModel
import com.pellavia.comm.http.ApiException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException
import org.json.JSONException
import retrofit2.HttpException

/**
 * Any other code returns info, or an empty string when isNullorEmpty finds it null or empty.
 */
private fun apiExceptionMsg(e: ApiException): String {
    return when (e.code) {
        404 -> "请求地址不存在"
        500 -> "服务器发生错误"
        else -> if (isNullorEmpty(e.info)) "" else e.info!!
    }
}

/**
 * Dispatches the state code to its callback:
 * 1 before, 2 complete, 3 error, 4 page loaded, 5 empty.
 */
fun apiState(
        state: ApiResponse,
        before: (() -> Unit)? = null,
        complete: (() -> Unit)? = null,
        error: ((msg: String, code: Int) -> Unit)? = null,
        hasMore: ((page: List<*>) -> Unit)? = null,
        empty: (() -> Unit)? = null
) {
    // Codes outside 1 to 5 match no branch and are ignored. A matching code whose callback is null
    // does nothing.
    when (state.stateCode) {
        1 -> {
            before?.invoke()
        }
        2 -> {
            complete?.invoke()
        }
        3 -> {
            error?.invoke(state.errorMsg, state.errorCode)
        }
        4 -> {
            hasMore?.invoke(state.page)
        }
        5 -> {
            empty?.invoke()
        }
    }
}

/**
 * Unlike apiExceptionMsg, other codes return the HTTP status message rather than a blank string.
 */
private fun convertStatusCode(e: HttpException): String {
    return when (e.code()) {
        404 -> "请求地址不存在"
        500 -> "服务器发生错误"
        else -> e.message()
    }
}

/**
 * The first matching type wins, and any unlisted Throwable yields the generic failure message.
 */
fun exceptionToMsg(t: Throwable): String {
    return when (t) {
        is UnknownHostException, is ConnectException ->
            "网络不可用"
        is SocketTimeoutException ->
            "请求网络超时"
        is HttpException ->
            convertStatusCode(t)
        is JsonParseException, is ParseException, is JSONException, is JsonIOException ->
            "数据解析错误"
        is ApiException ->
            apiExceptionMsg(t)
        else ->
            "请求失败"
    }
}

/**
 * The same owner returns its already stored instance of T rather than a new one.
 */
inline fun <reified T : BaseViewModel> viewModels(owner: ViewModelStoreOwner): T {
    return ViewModelProvider(owner).get(T::class.java)
}
