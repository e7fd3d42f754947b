/*
 * A click action that opens the My Co-op app for the farm selected in TreatmentViewModel. When
 * that app is not installed, it starts dataSource.a.a() in scope and navigates to
 * "mycoAppNotInstalled". context is used for the install check and launchContext for opening the
 * app. Branch 0 differs from every other value only in the last argument given to openFarmApp.
 */
package app.dialog

import android.content.Context
import app.dairy.tasks.TreatmentViewModel
import app.dairy.util.DairyUtils
import app.sync.ElrinexItem
import install.AppInstallChecker
import com.application.dairy.diary.MainApplication
import g0.f5_2
import i4.NavHostController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
import g0.*
import i4.*

class MyCoopLauncher(
    private val context: Context,
    private val viewModel: TreatmentViewModel,
    private val launchContext: Context,
    private val scope: CoroutineScope,
    private val navController: NavHostController,
    private val dataSource: f5_2,
    private val branch: Int,
) : Function0<Unit> {

    override fun invoke() {
        launchMyCoop()
    }

    // Opens the My Co-op app for the selected farm, or shows the "not installed" screen.
    private fun launchMyCoop() {
        val g = launchContext
        val i = navController
        val h = scope
        val d = branch
        val s = ""
        val f = viewModel
        val e = context
        when (d) {
            0 -> {
                val string = MainApplication.helper.appContext.getString(R.string.app_my_coop)
                // The package checked is the app_my_coop string, read from the application context
                // rather than from context.
                if (AppInstallChecker.isInstalled(e, string)) {
                    // Both hasSelection and selectedIndex must be above -1; otherwise an installed
                    // app is simply not opened.
                    if ((f.hasSelection.value as Number).toInt() > -1) {
                        val f2_ = f.selectedIndex
                        if ((f2_.value as Number).toInt() > -1) {
                            val farmName = ((f.farmList.value as List<*>)[(f2_.value as Number).toInt()] as ElrinexItem).aspireId
                            // A null aspireId becomes the empty string s; branch 0 passes
                            // "FarmContacts" as the last argument.
                            DairyUtils.openFarmApp(g, farmName ?: s, "FarmContacts")
                        }
                    }
                } else {
                    // launch returns at once, so navigation does not wait for dataSource.a.a() to
                    // finish.
                    h.launch { dataSource.a.a() }
                    i.navigate("mycoAppNotInstalled")
                }
                return
            }
            else -> {
                val string = MainApplication.helper.appContext.getString(R.string.app_my_coop)
                if (AppInstallChecker.isInstalled(e, string)) {
                    if ((f.hasSelection.value as Number).toInt() > -1 && (f.selectedIndex.value as Number).toInt() > -1) {
                        // This path checks hasSelection and selectedIndex before using it to
                        // index farmList.
                        val farmName = ((f.farmList.value as List<*>)[(f.selectedIndex.value as Number).toInt()] as ElrinexItem).aspireId
                        // Same call as in branch 0, but with an empty last argument.
                        DairyUtils.openFarmApp(g, farmName ?: "", "")
                    }
                } else {
                    h.launch { dataSource.a.a() }
                    i.navigate("mycoAppNotInstalled")
                }
                return
            }
        }
    }
}
