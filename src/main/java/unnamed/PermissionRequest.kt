package unnamed

import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.PermissionUtils
import com.pellavia.comm.utils.PermissionType

/**
 * 申请[type]的权限, 允许后执行
 */
class PermissionRequest(private val fragment: Fragment, private val type: PermissionType) {
    fun launch(onGranted: () -> Unit) {
        PermissionUtils.permission(*type.permissions).callback { isAllGranted, _, _, _ ->
            if (isAllGranted && fragment.isAdded) onGranted()
        }.request()
    }
}
