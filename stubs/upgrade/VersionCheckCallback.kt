// Stand-in for the app-upgrade SDK's handling of a version check's answer (see README, stubs): when a
// newer version is found it asks the user to upgrade, without a "Later" choice when the upgrade is
// forced; "Update" opens the app's store page.
package upgrade

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import com.appupgrade.app_upgrade_android_sdk.models.VersionCheckResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import upgradeui.AppInfo
import upgradeui.UpgradeListener

class VersionCheckCallback(
    private val holder: RetrofitHolder,
    private val activity: Activity,
    private val appInfo: AppInfo,
    private val listener: UpgradeListener,
) : Callback<VersionCheckResponse> {
    override fun onResponse(call: Call<VersionCheckResponse>, response: Response<VersionCheckResponse>) {
        val answer = response.body() ?: return
        if (!answer.found || activity.isFinishing) return
        AlertDialog.Builder(activity)
            .setTitle(appInfo.appName)
            .setMessage(answer.message)
            .setCancelable(!answer.force_update)
            .setPositiveButton("Update") { _, _ ->
                listener.onUpdateClicked()
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
            }
            .apply { if (!answer.force_update) setNegativeButton("Later") { _, _ -> listener.onLaterClicked() } }
            .show()
    }

    /** No answer (no network, no service): the app goes on without the check. */
    override fun onFailure(call: Call<VersionCheckResponse>, t: Throwable) {}
}
