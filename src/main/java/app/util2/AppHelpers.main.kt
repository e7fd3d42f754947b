@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package app.util2

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.dairy.tasks.TreatmentViewModel
import app.diary.actions.ActionLambda
import com.application.dairy.diary.paddock.model.PaddockHistoryModel
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
import kotlin.math.roundToInt
import k0.G
import k0.L
import k0.a
import k0.d0
import k0.e
import k0.e0
import k0.g0
import k0.k
import k0.l
import k0.q0
import k0.s
import k0.s0
import k0.w
import k0.x
import k0.d
import k0.D
import k0.X
import cq.a
import v0.d
import a2.a
import u1.d

/**
 * My Farm's paddocks (farm_elrinex): the farm's paddocks, sorted by when they were last grazed or by name and
 * narrowed by a search, each with its grazing state; a row opens the paddock's history, swiped left it offers Graze.
 */
@Composable
fun ElrinexListScreen(navController: NavHostController, viewModel: TreatmentViewModel) {
    val paddocks = remember { mutableStateOf<List<PaddockHistoryModel>>(emptyList()) }
    // Index 0 is "Last Grazed" and index 1 is " Elrinex Name", leading space included.
    val sortOptions = listOf("Last Grazed", " Elrinex Name")
    val sortIndex = remember { mutableStateOf(0) }
    val menuExpanded = remember { mutableStateOf(false) }
    val search = remember { mutableStateOf(TextFieldValue()) }
    LaunchedEffect(viewModel.selectedIndex.value, viewModel.syncing.value) { paddocks.value = viewModel.loadElrinexList() }
    val query = search.value.text.trim()
    val shown = paddocks.value.filter { query.isEmpty() || it.elrinexName.contains(query, ignoreCase = true) }
        .let { list -> if (sortIndex.value == 0) list.sortedByDescending { it.sortDate } else list.sortedBy { it.elrinexName.lowercase() } }
    Column(Modifier.fillMaxSize().background(colorResource(R.color.white_background)).padding(start = 16.dp)) {
        OutlinedTextField(search.value, { search.value = it }, Modifier.fillMaxWidth().padding(top = 8.dp, end = 16.dp),
            label = { Text("Search") }, singleLine = true)
        Box {
            Row(Modifier.clickable { menuExpanded.value = true }.padding(vertical = 12.dp)) {
                Text("Sort by: ", color = colorResource(R.color.grey_dark_text))
                Text(sortOptions[sortIndex.value], color = colorResource(R.color.grey_dark_text), fontWeight = FontWeight.Bold)
            }
            DropdownMenu(menuExpanded.value, { menuExpanded.value = false }) {
                sortOptions.forEachIndexed { index, option ->
                    DropdownMenuItem({ sortIndex.value = index; menuExpanded.value = false }) { Text(option) }
                }
            }
        }
        LazyColumn(Modifier.fillMaxSize()) {
            items(shown, key = { it.elrinexId }) { SwipeableElrinexItem(navController, viewModel, it) }
        }
    }
}

/** A paddock's row: its name, how long ago it was last grazed (or not yet), WITHHOLDING while it is not clear. */
@Composable
fun ElrinexHistoryItem(elrinexHistoryModel: PaddockHistoryModel, navController: NavHostController) {
    val withholding = app.dairy.util.DairyUtils.parseToMillis(elrinexHistoryModel.clearDate) > System.currentTimeMillis()
    Column(Modifier.fillMaxWidth().background(colorResource(R.color.white_background)).clickable {
        navController.navigate("elrinex_history?elrinex_id=${elrinexHistoryModel.elrinexId}?ELRINEX_NAME=${elrinexHistoryModel.elrinexName}" +
            "?IS_ELRINEX_WITH_HOLDING=$withholding?external_id=${elrinexHistoryModel.externalGuid.orEmpty()}")
    }) {
        Row(Modifier.fillMaxWidth().padding(top = 12.dp, end = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(9f)) {
                Text(elrinexHistoryModel.elrinexName, style = MaterialTheme.typography.body1, fontWeight = FontWeight.Bold,
                    color = colorResource(R.color.grey_dark_text))
                Text(grazingStatus(elrinexHistoryModel), style = MaterialTheme.typography.body2,
                    color = colorResource(R.color.grey_dark_faint_text), modifier = Modifier.padding(top = 4.dp))
            }
            if (withholding) {
                Text("WITHHOLDING", color = colorResource(R.color.remove_border), fontWeight = FontWeight.Bold)
            }
            Icon(painterResource(R.drawable.baseline_navigate_next), "", Modifier.weight(1f), tint = colorResource(R.color.grey_dark_text))
        }
        Divider(Modifier.padding(top = 12.dp))
    }
}

/** "Grazed N days ago", "Grazed 1 day ago", "Grazed today", or "Not yet grazed" for a paddock with no grazing. */
fun grazingStatus(model: PaddockHistoryModel): String {
    if (model.applicationDate.isEmpty()) return "Not yet grazed"
    val days = ((System.currentTimeMillis() - model.sortDate) / 86_400_000L).toInt()
    return when {
        days < 1 -> "Grazed today"
        days == 1 -> "Grazed 1 day ago"
        else -> "Grazed $days days ago"
    }
}

/** A paddock's row that swipes left to show its Graze action (ActionLambda kind 9, the land application). */
@Composable
fun SwipeableElrinexItem(navController: NavHostController, viewModel: TreatmentViewModel, elrinexHistoryModel: PaddockHistoryModel) {
    val swipeState = rememberSwipeableState(0)
    val context: Context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Anchor 0 rests at the origin, anchor 1 reveals the graze action (a quarter of the screen's width).
    val revealWidth = LocalConfiguration.current.screenWidthDp.dp / 4
    val revealPx = with(LocalDensity.current) { revealWidth.toPx() }
    Box(Modifier.fillMaxWidth().swipeable(swipeState, mapOf(0f to 0, -revealPx to 1), androidx.compose.foundation.gestures.Orientation.Horizontal,
        thresholds = { _, _ -> FractionalThreshold(0.3f) })) {
        Row(Modifier.matchParentSize(), horizontalArrangement = Arrangement.End) {
            Box(Modifier.width(revealWidth).fillMaxHeight().background(colorResource(R.color.green_dairy))
                .clickable(onClick = ActionLambda(scope, swipeState, viewModel, elrinexHistoryModel, context, 9)),
                contentAlignment = Alignment.Center) {
                Text("Graze", color = Color.White, fontWeight = FontWeight.Bold)
            }
        }
        Box(Modifier.offset { IntOffset(swipeState.offset.value.roundToInt(), 0) }) { ElrinexHistoryItem(elrinexHistoryModel, navController) }
    }
}

/**
 * An in-app web page: [url] in a full-width WebView (ScreenLambda kind 1, whose client sends each link out to a
 * browser); while the page can go back, the system back goes back in it.
 */
fun WebViewScreen(changed: Int, composer: k0.i_2?, url: String) {
    val composerImpl = composer as k0.w_2
    composerImpl.e0(1553435507)
    var dirty = changed
    // When the 0xe bits of changed are 0, url's state is worked out here, with dirty set to 4 if
    // e(url) is true and 2 otherwise. Example: changed 0 with e true gives 4, and 4 and 0xb is 0,
    // so the body runs.
    if ((changed and 0xe) == 0) {
        dirty = (if (composerImpl.e(url)) 4 else 2) or changed
    }
    // The body is skipped only when dirty and 0xb equals 2 and D() is true; X() runs in its place.
    if ((dirty and 0xb) == 2 && composerImpl.D()) {
        composerImpl.X()
    } else {
        composerImpl.d0(-492369756)
        var remembered = composerImpl.G()
        // The state is created only when the slot read equals ce.a_2.i. Otherwise the stored
        // instance is reused.
        if (remembered == ce.a_2.i) {
            remembered = bm.i_2.L(false)
            composerImpl.q0(remembered)
        }
        composerImpl.s(false)
        val isLoading = remembered as k0.a1_2<Boolean>
        val webViewRef = kotlin.jvm.internal.Ref.ObjectRef<android.webkit.WebView?>()
        val modifier = e0.h1_2.I0(v0.i_2.d, false, i7.e3_2.d)
        jo.a_2.a(app.dialog.ScreenLambda(url, webViewRef, isLoading, 1), modifier, i7.g3_2(webViewRef, 0), composerImpl, 0, 0)
        val loading = isLoading.value
        bm.f_2.b(0, 0, composerImpl, { webViewRef.element?.goBack() }, loading)
    }
    val scope = composerImpl.w()
    if (scope != null) {
        scope.d = com.application.dairy.diary.animaltreatment.presentation.c2_2(url, changed, 14)
    }
}

/**
 * "AddTreatment": the drug's details summary (the first commit's, moved from the piece AppHelpers.kt): the drug being
 * edited fills the form first; the drug's last use fills it once it is picked (CheckOtherSelection), the dose and
 * withholding texts follow the details (UpdateDosageState), the farm's drugs load (RefreshTreatments) and the form
 * clears after a drug is put on the treatment (ResetFormState). Its rows (e0.z_2) open the details and Continue puts
 * the drug on the treatment (TreatmentButtonAction 8).
 */
fun AddTreatmentScreen(navController: i4.z_2, animalTreatmentViewModel: app.sync.AnimalTreatmentViewModel, composer: k0.i_2?, changed: Int) {
    val composerImpl = composer as k0.w_2
    composerImpl.e0(891794552)
    val lifecycleOwner = composerImpl.k(androidx.compose.ui.platform.m0_2.d) as androidx.lifecycle.LifecycleOwner
    composerImpl.d0(-492369756)
    var rememberedDialog = composerImpl.G()
    val empty = ce.a_2.i
    if (rememberedDialog == empty) {
        rememberedDialog = bm.i_2.L(false)
        composerImpl.q0(rememberedDialog)
    }
    composerImpl.s(false)
    val showDialog = rememberedDialog as k0.a1_2<Boolean>
    composerImpl.d0(-1244662560)
    if (showDialog.value) {
        composerImpl.d0(1157296644)
        val dialogChanged = composerImpl.e(showDialog)
        var dismissDialog = composerImpl.G()
        // A new dismiss lambda is stored when e(showDialog) is true or the slot is empty;
        // otherwise the stored one is reused.
        if (dialogChanged || dismissDialog == empty) {
            dismissDialog = com.application.dairy.diary.animaltreatment.presentation.a_2(showDialog, 14)
            composerImpl.q0(dismissDialog)
        }
        composerImpl.s(false)
        @Suppress("UNCHECKED_CAST")
        val leaveDialog: @androidx.compose.runtime.Composable () -> Unit = {
            dialogs.LeaveFormDialog(dismissDialog as () -> Unit, com.application.dairy.diary.animaltreatment.presentation.f_2(navController, 5))
        }
        (leaveDialog as androidx.compose.runtime.internal.ComposableLambda).invoke(composerImpl, 0)
    }
    composerImpl.s(false)
    bm.q_2.d(
        lifecycleOwner,
        com.application.dairy.diary.animaltreatment.presentation.c1_2(0, lifecycleOwner, animalTreatmentViewModel),
        composerImpl
    )
    val treatmentIndex = animalTreatmentViewModel.treatmentIndex.value
    val textInputState = animalTreatmentViewModel.treatmentDate
    val selectedItemState = animalTreatmentViewModel.drug
    // Prefill the form from the treatment being edited
    if (treatmentIndex >= 0 && (selectedItemState.value as CharSequence).length == 0) {
        val treatment = animalTreatmentViewModel.treatmentEntries[animalTreatmentViewModel.treatmentIndex.value]
        animalTreatmentViewModel.selectedTreatmentId.value = treatment.id.orEmpty()
        animalTreatmentViewModel.administeredBy.value = treatment.administeredBy.orEmpty()
        selectedItemState.value = treatment.drugName.orEmpty()
        var description: String? = treatment.diseaseCondition.orEmpty()
        // An empty description falls back to the t5.v_2.b lookup by treatment.b in W's map, and
        // then to "" when that gives null.
        if (description!!.length == 0) {
            val lookup = animalTreatmentViewModel.drugDiseases.value as Map<*, *>
            description = lookup[treatment.drugName] as String?
            if (description == null) {
                description = ""
            }
        }
        animalTreatmentViewModel.diseaseCondition.value = description
        val dose = treatment.schedule
        animalTreatmentViewModel.doseUnit.value = dose.doseUnit.orEmpty()
        animalTreatmentViewModel.doseInterval.value = dose.doseInterval.orEmpty()
        val withholding = treatment
        animalTreatmentViewModel.withholdingUnit.value = withholding.withholdingUnit.orEmpty()
        textInputState.value = a2.f0_2(treatment.treatmentDate, 0L, 6)
        animalTreatmentViewModel.withholdingDuration.value = withholding.withholdingDuration.orEmpty()
        animalTreatmentViewModel.withholdingAmount.value = a2.f0_2(withholding.withholdingAmount, 0L, 6)
        animalTreatmentViewModel.doseFrequency.value = a2.f0_2(dose.doseFrequency, 0L, 6)
        animalTreatmentViewModel.doseQuantity.value = a2.f0_2(dose.doseQuantity, 0L, 6)
        animalTreatmentViewModel.meatWithholding.value = treatment.meatWithholdingPeriod.orEmpty()
        animalTreatmentViewModel.method.value = treatment.method.orEmpty()
    }
    val saveAction = com.application.dairy.diary.animaltreatment.presentation.TreatmentButtonAction(8, navController, animalTreatmentViewModel)
    val firstNavigation = com.application.dairy.diary.animaltreatment.presentation.f_2(navController, 6)
    val secondNavigation = com.application.dairy.diary.animaltreatment.presentation.f_2(navController, 9)
    val thirdNavigation = com.application.dairy.diary.animaltreatment.presentation.f_2(navController, 7)
    val fourthNavigation = com.application.dairy.diary.animaltreatment.presentation.f_2(navController, 8)
    bm.q_2.g(
        selectedItemState.value,
        com.application.dairy.diary.animaltreatment.presentation.CheckOtherSelection(animalTreatmentViewModel, null),
        composerImpl
    )
    bm.q_2.g(
        textInputState.value,
        com.application.dairy.diary.animaltreatment.presentation.UpdateDosageState(animalTreatmentViewModel, null),
        composerImpl
    )
    bm.q_2.g(
        cq.n_2.a,
        com.application.dairy.diary.animaltreatment.presentation.RefreshTreatments(animalTreatmentViewModel, null),
        composerImpl
    )
    bm.q_2.g(
        animalTreatmentViewModel.formReset.value,
        com.application.dairy.diary.animaltreatment.presentation.ResetFormState(animalTreatmentViewModel, null),
        composerImpl
    )
    val modifier = v0.i_2.d
    val columnModifier = h0.t(
        modifier,
        bm.f_2.u(R.color.white_background, composerImpl),
        com.bumptech.glide.c_2.a,
        composerImpl,
        -483455358
    )
    val measurePolicy = z.z_2.a(z.k_2.c, xh.a_2.y, composerImpl)
    composerImpl.d0(-1323940314)
    val density = composerImpl.k(androidx.compose.ui.platform.c1_2.e) as g2.b_2
    val layoutDirection = composerImpl.k(androidx.compose.ui.platform.c1_2.k) as g2.j_2
    val viewConfiguration = composerImpl.k(androidx.compose.ui.platform.c1_2.p) as androidx.compose.ui.platform.e2_2
    val nodeFactory = p1.g_2.b
    val columnContent = androidx.compose.ui.layout.a_2.k(columnModifier)
    if (composerImpl.a !is k0.c_2) {
        bm.i_2.B()
    }
    composerImpl.g0()
    if (composerImpl.L) {
        composerImpl.l(nodeFactory)
    } else {
        composerImpl.s0()
    }
    composerImpl.x = false
    bm.i_2.Q(composerImpl, measurePolicy, p1.g_2.e)
    bm.i_2.Q(composerImpl, density, p1.g_2.d)
    bm.i_2.Q(composerImpl, layoutDirection, p1.g_2.f)
    lo.a_2.n(0, columnContent, lo.a_2.k(composerImpl, viewConfiguration, p1.g_2.g, composerImpl), composerImpl, 2058660585)
    val padding = 12f
    val itemModifier = com.bumptech.glide.f_2.x0(modifier, 0.0f, padding, 0.0f, padding, 5)
    if ((animalTreatmentViewModel.treatmentIndex.value >= 0) &&
        (animalTreatmentViewModel.recordId.value as CharSequence).length == 0 &&
        (animalTreatmentViewModel.treatmentId.value as CharSequence).length == 0
    ) {
        composerImpl.d0(-1800138264)
        kotlinx.coroutines.c0_2.c(
            com.bumptech.glide.f_2.v0(modifier, 0f, 0.0f, 2), false, null, "Add Treatment", "Cancel",
            navController, true, false, null, null, null, composerImpl, 1862710, 0, 1924
        )
        composerImpl.s(false)
    } else {
        composerImpl.d0(-1800138584)
        kotlinx.coroutines.c0_2.a(
            com.bumptech.glide.f_2.v0(modifier, 0f, 0.0f, 2), false, null, "Add Treatment", "Cancel",
            navController, false, false, composerImpl, 1862710, 132
        )
        composerImpl.s(false)
    }
    i1.c_2.j(
        com.bumptech.glide.f_2.x0(modifier, padding, 0.0f, padding, padding, 2), null, null, false, null, null, null, false,
        e0.z_2(
            animalTreatmentViewModel, itemModifier, secondNavigation, firstNavigation, thirdNavigation,
            fourthNavigation, saveAction, navController, 2
        ),
        composerImpl, 6, 254
    )
    val scope = h0.m(composerImpl, false, true, false, false)
    if (scope != null) {
        scope.d = com.application.dairy.diary.animaltreatment.presentation.e0_2(changed, 2, navController, animalTreatmentViewModel)
    }
}

/**
 * DairyNavScreens.AddDrug of the non-RVM steps (the first commit's, moved from the piece AppHelpers.kt): the search
 * field over the products the farm has recorded before and "Other" (v6.d_2, kept on the view model's products by
 * c0_2 and loaded by b0_2); a tap puts the product on the treatment (allalix.presentation.k3_2), "Other" first asks
 * for its name. The title bar (d0_2) shows while no name is asked.
 */
fun NonRvmScreen(navController: i4.z_2, vm: viewmodel.NonRvmState, composer: k0.i_2?, changed: Int) {
    val composerImpl = composer as k0.w_2
    composerImpl.e0(-1785176634)
    // A null search text becomes "" before seeding v6.d_2, which is created only when the slot read equals
    // ce.a_2.i.
    var initialQuery = vm.productSearch
    if (initialQuery == null) {
        initialQuery = ""
    }
    var rememberedSearch = v.j_2.d(composerImpl, -118575571, -492369756)
    val empty = ce.a_2.i
    if (rememberedSearch == empty) {
        rememberedSearch = v6.d_2(initialQuery)
        composerImpl.q0(rememberedSearch)
    }
    composerImpl.s(false)
    val searchState = rememberedSearch as v6.d_2
    composerImpl.s(false)
    val lifecycleOwner = composerImpl.k(androidx.compose.ui.platform.m0_2.d) as androidx.lifecycle.LifecycleOwner
    val queryState = searchState.f
    // Both lists are filtered again on every pass against the current query text through U0.
    // matchingPrimary comes from e and matchingSecondary from d.
    val matchingPrimary = ArrayList<Any?>()
    for (item in searchState.e.value as Iterable<*>) {
        if (xq.m_2.U0(item as String, (queryState.value as a2.f0_2).a.d, true)) {
            matchingPrimary.add(item)
        }
    }
    val matchingSecondary = ArrayList<Any?>()
    for (item in searchState.d.value as Iterable<*>) {
        if (xq.m_2.U0(item as String, (queryState.value as a2.f0_2).a.d, true)) {
            matchingSecondary.add(item)
        }
    }
    bm.q_2.d(lifecycleOwner, com.application.dairy.diary.nonrvm.presentation.m_2(lifecycleOwner, 2), composerImpl)
    val itemClick = com.application.dairy.diary.allalix.presentation.k3_2(vm, searchState, navController, 4)
    bm.q_2.g(cq.n_2.a, com.application.dairy.diary.nonrvm.presentation.b0_2(vm, searchState, null), composerImpl)
    val collector = com.application.dairy.diary.nonrvm.presentation.c0_2(vm, searchState, null)
    bm.q_2.g(vm.products, collector, composerImpl)
    val modifier = v0.i_2.d
    val columnModifier = h0.t(
        modifier,
        bm.f_2.u(R.color.white_background, composerImpl),
        com.bumptech.glide.c_2.a,
        composerImpl,
        -483455358
    )
    val measurePolicy = z.z_2.a(z.k_2.c, xh.a_2.y, composerImpl)
    composerImpl.d0(-1323940314)
    val density = composerImpl.k(androidx.compose.ui.platform.c1_2.e) as g2.b_2
    val layoutDirection = composerImpl.k(androidx.compose.ui.platform.c1_2.k) as g2.j_2
    val viewConfiguration = composerImpl.k(androidx.compose.ui.platform.c1_2.p) as androidx.compose.ui.platform.e2_2
    val nodeFactory = p1.g_2.b
    val columnContent = androidx.compose.ui.layout.a_2.k(columnModifier)
    if (composerImpl.a !is k0.c_2) {
        bm.i_2.B()
    }
    composerImpl.g0()
    if (composerImpl.L) {
        composerImpl.l(nodeFactory)
    } else {
        composerImpl.s0()
    }
    composerImpl.x = false
    bm.i_2.Q(composerImpl, measurePolicy, p1.g_2.e)
    bm.i_2.Q(composerImpl, density, p1.g_2.d)
    bm.i_2.Q(composerImpl, layoutDirection, p1.g_2.f)
    lo.a_2.n(0, columnContent, lo.a_2.k(composerImpl, viewConfiguration, p1.g_2.g, composerImpl), composerImpl, 2058660585)
    kotlinx.coroutines.c0_2.j(
        z.b0_2.a, !(searchState.a.value as Boolean), null, null, null, null,
        com.bumptech.glide.d_2.F(
            composerImpl, 426250552,
            com.application.dairy.diary.nonrvm.presentation.d0_2(navController)
        ),
        composerImpl, 1572870, 30
    )
    composerImpl.d0(-492369756)
    var rememberedExpanded = composerImpl.G()
    if (rememberedExpanded == empty) {
        rememberedExpanded = bm.i_2.L(false)
        composerImpl.q0(rememberedExpanded)
    }
    composerImpl.s(false)
    val expandedState = rememberedExpanded as k0.a1_2<Boolean>
    composerImpl.d0(1157296644)
    val searchChanged = composerImpl.e(searchState)
    var onQueryChange = composerImpl.G()
    if (searchChanged || onQueryChange == empty) {
        onQueryChange = com.application.dairy.diary.nonrvm.presentation.p_2(searchState, 2)
        composerImpl.q0(onQueryChange)
    }
    composerImpl.s(false)
    app.parked.k_2.h(
        null, queryState, null, expandedState, onQueryChange as (a2.f0_2) -> Unit,
        searchState.b, searchState.c, null, composerImpl, 3072, 133
    )
    val horizontalPadding = 12f
    i1.c_2.j(
        com.bumptech.glide.f_2.x0(modifier, horizontalPadding, 0.0f, horizontalPadding, 0.0f, 10),
        null, null, false, null, null, null, false,
        e.c_2(searchState, matchingSecondary, matchingPrimary, itemClick, expandedState, 7),
        composerImpl, 6, 254
    )
    val scope = h0.m(composerImpl, false, true, false, false)
    if (scope != null) {
        scope.d = com.application.dairy.diary.nonrvm.presentation.q_2(navController, vm, changed, 4)
    }
}
