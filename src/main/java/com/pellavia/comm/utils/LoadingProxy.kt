/*
 * Keeps at most one loading dialog: showing dismisses any previous one first, and dismissing
 * clears the reference.
 */
package com.pellavia.comm.utils

import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.pellavia.comm.R
import com.pellavia.comm.base.BaseActivity

/**
 * 加载弹框
 */
class LoadingProxy(private val activity: BaseActivity<*>) {
    private var dialog: MaterialDialog? = null

    fun showLoading(activity: BaseActivity<*> = this.activity, messageId: Int? = R.string.loading, message: String? = "") {
        dismissLoading()
        // Touching outside the dialog does not close it.
        dialog = MaterialDialog(activity).cancelOnTouchOutside(false).customView(R.layout.layout_loading).show {
            // A non-empty message wins; otherwise messageId's string is used, by default the
            // loading text; with both missing the text is null.
            getCustomView().findViewById<TextView>(R.id.loading_tv).text =
                if (message.isNullOrEmpty()) messageId?.let(activity::getString) else message
        }
    }

    fun dismissLoading() {
        dialog?.dismiss()
        dialog = null
    }
}
