/*
 * Groups permissions requested together with the string resource shown when they are denied.
 */
package com.pellavia.comm.utils

import android.Manifest
import com.pellavia.comm.R

/**
 * 权限组, 以及拒绝时的提示
 */
enum class PermissionType(val denied: Int, vararg val permissions: String) {
    SCAN(R.string.permission_camera_denied, Manifest.permission.CAMERA),
    /**
     * Location asks for fine and coarse together.
     */
    LOCATION(R.string.permission_location_denied, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
}
