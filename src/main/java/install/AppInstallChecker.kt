package install

import android.content.Context
import android.content.pm.PackageManager
import app.dairy.tasks.TreatmentViewModel
import com.application.dairy.diary.MainApplication
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R

/** Whether a partner app is on the device, and opening the OnFarm app for the picked farm. */
object AppInstallChecker {
    /** True when the package [packageName] is installed. */
    @JvmStatic
    fun isInstalled(context: Context, packageName: String): Boolean = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (_: PackageManager.NameNotFoundException) {
        false
    }

    /**
     * Opens the OnFarm app (R.string.onFarm_appid) at its start, with the picked farm's Aspire id as
     * "farmId"; nothing happens when the app has no launcher entry.
     */
    @JvmStatic
    fun openApp(context: Context, viewModel: TreatmentViewModel) {
        val packageName = MainApplication.helper.appContext.getString(R.string.onFarm_appid)
        val intent = context.packageManager.getLaunchIntentForPackage(packageName) ?: return
        intent.putExtra("farmId", viewModel.farmList.value.getOrNull(viewModel.selectedIndex.value)?.aspireId)
        context.startActivity(intent)
    }
}
