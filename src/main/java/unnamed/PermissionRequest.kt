/*
 * Requests a type's permissions. It runs onGranted only if every permission was granted and the
 * page still passes its liveness check when the callback arrives.
 */
package unnamed

import android.app.Activity
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.PermissionUtils
import com.pellavia.comm.utils.PermissionType

/**
 * 申请[type]的权限, 允许后(页面还在时)执行
 */
class PermissionRequest(private val isAlive: () -> Boolean, private val type: PermissionType) {
    /**
     * The page counts as alive while the fragment is added.
     */
    constructor(fragment: Fragment, type: PermissionType) : this({ fragment.isAdded }, type)

    constructor(activity: Activity, type: PermissionType) : this({ !activity.isFinishing }, type)

    fun launch(onGranted: () -> Unit) {
        // A partial grant does nothing and shows no message.
        PermissionUtils.permission(*type.permissions).callback { isAllGranted, _, _, _ ->
            if (isAllGranted && isAlive()) onGranted()
        }.request()
    }
}
