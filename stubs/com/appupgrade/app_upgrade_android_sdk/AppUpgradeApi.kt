// Stand-in for the app-upgrade SDK's service API (see README, stubs): the version check the app asks of
// the upgrade service, which here is the local server of stubs/orgserver.
package com.appupgrade.app_upgrade_android_sdk

import com.appupgrade.app_upgrade_android_sdk.models.VersionCheckResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.QueryMap

interface AppUpgradeApi {
    @GET("api/v1/versions/check")
    fun versionCheck(@Header("x-api-key") apiKey: String, @QueryMap params: Map<String, String>): Call<VersionCheckResponse>
}
