/*
 * Requests a PermissionType's permissions through PermissionUtils and runs the block once they are
 * granted. On denial it shows the type's denied message only when asked to.
 */
package unnamed

import com.blankj.utilcode.util.PermissionUtils
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.utils.PermissionType

/**
 * 请求权限, 允许后执行
 */
class PermissionProxy(private val activity: BaseActivity<*>, private val type: PermissionType) {

    /**
     * Defaults to showing the denial toast.
     */
    fun launch(block: () -> Unit) = launch(true, block)

    /**
     * @param isTip 拒绝时是否提示
     */
    fun launch(isTip: Boolean, block: () -> Unit) {
        PermissionUtils.permission(*type.permissions)
            .callback(object : PermissionUtils.SimpleCallback {
                override fun onGranted() = block()

                override fun onDenied() {
                    if (isTip) toast(type.denied)
                }
            })
            .request()
    }
}

/**
 * The same class under a location-specific name.
 */
typealias LocationPermissionProxy = PermissionProxy
