package com.pellavia.comm.utils

import android.Manifest

/**
 * 一组要申请的权限
 */
enum class PermissionType(vararg val permissions: String) {
    LOCATION(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
}
