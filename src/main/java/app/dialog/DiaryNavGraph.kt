/*
 * Supplies the diary section's route table: invoking it with a NavGraphBuilder makes one call per
 * route, each with the builder, a route string and a content object. Content objects draw only on
 * the constructor values, so every route given the farm state, for example, gets the same holder
 * instance. Most of them come from a few shared classes that are told apart by a trailing number.
 * Routes with brace placeholders may add an arguments list that pairs each placeholder name with a
 * configurator object.
 */
package app.dialog

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.navigation.NavGraphBuilder
import app.dairy.tasks.TreatmentViewModel
import com.application.dairy.diary.DiaryItem
import com.application.dairy.diary.MyFarmItem
import com.application.dairy.diary.ReportsItem
import com.application.dairy.diary.allalix.presentation.AboutAppRoute
import o6.FarmActivityItemContent
import g0.f5_2
import i4.z_2
import g0.*
import i4.*

class DiaryNavGraph(
    private val farmState: MutableState<Any?>,
    private val animalState: MutableState<Any?>,
    private val dairyRepository: TreatmentViewModel,
    private val navController: z_2,
    private val bitmapState: MutableState<Bitmap?>,
    private val drawerState: f5_2,
    private val startTab: Int
) : Function1<NavGraphBuilder, Unit> {
    // Twenty-eight calls in all: twenty-six go through c_2.h with one route string, and two go
    // through c_2.t with two strings and a ReportsNavGraphBuilder.
    override fun invoke(builder: NavGraphBuilder) {
        // NavRouteContent is numbered 0, 1, 2 and 3 for the DiaryItem, ReportsItem, MyFarmItem and
        // Support routes.
        com.bumptech.glide.c_2.h(
            builder,
            DiaryItem.INSTANCE.route,
            content = NavRouteContent(farmState, animalState, dairyRepository, navController, 0)
        )
        com.bumptech.glide.c_2.h(
            builder,
            ReportsItem.INSTANCE.route,
            content = NavRouteContent(farmState, animalState, navController, dairyRepository, 1)
        )
        // Takes the shared NavGraphComposables.emptyContent object and no state.
        com.bumptech.glide.c_2.h(
            builder,
            "Empty",
            content = NavGraphComposables.emptyContent
        )
        com.bumptech.glide.c_2.h(
            builder,
            MyFarmItem.INSTANCE.route,
            content = NavRouteContent(
                farmState,
                animalState,
                navController,
                dairyRepository,
                2
            )
        )
        com.bumptech.glide.c_2.h(
            builder,
            "Support",
            content = NavRouteContent(farmState, animalState, navController, dairyRepository, 3)
        )
        // The second string is the route with the suffix child, so a route of reports gives
        // reportschild. Only this pair and the two TreatmentRoute entries receive bitmapState.
        com.bumptech.glide.c_2.t(
            builder,
            "reports_details",
            "${ReportsItem.INSTANCE.route}child",
            ReportsNavGraphBuilder(farmState, animalState, bitmapState, dairyRepository, navController, 0)
        )
        // Same values as reports_details except for the trailing 1.
        com.bumptech.glide.c_2.t(
            builder,
            "farm_fsp",
            "${MyFarmItem.INSTANCE.route}child",
            ReportsNavGraphBuilder(farmState, animalState, bitmapState, dairyRepository, navController, 1)
        )
        // Four placeholders, elrinex_id, ELRINEX_NAME, IS_ELRINEX_WITH_HOLDING and external_id,
        // with no arguments list passed.
        com.bumptech.glide.c_2.h(
            builder,
            "elrinex_history?elrinex_id={elrinex_id}?ELRINEX_NAME={ELRINEX_NAME}?IS_ELRINEX_WITH_HOLDING={IS_ELRINEX_WITH_HOLDING}?external_id={external_id}",
            content = TreatmentRoute(farmState, animalState, bitmapState, navController, dairyRepository, 12)
        )
        // Single-argument lists are built with d_2.c0 from one k_2.R pair of placeholder name and
        // configurator. The two-argument route below uses d_2.d0 instead.
        com.bumptech.glide.c_2.h(
            builder,
            "GIVE_DOSE/{animalid}/",
            arguments = com.bumptech.glide.d_2.c0(app.parked.k_2.R("animalid", GiveDoseAnimalIdArgument)),
            content = FarmActivityItemContent(navController, dairyRepository, 24)
        )
        // From here, FarmActivityItemContent numbers rise from 10 to 21 in route order, with 24
        // used for GIVE_DOSE above.
        com.bumptech.glide.c_2.h(
            builder,
            "ELRINEX_ADD_NOTE",
            content = FarmActivityItemContent(navController, dairyRepository, 10)
        )
        // SettingsRoute is numbered 0 to 4 in route order, and only these five routes receive
        // drawerState and startTab.
        com.bumptech.glide.c_2.h(
            builder,
            "dairy_settings",
            content = SettingsRoute(navController, dairyRepository, drawerState, startTab, 0)
        )
        // The name in braces and the first k_2.R string must be the same text, here
        // LICORNOTIFICATION.
        com.bumptech.glide.c_2.h(
            builder,
            "dairy_farm_selection/{LICORNOTIFICATION}/",
            arguments = com.bumptech.glide.d_2.c0(app.parked.k_2.R("LICORNOTIFICATION", LicOrNotificationArgument)),
            content = FarmActivityItemContent(navController, dairyRepository, 11)
        )
        com.bumptech.glide.c_2.h(
            builder,
            "dairy_feedback",
            content = SettingsRoute(navController, dairyRepository, drawerState, startTab, 1)
        )
        // Gets only the navigation controller and the number 3.
        com.bumptech.glide.c_2.h(
            builder,
            "dairy_eula",
            content = AboutAppRoute(navController, 3)
        )
        com.bumptech.glide.c_2.h(
            builder,
            "dairy_aboutthisapp",
            content = SettingsRoute(navController, dairyRepository, drawerState, startTab, 2)
        )
        // The two farm_Id routes use separate configurators, and only the notification route ends
        // in a slash.
        com.bumptech.glide.c_2.h(
            builder,
            "dairy_lic/{farm_Id}",
            arguments = com.bumptech.glide.d_2.c0(app.parked.k_2.R("farm_Id", LicFarmIdArgument)),
            content = FarmActivityItemContent(navController, dairyRepository, 12)
        )
        com.bumptech.glide.c_2.h(
            builder,
            "dairy_notification/{farm_Id}/",
            arguments = com.bumptech.glide.d_2.c0(app.parked.k_2.R("farm_Id", NotificationFarmIdArgument)),
            content = FarmActivityItemContent(navController, dairyRepository, 13)
        )
        com.bumptech.glide.c_2.h(
            builder,
            "dairy_visiblefarms",
            content = FarmActivityItemContent(navController, dairyRepository, 14)
        )
        com.bumptech.glide.c_2.h(
            builder,
            "dairy_farms",
            content = FarmActivityItemContent(navController, dairyRepository, 15)
        )
        // OTHER_OUTCOME_DOSE and RETURN_TO_VAT below also carry animalid but pass no arguments
        // list.
        com.bumptech.glide.c_2.h(
            builder,
            "Start_For_use/{animalid}/",
            arguments = com.bumptech.glide.d_2.c0(app.parked.k_2.R("animalid", AnimalIdArgument)),
            content = FarmActivityItemContent(navController, dairyRepository, 16)
        )
        // Both not-installed routes pass the view model before the navigation controller, unlike
        // the SettingsRoute calls above.
        com.bumptech.glide.c_2.h(
            builder,
            "AppNotInstalled",
            content = SettingsRoute(dairyRepository, navController, drawerState, startTab, 3)
        )
        com.bumptech.glide.c_2.h(
            builder,
            "mycoAppNotInstalled",
            content = SettingsRoute(dairyRepository, navController, drawerState, startTab, 4)
        )
        com.bumptech.glide.c_2.h(
            builder,
            "End_Use/{animalid}/",
            arguments = com.bumptech.glide.d_2.c0(app.parked.k_2.R("animalid", EndUseAnimalIdArgument)),
            content = FarmActivityItemContent(navController, dairyRepository, 17)
        )
        com.bumptech.glide.c_2.h(
            builder,
            "OTHER_OUTCOME_DOSE/{animalid}/",
            content = FarmActivityItemContent(navController, dairyRepository, 18)
        )
        com.bumptech.glide.c_2.h(
            builder,
            "OSAMOtherOutComeSummary",
            content = FarmActivityItemContent(navController, dairyRepository, 19)
        )
        // This is the only two-argument route, and IS_MENU_ENABLED defaults to "true" through
        // BooleanFlagArgument.
        com.bumptech.glide.c_2.h(
            builder,
            "NAV_COMPLETE_TREATMENT/{animalid}/{IS_MENU_ENABLED}",
            arguments = com.bumptech.glide.d_2.d0(
                app.parked.k_2.R("animalid", CompleteTreatmentAnimalIdArgument),
                app.parked.k_2.R("IS_MENU_ENABLED", BooleanFlagArgument)
            ),
            content = FarmActivityItemContent(navController, dairyRepository, 20)
        )
        // Numbered 21, this is the last FarmActivityItemContent entry.
        com.bumptech.glide.c_2.h(
            builder,
            "RETURN_TO_VAT/{animalid}/",
            content = FarmActivityItemContent(navController, dairyRepository, 21)
        )
        // Built with five arguments and no trailing number, unlike the TreatmentRoute for elrinex
        // history.
        com.bumptech.glide.c_2.h(
            builder,
            "mn_overview",
            content = TreatmentRoute(
                bitmapState,
                farmState,
                navController,
                animalState,
                dairyRepository
            )
        )
    }
}
