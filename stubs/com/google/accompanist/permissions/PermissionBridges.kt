// Bridge: minified names of Accompanist Permissions (a_2, a permission's state, is a_2.kt): e_2 = PermissionStatus, d_2.a = PermissionStatus.Granted.
@file:OptIn(ExperimentalPermissionsApi::class)

package com.google.accompanist.permissions

typealias e_2 = PermissionStatus

object d_2 {
    @JvmField val a: PermissionStatus = PermissionStatus.Granted
}
