package app.core.util

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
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
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.c1_2
import androidx.compose.ui.platform.e2_2
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.compose.support.q_2
import app.dairy.tasks.TreatmentViewModel
import app.land.AgriProductRequest
import app.ui.compose.u_2
import app.ui.compose.x_2
import app.ui.compose.y_2
import com.application.dairy.diary.animaltreatment.presentation.ComposeHelpers
import dialogs.ConfirmDialog
import g0.b9_2
import g0.c9_2
import g0.k3_2
import g0.x4_2
import g0.z8_2
import g2.j_2
import i4.z_2
import app.ui.state.a1_2
import app.ui.state.i_2
import app.ui.state.n2_2
import app.ui.state.w_2
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
import units.dpToPx
import viewmodel.ProductsViewModel
import z.w0_2
import z1.n_2
import k0.*
import z1.*
import g2.*
import v0.*
import g0.*
import z.*
import i4.*
import app.ui.state.*
import android.content.Intent
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme as MaterialTheme3
import androidx.compose.material3.Text as Text3
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.compose.support.ComposeUtils
import app.sync.VatRecord
import com.application.dairy.diary.monthlyhyginecheck.MHCActivity
import com.application.dairy.diary.monthlyhyginecheck.model.Questions
import com.application.dairy.diary.monthlyhyginecheck.presentation.DriedOffCheckCoroutine
import com.application.dairy.diary.montlynumber.presentation.Last18MonthsSemantics
import com.application.dairy.diary.montlynumber.presentation.PerformChecksSemantics
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import launching.CoroutineLauncher
import records.MpcRecordInfo
import navigation.wholeHerdTreatmentGraph

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.vector.Group
import androidx.compose.ui.graphics.vector.Path
import androidx.compose.ui.graphics.vector.VectorConfig
import androidx.compose.ui.graphics.vector.VectorGroup
import androidx.compose.ui.graphics.vector.VectorPath
import androidx.compose.ui.semantics.contentDescription
import app.dratano.PhotoEvidenceViewModel
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.zIndex
import androidx.compose.ui.unit.sp
import kotlin.math.ceil
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
/**
 * The members of the merged class ProductComposables that the app calls: the custom product list of My Farm
 * with its rows; ProductComposables.kt … .9.kt hold its other pieces (see README).
 */
abstract class ProductComposables {

    companion object {

        @Composable
        fun viewModel(
            wholeHerdTreatmentActivity: com.application.dairy.diary.wholeherdtreatment.WholeHerdTreatmentActivity,
            startDestination: String = navigation.StartScreen.route,
            viewModel: wholeherd.WholeHerdTreatmentViewModel
        ) {
            // The controller is remembered, so navigation state survives recomposition.
            val navController = androidx.navigation.compose.rememberNavController()
            androidx.navigation.compose.NavHost(navController = navController, startDestination = startDestination) {
                wholeHerdTreatmentGraph(navController, viewModel, wholeHerdTreatmentActivity)
            }
        }

        @JvmStatic
        fun ProductSortScreen(navController: z_2, viewModel: ProductsViewModel, composer: i_2, changed: Int) {
            val composerImpl = composer as w_2
            composerImpl.e0(-1419214635)
            q_2.f(viewModel.filterState.value, viewModel.queryState.value, c6.r_2(viewModel, null), composerImpl)
            val productSortList = viewModel.productSortList
            q_2.g(productSortList.value, c6.s_2(viewModel, null), composerImpl)
            composerImpl.d0(-492369756)
            // G() returns the stored slot, and the sentinel ce.a_2.i means nothing is stored yet.
            // The state is therefore created once and written back with q0, and later compositions
            // reuse it.
            var expandedValue = composerImpl.G()
            val empty = ce.a_2.i
            if (expandedValue === empty) {
                // The expanded state starts as true.
                expandedValue = bm.i_2.L(true)
                composerImpl.q0(expandedValue)
            }
            composerImpl.s(false)
            val expanded = expandedValue as a1_2<Any?>
            val listState = ac.c_2.C0(composerImpl)
            val localDensity = c1_2.e
            val threshold = (composerImpl.k(localDensity) as g2.b_2).y(50)
            composerImpl.d0(-492369756)
            var scrolledValue = composerImpl.G()
            if (scrolledValue === empty) {
                scrolledValue = bm.i_2.u(y_2(listState, threshold, 0))
                composerImpl.q0(scrolledValue)
            }
            composerImpl.s(false)
            val scrolled = scrolledValue as n2_2<Any?>
            val isScrolled = scrolled.value as Boolean
            composerImpl.d0(511388516)
            // The keys are combined with or rather than ||, so both e() calls always run and each
            // key keeps its own slot; the effect is rebuilt when either scrolled or expanded
            // changes.
            val keysChanged = composerImpl.e(scrolled) or composerImpl.e(expanded)
            var scrollEffect = composerImpl.G()
            if (keysChanged || scrollEffect === empty) {
                scrollEffect = c6.t_2(expanded, scrolled, null)
                composerImpl.q0(scrollEffect)
            }
            composerImpl.s(false)
            q_2.g(isScrolled, scrollEffect as oq.e_2, composerImpl)

            // Outer column
            val modifierCompanion = v0.i_2.d
            val columnModifier = ComposeHelpers.backgroundStartGroup(
                R.color.white_background, composerImpl, z.a1_2.e(modifierCompanion), -483455358
            )
            val columnPolicy = z.z_2.a(z.k_2.c, xh.a_2.y, composerImpl)
            composerImpl.d0(-1323940314)
            val density = composerImpl.k(localDensity) as g2.b_2
            val localLayoutDirection = c1_2.k
            val layoutDirection = composerImpl.k(localLayoutDirection) as j_2
            val localViewConfiguration = c1_2.p
            val viewConfiguration = composerImpl.k(localViewConfiguration) as e2_2
            val constructor = p1.g_2.b
            val materializer = androidx.compose.ui.layout.a_2.k(columnModifier)
            val hasApplier = composerImpl.a is k0.c_2
            // Layout nodes can only be emitted under the k0.c_2 applier; otherwise composition
            // stops here.
            if (!hasApplier) {
                bm.i_2.B()
                throw NullPointerException()
            }
            composerImpl.g0()
            // L is true while new content is being inserted. A node is then built with the
            // constructor; otherwise the existing node is reused through s0().
            if (composerImpl.L) {
                composerImpl.l(constructor)
            } else {
                composerImpl.s0()
            }
            composerImpl.x = false
            val setPolicy = p1.g_2.e
            bm.i_2.Q(composerImpl, columnPolicy, setPolicy)
            val setDensity = p1.g_2.d
            bm.i_2.Q(composerImpl, density, setDensity)
            val setLayoutDirection = p1.g_2.f
            bm.i_2.Q(composerImpl, layoutDirection, setLayoutDirection)
            val setViewConfiguration = p1.g_2.g
            ComposeHelpers.startContent(
                0, materializer,
                lo.a_2.k(composerImpl, viewConfiguration, setViewConfiguration, composerImpl),
                composerImpl, 2058660585, -752831991
            )

            // Sort header, only shown when there is something to sort
            if (!(productSortList.value as List<*>).isEmpty()) {
                composerImpl.d0(693286680)
                val horizontalStart = z.k_2.a
                val verticalCenter = xh.a_2.v_3
                val headerPolicy = w0_2.a(horizontalStart, verticalCenter, composerImpl)
                composerImpl.d0(-1323940314)
                val headerDensity = composerImpl.k(localDensity) as g2.b_2
                val headerLayoutDirection = composerImpl.k(localLayoutDirection) as j_2
                val headerViewConfiguration = composerImpl.k(localViewConfiguration) as e2_2
                val headerMaterializer = androidx.compose.ui.layout.a_2.k(modifierCompanion)
                if (!hasApplier) {
                    bm.i_2.B()
                    throw NullPointerException()
                }
                composerImpl.g0()
                if (composerImpl.L) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.s0()
                }
                composerImpl.x = false
                lo.a_2.n(
                    0, headerMaterializer,
                    android.support.v4.media.c_2.r(
                        composerImpl, headerPolicy, setPolicy, composerImpl, headerDensity, setDensity,
                        composerImpl, headerLayoutDirection, setLayoutDirection, composerImpl,
                        headerViewConfiguration, setViewConfiguration, composerImpl
                    ),
                    composerImpl, 2058660585
                )
                val sortByColor = bm.f_2.u(R.color.grey_dark_text, composerImpl)
                val startPadding = 16f
                val endPadding = 12f
                val sortByModifier = com.bumptech.glide.f_2.x0(modifierCompanion, startPadding, 0.0f, 0.0f, endPadding, 6)
                val localTypography = c9_2.a
                val sortByStyle = (composerImpl.k(localTypography) as b9_2).g
                val fontWeight = n_2.f
                z8_2.b(
                    "Sort by:", sortByModifier, sortByColor, 0L, null, fontWeight, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, sortByStyle, composerImpl, 196662, 0, 65496
                )
                val sortToggleModifier = yd.a_2.M(modifierCompanion, u_2(viewModel, 0))
                composerImpl.d0(693286680)
                val togglePolicy = w0_2.a(horizontalStart, verticalCenter, composerImpl)
                composerImpl.d0(-1323940314)
                val toggleDensity = composerImpl.k(localDensity) as g2.b_2
                val toggleLayoutDirection = composerImpl.k(localLayoutDirection) as j_2
                val toggleViewConfiguration = composerImpl.k(localViewConfiguration) as e2_2
                val toggleMaterializer = androidx.compose.ui.layout.a_2.k(sortToggleModifier)
                if (!hasApplier) {
                    bm.i_2.B()
                    throw NullPointerException()
                }
                composerImpl.g0()
                if (composerImpl.L) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.s0()
                }
                composerImpl.x = false
                lo.a_2.n(
                    0, toggleMaterializer,
                    android.support.v4.media.c_2.r(
                        composerImpl, togglePolicy, setPolicy, composerImpl, toggleDensity, setDensity,
                        composerImpl, toggleLayoutDirection, setLayoutDirection, composerImpl,
                        toggleViewConfiguration, setViewConfiguration, composerImpl
                    ),
                    composerImpl, 2058660585
                )
                val nameColor = bm.f_2.u(R.color.grey_dark_text, composerImpl)
                z8_2.b(
                    " Name ", com.bumptech.glide.f_2.x0(modifierCompanion, 0.0f, 0.0f, 0.0f, endPadding, 7), nameColor,
                    0L, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    (composerImpl.k(localTypography) as b9_2).g, composerImpl, 196662, 0, 65496
                )
                // The arrow follows sortAscending: upward for ascending, downward otherwise.
                k3_2.a(
                    im.c_2.P(
                        if (viewModel.sortAscending.value as Boolean) R.drawable.baseline_arrow_upward
                        else R.drawable.baseline_arrow_downward_24,
                        composerImpl
                    ), "",
                    com.bumptech.glide.f_2.x0(modifierCompanion, 0.0f, 0.0f, 0.0f, endPadding, 7),
                    bm.f_2.u(R.color.grey_dark_text, composerImpl), composerImpl,
                    440, 0
                )
                // Two closings in a row: the first for the name toggle row, the second for the
                // header row that holds it.
                u.i_2.t(composerImpl, false, true, false, false)
                u.i_2.t(composerImpl, false, true, false, false)
                zd.c_2.h(
                    com.bumptech.glide.f_2.v0(modifierCompanion, startPadding, 0.0f, 2),
                    bm.f_2.u(R.color.grey_theme, composerImpl), 1, 0.0f, composerImpl, 390, 8
                )
            }
            composerImpl.s(false)

            // List area
            val listModifier = z.a1_2.g(modifierCompanion, 1.0f)
            val centerArrangement = z.k_2.e
            val centerAlignment = xh.a_2.z
            composerImpl.d0(-483455358)
            val listPolicy = z.z_2.a(centerArrangement, centerAlignment, composerImpl)
            composerImpl.d0(-1323940314)
            val listDensity = composerImpl.k(localDensity) as g2.b_2
            val listLayoutDirection = composerImpl.k(localLayoutDirection) as j_2
            val listViewConfiguration = composerImpl.k(localViewConfiguration) as e2_2
            val listMaterializer = androidx.compose.ui.layout.a_2.k(listModifier)
            if (!hasApplier) {
                bm.i_2.B()
                throw NullPointerException()
            }
            composerImpl.g0()
            if (composerImpl.L) {
                composerImpl.l(constructor)
            } else {
                composerImpl.s0()
            }
            composerImpl.x = false
            ComposeHelpers.startContent(
                0, listMaterializer,
                android.support.v4.media.c_2.r(
                    composerImpl, listPolicy, setPolicy, composerImpl, listDensity, setDensity,
                    composerImpl, listLayoutDirection, setLayoutDirection, composerImpl,
                    listViewConfiguration, setViewConfiguration, composerImpl
                ),
                composerImpl, 2058660585, -752830087
            )
            // This is the exact complement of the header condition, so the explanatory text and
            // the sort header never show together.
            if ((productSortList.value as List<*>).isEmpty()) {
                val emptyColor = bm.f_2.u(R.color.grey_dark_text, composerImpl)
                val emptyModifier = z.a1_2.h(com.bumptech.glide.f_2.t0(modifierCompanion, 16f))
                val emptyStyle = (composerImpl.k(c9_2.a) as b9_2).i
                z8_2.b(
                    "You can now create custom products while recording, for example, you can add a custom fertiliser product while recording a Fertilizer Application.",
                    emptyModifier, emptyColor, 0L, null, null, null, 0L, null, f2.l_2(5), 0L, 0, false, 0, 0, null,
                    emptyStyle, composerImpl, 54, 0, 65016
                )
            }
            u.i_2.t(composerImpl, false, false, true, false)
            composerImpl.s(false)
            lazyColumn(
                null, listState, null, false, null, null, null, false,
                e.f_2(viewModel, navController, expanded, 20), composerImpl, 0, 253
            )
            // The restart scope re-runs this screen with the same navController, viewModel and
            // changed when it is invalidated.
            val scope = ComposeHelpers.endRestartGroup(composerImpl, false, true, false, false)
            if (scope != null) {
                scope.d = x_2(navController, viewModel, changed, 0)
            }
        }

        @JvmStatic
        @Composable
        fun productDetailScreen(
            viewModel: TreatmentViewModel,
            customProduct: AgriProductRequest,
            navController: NavController
        ) {
            Column(
                modifier = Modifier
                    .background(colorResource(R.color.white_background))
            ) {
                Row(
                    modifier = Modifier
                        .clickable {
                            productItem(
                                viewModel = viewModel, product = customProduct, navController = navController
                            )
                        }
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The weights 9 and 1 give the text column nine tenths of the row width and
                    // the chevron one tenth.
                    Column(modifier = Modifier.padding(start = 16.dp).weight(9f)) {
                        val displayName = customProduct.name
                        Text(
                            text = displayName ?: "",
                            modifier = Modifier.padding(top = 4.dp, bottom = 2.dp),
                            color = colorResource(R.color.grey_dark_text),
                            fontWeight = FontWeight.Bold,
                            style = c9_2.a.current.i
                        )

                        // Any category not listed, including null, is shown as EFFLUENT. The
                        // uppercase call leaves these literals unchanged.
                        val serviceId = when (customProduct.category) {
                            "Feed Product" -> "FEED"
                            "Fertiliser Product" -> "FERTILISER"
                            "Agrichemical Product" -> "AGRICHEMICAL"
                            else -> "EFFLUENT"
                        }.uppercase()
                        Text(
                            text = serviceId,
                            modifier = Modifier.padding(bottom = 4.dp),
                            color = colorResource(R.color.grey_dark_faint_text),
                            style = c9_2.a.current.l
                        )
                    }

                    Row(
                        modifier = Modifier.weight(1f),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.baseline_navigate_next),
                            contentDescription = "",
                            modifier = Modifier.padding(end = 12.dp),
                            tint = colorResource(R.color.grey_dark_text)
                        )
                    }
                }

                Divider(
                    modifier = Modifier.padding(start = 16.dp),
                    color = colorResource(R.color.grey_theme),
                    thickness = 1.dp
                )
            }
        }

        @JvmStatic
        @OptIn(ExperimentalMaterialApi::class)
        @Composable
        fun showRemoveProduct(customProduct: AgriProductRequest, viewModel: TreatmentViewModel, navController: NavController, lockedOut: Boolean){
            val removeDialogState = remember { mutableStateOf(false) }
            val swipeState = rememberSwipeableState(0)
            val coroutineScope = rememberCoroutineScope()

            if (removeDialogState.value) {

                // The product is removed only on confirm. Dismissing just hides the dialog.
                ConfirmDialog(msg ="Are you sure you wish to remove this product?",
                            onDismissRequest ={ removeDialogState.value = false },
                            onConfirmRequest = {viewModel.removeProduct(customProduct); removeDialogState.value=false}, title = "Remove Product")
            }

            // Swiping the content aside reveals the remove action behind it
            val anchors = mapOf(0f to 0, dpToPx(120) to 2)

            // Offset 0 is state 0 and dpToPx(120) is state 2. Releasing past 30% of the way to an anchor
            // settles on it.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min)
                    .swipeable(
                        state = swipeState,
                        anchors = anchors,
                        orientation = Orientation.Horizontal,
                        thresholds = { _, _ -> FractionalThreshold(0.3f) },
                        resistance = x4_2()
                    )
            ) {

                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(colorResource(R.color.grey_theme))
                            .matchParentSize()
                    ) {
                        Row(
                            modifier =
                            Modifier
                                .background(colorResource(R.color.grey_theme), RectangleShape)
                                .fillMaxSize()
                                .fillMaxHeight()
                                .weight(0.5f)
                        ) {
                            Box(
                                modifier = Modifier
                                    .background(colorResource(R.color.remove_border), RectangleShape)
                                    .fillMaxHeight()
                                    .fillMaxWidth(0.5f)
                                    .clickable {
                                        removeDialogState.value = true
                                        // The content slides back while the dialog is open, whatever the
                                        // user then chooses.
                                        coroutineScope.launch { swipeState.animateTo(0) }
                                    },
                                contentAlignment = Alignment.CenterStart
                            ) {
                                Text(
                                    text = stringResource(R.string.action_remove),
                                    modifier = Modifier.padding(horizontal = 8.dp),
                                    color = colorResource(R.color.white_all),
                                    fontWeight = FontWeight.Normal,
                                    textAlign = TextAlign.Center,
                                    style = MaterialTheme.typography.body1
                                )
                            }
                        }
                    }

                    // This box is drawn after the remove row and follows the swipe offset, so it covers
                    // the remove action until dragged aside.
                    Box(
                        modifier = Modifier
                            .offset { IntOffset(swipeState.offset.value.roundToInt(), 0) }
                            .fillMaxSize()
                            .height(IntrinsicSize.Min)
                    ) {
                        // This runs on first composition and on every change of lockedOut, so the row
                        // closes whenever the lock state flips.
                        LaunchedEffect(lockedOut) {
                            coroutineScope.launch { swipeState.animateTo(0) }
                        }

                        productDetailScreen(viewModel, customProduct, navController)
                    }


            }
        }

        /** LazyColumn(modifier, state, contentPadding, reverseLayout, verticalArrangement, horizontalAlignment, flingBehavior, userScrollEnabled, content, composer, changed, default). */
        @JvmStatic
        fun lazyColumn(vararg args: Any?) {
            k0.ComposeJvm.call("androidx.compose.foundation.lazy.LazyDslKt", "LazyColumn", *args)
        }

        /** Opens the summary of [product] (farm_custom_product_summary). */
        @JvmStatic
        fun productItem(viewModel: TreatmentViewModel, product: AgriProductRequest, navController: NavController) {
            viewModel.selectedProduct.value = product
            navController.navigate("farm_custom_product_summary")
        }


        /**
         * The hygiene check's overview (Reports, reports_diary_mhc_overview): "Perform checks" for this month, and the
         * last 18 months with their checks done; a month opens its summary (reports_mhc_summary/{label}).
         */
        @Composable
        fun mhcOverviewScreen(navController: NavController, viewModel: TreatmentViewModel) {
            val now = Calendar.getInstance()
            val period = SimpleDateFormat("yyyyMM01", Locale.US)
            LaunchedEffect(viewModel.selectedIndex.value) { viewModel.loadHygieneMonth(period.format(now.time)) }
            fun open(month: Calendar) {
                viewModel.selectedDate.value = period.format(month.time)
                navController.navigate("reports_mhc_summary/{label}".replace("{label}", SimpleDateFormat("MMMM").format(month.time)))
            }
            Column(Modifier.fillMaxSize().background(ComposeUtils.getThemeColor(R.color.white_background))
                .verticalScroll(rememberScrollState()).padding(16.dp)) {
                Text3("Monthly Hygiene Check", style = MaterialTheme3.typography.titleLarge)
                Button({ open(now) }, Modifier.fillMaxWidth().padding(vertical = 12.dp).semantics(properties = PerformChecksSemantics)) { Text3("Perform checks") }
                Text3("Last 18 months", Modifier.semantics(properties = Last18MonthsSemantics), fontWeight = FontWeight.SemiBold)
                val pages = viewModel.sObjectRecords.value.map { it.sObject as MpcRecordInfo }
                for (back in 0 until 18) {
                    val month = (now.clone() as Calendar).apply { set(Calendar.DAY_OF_MONTH, 1); add(Calendar.MONTH, -back) }
                    val page = pages.firstOrNull { it.mpcId.orEmpty().endsWith("_" + period.format(month.time)) }
                    Row(Modifier.fillMaxWidth().clickable { open(month) }.padding(vertical = 10.dp)) {
                        Text3(SimpleDateFormat("MMMM yyyy").format(month.time), Modifier.weight(1f))
                        Text3(page?.monthlyStatus?.replace('_', ' ') ?: "Not started", color = ComposeUtils.getThemeColor(R.color.grey_dark_text))
                    }
                    HorizontalDivider()
                }
            }
        }

        /**
         * The month summary of the hygiene check (reports_mhc_summary/{label}, [month] the month's name; the month is
         * the view model's selectedDate, else this one): "Loading data..." until the month is read, then its checks done
         * out of 21 and each check of assets/questions.json with its state; a check opens MHCActivity, and the month is
         * read again on coming back.
         */
        @Composable
        fun monthSummaryScreen(navControllerDairy: NavController, mainViewModel: TreatmentViewModel, month: String) {
            val context = LocalContext.current
            val questions = remember { Gson().fromJson(context.assets.open("questions.json").reader().readText(), Questions::class.java) }
            val period = mainViewModel.selectedDate.value.ifEmpty { SimpleDateFormat("yyyyMM01", Locale.US).format(Calendar.getInstance().time) }
                .take(6) + "01"
            val driedOff = remember { mutableStateOf(false) }
            val lifecycle = LocalLifecycleOwner.current.lifecycle
            DisposableEffect(lifecycle, period) {
                val observer = LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_RESUME) mainViewModel.loadHygieneMonth(period) }
                lifecycle.addObserver(observer)
                onDispose { lifecycle.removeObserver(observer) }
            }
            LaunchedEffect(mainViewModel.sObjectRecords.value) {
                @Suppress("UNCHECKED_CAST")
                CoroutineLauncher.launch(this, null, 0, DriedOffCheckCoroutine(driedOff, mainViewModel, null) as suspend CoroutineScope.() -> Unit, 3)
            }
            val farm = mainViewModel.farmList.value.getOrNull(mainViewModel.selectedIndex.value)
            Column(Modifier.fillMaxSize().background(ComposeUtils.getThemeColor(R.color.greybackground)).verticalScroll(rememberScrollState())) {
                if (!mainViewModel.loadState.value || farm == null) {
                    Text3("Loading data...", Modifier.fillMaxWidth().padding(14.dp, 24.dp), fontWeight = FontWeight.SemiBold)
                    return@Column
                }
                Text3("$month ${period.take(4)}", Modifier.padding(16.dp), style = MaterialTheme3.typography.titleLarge)
                if (driedOff.value) Text3("The farm was dried off this month.", Modifier.padding(horizontal = 16.dp))
                showCheckCounts(mainViewModel, false)
                val entries = mainViewModel.items.value.map { it.sObject as VatRecord }
                for (check in questions.monthConfig.orEmpty()) {
                    val own = entries.filter { it.name.orEmpty().startsWith("${farm.farmId}_${period}_${check.type}") }
                    val state = when {
                        own.isEmpty() -> "Not started"
                        own.all { it.status == "COMPLETE" || it.status == "COMPLETE_WITH_ISSUES" } -> own.first().status!!.replace('_', ' ')
                        else -> "INCOMPLETE"
                    }
                    Row(Modifier.fillMaxWidth().background(ComposeUtils.getThemeColor(R.color.white_background)).clickable {
                        context.startActivity(Intent(context, MHCActivity::class.java)
                            .putExtra(MHCActivity.FARM_ID, farm.farmId).putExtra(MHCActivity.ASPIRE_ID, farm.aspireId)
                            .putExtra(MHCActivity.PERIOD, period).putExtra(MHCActivity.MONTH, "$month ${period.take(4)}")
                            .putExtra(MHCActivity.TYPE, check.type))
                    }.padding(16.dp, 12.dp), verticalAlignment = Alignment.CenterVertically) {
                        Text3(check.title.orEmpty(), Modifier.weight(1f))
                        Text3(state, color = ComposeUtils.getThemeColor(if (state == "INCOMPLETE") R.color.overdue_red else R.color.grey_dark_text))
                    }
                    HorizontalDivider()
                }
            }
        }

        @OptIn(ExperimentalComposeUiApi::class)
        @Composable
        fun showCheckCounts(viewModel: TreatmentViewModel, isDonor: Boolean) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(ComposeUtils.getThemeColor(R.color.white_background))
                    .padding(top = 16.dp, bottom = 12.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Every item must hold a VatRecord. Any other sObject throws ClassCastException from
                // these casts.
                val state = viewModel.items.value
                var completedCount = state.count { item ->
                    val vatRecord = item.sObject as VatRecord
                    vatRecord.status == "COMPLETE" || vatRecord.status == "COMPLETE_WITH_ISSUES"
                }

                val hasVatTypes = state.filter { item ->
                    (item.sObject as VatRecord).name?.contains("_VAT_") == true
                }

                if (hasVatTypes.isNotEmpty()) {
                    val completeVatTypes = state.filter { item ->
                        val vatRecord = item.sObject as VatRecord
                        (vatRecord.status == "COMPLETE" || vatRecord.status == "COMPLETE_WITH_ISSUES") &&
                                vatRecord.name?.contains("_VAT_") == true
                    }
                    // Completed records whose name contains _VAT_ are removed first, then re-added as
                    // at most one. For example, 6 complete with 3 of 4 vat records complete gives 6 -
                    // 3 = 3. With all 4 complete it would be 7 - 4 + 1 = 4.
                    completedCount -= completeVatTypes.size

                    // All vat checks together count as a single completed check.
                    if (hasVatTypes.all { (it.sObject as VatRecord).status == "COMPLETE" || (it.sObject as VatRecord).status == "COMPLETE_WITH_ISSUES" }) {
                        completedCount += 1
                    }
                }

                // completedCount is not capped at this total.
                val totalChecks = if (isDonor) 22 else 21
                Text3(
                    text = "$completedCount/$totalChecks",
                    modifier = Modifier.semantics { testTagsAsResourceId = true },
                    color = ComposeUtils.getThemeColor(R.color.grey_dark_text),
                    fontWeight = FontWeight.Medium,
                    style = MaterialTheme3.typography.headlineLarge
                )
                Text3(
                    text = "Checks in progress",
                    modifier = Modifier.semantics { testTagsAsResourceId = true },
                    color = ComposeUtils.getThemeColor(R.color.grey_dark_text),
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme3.typography.titleSmall
                )
            }
        }

        @Composable
        fun yesNoPicker(
            modifier: Modifier,
            label: String = "",
            labelRes: Int = 48,
            selectedItem: MutableState<String>
        ) {
            val yesNoModifier = z.a1_2.n(z.a1_2.g(modifier, 1.0f))
            Column(modifier = yesNoModifier) {
                // A blank label skips the caption and its content description entirely.
                if (label.isNotBlank()) {
                    Text(
                        text = label,
                        modifier = Modifier.Companion.padding(bottom = 12.dp).semantics(mergeDescendants = false) {
                            contentDescription = label
                        },
                        color = colorResource(R.color.grey_dark_faint_text),
                        textAlign = TextAlign.Start,
                        style = MaterialTheme.typography.caption,
                    )
                }
                Row(modifier = z.a1_2.n(modifier.padding(2.dp))) {
                    androidx.compose.material.Button(
                        onClick = {
                            selectedItem.value = "No"
                        },
                        modifier = z.a1_2.e(Modifier.weight(1f, fill = true)),
                        shape = RoundedCornerShape(labelRes, 0, 0, labelRes),
                        border = BorderStroke(1.dp, colorResource(R.color.grey_theme)),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = colorResource(if (selectedItem.value == "No") R.color.blue_mid else R.color.white_background)
                        )
                    ) {
                        Text("No")
                    }
                    androidx.compose.material.Button(
                        onClick = {
                            selectedItem.value = "Yes"
                        },
                        modifier = z.a1_2.e(Modifier.weight(1f, fill = true)),
                        shape = RoundedCornerShape(0, labelRes, labelRes, 0),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = colorResource(if (selectedItem.value == "Yes") R.color.blue_mid else R.color.white_background)
                        )
                    ) {
                        Text("Yes")
                    }
                }
            }
        }

        @Composable
        fun addEvidenceScreen(
            navController: NavController,
            viewModel: PhotoEvidenceViewModel
        ) {
            val backDialogVisibility = remember { mutableStateOf(false) }
            // The first callback only hides the dialog. The second removes the evidence (PhotoEvidenceSaveAction
            // kind 0), which then ends the activity.
            if (backDialogVisibility.value) {
                ConfirmDialog(
                    "",
                    {
                        backDialogVisibility.value = false
                    },
                    @Suppress("UNCHECKED_CAST")
                    app.ui.category.PhotoEvidenceSaveAction(viewModel, backDialogVisibility as androidx.compose.runtime.MutableState<Any?>,
                        navController as androidx.navigation.NavHostController, 0),
                    "Remove Photo Evidence"
                )
            }
            Column(
                z.a1_2.e(Modifier)
                    .verticalScroll(rememberScrollState())
                    .background(colorResource(R.color.white_background))
            ) {
                val titleId = if (!viewModel.isEditing) "Add Photo Evidence" else "Edit Photo Evidence"
                val cancel = stringResource(R.string.cancel)
                kotlinx.coroutines.c0_2.d(modifier = Modifier.Companion.padding(0.dp, 0.dp, 0.dp, 2.dp),
                    title = titleId,
                    leftButtonText = cancel,
                    navController = navController,
                    showLeftButton = true)
                Column(Modifier.Companion.padding(start = 12.dp, bottom = 12.dp)) {
                    Box(z.a1_2.h(Modifier.Companion.padding(top = 12.dp))) {
                        nj.b_2.e("Type ", "Evidence")
                    }
                    val modifier = Modifier.Companion.padding(0.dp, 15.dp, 0.dp, 15.dp)
                    val titleState = viewModel.title
                    app.parked.k_2.c(modifier= modifier, label = "TITLE".uppercase(
                        Locale.ROOT
                    )
                        , placeholder = "Enter Title"
                        , maxLength = 80
                        , state = titleState
                        , maxLines = 6)
                    val categoryState = viewModel.category
                    app.parked.k_2.g(
                        modifier = h7.l_2.u.padding()
                        , label = "Category".uppercase(Locale.ROOT)
                        , readOnlyText = categoryState.value
                        , placeholder = "Select Category"
                        , _action= app.ui.category.PhotoEvidenceNavigationAction(navController as androidx.navigation.NavHostController, 0))
                    // Next stays disabled until the title text and the category are both non-empty.
                    val nextAvailable = titleState.value.text.isNotEmpty() && categoryState.value.isNotEmpty()
                    buttons.Buttons.ActionButton(
                        Modifier.Companion.padding(top = 32.dp, end = 12.dp, bottom = 20.dp),
                        text = "Next",
                        action = app.ui.category.PhotoEvidenceNavigationAction(navController, 1),
                        isEnabled = nextAvailable
                    )
                    // Removal needs both edit mode and an existing evidence. The button only shows the
                    // confirmation dialog, and leaving happens from the dialog's confirm callback.
                    if (viewModel.isEditing && viewModel.evidence != null) {
                        buttons.Buttons.ActionButton(Modifier.Companion.padding(top = 15.dp, end = 12.dp, bottom = 15.dp),
                            text = "Remove Photo Evidence",
                            action = {
                                backDialogVisibility.value = true
                            },
                            textColor = colorResource(R.color.white),
                            buttonColor = colorResource(R.color.remove_border))
                    }
                }
            }
        }

        // Emits the paths and groups of a vector group, recursing into child groups.
        @Composable
        fun renderGroup(group: VectorGroup, groupState: Map<String, VectorConfig> = emptyMap()) {
            for (c in group) {
                if (c is VectorPath) {
                    val state = groupState[c.name]
                    Path(
                        c.pathData,
                        c.pathFillType,
                        c.name,
                        c.fill,
                        c.fillAlpha,
                        c.stroke,
                        c.strokeAlpha,
                        c.strokeLineWidth,
                        c.strokeLineCap,
                        c.strokeLineJoin,
                        c.strokeLineMiter,
                        c.trimPathStart,
                        c.trimPathEnd,
                        c.trimPathOffset
                    )
                } else if (c is VectorGroup) {
                    val state = groupState[c.name]
                    Group(
                        c.name,
                        c.rotation,
                        c.pivotX,
                        c.pivotY,
                        c.scaleX,
                        c.scaleY,
                        c.translationX,
                        c.translationY,
                        c.clipPathData
                    ) {
                        // The same groupState map is passed down, so nested paths and groups are
                        // looked up by name in one flat map.
                        renderGroup(c, groupState)
                    }
                }
            }
        }

        // Grid of selectable chips, maxLine chips per row.
        @JvmStatic
        @OptIn(ExperimentalMaterialApi::class)
        fun SelectableChipRow(
            defaultIndex: Int,
            maxLine: Int,
            padding: Int,
            colorId: Int,
            changed: Int,
            defaults: Int,
            composer: i_2,
            modifier: v0.l_2,
            selectedIndex: y0.e_2?,
            title: String?,
            items: List<String>,
            callBackSelect: oq.c_2?,
            evenlySpaced: Boolean
        ) {
            val composerImpl = composer as w_2
            composerImpl.e0(-1803413095)
            // Each bit of defaults marks an argument the caller left out. Bit 2 gives title "", 8
            // gives defaultIndex -1 (no selection) and 0x10 gives maxLine 2. Bit 0x20 gives
            // padding 48, 0x40 gives evenlySpaced true, 0x80 gives colorId blue_primary and 0x100
            // gives selectedIndex null.
            val titleText: String? = if ((defaults and 2) != 0) "" else title
            val initialIndex = if ((defaults and 8) != 0) -1 else defaultIndex
            val columns = if ((defaults and 0x10) != 0) 2 else maxLine
            val cornerSize = if ((defaults and 0x20) != 0) 48 else padding
            val enabled = if ((defaults and 0x40) != 0) true else evenlySpaced
            val changedFlags: Int
            val selectedColorId: Int
            if ((defaults and 0x80) != 0) {
                // With the default colour, bits 22 to 24 of changed are cleared as well.
                changedFlags = changed and 0xfe3fffff.toInt()
                selectedColorId = R.color.blue_primary
            } else {
                changedFlags = changed
                selectedColorId = colorId
            }
            val clickTarget = if ((defaults and 0x100) != 0) null else selectedIndex
            composerImpl.d0(-492369756)
            val remembered = composerImpl.G()
            val empty = ce.a_2.i
            // initialIndex only seeds the state the first time. A later change to defaultIndex
            // does not move an existing selection.
            val chipGroupValue = if (remembered === empty) ComposeHelpers.newIntState(initialIndex, composerImpl) else remembered
            composerImpl.s(false)
            val chipGroup = chipGroupValue as a1_2<Any?>
            // A disabled group never keeps a selection
            if (!enabled) {
                // This runs on every composition while the group is disabled, so callBackSelect
                // receives -1 each time, not just once.
                chipGroup.value = -1
                callBackSelect?.invoke(-1)
            }
            // Rows round up, and groupSize is columns times rows: 6 items at 3 columns give 2 rows
            // and groupSize 6.
            val rowCount = Math.ceil(items.size.toDouble() / columns).toInt()
            val groupSize = columns * rowCount
            // A disabled group is drawn at half opacity.
            val columnModifier = androidx.compose.ui.draw.a_2.a(modifier, if (enabled) 1.0f else 0.5f)
            composerImpl.d0(-483455358)
            val columnPolicy = z.z_2.a(z.k_2.c, xh.a_2.y, composerImpl)
            composerImpl.d0(-1323940314)
            val density = composerImpl.k(c1_2.e) as g2.b_2
            val layoutDirection = composerImpl.k(c1_2.k) as j_2
            val viewConfiguration = composerImpl.k(c1_2.p) as e2_2
            val constructor = p1.g_2.b
            val materializer = androidx.compose.ui.layout.a_2.k(columnModifier)
            val hasApplier = composerImpl.a is k0.c_2
            if (!hasApplier) {
                bm.i_2.B()
                throw NullPointerException()
            }
            composerImpl.g0()
            if (composerImpl.L) {
                composerImpl.l(constructor)
            } else {
                composerImpl.s0()
            }
            composerImpl.x = false
            bm.i_2.Q(composerImpl, columnPolicy, p1.g_2.e)
            bm.i_2.Q(composerImpl, density, p1.g_2.d)
            bm.i_2.Q(composerImpl, layoutDirection, p1.g_2.f)
            ComposeHelpers.startContent(
                0, materializer, lo.a_2.k(composerImpl, viewConfiguration, p1.g_2.g, composerImpl),
                composerImpl, 2058660585, -1783562215
            )
            // titleText is non-null here only if title was passed non-null or bit 2 of defaults
            // substituted ""; a null title with that bit clear throws.
            if (!xq.m_2.h1(titleText!!)) {
                val titleFlags = (changedFlags shr 3) and 0xe
                composerImpl.d0(1157296644)
                val titleChanged = composerImpl.e(titleText)
                var titleSemantics = composerImpl.G()
                if (titleChanged || titleSemantics === empty) {
                    titleSemantics = com.application.dairy.diary.animaltreatment.presentation.q4_2(titleText, 2)
                    composerImpl.q0(titleSemantics)
                }
                composerImpl.s(false)
                z8_2.b(
                    titleText, e0.h1_2.I0(modifier, false, titleSemantics as oq.c_2),
                    bm.f_2.u(R.color.grey_dark_faint_text, composerImpl),
                    // 12.sp (com.bumptech.glide.c_2.o(12)) packed as the compiled Text takes it: the Sp type, then the value's bits.
                    (1L shl 32) or (java.lang.Float.floatToRawIntBits(12f).toLong() and 0xffffffffL), null, null, null, 0L, null, f2.l_2(5), 0L, 0, false, 0, 0, null,
                    null, composerImpl, titleFlags or 0xc00, 0, 130544
                )
            }
            composerImpl.s(false)
            // The first chip index of each row is (group - 1) * columns: row 2 at 3 columns starts
            // at index 3.
            for (group in 1..rowCount) {
                val modifierCompanion = v0.i_2.d
                val rowModifier = com.bumptech.glide.f_2.j0(modifierCompanion, 2)
                composerImpl.d0(693286680)
                val rowPolicy = w0_2.a(z.k_2.a, xh.a_2.v_3, composerImpl)
                composerImpl.d0(-1323940314)
                val rowDensity = composerImpl.k(c1_2.e) as g2.b_2
                val rowLayoutDirection = composerImpl.k(c1_2.k) as j_2
                val rowViewConfiguration = composerImpl.k(c1_2.p) as e2_2
                val rowConstructor = p1.g_2.b
                val rowMaterializer = androidx.compose.ui.layout.a_2.k(rowModifier)
                if (!hasApplier) {
                    bm.i_2.B()
                    throw NullPointerException()
                }
                composerImpl.g0()
                if (composerImpl.L) {
                    composerImpl.l(rowConstructor)
                } else {
                    composerImpl.s0()
                }
                composerImpl.x = false
                bm.i_2.Q(composerImpl, rowPolicy, p1.g_2.e)
                bm.i_2.Q(composerImpl, rowDensity, p1.g_2.d)
                bm.i_2.Q(composerImpl, rowLayoutDirection, p1.g_2.f)
                lo.a_2.n(
                    0, rowMaterializer, lo.a_2.k(composerImpl, rowViewConfiguration, p1.g_2.g, composerImpl),
                    composerImpl, 2058660585
                )
                val rowScope = y0_2.a
                val index = (group - 1) * columns
                composerImpl.d0(-1783561677)
                val rowEnd = index + columns
                for (i in index until rowEnd) {
                    var layer = 0.0f
                    val maxArrangement: v0.l_2
                    // index is the row's first chip index, so this branch covers the whole first
                    // row, not only chip 0; both branches use zero padding.
                    if (index == 0) {
                        val filled = z.a1_2.e(rowScope.c(modifierCompanion, 1.0f, true))
                        val noPadding = 0f
                        val padded = com.bumptech.glide.f_2.q0(filled, noPadding, noPadding)
                        if ((chipGroup.value as Number).toInt() == i) {
                            // The selected chip gets 1.0f, every other chip 0.
                            layer = 1.0f
                        }
                        maxArrangement = com.bumptech.glide.f_2.t0(fg.a_2.w0(padded, layer), noPadding)
                    } else {
                        val filled = z.a1_2.e(rowScope.c(modifierCompanion, 1.0f, true))
                        val noPadding = 0f
                        val padded = com.bumptech.glide.f_2.r0(filled, noPadding)
                        if ((chipGroup.value as Number).toInt() == i) {
                            layer = 1.0f
                        }
                        maxArrangement = com.bumptech.glide.f_2.t0(fg.a_2.w0(padded, layer), noPadding)
                    }
                    // Only the outer corners of the grid are rounded
                    val paddingView = when (i) {
                        // The arms are tried in order, which settles overlaps. With one row,
                        // groupSize - columns is 0 and chip 0 takes the first arm. In that case
                        // columns - 1 also equals groupSize - 1, and the last chip takes the
                        // second arm.
                        0 -> d0.g_2.a(cornerSize, 0, 0, 0)
                        groupSize - 1 -> d0.g_2.a(0, 0, cornerSize, 0)
                        columns - 1 -> d0.g_2.a(0, cornerSize, 0, 0)
                        groupSize - columns -> d0.g_2.a(0, 0, 0, cornerSize)
                        else -> d0.g_2.a(0, 0, 0, 0)
                    }
                    val border = com.bumptech.glide.f_2.c(1, bm.f_2.u(R.color.grery_b, composerImpl))
                    val filterChipColors: g0.s1_2
                    // The selected colour is used only when the chip is selected and its text is
                    // "12", "24", "48" or "72"; any other selected chip keeps the white
                    // background.
                    if (items[i] != "12" && items[i] != "24" && items[i] != "48" && items[i] != "72" ||
                        (chipGroup.value as Number).toInt() != i
                    ) {
                        composerImpl.d0(1453424908)
                        filterChipColors = g0.c1_2.c(bm.f_2.u(R.color.white_background, composerImpl), composerImpl, 6)
                        composerImpl.s(false)
                    } else {
                        composerImpl.d0(1453424633)
                        filterChipColors = g0.c1_2.c(bm.f_2.u(selectedColorId, composerImpl), composerImpl, 6)
                        composerImpl.s(false)
                    }
                    zd.c_2.s(
                        com.application.dairy.diary.animaltreatment.presentation.v4_2(clickTarget, i, items, chipGroup, callBackSelect, 0), maxArrangement, enabled,
                        paddingView, border, filterChipColors,
                        com.bumptech.glide.d_2.F(composerImpl, -1010743799, com.application.dairy.diary.animaltreatment.presentation.w4(items, i, enabled, chipGroup, 0)),
                        composerImpl, ((changedFlags shr 12) and 0x380) or 0x30000000, 280
                    )
                }
                u.i_2.t(composerImpl, false, false, true, false)
                composerImpl.s(false)
            }
            val scope = ComposeHelpers.endRestartGroup(composerImpl, false, true, false, false)
            if (scope != null) {
                // The restart lambda captures the resolved values together with the original
                // changed and defaults, so a recomposition passes the same bits again.
                scope.d = com.application.dairy.diary.animaltreatment.presentation.x4_2(
                    modifier, titleText, items, initialIndex, columns, cornerSize, enabled, selectedColorId,
                    clickTarget, callBackSelect, changed, defaults, 0
                )
            }
        }

        @JvmStatic
        @Composable
        fun itemGrid(
            modifier: Modifier,
            title: String = "",
            items: List<String>,
            defaultSelected: Int = -1,
            cols: Int = 2,
            padding: Int = 48,
            isActive: Boolean = true,
            color: Int = R.color.blue_primary,
            onItemSelected: ((Int) -> Unit)?
        ) {
            // remember keeps the selection across recompositions. defaultSelected is read only on
            // first composition, and -1 means nothing is selected.
            var selectedItem by remember { mutableStateOf(defaultSelected) }

            // While inactive, every recomposition clears the selection and calls onItemSelected
            // with -1 again.
            if (!isActive) {
                selectedItem = -1
                onItemSelected?.invoke(-1)
            }

            // The grid is padded to whole rows. For example, 5 items with cols 2 give 3 rows and
            // count 6, and the sixth cell is an empty button.
            val rows = ceil(items.size.toDouble() / cols).toInt()
            val count = rows * cols

            Column(modifier = modifier.alpha(if (isActive) 1f else 0.5f)) {
                if (!title.isBlank()) {
                    Text(
                        text = title,
                        modifier = modifier.semantics { contentDescription = title },
                        color = colorResource(R.color.grey_dark_faint_text),
                        fontSize = 12.sp,
                        textAlign = TextAlign.Start
                    )
                }
                repeat(rows) { rowIndex ->
                    Row(modifier = Modifier.padding(2.dp)) {
                        val rowStart = rowIndex * cols
                        repeat(cols) { colIndex ->
                            val currentIndex = rowStart + colIndex
                            // The selected cell is drawn above its neighbours
                            val modTweight = when {
                                // Both branches build the same modifier chain, except that only
                                // the first row sets vertical padding.
                                rowStart == 0 -> Modifier.weight(1f).fillMaxHeight()
                                    .padding(horizontal = 0.dp, vertical = 0.dp)
                                    .zIndex(if (selectedItem == currentIndex) 1f else 0f)
                                    .offset(y = 0.dp)
                                else -> Modifier.weight(1f).fillMaxHeight()
                                    .padding(horizontal = 0.dp)
                                    .zIndex(if (selectedItem == currentIndex) 1f else 0f)
                                    .offset(y = 0.dp)
                            }
                            // Only the outer corners of the grid are rounded
                            val modParam = when {
                                // The first matching branch wins. With cols 1, cell 0 is both
                                // first and last in its row but gets only the top-left corner.
                                // With a single row, count - cols is 0, so that branch is never
                                // reached.
                                currentIndex == 0 -> RoundedCornerShape(padding, 0, 0, 0)
                                currentIndex == count - 1 -> RoundedCornerShape(0, 0, padding, 0)
                                // For 6 cells with cols 2, cells 0, 1, 4 and 5 take the top-left,
                                // top-right, bottom-left and bottom-right corners.
                                currentIndex == cols - 1 -> RoundedCornerShape(0, padding, 0, 0)
                                currentIndex == count - cols -> RoundedCornerShape(0, 0, 0, padding)
                                else -> RoundedCornerShape(0, 0, 0, 0)
                            }
                            androidx.compose.material.Button(
                                onClick = {
                                    if (currentIndex < items.size) {
                                        selectedItem = currentIndex
                                        onItemSelected?.invoke(selectedItem)
                                    }
                                },
                                modifier = modTweight,
                                enabled = isActive,
                                shape = modParam,
                                border = BorderStroke(1.dp, colorResource(R.color.grery_b)),
                                colors = if (selectedItem == currentIndex) {
                                    ButtonDefaults.buttonColors(backgroundColor = colorResource(color))
                                } else {
                                    ButtonDefaults.buttonColors(backgroundColor = Color.Transparent)
                                },
                            ) {
                                // Padding cells render no label.
                                items.getOrNull(currentIndex)?.let {
                                    Text(text = it)
                                }
                            }
                        }
                    }
                }
            }
        }

        @Composable
        fun showYesNoSelector(modifier: Modifier, text: String = "", borderSize: Int = 48, selectedItem: MutableState<String>){

            Column(
                modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Min)
            ){
                // The caller's modifier goes on this inner row, not on the column.
                Row(modifier = modifier.padding(2.dp).height(IntrinsicSize.Min)) {
                    androidx.compose.material.Button(
                        onClick = { selectedItem.value = "Yes" },
                        modifier = Modifier.weight(1f, true).fillMaxHeight(),
                        shape = RoundedCornerShape(
                            topStartPercent = borderSize,
                            topEndPercent = 0,
                            bottomEndPercent = 0,
                            bottomStartPercent = borderSize
                        ),
                        border = BorderStroke(1.dp, colorResource(R.color.grery_b)),
                        colors = if (selectedItem.value == "Yes") {
                            ButtonDefaults.buttonColors(backgroundColor = colorResource(R.color.blue_mid))
                        } else {
                            ButtonDefaults.buttonColors(backgroundColor = colorResource(R.color.white_background))
                        }
                    ) {
                        Text(text = "Yes", color = if (selectedItem.value == "Yes") Color.White else Color.Black)
                    }
                    androidx.compose.material.Button(
                        onClick = { selectedItem.value = "No" },
                        modifier = Modifier.weight(1f, true).fillMaxHeight(),
                        shape = RoundedCornerShape(
                            topStartPercent = 0,
                            topEndPercent = borderSize,
                            bottomEndPercent = borderSize,
                            bottomStartPercent = 0
                        ),
                        border = BorderStroke(1.dp, colorResource(R.color.grery_b)),
                        colors = if (selectedItem.value == "No") {
                            ButtonDefaults.buttonColors(backgroundColor = colorResource(R.color.blue_mid))
                        } else {
                            ButtonDefaults.buttonColors(backgroundColor = colorResource(R.color.white_background))
                        }
                    ) {
                        Text(text = "No", color = if (selectedItem.value == "No") Color.White else Color.Black)
                    }
                }
            }

        }
    }
}
