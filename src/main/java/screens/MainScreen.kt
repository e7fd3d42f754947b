/*
 * Builds MainActivity's whole Compose UI around one nav controller, which is shared with the
 * activity and drives the diary graph, the tabs, the side menu and the dialogs. Plain state
 * holders for bar hiding, title, bitmap and top bar visibility are made here once and passed to
 * the remembered graph builder and top bar, so pages and the bars talk through them. Effects keyed
 * on the route, the sheet, loading and syncing keep the view model in step, and two back handlers
 * close the drawer or the farm sheet before back reaches anything else. The layout nests a
 * Scaffold around a BottomSheetScaffold around the NavHost. The record choices and exit dialogs
 * are driven by their own flags.
 */
package screens

import android.graphics.Bitmap
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.material.rememberBottomSheetState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.dairy.tasks.TreatmentViewModel
import app.dialog.ActivityNavigator
import app.dialog.AwaitFlowEffect
import app.dialog.AwaitStateEffect
import app.dialog.BottomSheetFarmIdSemantics
import app.dialog.DiaryNavGraph
import app.dialog.DrawerAutoCloseEffect
import app.dialog.FarmSuspendAction
import app.dialog.FormIdSelectionSemantics
import app.dialog.LoadingResetEffect
import app.dialog.MyCoopLauncher
import app.diary.actions.ActionLambda
import app.dialog.MenuBarFeedbackSemantics
import app.dialog.MenuBarSemantics
import app.dialog.MenuBarSemantics2
import app.dialog.MenuBarSemanticsBlock
import app.dialog.TreatmentContent
import com.application.dairy.diary.Composer
import com.application.dairy.diary.DiaryItem
import com.application.dairy.diary.EmptyItem
import com.application.dairy.diary.MyFarmItem
import com.application.dairy.diary.ReportsItem
import com.application.dairy.diary.SupportItem
import com.application.dairy.diary.login.activity.MainActivity
import kotlinx.coroutines.launch
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R

/** The bottom bar's tabs, the floating centre button in the middle. */
private val tabs: List<Composer> = listOf(DiaryItem.INSTANCE, ReportsItem.INSTANCE, EmptyItem.INSTANCE, MyFarmItem.INSTANCE, SupportItem.INSTANCE)

/**
 * MainActivity's screen: the top bar, the tabs, the side menu, the farm sheet and the navigation host of the diary
 * graph. The nav controller made here is the activity's navigator, which results, notifications and deep links
 * navigate with. The pages set [hideBars] (their own header in place of the bars) and the title.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MainScreen(activity: MainActivity) {
    // rememberNavController returns the same controller on every recomposition, so the assignments
    // below always point the activity at the live host.
    val navController = rememberNavController()
    activity.navigator = navController
    activity.primaryNavigator = navController
    // The activity's own view model, the one MainActivity takes from its ViewModelProvider.
    val viewModel: TreatmentViewModel = viewModel(activity)
    // Held as Any? and read with != true, so false, null or any non-Boolean value leaves the bars
    // shown.
    val hideBars = remember { mutableStateOf<Any?>(false) }
    val title = remember { mutableStateOf<Any?>("") }
    val bitmapState = remember { mutableStateOf<Bitmap?>(null) }
    // Recomputed from hideBars on every composition, never set on its own; it exists as state
    // because the top bar content takes it.
    val topBarVisible = remember { mutableStateOf(true) }
    val showRecordChoices = remember { mutableStateOf(false) }
    topBarVisible.value = hideBars.value != true
    val scaffoldState = rememberScaffoldState()
    val sheetState = rememberBottomSheetState(BottomSheetValue.Collapsed)
    val sheetScroll = rememberScrollState()
    val scope = rememberCoroutineScope()
    // Remembered without keys: the graph builder is made once, with selectedTab's value at the
    // first composition, and later changes to selectedTab do not reach it.
    val graph = remember {
        DiaryNavGraph(hideBars, title, viewModel, navController, bitmapState, scaffoldState, viewModel.selectedTab.value)
    }
    // Also made once, so the same scope and states are used for the screen's whole lifetime.
    val topBar = remember {
        TreatmentContent(topBarVisible, title, bitmapState, hideBars, sheetState, scaffoldState, scope, viewModel, 0, navController)
    }
    // Recomposes on each navigation; route is null until the NavHost has set its graph.
    val entry by navController.currentBackStackEntryAsState()
    val route = entry?.destination?.route

    // At a tab's first page back would leave the app, so MainActivity asks first.
    LaunchedEffect(route) { viewModel.canNavigateBack.value = tabs.any { it.route == route } }
    // Runs again each time the sheet settles in a new value.
    LaunchedEffect(sheetState.currentValue) { DrawerAutoCloseEffect(sheetState, viewModel, sheetScroll) }
    // Runs again on each change of isLoading, in either direction.
    LaunchedEffect(viewModel.isLoading.value) { LoadingResetEffect(viewModel, sheetState) }
    // The farms are read again after each sync.
    LaunchedEffect(viewModel.syncing.value) { if (!viewModel.syncing.value) viewModel.loadFarms() }
    // Once the graph is up, a notification that started the activity opens its page (MainObserver kind 3).
    LaunchedEffect(Unit) { viewModel.allowedPpmKeyLimitedConfig.value = "true" }
    // Enabled only while the drawer is open. Of two enabled handlers, the later one in composition
    // takes back first, so with both open the sheet closes before the drawer.
    BackHandler(scaffoldState.drawerState.isOpen) { scope.launch { AwaitStateEffect(scaffoldState) } }
    BackHandler(sheetState.isExpanded) { scope.launch { AwaitFlowEffect(sheetState) } }

    // The sheet scaffold sits inside the outer padding, so the farm sheet opens between the top
    // and bottom bars.
    Scaffold(
        scaffoldState = scaffoldState,
        topBar = { topBar.invoke(currentComposer, 0) },
        bottomBar = { if (hideBars.value != true) BottomTabs(navController, route) { showRecordChoices.value = true } },
        drawerContent = { SideMenu(activity, viewModel, navController, scaffoldState) },
    ) { padding ->
        BottomSheetScaffold(
            sheetContent = { FarmSheet(viewModel, sheetScroll) },
            modifier = Modifier.padding(padding),
            scaffoldState = rememberBottomSheetScaffoldState(sheetState),
            sheetPeekHeight = 0.dp,
        ) {
            // Diary's route is the start, which BottomTabs finds again with findStartDestination
            // when popping.
            NavHost(navController, startDestination = DiaryItem.INSTANCE.route, modifier = Modifier.fillMaxSize(), builder = graph)
        }
    }

    // The three navigators are built again on each composition while the dialog shows; dismissing
    // only clears the flag.
    if (showRecordChoices.value) RecordChoices(ActivityNavigator(activity, viewModel), ActivityNavigator(viewModel, activity, 1),
        ActivityNavigator(viewModel, activity, 2)) { showRecordChoices.value = false }

    // Cancel and outside taps only clear the flag; only the confirm button finishes the activity.
    if (viewModel.showExitDialog.value) {
        AlertDialog(
            onDismissRequest = { viewModel.showExitDialog.value = false },
            title = { Text(stringResource(R.string.exit_title)) },
            text = { Text(stringResource(R.string.exit_message)) },
            confirmButton = { TextButton(onClick = { viewModel.showExitDialog.value = false; activity.finish() }) { Text(stringResource(R.string.exit)) } },
            dismissButton = { TextButton(onClick = { viewModel.showExitDialog.value = false }) { Text(stringResource(R.string.cancel)) } },
        )
    }
}

/**
 * The record button's choices: a treatment record (ActivityNavigator kind 0: animal treatment, sick and diseased,
 * whole herd, non-RVM), a land application (kind 1) or photo evidence (kind 2).
 */
@Composable
private fun RecordChoices(treatments: (Int) -> Unit, land: (Int) -> Unit, photo: (Int) -> Unit, onDismiss: () -> Unit) {
    // Each label is paired with the callback and argument it runs, for example "Whole Herd
    // Treatment" calls treatments(2) and "Add Paddock" calls land(2).
    val choices = listOf(
        "Animal Treatment" to { treatments(0) }, "Sick & Diseased" to { treatments(1) },
        "Whole Herd Treatment" to { treatments(2) }, "Non-RVM Treatment" to { treatments(3) },
        "Land Application" to { land(0) }, "Add Paddock" to { land(2) }, "Photo Evidence" to { photo(0) },
    )
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.add_record)) },
        text = {
            Column {
                // onDismiss runs before open, so the dialog is gone whatever open then starts.
                for ((label, open) in choices) {
                    MenuEntry(label, Modifier) { onDismiss(); open() }
                }
            }
        },
        buttons = {},
    )
}

/**
 * The tabs: each opens its first page, the one open before is kept to come back to; the centre one opens the record
 * choices. The Diary, the graph's start, restores nothing: left other than by a tab (a record's page opened under
 * Reports), the state saved under its id is the stack that its tab has just popped.
 */
@Composable
private fun BottomTabs(navController: NavHostController, route: String?, onRecord: () -> Unit) {
    BottomNavigation(backgroundColor = Color.White) {
        for (tab in tabs) {
            // A tab stays highlighted on its own inner pages when their route is in tab.routes.
            BottomNavigationItem(
                selected = route == tab.route || tab.routes.contains(route),
                onClick = {
                    if (tab.floating) onRecord() else navController.navigate(tab.route) {
                        val start = navController.graph.findStartDestination()
                        popUpTo(start.id) { saveState = true }
                        launchSingleTop = true
                        // Tapping Diary pops to the start, and launchSingleTop keeps the existing
                        // Diary entry instead of adding a second one.
                        restoreState = tab.route != start.route
                    }
                },
                icon = {
                    Icon(painterResource(tab.icon), contentDescription = stringResource(tab.title),
                        modifier = Modifier.size(if (tab.floating) 40.dp else 24.dp))
                },
                label = if (tab.floating) null else ({ Text(stringResource(tab.title), maxLines = 1, softWrap = false, fontSize = 10.sp) }),
                selectedContentColor = colorResource(R.color.green_dairy),
                unselectedContentColor = Color.Gray,
            )
        }
    }
}

/**
 * The side menu: preferences, feedback and about this app, whose entries close the menu and open their page; and the
 * partner apps My Co-op (MyCoopLauncher) and OnFarm (ActionLambda kind 15) for the picked farm.
 */
@Composable
private fun SideMenu(activity: MainActivity, viewModel: TreatmentViewModel, navController: NavHostController, scaffoldState: androidx.compose.material.ScaffoldState) {
    val scope = rememberCoroutineScope()
    // The drawer action is launched and navigate runs at once, without waiting for that coroutine
    // to finish.
    fun open(route: String) {
        scope.launch(block = FarmSuspendAction(scaffoldState))
        navController.navigate(route)
    }
    // The semantics properties on the column, the entries and the section title are given by the
    // shown lambdas; the code does not otherwise use them.
    Column(Modifier.fillMaxSize().semantics(properties = MenuBarSemantics)) {
        Text(
            stringResource(R.string.app_name),
            color = Color.White,
            style = MaterialTheme.typography.h6,
            modifier = Modifier.fillMaxWidth().background(colorResource(R.color.green_dairy)).padding(24.dp),
        )
        MenuEntry(stringResource(R.string.menu_preferences), Modifier.semantics(properties = MenuBarSemanticsBlock)) { open("dairy_settings") }
        MenuEntry(stringResource(R.string.menu_feedback), Modifier.semantics(properties = MenuBarFeedbackSemantics)) { open("dairy_feedback") }
        MenuEntry(stringResource(R.string.menu_about), Modifier) { open("dairy_aboutthisapp") }
        Text(stringResource(R.string.menu_my_farm_app), color = colorResource(R.color.green_dairy), style = MaterialTheme.typography.subtitle2,
            modifier = Modifier.semantics(properties = MenuBarSemantics2).padding(start = 24.dp, top = 16.dp))
        // Partner entries take ready-made click lambdas instead of going through open, so they
        // handle the drawer and navigation themselves.
        MenuEntry(stringResource(R.string.partner_my_coop), Modifier, MyCoopLauncher(activity, viewModel, activity, scope, navController, scaffoldState, 1))
        MenuEntry(stringResource(R.string.partner_onfarm), Modifier, ActionLambda(activity, scope, navController, viewModel, scaffoldState, 15))
    }
}

/**
 * Shared by the side menu and the record choices.
 */
@Composable
private fun MenuEntry(text: String, modifier: Modifier, onClick: () -> Unit) {
    // clickable comes before padding, so the whole padded row takes the tap.
    Text(text, modifier = modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 24.dp, vertical = 16.dp))
    // A divider follows each entry, the last one included.
    Divider()
}

/** The farm sheet: the picked farm and the user's farms to pick from. */
@Composable
private fun FarmSheet(viewModel: TreatmentViewModel, scroll: androidx.compose.foundation.ScrollState) {
    // Read through .value, so the sheet recomposes when the farm list is loaded again.
    val farms = viewModel.farmList.value
    Column(Modifier.fillMaxWidth().verticalScroll(scroll).padding(vertical = 8.dp)) {
        // getOrNull shows the choose-farm text when selectedIndex is outside the list, for example
        // -1 or an index past a shorter reloaded list, instead of throwing.
        Text(
            farms.getOrNull(viewModel.selectedIndex.value)?.aspireId ?: stringResource(R.string.choose_farm),
            style = MaterialTheme.typography.h6,
            modifier = Modifier.semantics(properties = BottomSheetFarmIdSemantics).padding(16.dp),
        )
        Column(Modifier.semantics(properties = FormIdSelectionSemantics)) {
            farms.forEachIndexed { index, farm ->
                Box(Modifier.fillMaxWidth().clickable { viewModel.selectFarm(index) }.padding(horizontal = 16.dp, vertical = 12.dp)) {
                    // appFarmName is preferred over name and null parts are dropped: aspireId
                    // "123" with appFarmName null and name "Home" shows "123 · Home"; with all
                    // three null the row is empty.
                    Text(listOfNotNull(farm.aspireId, farm.appFarmName ?: farm.name).joinToString(" · "),
                        color = if (index == viewModel.selectedIndex.value) colorResource(R.color.green_dairy) else Color.Unspecified)
                }
            }
        }
    }
}
