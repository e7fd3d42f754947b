/*
 * Dispatches by kind to one of twenty screen composables and passes every one the same
 * NavController and TreatmentViewModel. Values 0 through 18 each map to a fixed screen. Any other
 * value, including negatives, falls through to SettingsScreen.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.dairy.tasks.TreatmentViewModel

// Screen content; `kind` selects which screen is rendered.
class ScreenContentLambda(
    val modifier: NavController,
    val viewModel: TreatmentViewModel,
    val changed: Int,
    val kind: Int,
) {
    @Composable
    fun render() {
        // kind is fixed at construction, so every recomposition of one instance shows the same
        // screen.
        when (kind) {
            0 -> app.core.util.ProductComposables.ProductSortScreen(modifier, viewModel)
            1 -> app.ui.compose2.DeviceAndScreenHelpers.renderHomeScreen(modifier, viewModel)
            2 -> app.treatment.TreatmentScreens.NonRvmTreatmentsScreen(modifier, viewModel)
            3 -> app.diary.ui.ActionListKt.TreatmentListScreen(modifier, viewModel)
            4 -> app.parked.k_2.t(modifier, viewModel)
            5 -> app.date.DateUtils.DateRangeScreen(modifier, viewModel)
            6 -> app.date.DateUtils.DatePickerScreen(modifier, viewModel)
            7 -> app.install.AppInstallChecker.InstallScreen(modifier, viewModel)
            // Kind 8 uses the MixedAgedCowsScreen in AppHelpers, while kind 11 uses a different
            // one from AppUtils.
            8 -> app.diary.herd.AppHelpers.MixedAgedCowsScreen(modifier, viewModel)
            9 -> app.ui.compose2.DeviceAndScreenHelpers.renderMobBreedingBulls(modifier, viewModel)
            10 -> app.ui.common.ScreenHelpers.CalvesScreen(modifier, viewModel)
            11 -> app.util.AppUtils.MixedAgedCowsScreen(modifier, viewModel)
            // Kind 12 is InstallCheckScreen, distinct from kind 7's InstallScreen in the same
            // object.
            12 -> app.install.AppInstallChecker.InstallCheckScreen(modifier, viewModel)
            13 -> app.ui.compose2.DeviceAndScreenHelpers.renderElrinexMenu(modifier, viewModel)
            14 -> app.ui.common.ScreenHelpers.VisibleFarmsScreen(modifier, viewModel)
            // Kinds 15 and 16 likewise call ElrinexScreen from two different helper objects.
            15 -> app.util.AppUtils.ElrinexScreen(modifier, viewModel)
            16 -> app.util2.AppHelpers.ElrinexScreen(modifier, viewModel)
            17 -> com.bumptech.glide.e_2.l(modifier, viewModel)
            18 -> com.bumptech.glide.f_2.r(modifier, viewModel)
            else -> app.ui.common.ScreenHelpers.SettingsScreen(modifier, viewModel)
        }
    }
}
