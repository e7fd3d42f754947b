// Stand-in for the app-upgrade SDK's HTTP client (see README, stubs): Retrofit on the upgrade service's
// address, a setting (R.string.appupgrade_base_url) that points at this machine.
package upgrade

import com.appupgrade.app_upgrade_android_sdk.AppUpgradeApi
import com.salesforce.androidsdk.app.SalesforceSDKManager
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitHolder {
    @JvmField
    val api: Lazy<AppUpgradeApi> = lazy {
        Retrofit.Builder()
            .baseUrl(SalesforceSDKManager.n().appContext.getString(R.string.appupgrade_base_url))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(AppUpgradeApi::class.java)
    }
}
