/*
 * Extension functions that forward showing and hiding a loading indicator to the activity's
 * loadingProxy.
 */
package unnamed

import com.pellavia.comm.R
import com.pellavia.comm.base.BaseActivity

fun BaseActivity<*>.showLoading(
    messageId: Int? = R.string.loading,
    message: String? = ""
) {
    loadingProxy.showLoading(this, messageId, message)
}

fun BaseActivity<*>.dismissLoading() {
    loadingProxy.dismissLoading()
}
