/*
 * Picks one of many Compose screens, or one of two activity cards, from a fixed index given when
 * the object is built. invoke passes the composer and change flags on to a stored composable
 * lambda, which casts its first argument according to the index. Indices 8 and 9 expect a
 * LazyItemScope and draw a card through renderItem; every other index expects a NavBackStackEntry
 * and goes through renderScreen. renderScreen reads string arguments via navController.e()?.f,
 * turns placeholder tokens in animal ids back into symbols, and fills in defaults for missing
 * values. Each branch is handed the same navController and screenCallbacks.
 */
package o6

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import ac.DateUtils
import app.compose.support.DateScreens
import app.ui.compose2.DeviceAndScreenHelpers
import com.bumptech.glide.d_2
import app.dairy.util.DairyUtils
import i4.NavBackStackEntry
import i4.NavController
import app.dairy.tasks.TreatmentViewModel
import app.ui.common.FarmScreens
import app.util.StockClassScreens
import app.dairy.support.RecordScreens
import app.dairy.treatment.FarmSelectionScreens
import yf.AppHelpers
import i4.*

class FarmActivityItemContent(
    val navController: NavController,
    val screenCallbacks: TreatmentViewModel,
    val index: Int
) : Function3<Any?, Any?, Any?, Unit> {

    // Composable body that invoke runs with the composer and change flags it is given
    private val content: @Composable (Any?) -> Unit = { arg ->
        when (index) {
            // The cast must match the index: if an index other than 8 or 9 receives a
            // LazyItemScope, or the reverse, a ClassCastException is thrown.
            8, 9 -> renderItem(arg as LazyItemScope)
            else -> renderScreen(arg as NavBackStackEntry)
        }
    }

    // Draws one of two cards that differ in text and authAction. Index 8 gives the feed pad card
    // and any other index gives the housing card, and the housing card leaves useCustomIcon at its
    // default.
    @Composable
    fun renderItem(scope: LazyItemScope) {
        when (index) {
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

    // Each index maps to exactly one screen, and any index not listed falls through to
    // AppHelpers.DoseScreen. Reaching this method with 8 or 9 would therefore render DoseScreen
    // rather than a card.
    @Composable
    fun renderScreen(entry: NavBackStackEntry) {
        when (index) {
            // If the mob type argument is absent, an empty string is passed instead of null.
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
            // The paddock's history left its model in its entry's saved state (ActionLambda kind 10).
            10 -> navController.h()?.savedStateHandle?.get<com.application.dairy.diary.paddock.model.PaddockHistoryModel>("elrinex_model")
                ?.let { com.application.dairy.diary.paddock.presentation.ElrinexHistoryComposable(navController as NavHostController, screenCallbacks, it).render() }
            // The notification value is passed as it is, so it may be null.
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
            // Placeholder tokens are turned back into symbols in the order #, &, /. For example,
            // "A1hashEdDataB" becomes "A1#B". If there is no animalid, the whole chain yields
            // null.
            16 -> com.bumptech.glide.f_2.u(
                navController = navController,
                viewModel = screenCallbacks,
                activTreatId = navController.e()?.f
                    ?.getString("animalid")
                    ?.replace("hashEdData", "#")
                    ?.replace("amperSand", "&")
                    ?.replace("sLaSh", "/")
            )
            // The decoding here matches index 16, so both screens see the same id.
            17 -> d_2.e(
                navController,
                screenCallbacks,
                navController.e()?.f?.getString("animalid")
                    ?.replace("hashEdData", "#")
                    ?.replace("amperSand", "&")
                    ?.replace("sLaSh", "/")
            )
            // Unlike the neighbouring branches, the id is passed without decoding its placeholder
            // tokens.
            18 -> {
                val animalId = navController.e()?.f
                    ?.getString("animalid")
                // If animalid is absent, nothing is drawn for this destination.
                if (animalId != null) {
                    DeviceAndScreenHelpers.renderAnimalOutcomeScreen(
                        navController, screenCallbacks, animalId
                    )
                }
            }
            19 -> com.application.dairy.diary.osam.presentation.OSAMOtherOutComeSummary(navController, screenCallbacks)
            // Builds the same decoded id as index 16, and also reads a flag that controls the
            // menu.
            20 -> {
                val rawId = navController.e()?.f?.getString("animalid")
                val activTreatId = rawId
                    ?.replace("hashEdData", "#")
                    ?.replace("amperSand", "&")
                    ?.replace("sLaSh", "/")
                // A missing flag counts as enabled. Kotlin's toBoolean is true only for "true" in
                // any letter case, so "TRUE" gives true while "1" or "yes" gives false.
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
            // A missing external id becomes an empty string rather than null.
            22 -> com.bumptech.glide.f_2.g(
                navController,
                screenCallbacks,
                navController.e()?.f?.getString("LA_EXTERNAL_GUID__C")
                    ?: ""
            )
            // Only record_id, record_category and paname pass through
            // DairyUtils.encodeSpecialChars; externalid, sfid and invoicedate are read raw.
            23 -> {
                val recordId = DairyUtils.encodeSpecialChars(
                    navController.e()?.f?.getString("record_id")
                )
                val recordCategory = DairyUtils.encodeSpecialChars(
                    navController.e()?.f?.getString("record_category")
                )
                val externalId = navController.e()?.f
                    ?.getString("externalid")
                val sfid = navController.e()?.f?.getString("sfid")
                val encodedPaName = DairyUtils.encodeSpecialChars(
                    navController.e()?.f?.getString("paname")
                )
                val invoiceDate = navController.e()?.f
                    ?.getString("invoicedate")
                // The cast throws if navController is not a NavHostController. Every value except
                // recordCategory falls back to an empty string when null, so recordCategory may
                // still reach d_2.p as null.
                d_2.p(
                    navController as NavHostController,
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

    // p2 must be a Composer and p3 an Int holding the change flags; any other types fail the casts
    // with an exception.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        // A composable lambda is a Function2 first, which a cast to Function3 refuses; it is called as what it is.
        (content as ComposableLambda).invoke(p1, p2 as Composer, p3 as Int)
    }
}
