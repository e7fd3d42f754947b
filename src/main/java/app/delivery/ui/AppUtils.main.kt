/*
 * Compose screens and helpers for the dairy app: a navigation host for the non-RVM steps, a
 * pull-to-refresh container, a paddock row that builds its footprint text, the feed docket list
 * with its PDF download, the non-RVM record page with its status timeline, and the land
 * application first step built from direct composer calls. DeliveryDetails draws each docket with
 * FeedDocketRow and hands its MutableState holders to downloadFeedDocketPdf, which writes results
 * back into them. RecordingsScreen draws its plan, timeline and buttons through DoseRow,
 * TimelineRow and AppButton, with the private date helpers turning stored strings into dd/MM/yyyy.
 * allaLixScreen places TypeAndApplicationRow above the application type dropdown and gets its
 * scrolling from rememberTabState and applyScrollState. Dates in the non-RVM page are read through
 * the SObjectRecord.data extension at the bottom, which casts each record's sObject to a
 * TreatmentRecord.
 */
package app.delivery.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.Box
import app.delivery.footprint.Footprint
import app.delivery.land.Item
import app.ui.icons.ArrowRightIcon
import app.ui.modifier.clickableSimple
import app.ui.refresh.RefreshIndicator
import app.ui.state.ConnectionStatusBanner
import app.ui.state.containerScroll
import app.ui.state.rememberContainerScrollState
import refresh.RefreshState
import refresh.RefreshStatus
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Bundle
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.compose.support.ComposeUtils
import app.dairy.support.TreatmentUtils
import app.dairy.tasks.TreatmentViewModel
import app.dairy.util.DairyUtils
import com.application.dairy.diary.MainApplication
import com.application.dairy.diary.elrinex.presentation.FeedDocket
import com.application.dairy.diary.elrinex.presentation.FeedDocketGroup
import com.google.firebase.analytics.FirebaseAnalytics
import app.dialog.networkIssuesDialog
import app.dialog.offlineDialog
import dialogs.ConfirmDialog
import dialogs.InfoDialog
import dialogs.MessageDialog
import feed.FeedDocketViewModel
import java.io.File
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import scrolling.isScrolledDown
import z1.g
import g0.i
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.diary.ui.DairyNavScreens
import app.diary.ui.NonRvmNavScreens
import app.diary.ui.NonRvmStep2Screen
import app.util2.NonRvmScreen
import com.application.dairy.diary.nonrvm.NonRvmActivity
import com.application.dairy.diary.nonrvm.presentation.NonRvmDrugDetails
import com.application.dairy.diary.nonrvm.presentation.NonRvmSave
import com.application.dairy.diary.nonrvm.presentation.NonRvmStepReason
import viewmodel.NonRvmState
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.ScrollState
import com.application.dairy.diary.login.presentation.NonRvmDose
import java.text.SimpleDateFormat
import java.util.Date
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme as Material2Theme
import androidx.compose.material.Text as MaterialText
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import com.application.dairy.diary.login.activity.MainActivity
import com.application.dairy.diary.login.presentation.BackSemantics
import com.application.dairy.diary.login.presentation.BlankSemanticsAlt
import com.application.dairy.diary.login.presentation.CompletedLabelSemantics
import com.application.dairy.diary.login.presentation.CompletedSemanticsAlt
import com.application.dairy.diary.login.presentation.ContextNavAction
import com.application.dairy.diary.login.presentation.CurrentBarSemantics
import com.application.dairy.diary.login.presentation.CurrentLabelSemantics
import com.application.dairy.diary.login.presentation.CurrentSemanticsAlt
import com.application.dairy.diary.login.presentation.DaySemantics
import com.application.dairy.diary.login.presentation.DrugUsageSemantics
import com.application.dairy.diary.login.presentation.EmptySemantics
import com.application.dairy.diary.login.presentation.FarmIconSemantics
import com.application.dairy.diary.login.presentation.FirstDoseSemantics
import com.application.dairy.diary.login.presentation.FirstUseSemantics
import com.application.dairy.diary.login.presentation.GreenBarSemantics
import com.application.dairy.diary.login.presentation.HeaderNavAction
import com.application.dairy.diary.login.presentation.IconSemantics
import com.application.dairy.diary.login.presentation.AllaLixAction
import com.application.dairy.diary.login.presentation.LaunchEffectSemantics
import com.application.dairy.diary.login.presentation.LaunchSemantics
import com.application.dairy.diary.login.presentation.LifecycleEffectSemantics
import com.application.dairy.diary.login.presentation.LifecycleLambda
import com.application.dairy.diary.login.presentation.LifecycleOwnerEffect
import com.application.dairy.diary.login.presentation.NamedSemantics
import com.application.dairy.diary.login.presentation.NavigationLambda
import com.application.dairy.diary.login.presentation.NotesBodySemantics
import com.application.dairy.diary.login.presentation.NotesSemantics
import com.application.dairy.diary.login.presentation.OtherDrugSemantics
import com.application.dairy.diary.login.presentation.PlanSemantics
import com.application.dairy.diary.login.presentation.StartUseAction
import com.application.dairy.diary.login.presentation.TimelineItem
import com.application.dairy.diary.login.presentation.TimelineLabelSemantics
import com.application.dairy.diary.login.presentation.TimelineSemantics
import com.application.dairy.diary.login.presentation.TimelineSemantics2
import com.application.dairy.diary.login.presentation.TodaySemantics
import com.application.dairy.diary.login.presentation.TreatmentSemantics
import com.application.dairy.diary.login.presentation.TreatmentSemantics2
import com.application.dairy.diary.login.presentation.WithholdingBarSemantics
import com.application.dairy.diary.login.presentation.WithholdingCompletedSemantics
import com.application.dairy.diary.login.presentation.WithholdingCurrentSemantics
import com.application.dairy.diary.login.presentation.WithholdingLabelSemantics

import cq.a
import app.diary.actions.ActionLambda
import android.content.res.Configuration
import androidx.compose.ui.platform.c1_2
import androidx.compose.ui.platform.e2_2
import androidx.compose.ui.platform.m0_2
import callbacks.LandApplicationCallback
import com.application.dairy.diary.animaltreatment.presentation.AnimalTreatmentComposables
import com.application.dairy.diary.customproduct.RecomposeBlock
import com.application.dairy.diary.allalix.presentation.FirstStepSemantics
import com.application.dairy.diary.allalix.presentation.AllaLixEffect
import com.application.dairy.diary.allalix.presentation.AllaLixEffect2
import com.application.dairy.diary.allalix.presentation.AllaLixRecompose
import com.application.dairy.diary.allalix.presentation.SecondStepSemantics
import e0.h1_2
import g0.b9_2
import g0.c9_2
import g0.z8_2
import app.ui.state.w_2
import lambdas.LandApplicationLambda
import selection.ApplicationTypeCallback
import allalix.state.ApplicationInfoState
import v0.i_2
import app.farm.navigation.AddElrinexViewModel
import z.a1_2
import z.k_2
import z.w0_2
import k0.*
import a2.*
import u1.*
import a1.*
import g2.*
import v0.*
import g0.*
import z.*
import i4.*
import app.ui.state.*
/**
 * The members of app.delivery.ui.AppUtils that the built app calls (moved here from AppUtils.6.kt, and the feed
 * docket's page from .2, .3 and .7); the other pieces (AppUtils.kt, .2-.7) stay out of the build.
 */
object AppUtils {

    /** The non-RVM steps: the reason (start), the second step, Add Drug, a product's details and the save. */
    @Composable
    fun showNonRvmStepReason(
        nonRvmActivity: NonRvmActivity,
        viewModel: NonRvmState,
        stepReason: String = "nr_nav_step_reason"
    ) {
        // The controller is created in this composition and handed to every step, so all steps
        // move through one back stack and share the same NonRvmState, which is how a value entered
        // in one step is still there in the next.
        val navController = rememberNavController()
        // stepReason is the start destination.
        NavHost(navController = navController, stepReason) {
            // The start destination and the route of the first step are the same string, so
            // whatever the caller passes as stepReason (by default "nr_nav_step_reason") both
            // opens first and names that step; passing a route already used by another step below
            // would register two screens under one name.
            composable(stepReason) {
                NonRvmStepReason(navController, viewModel)
            }
            composable(NonRvmNavScreens.NonRvmStep2.route) { NonRvmStep2Screen(navController, viewModel) }
            // NonRvmScreen is called with the current composer and 0 passed in by hand rather than
            // as an ordinary composable call, so its parameters must stay in that order if its
            // signature changes.
            composable(DairyNavScreens.AddDrug.route) { NonRvmScreen(navController, viewModel, currentComposer, 0) }
            composable(NonRvmNavScreens.NonRvmDrugDetails.route) { NonRvmDrugDetails(navController, viewModel) }
            // The save step is the only one handed the activity instead of navController, so it
            // gets no reference to this host's back stack.
            composable(DairyNavScreens.NonRvmSave.route) { NonRvmSave(nonRvmActivity, viewModel) }
        }
    }

    // Keeps the Material pull-refresh state and the app's RefreshState in step: the indicator's
    // refreshing flag is read from RefreshState.status, and both a pull past the threshold and a
    // true refreshing argument write Refreshing into that status. This method only ever writes
    // Refreshing; moving status back to another value is left to whoever handles onRefresh, and
    // until then the indicator keeps showing.
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun pullRefreshContainer(
        modifier: Modifier = Modifier,
        pullRefreshLayoutState: RefreshState,
        networkState: State<Boolean>,
        onRefresh: () -> Unit,
        refreshing: Boolean = false, // Track the loading state
        content: @Composable () -> Unit, // Content to be refreshed
    ) {
        // Read on every composition, so a change to status elsewhere recomposes this container and
        // gives rememberPullRefreshState the new flag.
        val isRefreshing = pullRefreshLayoutState.status.value == RefreshStatus.Refreshing
        // In the onRefresh lambda the status is set before the caller's onRefresh runs, so the
        // indicator switches to refreshing even if onRefresh blocks or finishes later.
        val pullRefreshState = rememberPullRefreshState(
            refreshing = isRefreshing,
            onRefresh = {
                pullRefreshLayoutState.status.value = RefreshStatus.Refreshing
                onRefresh()
            },
            refreshThreshold = 45.dp // How far the user must pull to trigger refresh
        )
        // Keyed on the pull progress and the refreshing argument, so it reruns as the user drags
        // and when the flag flips. For example, a caller that passes refreshing = true without any
        // pull still gets status set to Refreshing and the indicator shown; a false flag changes
        // nothing.
        LaunchedEffect(pullRefreshState.progress, refreshing) {
            if (refreshing) {
                pullRefreshLayoutState.status.value = RefreshStatus.Refreshing
            }
        }
        // containerScroll receives the white, full-size modifier and a remembered container scroll
        // state, and pullRefresh is chained on its result so drags on the whole column feed
        // pullRefreshState.
        Column(
            modifier = containerScroll(
                modifier
                    .background(colorResource(R.color.white))
                    .fillMaxSize(),
                rememberContainerScrollState()
            ).pullRefresh(pullRefreshState)
        ) {
            // The Box stacks the indicator on top of the content, because the indicator is emitted
            // after content() in the same box.
            Box(modifier = Modifier.fillMaxSize()) {
                content()
                RefreshIndicator(pullRefreshLayoutState.status.value, pullRefreshState)
            }
            // The connection banner shows while the network state is false or while the refreshing
            // argument is true; online and not refreshing, it animates away.
            AnimatedVisibility(visible = !networkState.value || refreshing) {
                ConnectionStatusBanner()
            }
        }
    }

    // Draws one paddock row of a land application list: the name, an optional WITHHOLDING tag, the
    // footprint text and an arrow; a tap anywhere on the row calls onItemSelected. model.name must
    // be non-null, since the !! throws otherwise. When the item has no footprint this method also
    // writes a default area, footprint and unit into the Item itself while composing, so the same
    // Item reads differently to every later reader.
    @Composable
    fun elrinexItemRow(
        applicationType: String,
        withholding: Boolean,
        model: Item,
        showWithholding: Boolean,
        onItemSelected: () -> Unit
    ) {
        Column {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickableSimple(remember(onItemSelected) { { onItemSelected() } })
                    .wrapContentHeight()
                    .background(colorResource(R.color.white_background))
                    .padding(vertical = 12.dp)
                    .align(Alignment.Start),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = model.name!!,
                    modifier = Modifier
                        .padding(end = 6.dp)
                        .wrapContentWidth(),
                    color = colorResource(R.color.hint_color_dark),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.W600,
                )
                // The tag needs both flags: showWithholding true and withholding false. With
                // showWithholding false, or withholding true, nothing is drawn here.
                if (!withholding && showWithholding) {
                    Text(
                        text = stringResource(id = R.string.withholding).uppercase(),
                        color = colorResource(R.color.remove_border),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.W600,
                    )
                }
                // The weighted spacer takes the free width, pushing the footprint text and the
                // arrow to the right end of the row.
                Spacer(Modifier.weight(1f))
                // Two paths: a footprint with a non-empty unit type is described from the
                // footprint alone; otherwise the text is built from the item's area and unit after
                // the default below may have been filled in.
                val footPrintText = if (!model.footprint?.unitType.isNullOrEmpty()) {
                    // Unit types other than the three handled ones give an empty string, so an
                    // unknown type shows no footprint text at all.
                    val dimn = when (model.footprint?.unitType) {
                        "Fractions" -> {
                            // Fractions: a value of "1" shows "WHOLE ELRINEX", any other value
                            // such as "1/2" shows as it is, and a null value shows nothing.
                            if (model.footprint?.value == "1") "WHOLE ELRINEX"
                            else model.footprint?.value.orEmpty()
                        }

                        "Square Metres" -> {
                            // Square metres: a value "250" becomes "250 m²"; a null or empty value
                            // shows nothing rather than a bare unit.
                            if (!model.footprint?.value.isNullOrEmpty()) model.footprint?.value + " m\u00B2"
                            else ""
                        }

                        "Percentage" -> {
                            // The percentage text uses the item's unit, not the footprint's, as
                            // its suffix; a null unit adds nothing.
                            val unit = model.unit
                            // The percentage field wins; an empty percentage falls back to the
                            // footprint value, and a null percentage skips the let so nothing is
                            // used. Traces with unit "%": percentage "40" gives "40%"; percentage
                            // "" and value "25" gives "25%"; percentage null gives just "%".
                            val perc = model.footprint?.percentage?.let {
                                if (it.isEmpty()) model.footprint?.value else it
                            }
                            "${perc.orEmpty()}${unit.orEmpty()}"
                        }

                        else -> {
                            ""
                        }
                    }
                    // The branch's value is the whole footprint text for items that have a unit
                    // type.
                    dimn
                } else {
                    // Items without a footprint default to the whole elrinex, except fertiliser applications
                    if (model.footprint == null) {
                        // Fertiliser applications get no default footprint, only a "%" unit, so
                        // their footprint stays null and every composition of such a row comes
                        // back through this path.
                        if (applicationType != "Fertiliser Application") {
                            // The default is written into the model during composition; on the
                            // next composition the new footprint has unit type "Fractions", so the
                            // row takes the first path instead of this one.
                            model.area = "Whole Elrinex"
                            val footprint = Footprint()
                            footprint.unitType = "Fractions"
                            // The value becomes "1", so the "Fractions" case above shows "WHOLE
                            // ELRINEX" for this item from then on.
                            footprint.value = model.area?.replace("Whole Elrinex", "1", false)
                            model.footprint = footprint
                            // Clearing the unit keeps this first pass consistent with later ones:
                            // the area "Whole Elrinex" is uppercased to "WHOLE ELRINEX" below and
                            // the empty unit falls to the else case and adds nothing, giving the
                            // same "WHOLE ELRINEX" that the Fractions case shows later.
                            model.unit = ""
                        } else {
                            // For a fertiliser row the area is shown with a percent sign, so an
                            // area "30" reads "30%"; a null area shows nothing.
                            model.unit = "%"
                        }
                    }
                    val areaText = if (model.footprint?.unitType == "Percentage" &&
                        !model.footprint?.value.isNullOrEmpty()
                    ) {
                        model.footprint?.value
                    } else {
                        // Otherwise the uppercased area is used, so "Whole Elrinex" reads "WHOLE
                        // ELRINEX".
                        model.area?.uppercase()
                    }
                    if (areaText != null) {
                        // The suffix turns a unit of "1" into "WHOLE ELRINEX" and " sq mtrs" into
                        // " m²"; any other unit is appended unchanged. For example area "2.5" with
                        // unit " sq mtrs" reads "2.5 m²".
                        val unitSuffix = when (model.unit) {
                            "1" -> "WHOLE ELRINEX"
                            " sq mtrs" -> " m\u00B2"
                            else -> model.unit
                        }
                        "$areaText$unitSuffix"
                    } else {
                        ""
                    }
                }
                // Footprint text in small grey bold type, placed just before the arrow because the
                // spacer above has taken the free width.
                Text(
                    text = footPrintText,
                    color = colorResource(R.color.medium_gray),
                    fontSize = 11.sp,
                    fontWeight = FontWeight.W600,
                )
                Icon(
                    imageVector = ArrowRightIcon,
                    contentDescription = "",
                    modifier = Modifier
                        .padding(start = 2.dp, end = 2.dp)
                        .size(22.dp)
                        .semantics { },
                    tint = colorResource(R.color.hint_color_dark)
                )
            }
            // A thin divider closes every row, so consecutive rows in a list are separated without
            // the caller drawing its own lines.
            Divider(color = colorResource(R.color.hint_color), thickness = 0.5.dp)
        }
    }

    // One feed docket as a tappable row: a PDF icon, the docket name and, for some units, its
    // formatted quantity, with a chevron at the far end. A tap passes the docket's name and unit
    // code, in that order, plus the docket itself to onItemClick; DeliveryDetails stores those
    // first two values as its pending download.
    @Composable
    fun FeedDocketRow(
        feedDocket: FeedDocket,
        onItemClick: Function3<String, String, FeedDocket?, Unit>
    ) {
        // The outer row holds two inner rows, the icon and text block at the start and the chevron
        // at the end; the clickable modifier is on the outer row, so the whole width responds to a
        // tap.
        Row(
            modifier = z.a1_2.h(
                Modifier.clickable { onItemClick(feedDocket.name, feedDocket.unitCode, feedDocket) }
            ),
            horizontalArrangement = z.k_2.g,
            verticalAlignment = xh.a_2.w
        ) {
            Row(
                horizontalArrangement = z.k_2.a,
                verticalAlignment = xh.a_2.v_3
            ) {
                Icon(
                    painter = painterResource(R.drawable.pdf),
                    contentDescription = "",
                    modifier = Modifier.padding(start = 12.dp, top = 12.dp, end = 2.dp),
                    tint = colorResource(R.color.grey_dark_text)
                )
                Column(
                    modifier = Modifier.padding(6.dp),
                    verticalArrangement = z.k_2.c,
                    horizontalAlignment = xh.a_2.y
                ) {
                    Text(
                        text = feedDocket.name,
                        color = colorResource(R.color.grey_dark_text),
                        modifier = Modifier.padding(start = 5.dp, bottom = 2.dp),
                        fontWeight = z1.n_2.g,
                        style = g0.c9_2.a.current.i
                    )

                    // The quantity line appears only for unit codes TNE, KGM and EA exactly, or
                    // any code containing "gm" in any case, so "Kgm" or "MGM" also qualify here,
                    // while the group header check in DeliveryDetails needs the code to equal "gm"
                    // ignoring case.
                    val code = feedDocket.unitCode
                    if (code == "TNE" ||
                        code == "KGM" ||
                        code == "EA" ||
                        code.contains("gm", true)) {

                        // DairyUtils.formatQuantity builds the quantity text from the docket's
                        // quantity and unit code; other units show only the name.
                        val quantityText = DairyUtils.formatQuantity(feedDocket.quantity, code, false)
                        Text(
                            text = quantityText,
                            color = colorResource(R.color.grey_dark_faint_text),
                            modifier = Modifier.padding(start = 5.dp),
                            style = g0.c9_2.a.current.i
                        )
                    }
                }
            }
            // The right-hand row only holds the chevron, drawn in the same grey as the name.
            Row(
                horizontalArrangement = z.k_2.a,
                verticalAlignment = xh.a_2.v_3
            ) {
                Icon(
                    painter = painterResource(R.drawable.baseline_navigate_next),
                    contentDescription = "",
                    modifier = Modifier.padding(end = 8.dp),
                    tint = colorResource(R.color.grey_dark_text)
                )
            }
        }
    }

    /**
     * Main screen for Delivery Details, displaying the list of feed dockets and a date display.
     */
    @Composable
    fun DeliveryDetails(
        navControllerDairy: NavController,
        mainViewModel: TreatmentViewModel,
        rensaTorId: String,
        deliveryReference: String,
        invoiceDate: String,
        distributor: String
    ) {
        // A toast is shown by the effect below each time this value changes to a non-empty string.
        val toastMessage = remember { mutableStateOf("") }
        val context = LocalContext.current
        // Starts as an empty pair rather than null; a row tap replaces it with that docket's name
        // and unit code, and downloadFeedDocketPdf may overwrite it with its own farm and file
        // pair. Because it keys the download effect, every new pair starts a fresh download call
        // while the info dialog is showing.
        val pendingDownload = remember { mutableStateOf<Pair<String, String>?>(Pair("", "")) }
        val showInfoDialog = remember { mutableStateOf(false) }
        // Becomes true once the user accepts the mobile data dialog and stays true for as long as
        // this screen is composed, so later taps on a mobile connection go straight to the
        // download. It is passed to downloadFeedDocketPdf as isWifiBlocked, whose check also skips
        // its own confirmation when it is true.
        val mobileDataAllowed = remember { mutableStateOf(false) }
        val showMobileDataDialog = remember { mutableStateOf(false) }

        // Built once per composition from the signed-in user; currentUser must be non-null when
        // this screen opens, or the !! throws.
        val feedDocketViewModel = remember { FeedDocketViewModel(mainViewModel.currentUser!!) }
        // downloadFeedDocketPdf sets this to true when it is given an empty farm id.
        val isLoading = remember { mutableStateOf(false) }
        // Receives the absolute path of the docket PDF, either an existing local copy or the
        // result of the background download.
        val filePath = remember { mutableStateOf<String?>(null) }
        val noInternetDialog = remember { mutableStateOf(false) }
        // The download only starts while the info dialog is showing. Leaving this branch cancels
        // the effect, but the download itself runs in the feed view model's scope, so it carries
        // on after the dialog is dismissed.
        if (showInfoDialog.value) {
            // The tapped PDF (pendingDownload) into the app's files for the picked farm.
            LaunchedEffect(pendingDownload.value) {
                // The farm id is the aspireId of the farm at selectedIndex, or an empty string
                // when the index is outside the farm list or the id is null, in which case
                // downloadFeedDocketPdf only sets isLoading. The file name is the first value of
                // the pending pair, which after a row tap is the docket's name.
                downloadFeedDocketPdf(isLoading, context, mobileDataAllowed, pendingDownload, showMobileDataDialog, feedDocketViewModel,
                    filePath, noInternetDialog, mainViewModel.farmList.value.getOrNull(mainViewModel.selectedIndex.value)?.aspireId.orEmpty(),
                    pendingDownload.value?.first.orEmpty())
            }
            // Dismissing the info dialog clears the flag, which also removes the download effect
            // above from the composition.
            InfoDialog { showInfoDialog.value = false }
        }

        // Keyed on the message, so the same text does not raise a second toast until the message
        // changes; an empty message shows nothing.
        LaunchedEffect(toastMessage.value) {
            if (toastMessage.value.isNotEmpty()) {
                Toast.makeText(context, toastMessage.value, Toast.LENGTH_SHORT).show()
            }
        }

        // Both buttons of the offline message just close it; the user has to tap the docket again
        // to retry.
        if (noInternetDialog.value) {
            MessageDialog({ noInternetDialog.value = false }, { noInternetDialog.value = false }, offlineDialog, networkIssuesDialog)
        }

        val showMessageDialog = remember { mutableStateOf(false) }
        val dismissMessageDialog = { showMessageDialog.value = false }
        if (showMessageDialog.value) {
            MessageDialog(dismissMessageDialog, dismissMessageDialog)
        }

        // Accepting sets mobileDataAllowed before opening the info dialog, so the download started
        // by that dialog sees the allowance and does not ask again. Declining only closes this
        // dialog and leaves the pending pair in place.
        if (showMobileDataDialog.value) {
            ConfirmDialog(
                onDismissRequest = { showMobileDataDialog.value = false },
                onConfirmRequest = {
                    mobileDataAllowed.value = true
                    showMobileDataDialog.value = false
                    showInfoDialog.value = true
                },
                title = "Charges may apply over mobile networks",
                msg = "Do you wish to use mobile data to download"
            )
        }

        val showDeliveryItems = remember { mutableStateOf(false) }
        // A snapshot list owned by this screen, refilled from the view model's delivery items;
        // changes to it recompose the docket list.
        val feedDocketGroups = remember { mutableStateListOf<FeedDocketGroup>() }

        // Keyed on Unit, so items load once while this screen stays composed; a later change to
        // rensaTorId does not trigger a reload.
        LaunchedEffect(Unit) {
            mainViewModel.loadDeliveryItems(rensaTorId)
        }
        // Refill the list whenever the view model publishes new delivery items
        LaunchedEffect(mainViewModel.deliveryItems.value) {
            // Clearing first makes the list mirror the latest value exactly, including any
            // duplicates, rather than growing with each publish.
            feedDocketGroups.clear()
            feedDocketGroups.addAll(mainViewModel.deliveryItems.value)
        }

        Column {
            val scrollState = rememberScrollState()
            // Drives the top bar: the small header label shows only while this is false.
            val scrolledDown = isScrolledDown(scrollState)

            Column(
                modifier = Modifier
                    .padding()
                    .background(colorResource(R.color.white_background))
                    .fillMaxSize()
            ) {
                Column(modifier = Modifier.background(colorResource(R.color.green_dairy))) {
                    Row(
                        modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The back chevron and the "recordings" label both pop the back stack, so
                        // either is a back target.
                        Row(modifier = Modifier.weight(1f)) {
                            Image(
                                painter = painterResource(R.drawable.chevron_left),
                                contentDescription = "Back icon",
                                modifier = Modifier
                                    .height(22.dp)
                                    .width(15.dp)
                                    .clickable { navControllerDairy.popBackStack() }
                            )
                            Text(
                                text = stringResource(R.string.recordings),
                                modifier = Modifier
                                    .padding(start = 5.dp)
                                    .clickable { navControllerDairy.popBackStack() }
                                    .semantics { },
                                color = colorResource(R.color.white_all),
                                fontWeight = FontWeight.SemiBold,
                                textAlign = TextAlign.Start,
                                style = MaterialTheme.typography.bodyMedium
                            )
                            // The header label is only shown in the top bar until the content is scrolled
                            if (!scrolledDown) {
                                Text(
                                    text = stringResource(R.string.feed_docket_header_label),
                                    modifier = Modifier
                                        .padding(start = 12.dp)
                                        .semantics { },
                                    color = colorResource(R.color.white_all),
                                    fontWeight = FontWeight.Medium,
                                    textAlign = TextAlign.Center,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                    style = MaterialTheme.typography.bodyMedium
                                )
                            }
                        }
                    }
                }

                // Only this column scrolls; the green bar above stays fixed, and scrollState here
                // is the same one read by isScrolledDown.
                Column(modifier = Modifier.verticalScroll(scrollState)) {
                    Column(modifier = Modifier.background(colorResource(R.color.green_dairy))) {
                        Text(
                            text = stringResource(R.string.feed_docket_header_label),
                            modifier = Modifier
                                .semantics { }
                                .padding(start = 12.dp, top = 8.dp, bottom = 16.dp),
                            color = Color.White,
                            textAlign = TextAlign.Start,
                            style = MaterialTheme.typography.titleMedium
                        )
                        // The distributor name is shown with a leading space, centred under the
                        // heading.
                        Text(
                            text = " $distributor",
                            modifier = Modifier
                                .fillMaxWidth()
                                .semantics { }
                                .padding(bottom = 7.dp),
                            color = Color.White,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.titleMedium
                        )
                        Text(
                            text = "Reference: $deliveryReference",
                            modifier = Modifier
                                .fillMaxWidth()
                                .semantics { }
                                .padding(bottom = 7.dp),
                            color = Color.White,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.bodyMedium
                        )
                        // An invoiceDate in yyyy-MM-dd form is shown as dd/MM/yyyy in English; any
                        // value that fails to parse, including an empty one, leaves the line as
                        // "Delivery Date: " with nothing after it.
                        val deliveryDate = try {
                            LocalDate.parse(invoiceDate, DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                                .format(DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.ENGLISH)).toString()
                        } catch (e: Exception) {
                            ""
                        }
                        Text(
                            text = "Delivery Date: $deliveryDate",
                            modifier = Modifier
                                .fillMaxWidth()
                                .semantics { }
                                .padding(top = 8.dp, bottom = 8.dp),
                            color = Color.White,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }

                    Column(
                        modifier = Modifier
                            .background(colorResource(R.color.white_background))
                            .padding(bottom = 12.dp)
                    ) {
                        // A 12dp grey divider acts as a gap between the green header block and the
                        // white item list.
                        Divider(color = colorResource(R.color.greybackground), thickness = 12.dp)
                        Column(
                            modifier = Modifier
                                .background(colorResource(R.color.white_background))
                                .padding(bottom = 17.dp)
                        ) {
                            Row(
                                modifier = Modifier
                                    .background(colorResource(R.color.white_background))
                                    .fillMaxWidth()
                                    .padding(top = 15.dp)
                            ) {
                                // Tapping the heading flips showDeliveryItems; the docket list
                                // below is drawn whatever that flag holds.
                                Text(
                                    text = "Delivery Items ",
                                    modifier = Modifier
                                        .padding(start = 12.dp, bottom = 12.dp)
                                        .clickable { showDeliveryItems.value = !showDeliveryItems.value }
                                        .semantics { },
                                    color = colorResource(R.color.grey_dark_text),
                                    fontWeight = FontWeight.Bold,
                                    style = MaterialTheme.typography.titleMedium
                                )
                            }

                            // List of FeedDockets
                            feedDocketGroups.forEach { group ->
                                if (group.items.isEmpty()) {
                                    // A group with no items is drawn as one tappable row for its
                                    // header; a group with items shows its header as plain text
                                    // and each item as its own tappable row.
                                    FeedDocketRow(group.header) { fileUrl, fileName, _ ->
                                        pendingDownload.value = Pair(fileUrl, fileName)
                                        // The tap opens the info dialog, which starts the
                                        // download, when mobile data was already accepted or the
                                        // connection type is anything but "MOBILE"; on mobile
                                        // without that acceptance the confirmation dialog comes
                                        // first.
                                        if (mobileDataAllowed.value || kotlinx.coroutines.c0_2.S(context) != "MOBILE") {
                                            showInfoDialog.value = true
                                        } else {
                                            showMobileDataDialog.value = true
                                        }
                                    }
                                } else if (group.header.toString().isNotEmpty()) {
                                    // The header of a group with items is plain text, not
                                    // tappable, indented further than the rows.
                                    Text(
                                        text = group.header.name,
                                        modifier = Modifier.padding(start = 22.dp, bottom = 2.dp),
                                        color = colorResource(R.color.grey_dark_text),
                                        fontWeight = FontWeight.Normal,
                                        style = MaterialTheme.typography.bodyMedium
                                    )
                                    // Only these four unit codes, with "gm" matched whole and in
                                    // any case, get a quantity line under the header.
                                    if (group.header.unitCode == "TNE" || group.header.unitCode == "KGM" ||
                                        group.header.unitCode == "EA" || group.header.unitCode.equals("gm", ignoreCase = true)
                                    ) {
                                        Text(
                                            text = DairyUtils.formatQuantity(group.header.quantity, group.header.unitCode, false),
                                            modifier = Modifier.padding(start = 22.dp, bottom = 12.dp),
                                            color = colorResource(R.color.grey_dark_faint_text),
                                            style = MaterialTheme.typography.bodyMedium
                                        )
                                    }
                                    Divider(
                                        modifier = Modifier.padding(start = 12.dp),
                                        color = colorResource(R.color.grey_dark_faint_text).copy(alpha = ContentAlpha.medium)
                                    )
                                }
                                // Every item of a group gets the same tap handling as a
                                // single-docket group, storing its name and unit code as the
                                // pending download.
                                group.items.forEach { item ->
                                    FeedDocketRow(item) { fileUrl, fileName, _ ->
                                        pendingDownload.value = Pair(fileUrl, fileName)
                                        if (mobileDataAllowed.value || kotlinx.coroutines.c0_2.S(context) != "MOBILE") {
                                            showInfoDialog.value = true
                                        } else {
                                            showMobileDataDialog.value = true
                                        }
                                    }
                                }
                            }

                            // With fewer than three groups the notice gets 100dp of vertical
                            // padding so it sits well below a short list; with three or more it
                            // gets 12dp all round.
                            val noticeModifier = if (feedDocketGroups.size < 3) {
                                Modifier
                                    .fillMaxWidth()
                                    .semantics { }
                                    .padding(horizontal = 12.dp, vertical = 100.dp)
                            } else {
                                Modifier
                                    .fillMaxWidth()
                                    .semantics { }
                                    .padding(12.dp)
                            }
                            // The declaration is fixed text shown under every list, whether or not
                            // any dockets loaded.
                            Text(
                                text = "Meadowline declares that this is suitable feed for lactating dairy animals.",
                                modifier = noticeModifier,
                                color = colorResource(R.color.grey_dark_text),
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.bodyMedium
                            )
                        }
                    }
                }
            }
        }
    }

    // Gets a docket PDF onto the device or asks for what it needs first. An empty farm only sets
    // isLoading. On a mobile connection without allowance it stores (farmName, fileName) as the
    // pending download and opens the confirmation. Otherwise it uses filesDir/farmName/fileName if
    // that file exists, else starts a background download when a network is present or raises the
    // no-internet dialog, and then logs an analytics event named after the connection type. It is
    // not a suspend function, so the caller's coroutine only starts the work.
    @JvmStatic
    fun downloadFeedDocketPdf(
        isLoading: MutableState<Boolean>,
        context: Context,
        isWifiBlocked: MutableState<Boolean>,
        pendingDownload: MutableState<Pair<String, String>?>,
        showConfirm: MutableState<Boolean>,
        feed_docket_farmID: FeedDocketViewModel,
        filePath: MutableState<String?>,
        noInternetDialog: MutableState<Boolean>,
        farmName: String,
        fileName: String
    ) {
        // An empty farm id stops here with no download, no dialog and no analytics event.
        if (farmName.isEmpty()) {
            isLoading.value = true
        } else {
            // isWifiBlocked here is the mobile data allowance: when it is false on a mobile
            // connection the user must confirm first; when it is true the download goes ahead on
            // mobile.
            if (kotlinx.coroutines.c0_2.S(context) == "MOBILE" && isWifiBlocked.value != true) {
                // The pair stored here is farm then file, unlike the name and unit code pair a row
                // tap stores; in DeliveryDetails this change re-keys the download effect if the
                // info dialog is still showing.
                pendingDownload.value = Pair(farmName, fileName)
                showConfirm.value = true
            } else {
                // Use the already downloaded file if present, otherwise download it when a network is available.
                val file = File(ComposeUtils.getAppContext().filesDir.toString() + "/" + farmName)
                val localFile = File("$file/$fileName")
                // An existing local copy is used without checking the network, and the analytics
                // event below is still logged.
                val absolutePath: String? = if (localFile.exists()) localFile.absolutePath else null
                if (absolutePath != null) {
                    filePath.value = absolutePath
                } else {
                    // The connectivity check runs only when no local copy exists.
                    val manager = ComposeUtils.getAppContext()
                        .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val activeNetwork: Network? = manager.activeNetwork
                    val networkCapabilities: NetworkCapabilities? =
                        if (activeNetwork != null) manager.getNetworkCapabilities(activeNetwork) else null
                    // A null active network or null capabilities counts as offline; otherwise any
                    // one of Wi-Fi, cellular, ethernet or Bluetooth transport counts as connected.
                    val isConnected = networkCapabilities != null
                            && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                            || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                            || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                            || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH))
                    if (isConnected) {
                        // A download that fails (the connection drops, say) is caught inside the
                        // coroutine, so it cannot crash the app.
                        feed_docket_farmID.viewModelScope.launch(Dispatchers.IO) {
                            try {
                                filePath.value = feed_docket_farmID.downloadPdf(farmName, fileName)
                            } catch (e: Exception) {
                                // A failed download is only printed: filePath keeps its old value
                                // and no dialog is shown.
                                e.printStackTrace()
                            }
                        }
                    } else {
                        // No local file and no network: the offline dialog is raised, and the
                        // analytics event below is still logged.
                        noInternetDialog.value = true
                    }
                }
                // This logging runs for every path except the empty farm and the mobile
                // confirmation, whether the file was found, a download started or the user was
                // told they are offline. Connection types other than "WIFI" and "MOBILE" log
                // nothing; the mobile event here only happens after the user has allowed mobile
                // data.
                if (kotlinx.coroutines.c0_2.S(context) == "WIFI") {
                    val checkOptions: Bundle = Bundle().apply {
                        // Farm_Source_ID carries TreatmentUtils.cachedLabel, or "Unknown" when
                        // that label is null or empty.
                        val farmSourceId = TreatmentUtils.cachedLabel
                        putString("Farm_Source_ID", if (!farmSourceId.isNullOrEmpty()) TreatmentUtils.cachedLabel else "Unknown")
                    }
                    FirebaseAnalytics.getInstance(MainApplication.helper.appContext).logEvent("DownloadFeedDocketPdfManuallyWIFI", checkOptions)
                } else if (kotlinx.coroutines.c0_2.S(context) == "MOBILE") {
                    val checkOptions: Bundle = Bundle().apply {
                        val farmSourceId = TreatmentUtils.cachedLabel
                        putString("Farm_Source_ID", if (!farmSourceId.isNullOrEmpty()) TreatmentUtils.cachedLabel else "Unknown")
                    }
                    // Same payload as the Wi-Fi event, under the mobile event name.
                    FirebaseAnalytics.getInstance(MainApplication.helper.appContext).logEvent("DownloadFeedDocketPdfManuallyMobile", checkOptions)
                }

            }
        }
    }

    // The non-RVM record's page (reports_nonrvm), moved here from AppUtils.5.kt.
    @JvmStatic
    @Composable
    fun RecordingsScreen(
        navControllerDairy: NavController,
        mainViewModel: TreatmentViewModel,
        eventName: String? = null,
        subtitle: String? = null,
        isRecordingNote: Boolean = false,
        source: String?
    ) {
        // This owner keys both lifecycle-driven effects below, so a new owner disposes and
        // restarts them.
        val lifecycleOwner = LocalLifecycleOwner.current
        val context = LocalContext.current

        // Handed to LaunchEffectSemantics and StartUseAction; the page only reads whether it is
        // empty, which chooses between the "1st Use" card with its first timeline and the timeline
        // with the first use date.
        val usedDates = remember { mutableStateOf(emptyList<String>()) }
        val usageDetails = remember { mutableStateOf(emptyList<String>()) }
        // Starts true and is passed to LifecycleEffectSemantics; while it is true both the Start
        // Use and the End Use buttons stay disabled.
        val isLoading = remember { mutableStateOf(true) }

        // Reruns LaunchSemantics each time the view model publishes a new treatments list.
        LaunchedEffect(mainViewModel.treatments.value, LaunchSemantics(mainViewModel))

        // The back handler is only installed when the page is hosted by MainActivity and that
        // activity says it should handle back; in any other host the system back behaviour
        // applies.
        if (context is MainActivity && context.shouldHandleBack()) {
            BackHandler(onBack = ContextNavAction(context, navControllerDairy, 1))
        }

        // Reruns each time the dose usages change, handing the page's used dates and usage details
        // holders to LaunchEffectSemantics.
        LaunchedEffect(
            mainViewModel.doseUsages.value,
            LaunchEffectSemantics(usedDates, usageDetails, mainViewModel)
        )
        DisposableEffect(lifecycleOwner, effect = LifecycleOwnerEffect(lifecycleOwner, 1))

        // Empty when there are no doses. This same value feeds the title semantics, StartUseAction
        // and AllaLixAction.
        val treatmentName = if (mainViewModel.doses.value.isNotEmpty()) {
            mainViewModel.doses.value[0].treatmentName
        } else {
            ""
        }

        // The lifecycle of the same owner read above, passed to the two effects below.
        val lifecycle = LocalLifecycleOwner.current.lifecycle

        // Starts as ON_ANY and is handed to LifecycleLambda together with the lifecycle.
        val currentLifecycleEvent = remember { mutableStateOf(Lifecycle.Event.ON_ANY) }

        // Keyed on the owner, so it is disposed and restarted only when the owner changes; it also
        // receives the page's event name, subtitle and source.
        DisposableEffect(
            lifecycleOwner,
            effect = LifecycleEffectSemantics(lifecycle, isLoading, mainViewModel, eventName, subtitle, source)
        )
        // Every lifecycle state is at least DESTROYED, so this key stays true and the effect is
        // set up once for as long as the page is composed.
        DisposableEffect(
            lifecycle.currentState.isAtLeast(Lifecycle.State.DESTROYED),
            effect = LifecycleLambda(lifecycle, currentLifecycleEvent, 1)
        )

        Column {
            // Toggled by both the "Treatment plan" title and its chevron; while true the dose list
            // and notes are drawn.
            var showTreatmentPlan = remember { mutableStateOf(false) }
            val scrollState = rememberScrollState()
            // True only when the scroll offset is exactly 0, so the smallest scroll hides the
            // large title and brings up the small label in the top bar.
            val isAtTop = scrollState.isAtTop()

            Column(
                modifier = Modifier
                    .padding()
                    .background(colorResource(R.color.greybackground))
                    .fillMaxSize()
            ) {
                Column(
                    modifier = Modifier.background(colorResource(R.color.green_dairy))
                ) {
                    Row(
                        modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Row(modifier = Modifier.weight(1f)) {
                            Image(
                                painter = painterResource(id = R.drawable.chevron_left),
                                contentDescription = "Back icon",
                                modifier = Modifier
                                    .height(22.dp)
                                    .width(15.dp)
                                    .clickable(onClick = HeaderNavAction(context, navControllerDairy, mainViewModel, 2))
                            )
                            MaterialText(
                                text = stringResource(id = R.string.recordings),
                                modifier = Modifier
                                    .padding(start = 5.dp)
                                    .clickable(onClick = HeaderNavAction(context, navControllerDairy, mainViewModel, 3))
                                    .semantics(properties = BackSemantics),
                                color = colorResource(R.color.white_all),
                                fontWeight = FontWeight.SemiBold,
                                textAlign = TextAlign.Start,
                                style = Material2Theme.typography.body1
                            )
                            // The small label in the fixed bar appears once the page has scrolled
                            // away from the top, taking the place of the large title that scrolled
                            // out of view.
                            if (!isAtTop) {
                                MaterialText(
                                    text = stringResource(id = R.string.non_rvm_header_label),
                                    modifier = Modifier
                                        .padding(start = 12.dp)
                                        .semantics(properties = TreatmentSemantics),
                                    color = colorResource(R.color.white_all),
                                    fontWeight = FontWeight.Normal,
                                    textAlign = TextAlign.Center,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                    style = Material2Theme.typography.body1
                                )
                            }
                        }

                        // EDIT shows only when treatments exist, the page is not a recording note,
                        // fewer than two animals are selected (a null selection counts as none)
                        // and the first dose's status, lowercased, is in editableStatuses. With no
                        // doses the status defaults to "Treating", which lowercases to "treating"
                        // and qualifies; "Withholding" does not.
                        if (mainViewModel.treatments.value.isNotEmpty() && !isRecordingNote) {
                            if ((mainViewModel.selectedAnimals?.size ?: 0) < 2) {
                                val statuses = editableStatuses()
                                val status = (mainViewModel.doses.value.firstOrNull()?.status ?: "Treating")
                                    .lowercase(Locale.ROOT)
                                if (statuses.contains(status)) {
                                    MaterialText(
                                        text = "EDIT",
                                        modifier = Modifier
                                            .clickable(onClick = NavigationLambda(0, context, mainViewModel))
                                            .semantics(properties = remember("EDIT") { NamedSemantics("EDIT", 2) }),
                                        color = colorResource(R.color.white_all),
                                        fontWeight = FontWeight.Medium,
                                        maxLines = 1,
                                        style = Material2Theme.typography.body1
                                    )
                                }
                            }
                        }
                    }
                }

                Column(modifier = Modifier.verticalScroll(scrollState)) {
                    Column(
                        modifier = Modifier.background(colorResource(R.color.green_dairy))
                    ) {
                        MaterialText(
                            text = stringResource(id = R.string.non_rvm_header_label),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 12.dp, top = 8.dp, bottom = 16.dp)
                                .semantics(properties = TreatmentSemantics2),
                            color = colorResource(R.color.white_all),
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Start,
                            style = Material2Theme.typography.h6
                        )

                        // The treatment name of the first dose, or empty with no doses; it is the
                        // same value kept in treatmentName above.
                        MaterialText(
                            text = if (mainViewModel.doses.value.isNotEmpty()) {
                                mainViewModel.doses.value[0].treatmentName
                            } else {
                                ""
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .semantics(properties = remember(treatmentName) { NamedSemantics(treatmentName, 3) })
                                .padding(bottom = 4.dp),
                            color = Color.White,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,
                            style = Material2Theme.typography.h6
                        )

                        MaterialText(
                            text = if (mainViewModel.doses.value.isNotEmpty()) {
                                mainViewModel.doses.value[0].treatmentDetails
                            } else {
                                ""
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .semantics(properties = DaySemantics)
                                .padding(bottom = 16.dp),
                            color = Color.White,
                            textAlign = TextAlign.Center,
                            style = Material2Theme.typography.body1
                        )

                        // The two-step indicator has three looks: Treating draws a ringed current
                        // circle and an empty green circle; Withholding draws a check and a ringed
                        // circle; any other status, or a Treating dose with no treatments, draws
                        // two checks. Nothing is drawn when there are no doses.
                        if (mainViewModel.doses.value.isNotEmpty()) {
                            if (mainViewModel.treatments.value.isNotEmpty() &&
                                mainViewModel.doses.value[0].status == "Treating"
                            ) {
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.Center,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // The connecting line is a third of the screen minus 17dp, so
                                    // a 360dp wide screen gets a 103dp line between the two
                                    // circles.
                                    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
                                    Box(
                                        modifier = Modifier
                                            .padding(end = 5.dp)
                                            .size(24.dp)
                                            .clip(CircleShape)
                                            .background(colorResource(R.color.white_all))
                                            .padding(1.dp)
                                            .border(3.dp, colorResource(R.color.green_dairy), CircleShape)
                                            .border(1.dp, colorResource(R.color.blue_primary), CircleShape)
                                            .semantics(properties = GreenBarSemantics)
                                    )
                                    Divider(
                                        modifier = Modifier.width(screenWidth / 3 - 17.dp),
                                        color = Color.White,
                                        thickness = 1.dp
                                    )
                                    Box(
                                        modifier = Modifier
                                            .padding(start = 5.dp, end = 5.dp)
                                            .size(24.dp)
                                            .clip(CircleShape)
                                            .background(colorResource(R.color.green_dairy))
                                            .border(1.dp, colorResource(R.color.grery_), CircleShape)
                                            .semantics(properties = CurrentBarSemantics)
                                    )
                                }
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.SpaceEvenly
                                ) {
                                    MaterialText(
                                        text = " Current ",
                                        modifier = Modifier
                                            .semantics(properties = CurrentLabelSemantics)
                                            .padding(start = 8.dp, bottom = 12.dp),
                                        color = colorResource(R.color.white_all),
                                        style = Material2Theme.typography.body1
                                    )

                                    // While treating, the "Completed" label is dimmed to the
                                    // disabled alpha so only the current step reads at full
                                    // strength.
                                    MaterialText(
                                        text = "Completed",
                                        modifier = Modifier
                                            .semantics(properties = CompletedLabelSemantics)
                                            .padding(bottom = 12.dp),
                                        color = colorResource(R.color.white_all).copy(alpha = ContentAlpha.disabled),
                                        style = Material2Theme.typography.body1
                                    )
                                }
                            } else if (mainViewModel.treatments.value.isNotEmpty() &&
                                mainViewModel.doses.value[0].status == "Withholding"
                            ) {
                                // In the withholding look the first step is checked and the second
                                // is the ringed current circle, so both labels are drawn at full
                                // strength.
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.Center,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
                                    Icon(
                                        imageVector = Icons.Filled.CheckCircle,
                                        contentDescription = "",
                                        modifier = Modifier
                                            .padding(start = 5.dp, end = 5.dp)
                                            .size(26.dp)
                                            .clip(CircleShape)
                                            .semantics(properties = WithholdingLabelSemantics),
                                        tint = colorResource(R.color.white_all)
                                    )
                                    Divider(
                                        modifier = Modifier.width(screenWidth / 3 - 17.dp),
                                        color = Color.White,
                                        thickness = 1.dp
                                    )
                                    Box(
                                        modifier = Modifier
                                            .padding(start = 5.dp, end = 5.dp)
                                            .size(24.dp)
                                            .clip(CircleShape)
                                            .background(colorResource(R.color.white_all))
                                            .padding(1.dp)
                                            .border(3.dp, colorResource(R.color.green_dairy), CircleShape)
                                            .border(1.dp, colorResource(R.color.blue_primary), CircleShape)
                                            .semantics(properties = WithholdingBarSemantics)
                                    )
                                }
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.SpaceEvenly
                                ) {
                                    MaterialText(
                                        text = stringResource(id = R.string.current),
                                        modifier = Modifier
                                            .semantics(properties = WithholdingCurrentSemantics)
                                            .padding(start = 12.dp, bottom = 12.dp),
                                        color = colorResource(R.color.white_all),
                                        style = Material2Theme.typography.body1
                                    )

                                    MaterialText(
                                        text = "Completed",
                                        modifier = Modifier
                                            .semantics(properties = WithholdingCompletedSemantics)
                                            .padding(bottom = 12.dp),
                                        color = colorResource(R.color.white_all),
                                        style = Material2Theme.typography.body1
                                    )
                                }
                            } else {
                                // This branch also covers statuses other than Treating and
                                // Withholding, such as Completed, and shows both steps checked.
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.Center,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
                                    Icon(
                                        imageVector = Icons.Filled.CheckCircle,
                                        contentDescription = "",
                                        modifier = Modifier
                                            .padding(start = 5.dp, end = 5.dp)
                                            .size(26.dp)
                                            .clip(CircleShape)
                                            .semantics(properties = IconSemantics),
                                        tint = colorResource(R.color.white_all)
                                    )
                                    Divider(
                                        modifier = Modifier.width(screenWidth / 3 - 17.dp),
                                        color = Color.White,
                                        thickness = 1.dp
                                    )
                                    Icon(
                                        imageVector = Icons.Filled.CheckCircle,
                                        contentDescription = "",
                                        modifier = Modifier
                                            .padding(start = 5.dp, end = 5.dp)
                                            .size(26.dp)
                                            .clip(CircleShape)
                                            .semantics(properties = FarmIconSemantics),
                                        tint = colorResource(R.color.white_all)
                                    )
                                }
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.SpaceEvenly
                                ) {
                                    MaterialText(
                                        text = " Current ",
                                        modifier = Modifier
                                            .semantics(properties = CurrentSemanticsAlt)
                                            .padding(start = 12.dp, bottom = 12.dp),
                                        color = colorResource(R.color.white_all),
                                        style = Material2Theme.typography.body1
                                    )

                                    MaterialText(
                                        text = "Completed",
                                        modifier = Modifier
                                            .semantics(properties = CompletedSemanticsAlt)
                                            .padding(bottom = 12.dp),
                                        color = colorResource(R.color.white_all),
                                        style = Material2Theme.typography.body1
                                    )
                                }
                            }
                        }
                    }

                    Column(
                        modifier = Modifier
                            .background(colorResource(R.color.greybackground))
                            .padding(bottom = 12.dp)
                    ) {
                        Divider(color = colorResource(R.color.greybackground), thickness = 12.dp)

                        Column(
                            modifier = Modifier
                                .background(colorResource(R.color.white_background), RoundedCornerShape(5.dp))
                                .padding(horizontal = 12.dp, vertical = 12.dp)
                        ) {
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                modifier = Modifier
                                    .background(colorResource(R.color.white_background))
                                    .fillMaxWidth()
                            ) {
                                // The title and the chevron beside it both flip showTreatmentPlan,
                                // so either one opens or closes the plan.
                                MaterialText(
                                    text = stringResource(id = R.string.treatment_plan),
                                    modifier = Modifier
                                        .clickable {
                                            showTreatmentPlan.value = !showTreatmentPlan.value
                                        }
                                        .semantics(properties = PlanSemantics),
                                    color = colorResource(R.color.grey_dark_text),
                                    fontWeight = FontWeight.Bold,
                                    style = Material2Theme.typography.h6
                                )
                                // The icon points down while the plan is open and right while it
                                // is closed.
                                Icon(
                                    painter = painterResource(
                                        id = if (showTreatmentPlan.value) R.drawable.baseline_keyboard_arrow_down
                                        else R.drawable.baseline_navigate_next
                                    ),
                                    contentDescription = "KeyboardArrowRight",
                                    modifier = Modifier
                                        .clickable {
                                            showTreatmentPlan.value = !showTreatmentPlan.value
                                        },
                                    tint = colorResource(R.color.black_diary)
                                )
                            }

                            if (showTreatmentPlan.value) {
                                Column(modifier = Modifier.padding(top = 12.dp)) {
                                    // One DoseRow per dose, numbered from its list index, with a
                                    // 12dp white divider as the gap between products.
                                    mainViewModel.doses.value.forEachIndexed { index, dose ->
                                        DoseRow(dose, index)
                                        Divider(
                                            color = colorResource(R.color.white_background),
                                            thickness = 12.dp
                                        )
                                    }
                                }

                                Column(
                                    modifier = Modifier
                                        .background(colorResource(R.color.white_background))
                                        .fillMaxWidth()
                                ) {
                                    MaterialText(
                                        text = "NOTES",
                                        modifier = Modifier
                                            .padding(start = 12.dp, top = 12.dp, bottom = 5.dp)
                                            .semantics(properties = NotesSemantics),
                                        color = colorResource(R.color.grey_dark_faint_text),
                                        style = Material2Theme.typography.caption
                                    )

                                    // The first dose whose notes are non-empty gives the note
                                    // text, so notes ["", "x", "y"] show "x"; with no such dose
                                    // the line is empty. A note of only spaces counts as non-empty
                                    // here.
                                    val nonBlankNote: String =
                                        mainViewModel.doses.value.mapNotNull { dose ->
                                            dose.notes.ifEmpty { null }
                                        }.firstOrNull() ?: ""

                                    MaterialText(
                                        text = nonBlankNote,
                                        modifier = Modifier
                                            .padding(start = 12.dp, bottom = 12.dp)
                                            .semantics(properties = NotesBodySemantics),
                                        color = colorResource(R.color.grey_dark_text),
                                        fontWeight = FontWeight.Light,
                                        style = Material2Theme.typography.body1
                                    )
                                }
                            }
                        }

                        // The action cards need both a treatment and a dose, so every read of the
                        // first dose or the first treatment below has an element to read.
                        if (mainViewModel.treatments.value.isNotEmpty() && mainViewModel.doses.value.isNotEmpty()) {
                            // The "1st Use" card appears only while treating and before any use
                            // date is known; once usedDates has an entry it is replaced by the
                            // timeline with the End Use button.
                            if (mainViewModel.doses.value[0].status == "Treating" &&
                                mainViewModel.treatments.value.isNotEmpty() && usedDates.value.isEmpty()
                            ) {
                                Column(
                                    modifier = Modifier
                                        .padding(top = 12.dp)
                                        .background(colorResource(R.color.white_background), RoundedCornerShape(5.dp))
                                ) {
                                    MaterialText(
                                        text = "1st Use ",
                                        modifier = Modifier
                                            .padding(start = 12.dp, top = 16.dp, bottom = 12.dp)
                                            .semantics(properties = FirstUseSemantics),
                                        color = colorResource(R.color.grey_dark_text),
                                        fontWeight = FontWeight.Bold,
                                        style = Material2Theme.typography.h6
                                    )
                                    // One blue card per dose; a drug named "Other" shows the name
                                    // typed for it instead.
                                    mainViewModel.doses.value.forEachIndexed { _, dose ->
                                        Column(
                                            modifier = Modifier
                                                .padding(start = 12.dp, end = 12.dp, bottom = 12.dp)
                                                .fillMaxWidth()
                                                .background(
                                                    colorResource(R.color.blue_background),
                                                    RoundedCornerShape(5.dp)
                                                )
                                                .padding(start = 12.dp)
                                        ) {
                                            MaterialText(
                                                text = (if (dose.drugName == "Other") {
                                                    dose.otherDrugName
                                                } else {
                                                    dose.drugName
                                                }),
                                                modifier = Modifier
                                                    .padding(top = 8.dp)
                                                    .semantics(properties = OtherDrugSemantics),
                                                color = colorResource(R.color.grey_dark_text),
                                                fontWeight = FontWeight.W600,
                                                style = Material2Theme.typography.body1
                                            )

                                            // A blank dosage shows an empty line rather than the
                                            // spaces it holds.
                                            val noteText = dose.dosage
                                            MaterialText(
                                                text = if (noteText.isBlank()) {
                                                    ""
                                                } else {
                                                    noteText
                                                },
                                                modifier = Modifier
                                                    .padding(bottom = 8.dp)
                                                    .semantics(properties = DrugUsageSemantics),
                                                color = colorResource(R.color.grey_dark_faint_text),
                                                style = Material2Theme.typography.body1
                                            )
                                        }
                                    }

                                    // Start Use is disabled on recording notes and while isLoading
                                    // is true; StartUseAction receives usedDates, the treatment
                                    // name and the controller.
                                    AppButton(
                                        Modifier
                                            .padding(start = 12.dp, end = 12.dp, bottom = 16.dp)
                                            .semantics(properties = FirstDoseSemantics),
                                        "Start Use",
                                        StartUseAction(mainViewModel, usedDates, treatmentName, navControllerDairy, 1),
                                        !isRecordingNote && !isLoading.value,
                                        colorResource(R.color.blue_primary)
                                    )
                                }
                            }

                            // The timeline card takes one of three forms: treating with no use
                            // yet, treating after first use, or completed. For any other
                            // first-dose status, such as Withholding, the card is drawn empty.
                            Column(
                                modifier = Modifier
                                    .padding(top = 12.dp)
                                    .fillMaxWidth()
                                    .background(colorResource(R.color.white_background), RoundedCornerShape(5.dp))
                            ) {
                                // Before first use the timeline shows the start as done and both
                                // the expected first use (the start date again) and the estimated
                                // end as still to come.
                                if (mainViewModel.treatments.value.isNotEmpty() &&
                                    mainViewModel.doses.value[0].status == "Treating" &&
                                    usedDates.value.isEmpty()
                                ) {
                                    MaterialText(
                                        text = "Timeline",
                                        modifier = Modifier
                                            .padding(start = 12.dp, top = 16.dp, bottom = 2.dp)
                                            .semantics(properties = TimelineLabelSemantics),
                                        color = colorResource(R.color.grey_dark_text),
                                        fontWeight = FontWeight.Bold,
                                        style = Material2Theme.typography.h6
                                    )
                                    MaterialText(
                                        text = "Today (${todayDate()})",
                                        modifier = Modifier
                                            .padding(start = 12.dp, bottom = 24.dp)
                                            .semantics(properties = TodaySemantics),
                                        color = colorResource(R.color.grey_dark_faint_text),
                                        style = Material2Theme.typography.body1
                                    )
                                    // Type 1 items draw a filled dot and type 3 items a ring in
                                    // TimelineRow. A missing start date becomes an empty string,
                                    // which none of the patterns in parseDate accept, so the date
                                    // line is blank.
                                    val timelineItems = listOf(
                                        TimelineItem(
                                            1,
                                            stringResource(id = R.string.start_treatment),
                                            formatDate(parseDate(mainViewModel.treatments.value[0].data.startDate ?: "")),
                                            emptyList(),
                                            emptyList()
                                        ),
                                        TimelineItem(
                                            3,
                                            "First Use Expected ",
                                            formatDate(parseDate(mainViewModel.treatments.value[0].data.startDate ?: "")),
                                            emptyList(),
                                            emptyList()
                                        ),
                                        TimelineItem(
                                            3,
                                            "Estimated End Date",
                                            if (mainViewModel.treatments.value[0].data.estimatedEndDate.isNullOrEmpty()) {
                                                "TBD"
                                            } else {
                                                // A stored end date is reformatted to dd/MM/yyyy;
                                                // one that matches none of the patterns shows blank,
                                                // while a null or empty one shows "TBD" from the
                                                // check above.
                                                formatEndDate(mainViewModel.treatments.value[0].data.estimatedEndDate ?: "")
                                            },
                                            emptyList(),
                                            emptyList(),
                                            stylePlain = true
                                        )
                                    )

                                    Column(modifier = Modifier.padding(start = 12.dp, bottom = 24.dp)) {
                                        timelineItems.forEachIndexed { _, item -> TimelineRow(item) }
                                    }
                                } else if (mainViewModel.treatments.value.isNotEmpty() &&
                                    mainViewModel.doses.value[0].status == "Treating" &&
                                    usedDates.value.isNotEmpty()
                                ) {
                                    // The first entry of usedDates is the date of first use; the
                                    // comment shown under it comes from the first dose usage, or
                                    // is empty when there are none.
                                    val firstUsedDate = if (usedDates.value.isNotEmpty()) usedDates.value[0] else ""
                                    val firstUseComment = if (mainViewModel.doseUsages.value.isNotEmpty()) {
                                        mainViewModel.doseUsages.value[0].data.comment
                                    } else {
                                        ""
                                    }
                                    Column(
                                        modifier = Modifier.padding(start = 12.dp, top = 12.dp, bottom = 24.dp)
                                    ) {
                                        MaterialText(
                                            text = "Timeline",
                                            modifier = Modifier
                                                .padding(start = 12.dp, top = 16.dp, bottom = 2.dp)
                                                .semantics(properties = TimelineSemantics),
                                            color = colorResource(R.color.grey_dark_text),
                                            fontWeight = FontWeight.Bold,
                                            style = Material2Theme.typography.h6
                                        )
                                        MaterialText(
                                            text = "Today (${todayDate()})",
                                            modifier = Modifier
                                                .padding(start = 12.dp, bottom = 24.dp)
                                                .semantics(properties = EmptySemantics),
                                            color = colorResource(R.color.grey_dark_faint_text),
                                            style = Material2Theme.typography.body1
                                        )
                                        // After first use both the start and the first use are
                                        // marked done, and only the estimated end remains a ring.
                                        val timelineItems = listOf(
                                            TimelineItem(
                                                1,
                                                "Start Treatment",
                                                formatDate(parseDate(mainViewModel.treatments.value[0].data.startDate ?: "")),
                                                emptyList(),
                                                emptyList()
                                            ),
                                            TimelineItem(
                                                1,
                                                "First Used ",
                                                formatDate(parseDate(firstUsedDate)),
                                                emptyList(),
                                                emptyList(),
                                                false,
                                                null,
                                                null,
                                                firstUseComment
                                            ),
                                            TimelineItem(
                                                3,
                                                "Estimated End Date",
                                                if (mainViewModel.treatments.value[0].data.estimatedEndDate.isNullOrEmpty()) {
                                                    "TBD"
                                                } else {
                                                    formatEndDate(mainViewModel.treatments.value[0].data.estimatedEndDate ?: "")
                                                },
                                                emptyList(),
                                                emptyList(),
                                                stylePlain = true
                                            )
                                        )

                                        Column(modifier = Modifier.padding(start = 12.dp, bottom = 24.dp)) {
                                            timelineItems.forEachIndexed { _, item -> TimelineRow(item) }
                                        }

                                        // End Use is disabled only while isLoading is true; unlike
                                        // Start Use it is still enabled on recording notes and
                                        // takes the default green colour.
                                        AppButton(
                                            Modifier.padding(12.dp),
                                            "End Use",
                                            AllaLixAction(
                                                isRecordingNote,
                                                mainViewModel,
                                                subtitle,
                                                navControllerDairy,
                                                treatmentName
                                            ),
                                            !isLoading.value
                                        )
                                    }
                                } else if (mainViewModel.treatments.value.isNotEmpty() &&
                                    mainViewModel.doses.value[0].status == "Completed"
                                ) {
                                    // A completed record shows all three steps done; with no used
                                    // dates the "First Used" line has a blank date.
                                    val firstUsedDate = if (usedDates.value.isNotEmpty()) usedDates.value[0] else ""
                                    val firstUseComment = if (mainViewModel.doseUsages.value.isNotEmpty()) {
                                        mainViewModel.doseUsages.value[0].data.comment
                                    } else {
                                        ""
                                    }
                                    Column(
                                        modifier = Modifier.padding(start = 12.dp, top = 12.dp, bottom = 24.dp)
                                    ) {
                                        MaterialText(
                                            text = "Timeline",
                                            modifier = Modifier
                                                .padding(start = 12.dp, top = 24.dp, bottom = 2.dp)
                                                .semantics(properties = TimelineSemantics2),
                                            color = colorResource(R.color.grey_dark_text),
                                            fontWeight = FontWeight.Bold,
                                            style = Material2Theme.typography.h6
                                        )
                                        MaterialText(
                                            text = "Today (${todayDate()})",
                                            modifier = Modifier
                                                .padding(start = 12.dp, bottom = 24.dp)
                                                .semantics(properties = BlankSemanticsAlt),
                                            color = colorResource(R.color.grey_dark_faint_text),
                                            style = Material2Theme.typography.body1
                                        )
                                        // The last item uses completedDate, so a completed record
                                        // with no completion date shows that step with a blank
                                        // date.
                                        val timelineItems = listOf(
                                            TimelineItem(
                                                1,
                                                "Start Treatment",
                                                formatDate(parseDate(mainViewModel.treatments.value[0].data.startDate ?: "")),
                                                emptyList(),
                                                emptyList()
                                            ),
                                            TimelineItem(
                                                1,
                                                "First Used ",
                                                formatDate(parseDate(firstUsedDate)),
                                                emptyList(),
                                                emptyList(),
                                                false,
                                                null,
                                                null,
                                                firstUseComment
                                            ),
                                            TimelineItem(
                                                1,
                                                "Treatment Completed",
                                                formatDate(parseDate(mainViewModel.treatments.value[0].data.completedDate ?: "")),
                                                emptyList(),
                                                emptyList(),
                                                stylePlain = true
                                            )
                                        )

                                        Column(modifier = Modifier.padding(start = 12.dp, bottom = 24.dp)) {
                                            timelineItems.forEachIndexed { _, item -> TimelineRow(item) }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /** Whether the page is scrolled to its top. */
    private fun ScrollState.isAtTop(): Boolean = value == 0

    /** The statuses (lower case) in which a non-RVM record may still be changed. */
    private fun editableStatuses(): List<String> = listOf("treating")

    /** Today as the page shows dates (dd/MM/yyyy). */
    private fun todayDate(): String = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(Date())

    /** A stored date-time or date ([value], as the org writes them) as a date; null when it is none. */
    private fun parseDate(value: String): Date? =
        listOf("yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd").firstNotNullOfOrNull { pattern ->
            runCatching { SimpleDateFormat(pattern, Locale.ENGLISH).parse(value) }.getOrNull()
        }

    /** [date] as the page shows it (dd/MM/yyyy), "" for none. */
    private fun formatDate(date: Date?): String = date?.let { SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(it) }.orEmpty()

    /** The estimated end date [value] (stored) as the page shows it. */
    private fun formatEndDate(value: String): String = formatDate(parseDate(value))

    /** A product of the treatment plan: its number, name and use. */
    @Composable
    private fun DoseRow(dose: NonRvmDose, index: Int) {
        Column(Modifier.fillMaxWidth()) {
            // Products are numbered from one, so the dose at index 0 is "Product 1".
            MaterialText("Product ${index + 1}", color = colorResource(R.color.grey_dark_faint_text), style = Material2Theme.typography.caption)
            MaterialText(if (dose.drugName == "Other") dose.otherDrugName else dose.drugName, color = colorResource(R.color.grey_dark_text),
                fontWeight = FontWeight.W600, style = Material2Theme.typography.body1)
            // The dosage line is left out when blank rather than drawn empty, so rows without a
            // dosage are shorter.
            if (dose.dosage.isNotBlank()) {
                MaterialText(dose.dosage, color = colorResource(R.color.grey_dark_faint_text), style = Material2Theme.typography.body2)
            }
        }
    }

    /** A row of the timeline: a filled dot for a step done (type 1), a ring for one to come; the title, date and comment. */
    @Composable
    private fun TimelineRow(item: TimelineItem) {
        Row(Modifier.fillMaxWidth().padding(bottom = 12.dp)) {
            val dot = Modifier.padding(top = 4.dp, end = 12.dp).size(12.dp).clip(CircleShape)
            // Type 1 gets a filled green dot; every other type gets a grey 2dp ring, which is how
            // the timelines mark steps still to come.
            Box(if (item.type == 1) dot.background(colorResource(R.color.green_dairy)) else dot.border(2.dp, colorResource(R.color.grery_), CircleShape))
            Column {
                MaterialText(item.title, color = colorResource(R.color.grey_dark_text),
                    fontWeight = if (item.stylePlain) FontWeight.Normal else FontWeight.SemiBold, style = Material2Theme.typography.body1)
                MaterialText(item.date, color = colorResource(R.color.grey_dark_faint_text), style = Material2Theme.typography.body2)
                // The comment line is only drawn when there is one, which in these timelines is
                // the first use comment.
                if (item.comment.isNotEmpty()) {
                    MaterialText(item.comment, color = colorResource(R.color.grey_dark_faint_text), style = Material2Theme.typography.body2)
                }
            }
        }
    }

    /** The page's main button: [text] on [color], taking taps while [enabled]. */
    @Composable
    private fun AppButton(modifier: Modifier, text: String, onClick: () -> Unit, enabled: Boolean,
                          color: Color = colorResource(R.color.green_dairy)) {
        // The button fills the width of its modifier and uses white text on the given colour,
        // which defaults to the dairy green.
        androidx.compose.material.Button(onClick, modifier.fillMaxWidth(), enabled = enabled,
            colors = androidx.compose.material.ButtonDefaults.buttonColors(backgroundColor = color, contentColor = Color.White)) {
            MaterialText(text)
        }
    }

    // Land application: the first step (moved here from AppUtils.4.kt), its step row and the screen.
    // Step indicator (filled circle, line, empty circle) above two labels.
    @JvmStatic
    public fun TypeAndApplicationRow(
        first: String,
        second: String,
        composer: k0.i_2,
        changed: Int,
    ) {
        // Works only on the w_2 composer; the cast throws ClassCastException for any other
        // composer passed in.
        val composerImpl = composer as w_2
        composerImpl.e0(-424437550)
        // The low bits of changed are used as given when non-zero; when they are zero they become
        // 4 or 2 from composerImpl.e(first). For changed = 0 and e(first) false, firstDirty is 2.
        val firstDirty = if ((changed and 0xE) == 0) {
            (if (composerImpl.e(first)) 4 else 2) or changed
        } else {
            changed
        }
        // The same for the second label in bits 0x70: 32 or 16 from e(second). Continuing the
        // example with e(second) false, dirty is 2 or 16 = 18.
        val dirty = if ((changed and 0x70) == 0) {
            firstDirty or (if (composerImpl.e(second)) 32 else 16)
        } else {
            firstDirty
        }
        // 0x5B keeps bits 1, 2, 8, 16 and 64. With dirty 18 the masked value is 18, so when D()
        // also holds the body is skipped and X() is called; if e(first) had been true, dirty 20
        // masks to 16 and the body is drawn.
        if ((dirty and 0x5B) == 18 && composerImpl.D()) {
            composerImpl.X()
        } else {
            // The screen width in dp from the Configuration read through the composer, as a float
            // used for the line and spacer widths below.
            val screenWidth = (composerImpl.k(m0_2.a) as Configuration).screenWidthDp.toFloat()
            val gap = 2f
            // The gap between the two labels is a quarter of the screen less the 2dp gap, so a
            // 360dp screen gives 88dp.
            val spacerWidth = screenWidth / 4 - gap
            val modifier = i_2.d
            val columnModifier = com.bumptech.glide.f_2.x0(modifier, 0.0f, 0.0f, 0.0f, 12f, 7)
            composerImpl.d0(-483455358)
            val columnPolicy = z.z_2.a(k_2.c, xh.a_2.y, composerImpl)
            composerImpl.d0(-1323940314)
            val densityLocal = c1_2.e
            val density = composerImpl.k(densityLocal) as g2.b_2
            val layoutDirectionLocal = c1_2.k
            val layoutDirection = composerImpl.k(layoutDirectionLocal) as g2.j_2
            val viewConfigurationLocal = c1_2.p
            val viewConfiguration = composerImpl.k(viewConfigurationLocal) as e2_2
            val nodeFactory = p1.g_2.b
            val columnContent = androidx.compose.ui.layout.a_2.k(columnModifier)
            // Checked once and reused for all three nodes this method builds; when false, each
            // node start calls bm.i_2.B() and then throws NullPointerException.
            val validApplier = composerImpl.a is k0.c_2
            if (!validApplier) {
                bm.i_2.B()
                throw NullPointerException()
            }
            // The same sequence, the applier check, g0, the L branch between l(nodeFactory) and
            // s0(), then x = false, opens each of the three nodes: the outer column here, the
            // circle row and the label row.
            composerImpl.g0()
            if (composerImpl.L) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.s0()
            }
            composerImpl.x = false
            val setMeasurePolicy = p1.g_2.e
            bm.i_2.Q(composerImpl, columnPolicy, setMeasurePolicy)
            val setDensity = p1.g_2.d
            bm.i_2.Q(composerImpl, density, setDensity)
            val setLayoutDirection = p1.g_2.f
            bm.i_2.Q(composerImpl, layoutDirection, setLayoutDirection)
            val setViewConfiguration = p1.g_2.g
            lo.a_2.n(
                0,
                columnContent,
                lo.a_2.k(composerImpl, viewConfiguration, setViewConfiguration, composerImpl),
                composerImpl,
                2058660585,
            )
            val centerVertically = xh.a_2.w
            // The circle row starts from a modifier run through a1_2.p and then x0 with 6f as its
            // first number, unlike the outer column whose x0 call has 12f in its fourth place.
            val rowModifier = com.bumptech.glide.f_2.x0(a1_2.p(modifier), 6f, 0.0f, 0.0f, 0.0f, 14)
            composerImpl.d0(693286680)
            val start = k_2.a
            val rowPolicy = w0_2.a(start, centerVertically, composerImpl)
            composerImpl.d0(-1323940314)
            val rowDensity = composerImpl.k(densityLocal) as g2.b_2
            val rowLayoutDirection = composerImpl.k(layoutDirectionLocal) as g2.j_2
            val rowViewConfiguration = composerImpl.k(viewConfigurationLocal) as e2_2
            val rowContent = androidx.compose.ui.layout.a_2.k(rowModifier)
            if (!validApplier) {
                bm.i_2.B()
                throw NullPointerException()
            }
            composerImpl.g0()
            if (composerImpl.L) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.s0()
            }
            composerImpl.x = false
            lo.a_2.n(
                0,
                rowContent,
                android.support.v4.media.c_2.r(
                    composerImpl, rowPolicy, setMeasurePolicy,
                    composerImpl, rowDensity, setDensity,
                    composerImpl, rowLayoutDirection, setLayoutDirection,
                    composerImpl, rowViewConfiguration, setViewConfiguration,
                    composerImpl,
                ),
                composerImpl,
                2058660585,
            )
            // The first circle's x0 call takes gap then sidePadding in its first and third places
            // and the second circle's takes them the other way round, so the 2dp and 5dp values
            // sit mirrored on either side of the line.
            val sidePadding = 5f
            val firstCircleModifier = com.bumptech.glide.f_2.x0(modifier, gap, 0.0f, sidePadding, 0.0f, 10)
            val circleSize = 20f
            val sizedModifier = a1_2.k(firstCircleModifier, circleSize)
            val circleShape = d0.g_2.a
            // The first step is drawn blue_primary filled, then given a 3 white border and a 1
            // blue_primary border on the same circle shape, and tagged with FirstStepSemantics.
            val filledModifier = com.bumptech.glide.d_2.w(
                androidx.compose.ui.draw.a_2.b(sizedModifier, circleShape),
                bm.f_2.u(R.color.blue_primary, composerImpl),
            )
            val thinBorder = 1f
            val innerModifier = com.bumptech.glide.f_2.t0(filledModifier, thinBorder)
            val thickBorder = 3f
            z.t_2.a(
                h1_2.I0(
                    com.bumptech.glide.e_2.z(
                        com.bumptech.glide.e_2.z(
                            innerModifier,
                            thickBorder,
                            bm.f_2.u(R.color.white, composerImpl),
                            circleShape,
                        ),
                        thinBorder,
                        bm.f_2.u(R.color.blue_primary, composerImpl),
                        circleShape,
                    ),
                    false,
                    FirstStepSemantics,
                ),
                composerImpl,
                0,
            )
            val lineColor = bm.f_2.u(R.color.blue_primary, composerImpl)
            // The connecting line is the screen width divided by thickBorder, that is by 3, so a
            // 360dp screen gives a 120dp line in blue_primary with the thin value as its
            // thickness.
            zd.c_2.h(a1_2.m(modifier, screenWidth / thickBorder), lineColor, thinBorder, 0.0f, composerImpl, 384, 8)
            // The second step is a white_all filled circle with a single grey 1 border, tagged
            // with SecondStepSemantics, so it reads as the step not yet reached.
            z.t_2.a(
                h1_2.I0(
                    com.bumptech.glide.e_2.z(
                        com.bumptech.glide.d_2.w(
                            androidx.compose.ui.draw.a_2.b(
                                a1_2.k(
                                    com.bumptech.glide.f_2.x0(modifier, sidePadding, 0.0f, gap, 0.0f, 10),
                                    circleSize,
                                ),
                                circleShape,
                            ),
                            bm.f_2.u(R.color.white_all, composerImpl),
                        ),
                        thinBorder,
                        bm.f_2.u(R.color.grery_, composerImpl),
                        circleShape,
                    ),
                    false,
                    SecondStepSemantics,
                ),
                composerImpl,
                0,
            )
            composerImpl.s(false)
            composerImpl.s(true)
            composerImpl.s(false)
            composerImpl.s(false)
            composerImpl.d0(693286680)
            // The label row is built on the plain modifier, with xh.a_2.v_3 in place of the circle
            // row's vertical alignment.
            val labelRowPolicy = w0_2.a(start, xh.a_2.v_3, composerImpl)
            composerImpl.d0(-1323940314)
            val labelRowDensity = composerImpl.k(densityLocal) as g2.b_2
            val labelRowLayoutDirection = composerImpl.k(layoutDirectionLocal) as g2.j_2
            val labelRowViewConfiguration = composerImpl.k(viewConfigurationLocal) as e2_2
            val labelRowContent = androidx.compose.ui.layout.a_2.k(modifier)
            if (!validApplier) {
                bm.i_2.B()
                throw NullPointerException()
            }
            composerImpl.g0()
            if (composerImpl.L) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.s0()
            }
            composerImpl.x = false
            // Unlike the first two nodes, the label row's content is invoked directly rather than
            // through lo.a_2.n.
            labelRowContent.invoke(
                android.support.v4.media.c_2.r(
                    composerImpl, labelRowPolicy, setMeasurePolicy,
                    composerImpl, labelRowDensity, setDensity,
                    composerImpl, labelRowLayoutDirection, setLayoutDirection,
                    composerImpl, labelRowViewConfiguration, setViewConfiguration,
                    composerImpl,
                ),
                composerImpl,
                0,
            )
            composerImpl.d0(2058660585)
            val firstTextModifier = a1_2.p(modifier)
            val typographyLocal = c9_2.a
            val firstTextStyle = (composerImpl.k(typographyLocal) as b9_2).i
            // The first label uses the treatment_status_label colour, and its flags are the first
            // label's bits of dirty with 48 added; for dirty 20 that is 20 and 14 = 4, or 48 gives
            // 52.
            z8_2.b(
                first,
                firstTextModifier,
                bm.f_2.u(R.color.treatment_status_label, composerImpl),
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                firstTextStyle,
                composerImpl,
                dirty and 0xE or 48,
                0,
                65528,
            )
            // The spacer between the two labels uses the quarter-screen width worked out above.
            com.bumptech.glide.f_2.t(a1_2.m(modifier, spacerWidth), composerImpl, 0)
            val secondTextModifier = a1_2.p(modifier)
            val secondTextStyle = (composerImpl.k(typographyLocal) as b9_2).i
            // The second label's colour comes from grey_dark_disabled run through a1.s_2.b with a
            // value from bk.b_2.D. Its flags shift dirty right by 3 first: dirty 20 gives 2, and
            // 2, or 48 gives 50.
            z8_2.b(
                second,
                secondTextModifier,
                a1.s_2.b(
                    bm.f_2.u(R.color.grey_dark_disabled, composerImpl),
                    bk.b_2.D(composerImpl, 0),
                ),
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                secondTextStyle,
                composerImpl,
                dirty shr 3 and 0xE or 48,
                0,
                65528,
            )
            u.i_2.t(composerImpl, false, true, false, false)
            u.i_2.t(composerImpl, false, true, false, false)
        }
        // When w() returns a block, RecomposeBlock is attached with the same two labels, the
        // original changed value and 6; when it returns null nothing is attached.
        val endRestartGroup = composerImpl.w()
        if (endRestartGroup != null) {
            endRestartGroup.d = RecomposeBlock(first, second, changed, 6)
        }
    }

    // The first step of adding, editing or copying a land application: a header with title and
    // cancel, the step indicator, the application type dropdown, a section that depends on that
    // type, and a Next button. The screen's fields live in one ApplicationInfoState built from
    // viewModel.record, and one Boolean state controls the dialog that refuses a change of
    // application type. Next is enabled only when the input that belongs to the chosen option has
    // been given.
    @JvmStatic
    public fun allaLixScreen(
        navController: i4.z_2,
        viewModel: AddElrinexViewModel,
        composer: k0.i_2,
        changed: Int,
    ) {
        val composerImpl = composer as w_2
        composerImpl.e0(1442396992)
        // The value built here from viewModel.stateFlow keys the first effect below and is handed
        // to the dropdown callback, the Next action and that effect.
        val uiState = bm.i_2.m(viewModel.stateFlow, composerImpl)
        val record = viewModel.record
        val applicationType = record.applicationType
        val selectedOption = record.selectedOption
        val selectedSubOption = record.selectedSubOption
        val selectedItems = record.selectedItems
        // A null selection in the record gives a null item list to the state rather than an empty
        // one; the Next button's top padding below reads the record's selection directly.
        val itemList = if (selectedItems != null) dq.p_2.u1(selectedItems) else null
        val locationDescription = record.locationDescription
        val windSpeed = record.windSpeed
        val windDirection = record.windDirection
        composerImpl.d0(378685022)
        composerImpl.d0(-492369756)
        var rememberedState = composerImpl.G()
        val empty = ce.a_2.i
        // A new ApplicationInfoState is built from the record's current values only when G()
        // returns the same object as the empty marker; in that case it is passed to q0, and
        // otherwise the object G() returned is used as the state.
        if (rememberedState === empty) {
            rememberedState = ApplicationInfoState(
                selectedOption,
                selectedSubOption,
                applicationType,
                locationDescription,
                windSpeed,
                windDirection,
                itemList,
            )
            composerImpl.q0(rememberedState)
        }
        composerImpl.s(false)
        val state = rememberedState as ApplicationInfoState
        composerImpl.s(false)
        composerImpl.d0(-492369756)
        var rememberedDialog = composerImpl.G()
        // The dialog flag follows the same rule, starting from bm.i_2.L(false), so the dialog
        // starts hidden.
        if (rememberedDialog === empty) {
            rememberedDialog = bm.i_2.L(false)
            composerImpl.q0(rememberedDialog)
        }
        composerImpl.s(false)
        val showDialog = rememberedDialog as k0.a1_2<Boolean>
        // Keyed on the current value of uiState, this effect gets uiState, the screen state and
        // the record.
        bm.q_2.g(
            uiState.value,
            AllaLixEffect(uiState, state, record, null),
            composerImpl,
        )
        // Keyed on cq.n_2.a, this effect gets the view model.
        bm.q_2.g(
            cq.n_2.a,
            AllaLixEffect2(viewModel, null),
            composerImpl,
        )
        composerImpl.d0(1210872438)
        // While the flag is true the dialog shows the edit title and a fixed message saying the
        // application type cannot be changed.
        if (showDialog.value as Boolean) {
            val dialogTitle = sm.a_2.D0(R.string.edit_land_application, composerImpl)
            composerImpl.d0(1157296644)
            val dialogChanged = composerImpl.e(showDialog)
            var onDismiss = composerImpl.G()
            // The dismiss callback is rebuilt when e(showDialog) is true or nothing was stored
            // yet; LandApplicationCallback gets the same flag, so it can clear the state that
            // opened the dialog.
            if (dialogChanged || onDismiss === empty) {
                onDismiss = LandApplicationCallback(showDialog, 13)
                composerImpl.q0(onDismiss)
            }
            composerImpl.s(false)
            sm.a_2.a(
                onDismiss as oq.a_2,
                dialogTitle,
                (
                    "Sorry but you can’t change the Application Type. " +
                        "Please remove this record if the Application Type is incorrect."
                ),
                composerImpl,
                384,
            )
        }
        composerImpl.s(false)
        val modifier = i_2.d
        // The screen column has the white_background colour, and its modifier is made to scroll
        // vertically through applyScrollState with the state from rememberTabState.
        val screenModifier = h0.q(
            R.color.white_background,
            composerImpl,
            applyScrollState(a1_2.e(a1_2.f(modifier)), rememberTabState(composerImpl)),
            -483455358,
        )
        val columnArrangement = k_2.c
        val startAlignment = xh.a_2.y
        val columnPolicy = z.z_2.a(columnArrangement, startAlignment, composerImpl)
        composerImpl.d0(-1323940314)
        val densityLocal = c1_2.e
        val density = composerImpl.k(densityLocal) as g2.b_2
        val layoutDirectionLocal = c1_2.k
        val layoutDirection = composerImpl.k(layoutDirectionLocal) as g2.j_2
        val viewConfigurationLocal = c1_2.p
        val viewConfiguration = composerImpl.k(viewConfigurationLocal) as e2_2
        val nodeFactory = p1.g_2.b
        val screenContent = androidx.compose.ui.layout.a_2.k(screenModifier)
        val validApplier = composerImpl.a is k0.c_2
        if (!validApplier) {
            bm.i_2.B()
            throw NullPointerException()
        }
        composerImpl.g0()
        if (composerImpl.L) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.s0()
        }
        composerImpl.x = false
        val setMeasurePolicy = p1.g_2.e
        bm.i_2.Q(composerImpl, columnPolicy, setMeasurePolicy)
        val setDensity = p1.g_2.d
        bm.i_2.Q(composerImpl, density, setDensity)
        val setLayoutDirection = p1.g_2.f
        bm.i_2.Q(composerImpl, layoutDirection, setLayoutDirection)
        val setViewConfiguration = p1.g_2.g
        lo.a_2.n(
            0,
            screenContent,
            lo.a_2.k(composerImpl, viewConfiguration, setViewConfiguration, composerImpl),
            composerImpl,
            2058660585,
        )
        val id: Int
        // The edit title needs edit mode with neither copy nor view mode; for example edit mode
        // plus copy mode gets the add title, like a plain add.
        if (viewModel.isEditMode && !viewModel.isCopyMode && !viewModel.isViewMode) {
            composerImpl.d0(1899144946)
            id = R.string.edit_land_application
        } else {
            composerImpl.d0(1899144998)
            id = R.string.add_land_application
        }
        val title = sm.a_2.D0(id, composerImpl)
        composerImpl.s(false)
        val cancel = sm.a_2.D0(R.string.cancel, composerImpl)
        // The header gets the chosen title, the cancel label and the controller, so it is the part
        // of this screen that can leave it.
        kotlinx.coroutines.c0_2.g(
            com.bumptech.glide.f_2.x0(modifier, 0.0f, 0.0f, 7f, 0.0f, 11),
            false,
            null,
            title,
            cancel,
            navController,
            false,
            true,
            null,
            null,
            null,
            null,
            null,
            composerImpl,
            14417926,
            0,
            7942,
        )
        val padding = 12f
        // The body is inset 12 on its sides and bottom via x0, and the same 12 is used again for
        // the box around the step row below.
        val contentModifier = a1_2.f(com.bumptech.glide.f_2.x0(modifier, padding, 0.0f, padding, padding, 2))
        val contentPolicy = AnimalTreatmentComposables.columnPolicyInGroups(
            composerImpl,
            -483455358,
            columnArrangement,
            startAlignment,
            composerImpl,
            -1323940314,
        )
        val contentDensity = composerImpl.k(densityLocal) as g2.b_2
        val contentLayoutDirection = composerImpl.k(layoutDirectionLocal) as g2.j_2
        val contentViewConfiguration = composerImpl.k(viewConfigurationLocal) as e2_2
        val contentContent = androidx.compose.ui.layout.a_2.k(contentModifier)
        if (!validApplier) {
            bm.i_2.B()
            throw NullPointerException()
        }
        composerImpl.g0()
        if (composerImpl.L) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.s0()
        }
        composerImpl.x = false
        lo.a_2.n(
            0,
            contentContent,
            android.support.v4.media.c_2.r(
                composerImpl, contentPolicy, setMeasurePolicy,
                composerImpl, contentDensity, setDensity,
                composerImpl, contentLayoutDirection, setLayoutDirection,
                composerImpl, contentViewConfiguration, setViewConfiguration,
                composerImpl,
            ),
            composerImpl,
            2058660585,
        )
        val columnScope = z.b0_2.a
        val boxModifier = a1_2.h(com.bumptech.glide.f_2.x0(modifier, 0.0f, padding, 0.0f, padding, 5))
        val boxPolicy = u.i_2.k(composerImpl, 733328855, xh.a_2.q, false, composerImpl, -1323940314)
        val boxDensity = composerImpl.k(densityLocal) as g2.b_2
        val boxLayoutDirection = composerImpl.k(layoutDirectionLocal) as g2.j_2
        val boxViewConfiguration = composerImpl.k(viewConfigurationLocal) as e2_2
        val boxContent = androidx.compose.ui.layout.a_2.k(boxModifier)
        if (!validApplier) {
            bm.i_2.B()
            throw NullPointerException()
        }
        composerImpl.g0()
        if (composerImpl.L) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.s0()
        }
        composerImpl.x = false
        lo.a_2.n(
            0,
            boxContent,
            android.support.v4.media.c_2.r(
                composerImpl, boxPolicy, setMeasurePolicy,
                composerImpl, boxDensity, setDensity,
                composerImpl, boxLayoutDirection, setLayoutDirection,
                composerImpl, boxViewConfiguration, setViewConfiguration,
                composerImpl,
            ),
            composerImpl,
            2058660585,
        )
        // The step indicator labels come from the type and application strings, with changed 0 so
        // TypeAndApplicationRow checks both labels itself.
        TypeAndApplicationRow(
            sm.a_2.D0(R.string.type, composerImpl),
            sm.a_2.D0(R.string.application, composerImpl),
            composerImpl,
            0,
        )
        composerImpl.s(false)
        composerImpl.s(true)
        composerImpl.s(false)
        composerImpl.s(false)
        val dropdownModifier = com.bumptech.glide.f_2.x0(modifier, 0.0f, 16f, 0.0f, padding, 5)
        // Uppercased with Locale.ROOT, so the label does not change with the device language, for
        // example the Turkish dotted and dotless i.
        val upperCase: String = sm.a_2.D0(R.string.application_type, composerImpl).uppercase(Locale.ROOT)
        val placeholder = sm.a_2.D0(R.string.select_appliaction_type, composerImpl)
        // The dropdown shows the state's current application type, cast to String, with the
        // placeholder used for an empty one; ApplicationTypeCallback is handed the dialog flag as
        // well as uiState, the view model and the controller.
        app.parked.k_2.g(
            6,
            0,
            composerImpl,
            dropdownModifier,
            upperCase,
            state.applicationType.value as String,
            placeholder,
            ApplicationTypeCallback(uiState, viewModel, navController, showDialog, 9),
        )
        val applicationTypeState = state.applicationType
        // True once an application type is chosen; passed with the LandApplicationLambda section
        // content, so the rest of the form depends on a type being picked.
        val hasApplicationType = !((applicationTypeState.value as CharSequence).length == 0)
        kotlinx.coroutines.c0_2.j(
            columnScope,
            hasApplicationType,
            null,
            null,
            null,
            null,
            com.bumptech.glide.d_2.F(
                composerImpl,
                -1067078916,
                LandApplicationLambda(viewModel, state, record, navController, 8),
            ),
            composerImpl,
            1572870,
            30,
        )
        val next = sm.a_2.D0(R.string.next, composerImpl)
        // The Next button sits 32 below the form when the record already has selected items and 90
        // when it has none or the selection is null.
        val buttonModifier = com.bumptech.glide.f_2.x0(
            modifier,
            0.0f,
            if ((if (selectedItems != null) selectedItems.size else 0) > 0) 32f else 90f,
            0.0f,
            20f,
            5,
        )
        // Next needs the input that belongs to the chosen option.
        val nextEnabled = if ((state.selectedIndex.value as Number).toInt() == 0) {
            // With the first option chosen, Next needs at least one item in the state; with no
            // items it stays disabled.
            state.items.size > 0
        } else if (applicationTypeState.value == "Grazing / Feed") {
            (state.secondaryIndex.value as Number).toInt() > -1
        } else {
            // Any other option with any other type needs text: the result of xq.m_2.G1 on the
            // typed text must have at least one character.
            xq.m_2.G1(state.elrinexText.value.text).toString().length > 0
        }
        // Next runs ActionLambda with the state, record, uiState, view model and controller, and
        // is enabled by the rule just worked out.
        components.AppComponents.actionButton(
            buttonModifier,
            next,
            ActionLambda(state, record, uiState, viewModel, navController, 4),
            nextEnabled,
            0L,
            0L,
            0L,
            null,
            false,
            composerImpl,
            0,
            496,
        )
        u.i_2.t(composerImpl, false, true, false, false)
        // When a block is returned, AllaLixRecompose is attached with the controller, view model,
        // original changed value and 6; a null result attaches nothing.
        val endRestartGroup = h0.m(composerImpl, false, true, false, false)
        if (endRestartGroup != null) {
            endRestartGroup.d = AllaLixRecompose(
                navController,
                viewModel,
                changed,
                6,
            )
        }
    }

    /** rememberScrollState(), as the decompiled first step calls it with its composer. */
    @JvmStatic
    fun rememberTabState(composer: androidx.compose.runtime.Composer): androidx.compose.foundation.ScrollState =
        k0.ComposeJvm.call("androidx.compose.foundation.ScrollKt", "rememberScrollState", 0, composer, 0, 1) as androidx.compose.foundation.ScrollState

    /** [modifier] scrolled vertically by [state]. */
    @JvmStatic
    fun applyScrollState(modifier: Modifier, state: androidx.compose.foundation.ScrollState): Modifier = modifier.verticalScroll(state)
}

/** A stored record of the page: its treatment. */
internal val sobject.SObjectRecord.data: treatment.TreatmentRecord get() = sObject as treatment.TreatmentRecord
