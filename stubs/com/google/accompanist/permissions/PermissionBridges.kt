// Bridge: minified names of Accompanist Permissions: a_2 = a permission's state (d = its status as a State),
// e_2 = PermissionStatus, d_2.a = PermissionStatus.Granted.
@file:OptIn(ExperimentalPermissionsApi::class)

package com.google.accompanist.permissions

import androidx.compose.runtime.State

class a_2(private val permission: PermissionState) {
    /** The permission's status, read when asked. */
    val d: State<PermissionStatus> = object : State<PermissionStatus> {
        override val value: PermissionStatus get() = permission.status
    }
}

typealias e_2 = PermissionStatus

object d_2 {
    @JvmField val a: PermissionStatus = PermissionStatus.Granted
}
