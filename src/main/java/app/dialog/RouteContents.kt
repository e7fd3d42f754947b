package app.dialog

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
import androidx.navigation.NavHostController
import app.core.util.ProductComposables
import app.dairy.tasks.TreatmentViewModel
import com.application.dairy.diary.montlynumber.presentation.MonthlyNumberSeasonOverview
import g0.f5_2

/*
 * The contents of the routes of the main screen's graph (DiaryNavGraph, ReportsNavGraphBuilder): each is a composable
 * lambda taking the route's back stack entry (JVM form invoke(entry, composer, changed)) and showing its screen.
 */

/** My Farm's farm list (RouteContent 10). */
private fun farmListPage(navController: NavHostController, viewModel: TreatmentViewModel): Function3<NavBackStackEntry, Composer, Int, Unit> {
    val page: @Composable (NavBackStackEntry) -> Unit = { com.application.dairy.diary.settings.FarmListScreen(navController, viewModel) }
    return { entry, composer, changed -> (page as ComposableLambda).invoke(entry, composer, changed) }
}

/** My Farm's feed dockets (RouteContent 7): the farm's sales documents, each opening its page (RouteContent 4) with its first line's reference and distributor. */
private fun feedDocketListPage(navController: NavHostController, viewModel: TreatmentViewModel): Function3<NavBackStackEntry, Composer, Int, Unit> {
    val page: @Composable (NavBackStackEntry) -> Unit = {
        androidx.compose.runtime.LaunchedEffect(Unit) { viewModel.loadFeedDockets() }
        androidx.compose.foundation.layout.Column {
            for ((docket, line) in viewModel.feedDockets.value) {
                app.delivery.ui.AppUtils.FeedDocketRow(com.application.dairy.diary.elrinex.presentation.FeedDocket(docket.name.orEmpty(), "", "")) { _, _, _ ->
                    val arg = { value: String? -> android.net.Uri.encode(value.orEmpty()) }
                    navController.navigate("feed_Docket?sales_document_id=${arg(docket.documentId)}?delivery_reference=${arg(line?.deliveryReference)}" +
                        "?invoice_date=${arg(docket.invoiceDate)}?distributor=${arg(line?.distributor)}")
                }
            }
        }
    }
    return { entry, composer, changed -> (page as ComposableLambda).invoke(entry, composer, changed) }
}

/** A feed docket's page (RouteContent 4): its lines and PDFs (AppUtils.DeliveryDetails). */
private fun feedDocketPage(navController: NavHostController, viewModel: TreatmentViewModel): Function3<NavBackStackEntry, Composer, Int, Unit> {
    val page: @Composable (NavBackStackEntry) -> Unit = { entry ->
        val arg = { name: String -> entry.arguments?.getString(name).orEmpty() }
        app.delivery.ui.AppUtils.DeliveryDetails(navController, viewModel, arg("sales_document_id"), arg("delivery_reference"), arg("invoice_date"), arg("distributor"))
    }
    return { entry, composer, changed -> (page as ComposableLambda).invoke(entry, composer, changed) }
}

/** The FEP actions completed (RouteContent 11): the farm's completed actions, each opening its summary. */
private fun fepCompletedPage(navController: NavHostController, viewModel: TreatmentViewModel): Function3<NavBackStackEntry, Composer, Int, Unit> {
    val page: @Composable (NavBackStackEntry) -> Unit = {
        androidx.compose.runtime.LaunchedEffect(Unit) { viewModel.loadFepActions() }
        app.diary.ui.ActionList(viewModel.actionsResult.value.filter { it.status.equals("completed", true) }, navController)
    }
    return { entry, composer, changed -> (page as ComposableLambda).invoke(entry, composer, changed) }
}

/** The FEP actions (RouteContent 8): the farm's actions to do and completed, each opening its summary. */
private fun fepListPage(navController: NavHostController, viewModel: TreatmentViewModel): Function3<NavBackStackEntry, Composer, Int, Unit> {
    return { _, composer, changed -> app.diary.ui.renderMainScreen(viewModel, navController, composer, changed) }
}

/** The FEP action summary (RouteContent 5), where an action to do is completed. */
private fun fepSummaryPage(navController: NavHostController, viewModel: TreatmentViewModel): Function3<NavBackStackEntry, Composer, Int, Unit> {
    val page: @Composable (NavBackStackEntry) -> Unit = { com.application.dairy.diary.paddock.presentation.FepSummaryScreen(navController, viewModel) }
    return { entry, composer, changed -> (page as ComposableLambda).invoke(entry, composer, changed) }
}

/**
 * My Farm's paddocks (FarmRouteContent 2), on the main screen's navigator: the list (the first commit's
 * ElrinexListScreen) narrowed to the search text it reads (queryState), typed here above it.
 */
private fun paddocksPage(viewModel: TreatmentViewModel): Function3<NavBackStackEntry, Composer, Int, Unit> {
    val page: @Composable (NavBackStackEntry) -> Unit = {
        val activity = androidx.compose.ui.platform.LocalContext.current as com.application.dairy.diary.login.activity.MainActivity
        androidx.compose.foundation.layout.Column(Modifier.background(colorResource(R.color.white_background))) {
            androidx.compose.material.OutlinedTextField(viewModel.queryState.value, { viewModel.queryState.value = it },
                Modifier.fillMaxWidth().padding(start = 16.dp, top = 8.dp, end = 16.dp), label = { androidx.compose.material.Text("Search") },
                singleLine = true)
            app.util2.ElrinexListScreen(activity.navigator!!, viewModel, androidx.compose.runtime.currentComposer, 0)
        }
    }
    return { entry, composer, changed -> (page as ComposableLambda).invoke(entry, composer, changed) }
}

/** My Farm's farm document (FarmRouteContent 1). */
private fun farmDocumentPage(viewModel: TreatmentViewModel): Function3<NavBackStackEntry, Composer, Int, Unit> {
    val page: @Composable (NavBackStackEntry) -> Unit = { FarmDocumentPage(viewModel) }
    return { entry, composer, changed -> (page as ComposableLambda).invoke(entry, composer, changed) }
}

/** The side menu's pages (SettingsRoute 0 preferences, 1 feedback, 2 about this app). */
private fun settingsPage(navController: NavHostController, viewModel: TreatmentViewModel, drawerState: f5_2, kind: Int): Function3<NavBackStackEntry, Composer, Int, Unit> {
    val page: @Composable (NavBackStackEntry) -> Unit = {
        when (kind) {
            0 -> com.application.dairy.diary.settings.PreferencesScreen(navController, viewModel, drawerState)
            1 -> com.application.dairy.diary.settings.FeedbackScreen(navController, viewModel, drawerState)
            else -> com.application.dairy.diary.settings.AboutThisAppScreen(navController, drawerState)
        }
    }
    return { entry, composer, changed -> (page as ComposableLambda).invoke(entry, composer, changed) }
}

/**
 * The Reports and My Farm sub-pages: [kind] 1 report details, 2 hygiene-check overview, 3 hygiene-check month
 * summary, 4 feed docket, 5 FEP summary, 6 custom products, 7 feed dockets, 8 FEP actions, 9 custom product
 * summary, 10 farm list, 11 FEP actions completed.
 */
class RouteContent(
    private val showLoading: MutableState<*>,
    private val title: MutableState<*>,
    private val subtitle: MutableState<*>,
    private val navController: NavHostController,
    private val dataSource: TreatmentViewModel,
    private val kind: Int,
) : Function3<NavBackStackEntry, Composer, Int, Unit> {
    constructor(showLoading: MutableState<*>, title: MutableState<*>, subtitle: MutableState<*>, dataSource: TreatmentViewModel,
                navController: NavHostController, kind: Int) : this(showLoading, title, subtitle, navController, dataSource, kind)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(entry: NavBackStackEntry, composer: Composer, changed: Int) {
        when (kind) {
            1 -> {
                (showLoading as MutableState<Any?>).value = false
                (title as MutableState<Any?>).value = "Reports"
                k0.ComposeJvm.call("com.bumptech.glide.f_2", "reportDetails", navController, dataSource, composer, 0)
            }
            2, 3 -> (hygienePage as ComposableLambda).invoke(entry, this, composer, changed)
            6 -> {
                (showLoading as MutableState<Any?>).value = false
                (title as MutableState<Any?>).value = "Custom Products"
                app.core.util.ProductComposables.ProductSortScreen(navController, dataSource, composer, 72)
            }
            9 -> {
                (showLoading as MutableState<Any?>).value = false
                (title as MutableState<Any?>).value = "Custom Product"
                k0.ComposeJvm.call("com.application.dairy.diary.customproduct.AddCustomProductSummaryKt", "AddCustomProductSummary", dataSource, composer, 0)
            }
            5 -> {
                (showLoading as MutableState<Any?>).value = false
                (title as MutableState<Any?>).value = "FEP Action"
                fepSummaryPage(navController, dataSource).invoke(entry, composer, changed)
            }
            8 -> {
                (showLoading as MutableState<Any?>).value = false
                (title as MutableState<Any?>).value = "FEP Actions"
                fepListPage(navController, dataSource).invoke(entry, composer, changed)
            }
            7 -> {
                (showLoading as MutableState<Any?>).value = false
                (title as MutableState<Any?>).value = "Feed Dockets"
                feedDocketListPage(navController, dataSource).invoke(entry, composer, changed)
            }
            4 -> {
                (showLoading as MutableState<Any?>).value = false
                feedDocketPage(navController, dataSource).invoke(entry, composer, changed)
            }
            10 -> {
                (showLoading as MutableState<Any?>).value = false
                (title as MutableState<Any?>).value = "Farms"
                farmListPage(navController, dataSource).invoke(entry, composer, changed)
            }
            else -> {
                (showLoading as MutableState<Any?>).value = false
                (title as MutableState<Any?>).value = "FEP Actions"
                fepCompletedPage(navController, dataSource).invoke(entry, composer, changed)
            }
        }
    }

    /** The hygiene check's overview (2) and month summary (3, the month's name in the route's label). */
    @Composable
    internal fun HygienePage(entry: NavBackStackEntry) {
        @Suppress("UNCHECKED_CAST")
        (showLoading as MutableState<Any?>).value = false
        if (kind == 2) ProductComposables.mhcOverviewScreen(navController, dataSource)
        else ProductComposables.monthSummaryScreen(0, androidx.compose.runtime.currentComposer, navController, dataSource, entry.arguments?.getString("label").orEmpty())
    }
}

private val hygienePage: @Composable (NavBackStackEntry, RouteContent) -> Unit = { entry, route -> route.HygienePage(entry) }

/** The My Farm sub-pages that need no navigation: [kind] 1 the farm's FSP document, 2 the paddocks. */
class FarmRouteContent(
    private val showLoading: MutableState<*>,
    private val title: MutableState<*>,
    private val subtitle: MutableState<*>,
    private val dataSource: TreatmentViewModel,
    private val kind: Int,
) : Function3<NavBackStackEntry, Composer, Int, Unit> {
    private val page = if (kind == 1) farmDocumentPage(dataSource) else paddocksPage(dataSource)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(entry: NavBackStackEntry, composer: Composer, changed: Int) {
        (showLoading as MutableState<Any?>).value = false
        (title as MutableState<Any?>).value = if (kind == 1) "Farm Document" else "Paddocks"
        page.invoke(entry, composer, changed)
    }
}

/**
 * The pages of the side menu and the partner-app notices: [kind] 0 settings, 1 feedback, 2 about this app, 3 the
 * OnFarm app not installed, 4 the My Co-op app not installed. [drawerState] is the main Scaffold's state, whose
 * drawer they close; [startTab] the tab they return to.
 */
class SettingsRoute(
    private val navController: NavHostController,
    private val viewModel: TreatmentViewModel,
    private val drawerState: f5_2,
    private val startTab: Int,
    private val kind: Int,
) : Function3<NavBackStackEntry, Composer, Int, Unit> {
    constructor(viewModel: TreatmentViewModel, navController: NavHostController, drawerState: f5_2, startTab: Int, kind: Int) :
        this(navController, viewModel, drawerState, startTab, kind)

    private val page = settingsPage(navController, viewModel, drawerState, kind)

    override fun invoke(entry: NavBackStackEntry, composer: Composer, changed: Int) {
        when (kind) {
            3 -> k0.ComposeJvm.call("com.application.dairy.diary.login.presentation.AppNotInstalledKt", "AppNotInstalledComposable", viewModel, composer, 0)
            4 -> k0.ComposeJvm.call("com.application.dairy.diary.login.presentation.MyCoAppNotInstalledKt", "MYCoAppNotInstalledComposable", viewModel, composer, 0)
            else -> page(entry, composer, changed)
        }
    }
}

/** The paddock history (kind 12) and the monthly numbers overview (the constructor without a kind). */
class TreatmentRoute(
    private val showLoading: MutableState<*>,
    private val title: MutableState<*>,
    private val bitmapState: MutableState<Bitmap?>,
    private val navController: NavHostController,
    private val viewModel: TreatmentViewModel,
    private val kind: Int,
) : Function3<NavBackStackEntry, Composer, Int, Unit> {
    constructor(bitmapState: MutableState<Bitmap?>, showLoading: MutableState<*>, navController: NavHostController, title: MutableState<*>,
                viewModel: TreatmentViewModel) : this(showLoading, title, bitmapState, navController, viewModel, 0)

    private val overview: @Composable (NavBackStackEntry) -> Unit = { MonthlyNumberSeasonOverview(navController, viewModel) }

    /** elrinex_history: the paddock named by the route's arguments, with its history. */
    private val history: @Composable (NavBackStackEntry) -> Unit = { entry ->
        val arguments = entry.arguments
        com.application.dairy.diary.paddock.presentation.ElrinexHistoryComposable(
            com.application.dairy.diary.paddock.model.PaddockHistoryModel(arguments?.getString("elrinex_id").orEmpty(),
                arguments?.getString("ELRINEX_NAME").orEmpty(), externalGuid = arguments?.getString("external_id")),
            navController, viewModel,
        ).render()
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(entry: NavBackStackEntry, composer: Composer, changed: Int) {
        (showLoading as MutableState<Any?>).value = false
        (title as MutableState<Any?>).value = if (kind == 12) "Paddock History" else "Monthly Numbers"
        when (kind) {
            12 -> (history as ComposableLambda).invoke(entry, composer, changed)
            else -> (overview as ComposableLambda).invoke(entry, composer, changed)
        }
    }
}

object NavGraphComposables {
    /** The "Empty" route behind the bottom bar's centre button: it shows nothing. */
    @JvmField val emptyContent: Function3<NavBackStackEntry, Composer, Int, Unit> = { _, _, _ -> }
}
