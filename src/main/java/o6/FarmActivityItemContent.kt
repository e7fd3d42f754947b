package o6

import a0.LazyItemScope
import ac.DateUtils
import android.os.Build
import androidx.activity.l_2
import androidx.compose.runtime.Composable
import app.compose.support.DateScreens
import app.dairy.util.ArgumentEncoding
import com.application.dairy.diary.paddock.model.PaddockHistoryModel
import com.bumptech.glide.d_2
import com.bumptech.glide.f_2
import app.ui.compose2.DeviceAndScreenHelpers
import i4.NavBackStackEntry
import i4.NavController
import app.dairy.helpers.ElrinexScreens
import app.util.StockClassScreens
import app.ui.common.FarmScreens
import app.dairy.tasks.TreatmentViewModel
import app.dairy.support.RecordScreens
import app.dairy.treatment.FarmSelectionScreens
import yf.AppHelpers
import zd.AppInstallChecker
import i4.*

/**
 * One instance per destination or list item; index picks what renders. Indices 8 and 9 are list
 * cards, all others are navigation screens.
 */
class FarmActivityItemContent(
    val navController: NavController,
    val screenCallbacks: TreatmentViewModel,
    val index: Int
) : Function3<Any?, Any?, Any?, Unit> {

    // Composable body that invoke runs with the composer and change flags it is given
    private val content: @Composable (Any?) -> Unit = { arg ->
        when (index) {
            // Indices 8 and 9 must be given a LazyItemScope and every other index a
            // NavBackStackEntry, otherwise the cast throws ClassCastException.
            8, 9 -> renderItem(arg as LazyItemScope)
            else -> renderScreen(arg as NavBackStackEntry)
        }
    }

    @Composable
    fun renderItem(scope: LazyItemScope) {
        when (index) {
            // Only the feed pad card turns the custom icon off; the housing card keeps the
            // default.
            8 -> DateUtils.ActivityItemCard(
                navController = navController,
                title = "1. Feed Pad",
                subtitle = "Did you use a feed pad this month?",
                description = "A hard surface area (i.e. concrete) that is normally sited " +
                    "adjacent to the farm dairy where stock can be held for a period of " +
                    "time (i.e. one to two hours), prior to, or after milking, and " +
                    "that is provided with supplementary feed.",
                authAction = "finishActivity",
                useCustomIcon = false,
                viewModel = screenCallbacks
            )
            else -> DateUtils.ActivityItemCard(
                navController = navController,
                title = "3. Housing (Wintering Barn)",
                subtitle = "Did you use housing this month?",
                description = "A barn or similar where cows are housed for longer periods.",
                authAction = "mn_stand_off_pad",
                viewModel = screenCallbacks
            )
        }
    }

    @Composable
    fun renderScreen(entry: NavBackStackEntry) {
        when (index) {
            // A missing mob type reaches the screen as an empty string, not null.
            0 -> d_2.o(
                navController = navController,
                viewModel = screenCallbacks,
                mobType = navController.e()?.f?.getString("arg_nav_mob_type") ?: ""
            )
            1 -> DateUtils.ActivityScreen(navController, screenCallbacks)
            2 -> DateUtils.ActivityDetailScreen(navController, viewModel = screenCallbacks)
            3 -> DateUtils.ActivityListScreen(navController, screenCallbacks)
            4 -> AppHelpers.MixedAgedCowsScreen(navController, screenCallbacks)
            5 -> StockClassScreens.StockClassScreen(navController, screenCallbacks)
            6 -> FarmScreens.CalvesScreen(navController, screenCallbacks)
            7 -> DeviceAndScreenHelpers.renderMobBreedingBulls(navController, screenCallbacks)
            10 -> {
                // From API 33 the parcelable is read through the typed lookup; older releases fall
                // back to the untyped "elrinex_model" read.
                val elrinexModel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // Typed parcelable lookup for API 33 and above
                    navController.h()?.f
                        ?.let { l_2.s(it) as PaddockHistoryModel? }
                } else {
                    @Suppress("DEPRECATION")
                    navController.h()?.f
                        ?.getParcelable<PaddockHistoryModel>("elrinex_model")
                }
                // With no elrinex model in the arguments, this destination renders nothing.
                if (elrinexModel != null) {
                    ElrinexScreens.NoteEditScreen(navController, screenCallbacks, elrinexModel)
                }
            }
            11 -> FarmSelectionScreens.showFarmSelection(
                navController,
                screenCallbacks,
                navController.e()?.f?.getString("LICORNOTIFICATION")
            )
            12 -> RecordScreens.showImportSettings(
                navController,
                screenCallbacks,
                navController.e()?.f?.getString("farm_Id")
            )
            13 -> AppHelpers.SettingsScreen(
                navController,
                screenCallbacks,
                navController.e()?.f?.getString("farm_Id")
            )
            14 -> FarmScreens.SettingsScreen(navController, screenCallbacks)
            15 -> FarmScreens.VisibleFarmsScreen(navController, screenCallbacks)
            // Turns the placeholder tokens back into '#', '&' and '/', e.g. "A1sLaSh2" becomes
            // "A1/2"; a missing id stays null.
            16 -> f_2.u(
                navController = navController,
                viewModel = screenCallbacks,
                activTreatId = navController.e()?.f
                    ?.getString("animalid")
                    ?.replace("hashEdData", "#")
                    ?.replace("amperSand", "&")
                    ?.replace("sLaSh", "/")
            )
            17 -> d_2.e(
                navController,
                screenCallbacks,
                navController.e()?.f?.getString("animalid")
                    ?.replace("hashEdData", "#")
                    ?.replace("amperSand", "&")
                    ?.replace("sLaSh", "/")
            )
            18 -> {
                val animalId = navController.e()?.f
                    ?.getString("animalid")
                // This id is passed without placeholder replacement, and nothing renders when it
                // is absent.
                if (animalId != null) {
                    DeviceAndScreenHelpers.renderAnimalOutcomeScreen(
                        navController, screenCallbacks, animalId
                    )
                }
            }
            19 -> AppInstallChecker.InstallCheckScreen(navController, screenCallbacks)
            20 -> {
                val rawId = navController.e()?.f?.getString("animalid")
                val activTreatId = rawId
                    ?.replace("hashEdData", "#")
                    ?.replace("amperSand", "&")
                    ?.replace("sLaSh", "/")
                // A missing flag counts as "true"; toBoolean is true only for "true" in any letter
                // case, so any other text disables the menu.
                val menuEnabledString = navController.e()?.f
                    ?.getString("IS_MENU_ENABLED") ?: "true"
                RecordScreens.DoseCompletionScreen(
                    navController, screenCallbacks, activTreatId, menuEnabledString.toBoolean()
                )
            }
            21 -> DateScreens.DateSelectionScreen(
                navController,
                screenCallbacks,
                navController.e()?.f?.getString("animalid")
                    ?.replace("hashEdData", "#")
                    ?.replace("amperSand", "&")
                    ?.replace("sLaSh", "/")
            )
            22 -> f_2.g(
                navController,
                screenCallbacks,
                navController.e()?.f?.getString("LA_EXTERNAL_GUID__C")
                    ?: ""
            )
            23 -> {
                val recordId = ArgumentEncoding.encodeSpecialChars(
                    navController.e()?.f?.getString("record_id")
                )
                val recordCategory = ArgumentEncoding.encodeSpecialChars(
                    navController.e()?.f?.getString("record_category")
                )
                val externalId = navController.e()?.f
                    ?.getString("externalid")
                val sfid = navController.e()?.f?.getString("sfid")
                val encodedPaName = ArgumentEncoding.encodeSpecialChars(
                    navController.e()?.f?.getString("paname")
                )
                val invoiceDate = navController.e()?.f
                    ?.getString("invoicedate")
                // Null arguments become empty strings, except recordCategory, which is passed on
                // as it is.
                d_2.p(
                    navController,
                    screenCallbacks,
                    recordId ?: "",
                    recordCategory,
                    externalId ?: "",
                    sfid ?: "",
                    encodedPaName ?: "",
                    invoiceDate ?: ""
                )
            }
            else -> AppHelpers.DoseScreen(
                navController,
                screenCallbacks,
                navController.e()?.f?.getString("animalid")
                    ?.replace("hashEdData", "#")
                    ?.replace("amperSand", "&")
                    ?.replace("sLaSh", "/")
            )
        }
    }

    /**
     * p1 is the scope or back-stack entry; p2 and p3 go straight through to the composable lambda,
     * which takes them as its composer and change flags.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        (content as Function3<Any?, Any?, Any?, Unit>).invoke(p1, p2, p3)
    }
}
