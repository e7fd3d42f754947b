// Stand-in for Accompanist's MutablePermissionState (internal to accompanist-permissions), under its minified
// name: one permission of an activity; a() reads its status now (a PermissionStatus), d holds the status the
// screen shows. Typed Any so that callers need no opt-in to Accompanist's experimental API.
package com.google.accompanist.permissions

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

@OptIn(ExperimentalPermissionsApi::class)
class a_2(@JvmField val permission: String, private val context: Context, private val activity: Activity) {
    fun a(): Any =
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) PermissionStatus.Granted
        else PermissionStatus.Denied(ActivityCompat.shouldShowRequestPermissionRationale(activity, permission))

    @JvmField val d: MutableState<Any> = mutableStateOf(a())
}
