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
        val navController = rememberNavController()
        // stepReason is the start destination.
        NavHost(navController = navController, stepReason) {
            composable(stepReason) {
                NonRvmStepReason(navController, viewModel)
            }
            composable(NonRvmNavScreens.NonRvmStep2.route) { NonRvmStep2Screen(navController, viewModel) }
            composable(DairyNavScreens.AddDrug.route) { NonRvmScreen(navController, viewModel) }
            composable(NonRvmNavScreens.NonRvmDrugDetails.route) { NonRvmDrugDetails(navController, viewModel) }
            composable(DairyNavScreens.NonRvmSave.route) { NonRvmSave(nonRvmActivity, viewModel) }
        }
    }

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
        val isRefreshing = pullRefreshLayoutState.status.value == RefreshStatus.Refreshing
        val pullRefreshState = rememberPullRefreshState(
            refreshing = isRefreshing,
            onRefresh = {
                pullRefreshLayoutState.status.value = RefreshStatus.Refreshing
                onRefresh()
            },
            refreshThreshold = 45.dp // How far the user must pull to trigger refresh
        )
        // This composable only ever sets Refreshing. Moving back to another status is left to
        // whoever owns pullRefreshLayoutState.
        LaunchedEffect(pullRefreshState.progress, refreshing) {
            if (refreshing) {
                pullRefreshLayoutState.status.value = RefreshStatus.Refreshing
            }
        }
        Column(
            modifier = containerScroll(
                modifier
                    .background(colorResource(R.color.white))
                    .fillMaxSize(),
                rememberContainerScrollState()
            ).pullRefresh(pullRefreshState)
        ) {
            Box(modifier = Modifier.fillMaxSize()) {
                content()
                RefreshIndicator(pullRefreshLayoutState.status.value, pullRefreshState)
            }
            // The banner shows while offline, and also whenever the caller passes refreshing as
            // true.
            AnimatedVisibility(visible = !networkState.value || refreshing) {
                ConnectionStatusBanner()
            }
        }
    }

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
                // The label appears only when the item is not withholding and the caller asks for
                // withholding to be shown.
                if (!withholding && showWithholding) {
                    Text(
                        text = stringResource(id = R.string.withholding).uppercase(),
                        color = colorResource(R.color.remove_border),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.W600,
                    )
                }
                // Takes up the free width so the footprint text and arrow sit at the end of the
                // row.
                Spacer(Modifier.weight(1f))
                // Footprint text comes from unitType when one is set. Otherwise defaults are
                // written back into model, so later recompositions of the same item take this
                // first branch.
                val footPrintText = if (!model.footprint?.unitType.isNullOrEmpty()) {
                    val dimn = when (model.footprint?.unitType) {
                        "Fractions" -> {
                            // Only the exact fraction "1" is shown as a word. Any other fraction,
                            // such as "1/2", is shown as stored.
                            if (model.footprint?.value == "1") "WHOLE ELRINEX"
                            else model.footprint?.value.orEmpty()
                        }

                        "Square Metres" -> {
                            // The m² suffix is added only when there is a value, so an empty value
                            // never shows a bare unit.
                            if (!model.footprint?.value.isNullOrEmpty()) model.footprint?.value + " m\u00B2"
                            else ""
                        }

                        "Percentage" -> {
                            val unit = model.unit
                            val perc = model.footprint?.percentage?.let {
                                // An empty percentage falls back to the footprint value. For
                                // example, percentage "", value "40" and unit "%" give "40%".
                                if (it.isEmpty()) model.footprint?.value else it
                            }
                            "$perc$unit"
                        }

                        else -> {
                            ""
                        }
                    }
                    dimn
                } else {
                    // Items without a footprint default to the whole elrinex, except fertiliser applications
                    if (model.footprint == null) {
                        // Fertiliser applications keep a null footprint and only get "%" as their
                        // unit, so they show as a percentage of area.
                        if (applicationType != "Fertiliser Application") {
                            model.area = "Whole Elrinex"
                            val footprint = Footprint()
                            footprint.unitType = "Fractions"
                            // The value becomes "1", so the "Fractions" case above shows "WHOLE
                            // ELRINEX" for this item from then on.
                            footprint.value = model.area?.replace("Whole Elrinex", "1", false)
                            model.footprint = footprint
                            model.unit = ""
                        } else {
                            model.unit = "%"
                        }
                    }
                    // A percentage footprint with a value takes priority over the area text.
                    // Otherwise the area is upper-cased.
                    val areaText = if (model.footprint?.unitType == "Percentage" &&
                        !model.footprint?.value.isNullOrEmpty()
                    ) {
                        model.footprint?.value
                    } else {
                        model.area?.uppercase()
                    }
                    if (areaText != null) {
                        // Stored unit codes are mapped to display text. For example, area "2.5"
                        // with unit " sq mtrs" shows "2.5 m²".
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
            Divider(color = colorResource(R.color.hint_color), thickness = 0.5.dp)
        }
    }

    @Composable
    fun FeedDocketRow(
        feedDocket: FeedDocket,
        onItemClick: Function3<String, String, FeedDocket?, Unit>
    ) {
        // The whole row is the click target. It passes the docket's name and unit code along with
        // the docket itself.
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

                    val code = feedDocket.unitCode
                    // The quantity line is shown only for these exact unit codes, or for any code
                    // containing "gm" in any letter case. Other units show the name alone.
                    if (code == "TNE" ||
                        code == "KGM" ||
                        code == "EA" ||
                        code.contains("gm", true)) {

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
        val toastMessage = remember { mutableStateOf("") }
        val context = LocalContext.current
        // Holds the (fileUrl, fileName) of the docket the user last tapped; both are empty until a
        // row is tapped.
        val pendingDownload = remember { mutableStateOf<Pair<String, String>?>(Pair("", "")) }
        val showInfoDialog = remember { mutableStateOf(false) }
        val mobileDataAllowed = remember { mutableStateOf(false) }
        // Both flags are remembered for this composition only, so consent to mobile data resets
        // when the screen leaves composition.
        val showMobileDataDialog = remember { mutableStateOf(false) }

        val feedDocketViewModel = remember { FeedDocketViewModel(mainViewModel.currentUser!!) }
        val isLoading = remember { mutableStateOf(false) }
        val filePath = remember { mutableStateOf<String?>(null) }
        val noInternetDialog = remember { mutableStateOf(false) }
        if (showInfoDialog.value) {
            // The tapped PDF (pendingDownload) into the app's files for the picked farm.
            LaunchedEffect(pendingDownload.value) {
                downloadFeedDocketPdf(isLoading, context, mobileDataAllowed, pendingDownload, showMobileDataDialog, feedDocketViewModel,
                    filePath, noInternetDialog, mainViewModel.farmList.value.getOrNull(mainViewModel.selectedIndex.value)?.aspireId.orEmpty(),
                    pendingDownload.value?.first.orEmpty())
            }
            InfoDialog { showInfoDialog.value = false }
        }

        // Keyed on the message text, so the toast shows only when the text changes; setting the
        // same text twice in a row shows it once, and an empty string never shows.
        LaunchedEffect(toastMessage.value) {
            if (toastMessage.value.isNotEmpty()) {
                Toast.makeText(context, toastMessage.value, Toast.LENGTH_SHORT).show()
            }
        }

        val showMessageDialog = remember { mutableStateOf(false) }
        // The same dismiss lambda serves both dialog callbacks, so either action only hides the
        // dialog.
        val dismissMessageDialog = { showMessageDialog.value = false }
        if (showMessageDialog.value) {
            MessageDialog(dismissMessageDialog, dismissMessageDialog)
        }

        if (showMobileDataDialog.value) {
            // Confirming records consent, closes this dialog and opens the info dialog in one
            // step, so only one of the two shows at a time.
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
        val feedDocketGroups = remember { mutableStateListOf<FeedDocketGroup>() }

        // Keyed on Unit, so items load once while this screen stays composed; a later change to
        // rensaTorId does not trigger a reload.
        LaunchedEffect(Unit) {
            mainViewModel.loadDeliveryItems(rensaTorId)
        }
        // Refill the list whenever the view model publishes new delivery items
        LaunchedEffect(mainViewModel.deliveryItems.value) {
            feedDocketGroups.clear()
            feedDocketGroups.addAll(mainViewModel.deliveryItems.value)
        }

        Column {
            val scrollState = rememberScrollState()
            // Read on each recomposition so the top bar can swap its header label in and out as
            // the user scrolls.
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
                        // Weight 1 gives this row all the width its parent has left.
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

                // Only this column scrolls, so the back row above it stays fixed while the docket
                // header and list move.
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
                        // Turns an ISO date such as yyyy-MM-dd into dd/MM/yyyy; any parse failure
                        // leaves the label as "Delivery Date: " with nothing after it.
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
                                    // A group with no items has its header drawn as a downloadable
                                    // docket row, and no title is drawn for it.
                                    FeedDocketRow(group.header) { fileUrl, fileName, _ ->
                                        pendingDownload.value = Pair(fileUrl, fileName)
                                        // The pending file is stored before either dialog opens,
                                        // so the info dialog can act on it. Once mobile data is
                                        // confirmed, later taps skip the confirmation while this
                                        // screen stays composed.
                                        if (mobileDataAllowed.value) {
                                            showInfoDialog.value = true
                                        } else {
                                            showMobileDataDialog.value = true
                                        }
                                    }
                                } else if (group.header.toString().isNotEmpty()) {
                                    Text(
                                        text = group.header.name,
                                        modifier = Modifier.padding(start = 22.dp, bottom = 2.dp),
                                        color = colorResource(R.color.grey_dark_text),
                                        fontWeight = FontWeight.Normal,
                                        style = MaterialTheme.typography.bodyMedium
                                    )
                                    // Quantity is shown only for these units; "gm" matches in any
                                    // letter case, the others only in this exact case.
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
                                // Every item row is drawn under its group's header, and each one
                                // uses the same download flow as a header-only row.
                                group.items.forEach { item ->
                                    FeedDocketRow(item) { fileUrl, fileName, _ ->
                                        pendingDownload.value = Pair(fileUrl, fileName)
                                        if (mobileDataAllowed.value) {
                                            showInfoDialog.value = true
                                        } else {
                                            showMobileDataDialog.value = true
                                        }
                                    }
                                }
                            }

                            // With fewer than three groups, 100dp of vertical padding pushes the
                            // notice further down the screen; otherwise it sits 12dp below the
                            // list.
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
        // An empty farm name only sets the loading flag.
        if (farmName.isEmpty()) {
            isLoading.value = true
        } else {
            // On mobile data that is not blocked, the request is parked in pendingDownload for the
            // user to confirm and nothing is downloaded yet.
            if (kotlinx.coroutines.c0_2.S(context) == "MOBILE" && isWifiBlocked.value != true) {
                pendingDownload.value = Pair(farmName, fileName)
                showConfirm.value = true
            } else {
                // Use the already downloaded file if present, otherwise download it when a network is available.
                val file = File(ComposeUtils.getAppContext().filesDir.toString() + "/" + farmName)
                // Cached files live under filesDir/<farmName>/<fileName>; an existing one is
                // reused without any network check.
                val localFile = File("$file/$fileName")
                val absolutePath: String? = if (localFile.exists()) localFile.absolutePath else null
                if (absolutePath != null) {
                    filePath.value = absolutePath
                } else {
                    val manager = ComposeUtils.getAppContext()
                        .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val activeNetwork: Network? = manager.activeNetwork
                    val networkCapabilities: NetworkCapabilities? =
                        if (activeNetwork != null) manager.getNetworkCapabilities(activeNetwork) else null
                    val isConnected = networkCapabilities != null
                            && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                            || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                            || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                            || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH))
                    if (isConnected) {
                        // The catch covers only starting the coroutine; anything thrown inside
                        // downloadPdf is not caught here.
                        try {
                            feed_docket_farmID.viewModelScope.launch(Dispatchers.IO) {
                                filePath.value = feed_docket_farmID.downloadPdf(farmName, fileName)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        noInternetDialog.value = true
                    }
                }
                // The analytics event is sent whether the file came from disk or a download, and
                // is chosen by the current connection type.
                if (kotlinx.coroutines.c0_2.S(context) == "WIFI") {
                    val checkOptions: Bundle = Bundle().apply {
                        val farmSourceId = TreatmentUtils.cachedLabel
                        putString("Farm_Source_ID", if (!farmSourceId.isNullOrEmpty()) TreatmentUtils.cachedLabel else "Unknown")
                    }
                    FirebaseAnalytics.getInstance(MainApplication.helper.appContext).logEvent("DownloadFeedDocketPdfManuallyWIFI", null)
                } else if (kotlinx.coroutines.c0_2.S(context) == "MOBILE") {
                    val checkOptions: Bundle = Bundle().apply {
                        val farmSourceId = TreatmentUtils.cachedLabel
                        putString("Farm_Source_ID", if (!farmSourceId.isNullOrEmpty()) TreatmentUtils.cachedLabel else "Unknown")
                    }
                    FirebaseAnalytics.getInstance(MainApplication.helper.appContext).logEvent("DownloadFeedDocketPdfManuallyMobile", null)
                }

            }
        }
    }

}
