// Stand-in for the app-upgrade SDK's answer to a version check (see README, stubs).
package com.appupgrade.app_upgrade_android_sdk.models

class VersionCheckResponse(
    @JvmField val found: Boolean = false,
    @JvmField val force_update: Boolean = false,
    @JvmField val message: String? = null,
)
