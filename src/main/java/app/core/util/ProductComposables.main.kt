package app.core.util

import alignments.Alignments
import analytics.AnalyticsLogger
import app.dairy.support.TreatmentUtils
import buttons.Buttons
import com.application.dairy.diary.MainApplication
import com.application.dairy.diary.animaltreatment.presentation.DurationClick
import com.application.dairy.diary.animaltreatment.presentation.DurationSelectorRestart
import com.application.dairy.diary.animaltreatment.presentation.SelectedLabel
import com.application.dairy.diary.animaltreatment.presentation.TreatmentHelpers
import com.application.dairy.diary.animaltreatment.presentation.dose.MonthSummaryRestart
import com.application.dairy.diary.monthlyhyginecheck.presentation.LifecycleEffect
import com.application.dairy.diary.monthlyhyginecheck.presentation.MonthSummaryItems
import com.application.dairy.diary.monthlyhyginecheck.presentation.MonthSummaryLoader
import com.application.dairy.diary.monthlyhyginecheck.presentation.QuestionsCollector
import composehelpers.GroupHelpers
import composehelpers.SemanticsHelpers
import groups.GroupEnds
import layout.Arrangements
import layout.Columns
import layout.RowScope
import layout.Rows
import layout.Sizes
import material.ButtonColors
import material.ButtonDefaults
import material.Texts
import material.Typography
import material.TypographyLocals
import material.captionStyle
import material.titleStyle
import node.NodeSetters
import remembering.RememberHelpers
import runtime.block
import runtime.changedInt
import runtime.end
import runtime.reusing
import shapes.Shapes
import shared.SharedHelpers
import state.Colors
import state.Effects
import state.StateHelpers
import support.SupportHelpers
import ui.ModifierCompanion
import unit.Density
import unit.LayoutDirection
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import java.io.IOException
import java.io.InputStream
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentCompositeKeyHash
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.platform.LocalSavedStateRegistryOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import com.bumptech.glide.f_2
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.OutlinedButton
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import kotlin.math.ceil
import androidx.compose.runtime.MutableState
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
import androidx.compose.ui.platform.m0_2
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
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import java.lang.ref.WeakReference
import s0.d
import androidx.compose.ui.graphics.vector.Group
import androidx.compose.ui.graphics.vector.Path
import androidx.compose.ui.graphics.vector.VectorConfig
import androidx.compose.ui.graphics.vector.VectorGroup
import androidx.compose.ui.graphics.vector.VectorPath
import androidx.compose.ui.graphics.vector.VectorProperty
import app.dratano.PhotoEvidenceViewModel
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue

/**
 * The members of the merged class ProductComposables that the app calls: the custom product list of My Farm
 * with its rows; ProductComposables.kt … .9.kt hold its other pieces (see README).
 */
abstract class ProductComposables {

    companion object {

        /**
         * Hosts the whole herd treatment navigation: a NavHost that starts at startDestination
         * (StartScreen.route unless given) and gets its destinations from wholeHerdTreatmentGraph.
         * The view model is passed in, not created here, and the same instance reaches every
         * destination.
         */
        @Composable
        fun viewModel(
            wholeHerdTreatmentActivity: com.application.dairy.diary.wholeherdtreatment.WholeHerdTreatmentActivity,
            startDestination: String = navigation.StartScreen.route,
            viewModel: wholeherd.WholeHerdTreatmentViewModel
        ) {
            // The controller is remembered, so navigation state survives recomposition.
            val navController = androidx.navigation.compose.rememberNavController()
            // Every destination registered by wholeHerdTreatmentGraph receives this navController,
            // so navigating from any of them moves within this host's back stack.
            androidx.navigation.compose.NavHost(navController = navController, startDestination = startDestination) {
                wholeHerdTreatmentGraph(navController, viewModel, wholeHerdTreatmentActivity)
            }
        }

        /**
         * The custom product list of My Farm. It passes the filter, query and sort list to q_2
         * with view model callbacks, keeps an expanded flag (starting true) and a scrolled flag
         * built from the list state and a threshold, and draws a Sort by header only when
         * productSortList has items. When the list is empty it draws an explanatory text instead,
         * and then it emits the LazyColumn whose content is e.f_2 over the view model, controller
         * and expanded flag. Its changed argument is only passed on to the restart lambda x_2, and
         * no skip check reads it.
         */
        @JvmStatic
        fun ProductSortScreen(navController: z_2, viewModel: ProductsViewModel, composer: i_2, changed: Int) {
            // The cast requires the caller's composer to be a w_2; any other Composer type fails
            // here with ClassCastException.
            val composerImpl = composer as w_2
            composerImpl.e0(-1419214635)
            q_2.f(viewModel.filterState.value, viewModel.queryState.value, c6.r_2(viewModel, null), composerImpl)
            // The state object is kept rather than its value, so the header check, the empty-text
            // check and q_2.g each read the list as it is at that point.
            val productSortList = viewModel.productSortList
            q_2.g(productSortList.value, c6.s_2(viewModel, null), composerImpl)
            composerImpl.d0(-492369756)
            // G() returns the stored slot, and the sentinel ce.a_2.i means nothing is stored yet.
            // The state is therefore created once and written back with q0, and later compositions
            // reuse it.
            var expandedValue = composerImpl.G()
            // The check uses identity (===) against this one shared sentinel, so only that exact
            // object marks a slot as not yet filled.
            val empty = ce.a_2.i
            if (expandedValue === empty) {
                // The expanded state starts as true.
                expandedValue = bm.i_2.L(true)
                composerImpl.q0(expandedValue)
            }
            composerImpl.s(false)
            val expanded = expandedValue as a1_2<Any?>
            // listState is used twice: it goes into y_2 to derive the scrolled flag, and it is
            // LazyColumn's state argument below.
            val listState = ac.c_2.C0(composerImpl)
            val localDensity = c1_2.e
            // The threshold comes from the density local and the number 50. It is only used when
            // the scrolled slot is first filled, so a later density change does not reach the y_2
            // already stored.
            val threshold = (composerImpl.k(localDensity) as g2.b_2).y(50)
            composerImpl.d0(-492369756)
            var scrolledValue = composerImpl.G()
            if (scrolledValue === empty) {
                // This is built only on the first composition: y_2 captures listState and
                // threshold, and bm.i_2.u is applied to it. Later compositions reuse the stored
                // n2_2 as it is.
                scrolledValue = bm.i_2.u(y_2(listState, threshold, 0))
                composerImpl.q0(scrolledValue)
            }
            composerImpl.s(false)
            val scrolled = scrolledValue as n2_2<Any?>
            // isScrolled is the flag's value at this composition, and it is handed to q_2.g
            // together with the effect built below.
            val isScrolled = scrolled.value as Boolean
            composerImpl.d0(511388516)
            // The keys are combined with or rather than ||, so both e() calls always run and each
            // key keeps its own slot; the effect is rebuilt when either scrolled or expanded
            // changes.
            val keysChanged = composerImpl.e(scrolled) or composerImpl.e(expanded)
            var scrollEffect = composerImpl.G()
            if (keysChanged || scrollEffect === empty) {
                // c6.t_2 captures both state objects. It is rebuilt whenever either key changes,
                // so it never holds an older expanded or scrolled object.
                scrollEffect = c6.t_2(expanded, scrolled, null)
                composerImpl.q0(scrollEffect)
            }
            composerImpl.s(false)
            // The effect is cast to oq.e_2 to match q_2.g's parameter, the same shape as the
            // earlier call with c6.s_2.
            q_2.g(isScrolled, scrollEffect as oq.e_2, composerImpl)

            // Outer column
            val modifierCompanion = v0.i_2.d
            // The white background colour is applied to the modifier from z.a1_2.e. The key
            // -483455358 is the same one that monthSummaryScreen and durationSelector pass before
            // building their column measure policy.
            val columnModifier = ComposeHelpers.backgroundStartGroup(
                R.color.white_background, composerImpl, z.a1_2.e(modifierCompanion), -483455358
            )
            // The outer column's policy is built from z.k_2.c and xh.a_2.y, the same pair that
            // SelectableChipRow uses for its column.
            val columnPolicy = z.z_2.a(z.k_2.c, xh.a_2.y, composerImpl)
            composerImpl.d0(-1323940314)
            val density = composerImpl.k(localDensity) as g2.b_2
            // The three local keys are kept in variables because the header, toggle and list nodes
            // below read them again for their own nodes.
            val localLayoutDirection = c1_2.k
            val layoutDirection = composerImpl.k(localLayoutDirection) as j_2
            val localViewConfiguration = c1_2.p
            val viewConfiguration = composerImpl.k(localViewConfiguration) as e2_2
            val constructor = p1.g_2.b
            val materializer = androidx.compose.ui.layout.a_2.k(columnModifier)
            // The flag is computed once, and every later node in this method checks this same flag
            // instead of reading the applier again.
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
            // The node properties are set in a fixed order: measure policy, density and layout
            // direction here, then the view configuration through lo.a_2.k inside startContent.
            val setPolicy = p1.g_2.e
            bm.i_2.Q(composerImpl, columnPolicy, setPolicy)
            val setDensity = p1.g_2.d
            bm.i_2.Q(composerImpl, density, setDensity)
            val setLayoutDirection = p1.g_2.f
            bm.i_2.Q(composerImpl, layoutDirection, setLayoutDirection)
            val setViewConfiguration = p1.g_2.g
            // The number 2058660585 is passed at the start of each node's content in this method:
            // the outer column, the header, the toggle row and the list column.
            ComposeHelpers.startContent(
                0, materializer,
                lo.a_2.k(composerImpl, viewConfiguration, setViewConfiguration, composerImpl),
                composerImpl, 2058660585, -752831991
            )

            // Sort header, only shown when there is something to sort
            if (!(productSortList.value as List<*>).isEmpty()) {
                // The header row goes through the same node start sequence as the outer column,
                // but its policy comes from w0_2.a with z.k_2.a and xh.a_2.v_3, and the toggle row
                // below reuses that pair.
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
                // c_2.r sets the header row's measure policy, density, layout direction and view
                // configuration in that order, enables reuse, and returns the boxed updater that
                // lo.a_2.n takes.
                lo.a_2.n(
                    0, headerMaterializer,
                    android.support.v4.media.c_2.r(
                        composerImpl, headerPolicy, setPolicy, composerImpl, headerDensity, setDensity,
                        composerImpl, headerLayoutDirection, setLayoutDirection, composerImpl,
                        headerViewConfiguration, setViewConfiguration, composerImpl
                    ),
                    composerImpl, 2058660585
                )
                // Sort by:, Name and the arrow all use grey_dark_text. The two labels also share
                // the g style of the current b9_2 and the weight n_2.f.
                val sortByColor = bm.f_2.u(R.color.grey_dark_text, composerImpl)
                val startPadding = 16f
                // These two paddings are reused below: startPadding again for the divider under
                // the header, and endPadding after the Name label and after the arrow.
                val endPadding = 12f
                val sortByModifier = com.bumptech.glide.f_2.x0(modifierCompanion, startPadding, 0.0f, 0.0f, endPadding, 6)
                val localTypography = c9_2.a
                val sortByStyle = (composerImpl.k(localTypography) as b9_2).g
                val fontWeight = n_2.f
                z8_2.b(
                    "Sort by:", sortByModifier, sortByColor, 0L, null, fontWeight, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, sortByStyle, composerImpl, 196662, 0, 65496
                )
                // The toggle row's modifier comes from yd.a_2.M with u_2(viewModel, 0), so the
                // Name label and the arrow sit inside one modifier built on the view model.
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
                // The label text is " Name " with a space on each side, and its padding call
                // passes 7 where the Sort by label passed 6.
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
                // A grey_theme divider follows the header row, using startPadding (16) as its
                // padding value. Because it sits inside the if, an empty list shows no divider
                // either.
                zd.c_2.h(
                    com.bumptech.glide.f_2.v0(modifierCompanion, startPadding, 0.0f, 2),
                    bm.f_2.u(R.color.grey_theme, composerImpl), 1, 0.0f, composerImpl, 390, 8
                )
            }
            composerImpl.s(false)

            // List area
            val listModifier = z.a1_2.g(modifierCompanion, 1.0f)
            // The list column is centred: z.k_2.e and xh.a_2.z replace the outer column's z.k_2.c
            // and xh.a_2.y.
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
                // The empty-list text uses the i style of the current typography with f2.l_2(5),
                // inside the list column and above the LazyColumn.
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
            // The last argument is LazyColumn's default mask. 253 is binary 11111101, so only bit
            // 1 (state) is clear and listState is used, while modifier, contentPadding,
            // reverseLayout, verticalArrangement, horizontalAlignment, flingBehavior and
            // userScrollEnabled (bits 0 and 2 to 7) keep their defaults. The content is e.f_2 with
            // 20 as its last argument.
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

        /**
         * One custom product row: the name in bold, a category label and a chevron, over a
         * divider. A tap anywhere on the row calls productItem, which stores this product and
         * opens its summary.
         */
        @JvmStatic
        @Composable
        fun productDetailScreen(
            viewModel: TreatmentViewModel,
            customProduct: AgriProductRequest,
            navController: NavController
        ) {
            // The white background covers both the row and the divider beneath it.
            Column(
                modifier = Modifier
                    .background(colorResource(R.color.white_background))
            ) {
                Row(
                    modifier = Modifier
                        .clickable {
                            // productItem is a plain function, so it can run inside the click
                            // lambda. It writes selectedProduct before it navigates.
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
                        // A null name shows as an empty string rather than the text null.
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
                        // For example, the category "Fertiliser Product" shows FERTILISER, while
                        // "Effluent" or null both show EFFLUENT.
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
                        // The empty contentDescription gives the chevron no spoken label, so only
                        // the text column is read out.
                        Icon(
                            painter = painterResource(R.drawable.baseline_navigate_next),
                            contentDescription = "",
                            modifier = Modifier.padding(end = 12.dp),
                            tint = colorResource(R.color.grey_dark_text)
                        )
                    }
                }

                // The 1 dp divider starts 16 dp in, the same as the text column's start padding,
                // so it lines up under the name.
                Divider(
                    modifier = Modifier.padding(start = 16.dp),
                    color = colorResource(R.color.grey_theme),
                    thickness = 1.dp
                )
            }
        }

        /**
         * A product row that can be swiped to uncover a Remove action behind it. Tapping Remove
         * asks for confirmation, and viewModel.removeProduct runs only on Confirm. lockedOut does
         * not disable the swipe; the first composition and each change of lockedOut animate the
         * row back to closed.
         */
        @JvmStatic
        @OptIn(ExperimentalMaterialApi::class)
        @Composable
        fun showRemoveProduct(customProduct: AgriProductRequest, viewModel: TreatmentViewModel, navController: NavController, lockedOut: Boolean){
            // The flag is remembered per call, so each product row has its own dialog state.
            val removeDialogState = remember { mutableStateOf(false) }
            // The swipe starts at state 0, the anchor at offset 0, which is the closed position.
            val swipeState = rememberSwipeableState(0)
            // This scope belongs to the composition, not to one event, so animations launched from
            // the click handler and from the effect run in it.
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

                    // matchParentSize makes this grey layer exactly as large as the box, whose
                    // height is set by the product row in front of it.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(colorResource(R.color.grey_theme))
                            .matchParentSize()
                    ) {
                        // The inner row is grey_theme as well, and the red remove area sits at its
                        // start.
                        Row(
                            modifier =
                            Modifier
                                .background(colorResource(R.color.grey_theme), RectangleShape)
                                .fillMaxSize()
                                .fillMaxHeight()
                                .weight(0.5f)
                        ) {
                            // The remove area is half of the inner row's width, at its start. A
                            // positive offset of up to dpToPx(120) moves the front box towards the
                            // end, which uncovers this side.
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
                            // The animation is launched in the remembered scope rather than run in
                            // the effect's own coroutine, so a later change of lockedOut, which
                            // restarts the effect, does not cancel a close that is already
                            // running.
                            coroutineScope.launch { swipeState.animateTo(0) }
                        }

                        // The row drawn on the sliding box keeps its own click, so tapping it
                        // opens the product summary whether or not the remove area is uncovered.
                        productDetailScreen(viewModel, customProduct, navController)
                    }


            }
        }

        /** LazyColumn(modifier, state, contentPadding, reverseLayout, verticalArrangement, horizontalAlignment, flingBehavior, userScrollEnabled, content, composer, changed, default). */
        @JvmStatic
        fun lazyColumn(vararg args: Any?) {
            // LazyDslKt.LazyColumn is called by name through k0.ComposeJvm.call, with args
            // forwarded in order. Both callers in this file pass twelve values in the order listed
            // in the comment above: eight LazyColumn parameters, the content, the composer,
            // changed and the default mask.
            k0.ComposeJvm.call("androidx.compose.foundation.lazy.LazyDslKt", "LazyColumn", *args)
        }

        // Vertically scrolling lazy list.
        @Composable
        fun showAnimatedPanel(
            modifier: Modifier = Modifier,
            scrollState: LazyListState = rememberLazyListState(),
            contentPadding: PaddingValues = PaddingValues(0.dp),
            enabled: Boolean = false,
            alignment: Arrangement.Vertical = if (!enabled) Arrangement.Top else Arrangement.Bottom,
            shape: Alignment.Horizontal = Alignment.Start,
            scrollConnection: FlingBehavior = ScrollableDefaults.flingBehavior(),
            clipToBounds: Boolean = true,
            content: LazyListScope.() -> Unit
        ) {
            // The only differences between this call and showContentPanel are the true flag and which
            // pair of trailing slots is left null.
            f_2.j(
                modifier,
                scrollState,
                contentPadding,
                enabled,
                true,
                scrollConnection,
                clipToBounds,
                0,
                shape,
                alignment,
                null,
                null,
                content
            )
        }

        // Horizontally scrolling lazy list.
        @Composable
        fun showContentPanel(
            modifier: Modifier = Modifier,
            scrollState: LazyListState = rememberLazyListState(),
            contentPadding: PaddingValues = PaddingValues(0.dp),
            enabled: Boolean = false,
            alignment: Arrangement.Horizontal = if (!enabled) Arrangement.Start else Arrangement.End,
            shape: Alignment.Vertical = Alignment.Top,
            scrollConnection: FlingBehavior = ScrollableDefaults.flingBehavior(),
            clipToBounds: Boolean = true,
            content: LazyListScope.() -> Unit
        ) {
            // The alignment and arrangement fill the last two slots before content here, while the
            // two slots that showAnimatedPanel uses stay null. The arrangement defaults to End
            // when enabled is true, else Start, just as showAnimatedPanel switches between Bottom
            // and Top.
            f_2.j(
                modifier,
                scrollState,
                contentPadding,
                enabled,
                false,
                scrollConnection,
                clipToBounds,
                0,
                null,
                null,
                shape,
                alignment,
                content
            )
        }

        @Composable
        fun NavBackStackEntry.provideSaveableContent(
            saveableStateHolder: SaveableStateHolder,
            content: @Composable () -> Unit
        ) {
            // The back stack entry becomes the ViewModel store, lifecycle and saved-state owner for
            // content. This scopes those to the entry instead of the host.
            CompositionLocalProvider(
                LocalViewModelStoreOwner provides this,
                LocalLifecycleOwner provides this,
                LocalSavedStateRegistryOwner provides this
            ) {
                // Saved state is keyed by this call's position in the composition, so each call site
                // gets its own saved slot in the holder.
                saveableStateHolder.SaveableStateProvider(currentCompositeKeyHash) {
                    // content is composed only inside both providers, so its reads of the three
                    // locals and of saveable state see this entry and the holder's slot.
                    content()
                }
            }
        }

        /** Opens the summary of [product] (farm_custom_product_summary). */
        @JvmStatic
        fun productItem(viewModel: TreatmentViewModel, product: AgriProductRequest, navController: NavController) {
            // The route carries no product id, so the product travels in selectedProduct, which
            // has to be set before the navigation.
            viewModel.selectedProduct.value = product
            navController.navigate("farm_custom_product_summary")
        }


        /**
         * The hygiene check's overview (Reports, reports_diary_mhc_overview): "Perform checks" for this month, and the
         * last 18 months with their checks done; a month opens its summary (reports_mhc_summary/{label}).
         */
        @Composable
        fun mhcOverviewScreen(navController: NavController, viewModel: TreatmentViewModel) {
            // now is taken on each composition. The Perform checks button and all 18 rows count
            // from it.
            val now = Calendar.getInstance()
            // The pattern formats any day as year, month and the literal 01, so every day of one
            // month gives the same key. Locale.US keeps that key independent of the device locale.
            val period = SimpleDateFormat("yyyyMM01", Locale.US)
            // The load of the current month's key reruns whenever selectedIndex changes. A change
            // of now alone does not start it.
            LaunchedEffect(viewModel.selectedIndex.value) { viewModel.loadHygieneMonth(period.format(now.time)) }
            fun open(month: Calendar) {
                // The summary reads the month picked once the load state is cleared (MonthSummaryLoader).
                viewModel.loadState.value = false
                // selectedDate receives the first-of-month key of the month picked, the same form
                // as the key loaded above.
                viewModel.selectedDate.value = period.format(month.time)
                // {label} is replaced with the month's full name, formatted in the default locale
                // because no Locale is given. The year is not in the route, so the summary depends
                // on selectedDate to tell two same-named months apart.
                navController.navigate("reports_mhc_summary/{label}".replace("{label}", SimpleDateFormat("MMMM").format(month.time)))
            }
            Column(Modifier.fillMaxSize().background(ComposeUtils.getThemeColor(R.color.white_background))
                .verticalScroll(rememberScrollState()).padding(16.dp)) {
                Text3("Monthly Hygiene Check", style = MaterialTheme3.typography.titleLarge)
                // Perform checks opens now's month, the same month as the first row below.
                Button({ open(now) }, Modifier.fillMaxWidth().padding(vertical = 12.dp).semantics(properties = PerformChecksSemantics)) { Text3("Perform checks") }
                Text3("Last 18 months", Modifier.semantics(properties = Last18MonthsSemantics), fontWeight = FontWeight.SemiBold)
                // Every record in sObjectRecords is cast to MpcRecordInfo, so any other sObject
                // type throws ClassCastException here.
                val pages = viewModel.sObjectRecords.value.map { it.sObject as MpcRecordInfo }
                // back 0 is the current month and back 17 is seventeen months earlier, so there
                // are 18 rows, newest first.
                for (back in 0 until 18) {
                    // Cloning leaves now unchanged for the following rows. Each row's date is day
                    // 1 of its month, so formatting it with period gives the same key as any other
                    // day of that month.
                    val month = (now.clone() as Calendar).apply { set(Calendar.DAY_OF_MONTH, 1); add(Calendar.MONTH, -back) }
                    // A record matches when its mpcId ends with an underscore followed by the
                    // month key, and the first match wins. A null mpcId becomes "" and never
                    // matches.
                    val page = pages.firstOrNull { it.mpcId.orEmpty().endsWith("_" + period.format(month.time)) }
                    Row(Modifier.fillMaxWidth().clickable { open(month) }.padding(vertical = 10.dp)) {
                        // The row label uses the default locale, like the route label in open.
                        Text3(SimpleDateFormat("MMMM yyyy").format(month.time), Modifier.weight(1f))
                        // Underscores in the status become spaces, so COMPLETE_WITH_ISSUES shows
                        // as COMPLETE WITH ISSUES. No matching record, or a null status, shows Not
                        // started.
                        Text3(page?.monthlyStatus?.replace('_', ' ') ?: "Not started", color = ComposeUtils.getThemeColor(R.color.grey_dark_text))
                    }
                    // A divider follows every row, including the last one.
                    HorizontalDivider()
                }
            }
        }

        // Shows a loading text until the month's data has been loaded, then the month summary list.
        @OptIn(androidx.compose.runtime.InternalComposeApi::class)
        @JvmStatic
        fun monthSummaryScreen(
            changed: Int,
            composer: Composer,
            navControllerDairy: NavController,
            mainViewModel: TreatmentViewModel,
            month: String
        ) {
            // The cast requires a ComposerImpl. No check of changed guards the body, so every call
            // runs it in full, including the asset read, the parse and the analytics event.
            val composerImpl = composer as ComposerImpl
            // Five remembered flags follow, each in its own group with the remember key. Compose
            // matches remembered slots by position, so reordering or inserting flags between them
            // would hand a flag another flag's state.
            var infoValue: Any? = GroupHelpers.startGroupsAndRemember(composerImpl, 1604394398, -492369756)
            // Each of the six flags remembered in this function (five here and the selection flag
            // in the loaded branch) starts as false.
            val empty = SharedHelpers.EMPTY
            if (infoValue == empty) {
                infoValue = StateHelpers.mutableStateOf(false)
                composerImpl.updateRememberedValue(infoValue)
            }
            composerImpl.end(false)
            // showInfo, showConfirm, showWarning and showError are only handed to
            // MonthSummaryItems; this function never reads them itself.
            val showInfo = infoValue as MutableState<Any?>
            composerImpl.startReplaceableGroup(-492369756)
            var confirmValue = composerImpl.rememberedValue()
            if (confirmValue == empty) {
                confirmValue = StateHelpers.mutableStateOf(false)
                composerImpl.updateRememberedValue(confirmValue)
            }
            composerImpl.end(false)
            val showConfirm = confirmValue as MutableState<Any?>
            composerImpl.startReplaceableGroup(-492369756)
            var warningValue = composerImpl.rememberedValue()
            if (warningValue == empty) {
                warningValue = StateHelpers.mutableStateOf(false)
                composerImpl.updateRememberedValue(warningValue)
            }
            composerImpl.end(false)
            val showWarning = warningValue as MutableState<Any?>
            composerImpl.startReplaceableGroup(-492369756)
            var errorValue = composerImpl.rememberedValue()
            if (errorValue == empty) {
                errorValue = StateHelpers.mutableStateOf(false)
                composerImpl.updateRememberedValue(errorValue)
            }
            composerImpl.end(false)
            val showError = errorValue as MutableState<Any?>
            composerImpl.startReplaceableGroup(-492369756)
            var loadedValue = composerImpl.rememberedValue()
            if (loadedValue == empty) {
                loadedValue = StateHelpers.mutableStateOf(false)
                composerImpl.updateRememberedValue(loadedValue)
            }
            composerImpl.end(false)
            // isLoaded is given to MonthSummaryLoader and then read by materializeAndReadState,
            // whose result chooses between the two branches below.
            val isLoaded = loadedValue as MutableState<Any?>
            // The context is read from the composition local m0_2.b and used only to open the
            // asset.
            val context = composerImpl.consume(m0_2.b) as Context
            // If the asset cannot be opened or read, json is null. Gson returns null for a null
            // string, so questions is then null downstream.
            val json: String? = try {
                val stream: InputStream? = context.assets.open("questions.json")
                // available() sizes the buffer and a single read fills it. With a null stream the
                // array has length 0, and json becomes the empty string rather than null.
                val bytes = ByteArray(stream?.available() ?: 0)
                stream?.read(bytes)
                stream?.close()
                String(bytes, Charsets.UTF_8)
            } catch (e: IOException) {
                e.printStackTrace()
                null
            }
            // questions is parsed anew on every call and is then shared by the loader, the
            // collector and MonthSummaryItems.
            val questions = Gson().fromJson(json, Questions::class.java)
            val monthNumber = SharedHelpers.monthNumber(month)
            // Holds only for month numbers 2, 5, 8 and 11 as returned by SharedHelpers.monthNumber.
            // The flag changes both the loader and the list content.
            val isQuarterlyMonth = monthNumber == 5 || monthNumber == 8 || monthNumber == 11 || monthNumber == 2
            // The MHCMonthSummary event is logged on every call of this function, so each
            // recomposition logs it again.
            val bundle = Bundle()
            val farmSourceId = TreatmentUtils.cachedLabel
            // Farm_Source_ID is Unknown when the cached label is null or empty; otherwise it is
            // the label.
            bundle.putString("Farm_Source_ID", if (farmSourceId.isNullOrEmpty()) "Unknown" else TreatmentUtils.cachedLabel)
            // AnalyticsLogger.logEvent uses this helper's appContext() to get the
            // FirebaseAnalytics instance.
            AnalyticsLogger.logEvent(MainApplication.helper, "MHCMonthSummary", bundle)
            // The loader relaunches whenever the month picked or the load state value changes. It
            // sets isLoaded, which decides below between the loading text and the list.
            Effects.launchedEffectTwoKeys(
                mainViewModel.selectedDate.value, mainViewModel.loadState.value,
                MonthSummaryLoader(mainViewModel, questions, isQuarterlyMonth, month, isLoaded, navControllerDairy, null),
                composerImpl
            )
            val lifecycleOwnerLocal = m0_2.d
            val lifecycleOwner = composerImpl.consume(lifecycleOwnerLocal) as LifecycleOwner
            // The owner and its lifecycle come from two reads of the same local m0_2.d, and
            // LifecycleEffect kind 0 receives that lifecycle with the view model.
            val lifecycle: Lifecycle = (composerImpl.consume(lifecycleOwnerLocal) as LifecycleOwner).lifecycle
            // Keyed on the lifecycle owner, so the observer is disposed and re-added only when the
            // owner changes.
            Effects.disposableEffect(lifecycleOwner, LifecycleEffect(0, lifecycle, mainViewModel), composerImpl)
            // QuestionsCollector is restarted with the parsed questions whenever viewModel.items
            // changes.
            Effects.launchedEffect(
                mainViewModel.items.value,
                QuestionsCollector(mainViewModel, questions, null),
                composerImpl
            )
            val modifierCompanion = ModifierCompanion.INSTANCE
            // The outer column is grey_theme and sized from the modifier companion at full width.
            // It is keyed -483455358, as in durationSelector's column.
            val columnModifier = TreatmentHelpers.columnModifier(
                R.color.grey_theme, composerImpl,
                Sizes.fillSize(Sizes.fillWidth(modifierCompanion, 1.0f)), -483455358
            )
            // Top arrangement with start alignment gives a plain column.
            val measurePolicy = Columns.columnMeasurePolicy(Arrangements.top, Alignments.start, composerImpl)
            composerImpl.startReplaceableGroup(-1323940314)
            val density = composerImpl.consume(c1_2.e) as Density
            val layoutDirection = composerImpl.consume(c1_2.k) as LayoutDirection
            val viewConfiguration = composerImpl.consume(c1_2.p) as e2_2
            val factory = NodeSetters.constructor
            val content = androidx.compose.ui.layout.a_2.k(columnModifier)
            // Layout nodes can only be emitted into a UI applier. Any other applier ends composition
            // with an exception.
            if (composerImpl.applier !is Applier) {
                StateHelpers.invalidApplier()
                throw NullPointerException()
            }
            composerImpl.startReusableNode()
            // A node is created on first insertion and reused on later recompositions, so the setters
            // below only apply changed values.
            if (composerImpl.inserting) {
                composerImpl.createNode(factory)
            } else {
                composerImpl.useNode()
            }
            // reusing is cleared after the node is created or reused and before its properties are
            // set.
            composerImpl.reusing = false
            // Only three properties are set here. The view configuration is set by skippableUpdate
            // inside the next call.
            StateHelpers.set(composerImpl, measurePolicy, NodeSetters.setMeasurePolicy)
            StateHelpers.set(composerImpl, density, NodeSetters.setDensity)
            StateHelpers.set(composerImpl, layoutDirection, NodeSetters.setLayoutDirection)
            // A false result means data is not loaded yet and only the loading text is shown. The
            // selection state and its collector exist only in the loaded branch.
            if (!(GroupHelpers.materializeAndReadState(
                    0, content,
                    SupportHelpers.skippableUpdate(composerImpl, viewConfiguration, NodeSetters.setViewConfiguration, composerImpl),
                    composerImpl, 2058660585, isLoaded
                ) as Boolean)
            ) {
                // The loading branch is keyed 30196336 and the loaded branch 30196687, so the two
                // branches keep separate slots.
                composerImpl.startReplaceableGroup(30196336)
                val loadingModifier = com.bumptech.glide.f_2.u0(Sizes.fillWidth(modifierCompanion, 1.0f), 14, 24)
                val weight = font.FontWeight.emphasized
                // The loading text uses the titleStyle of the current Typography, the emphasized
                // weight and black, and TextAlign(3) centres it.
                val style = (composerImpl.consume(TypographyLocals.localTypography) as Typography).titleStyle
                Texts.text(
                    "Loading data...", loadingModifier, Colors.colorResource(R.color.black, composerImpl), 0L, null, weight,
                    null, 0L, null, textlayout.TextAlign(3), 0L, 0, false, 0, 0, null, style, composerImpl, 196614, 0, 64984
                )
                composerImpl.end(false)
            } else {
                // The selection flag is remembered inside the loaded branch, so it is created when
                // data first shows. If the branch leaves and returns, the flag starts again at
                // false.
                var selectionValue: Any? = RememberHelpers.startGroupAndRemember(composerImpl, 30196687, -492369756)
                if (selectionValue == empty) {
                    selectionValue = StateHelpers.mutableStateOf(false)
                    composerImpl.updateRememberedValue(selectionValue)
                }
                composerImpl.end(false)
                val selectionDone = selectionValue as MutableState<Any?>
                // DriedOffCheckCoroutine is restarted with selectionDone whenever sObjectRecords
                // changes.
                Effects.launchedEffect(
                    mainViewModel.sObjectRecords.value,
                    DriedOffCheckCoroutine(selectionDone, mainViewModel, null),
                    composerImpl
                )
                // The header sits in the column above the lazy list, so it does not scroll with
                // the items.
                monthSummaryHeader(mainViewModel, isQuarterlyMonth, composerImpl, 8)
                // 254 is binary 11111110, so only bit 0 (modifier) is given: the list gets the
                // white background modifier and every other parameter keeps its default. changed
                // is also passed into MonthSummaryItems.
                lazyColumn(
                    com.bumptech.glide.d_2.v(
                        modifierCompanion,
                        Colors.colorResource(R.color.white_background, composerImpl),
                        com.bumptech.glide.c_2.a
                    ), null,
                    null, false, null, null, null, false,
                    MonthSummaryItems(
                        isQuarterlyMonth, questions, month, mainViewModel, showInfo, showError, showConfirm,
                        showWarning, selectionDone, changed
                    ),
                    composerImpl, 0, 254
                )
                composerImpl.end(false)
            }
            val scope = TreatmentHelpers.endAndRestartScope(composerImpl, false, true, false, false)
            // A null scope means nothing read state in this call. Otherwise recomposition re-invokes
            // the screen with the same arguments.
            if (scope != null) {
                // MonthSummaryRestart carries changed first and then the controller, the view
                // model and month, so each restart calls the screen with the same inputs.
                scope.block = MonthSummaryRestart(changed, navControllerDairy, mainViewModel, month)
            }
        }

        // Two-option duration selector; with nothing chosen yet the "Less than 4 hrs" option is highlighted.
        @OptIn(androidx.compose.runtime.InternalComposeApi::class)
        @JvmStatic
        fun durationSelector(
            modifier: Modifier,
            title: String,
            cornerRadius: Int,
            selectedItem: MutableState<Any?>,
            composer: Composer,
            changed: Int,
            defaults: Int
        ) {
            // The two parameters are copied into vars so that the defaulted values can be assigned
            // below without changing the parameters themselves.
            var radius = cornerRadius
            var text = title
            val composerImpl = composer as ComposerImpl
            // 175139078 keys this restart group, which endRestartGroup closes at the end.
            composerImpl.startRestartGroup(175139078)
            // Each parameter owns a 3-bit slot in dirty: modifier 0xe, title 0x70, radius 0x380,
            // selectedItem 0x1c00. Within a slot, 2 means unchanged and 4 means changed. A set bit in
            // defaults (1, 2, 4, 8) forces that slot to "static".
            var dirty: Int
            // Bit 1 of defaults marks the modifier as defaulted and its slot becomes 6. For
            // example, changed 0 with defaults 1 gives dirty 6.
            if ((defaults and 1) != 0) {
                dirty = changed or 6
            } else if ((changed and 0xe) == 0) {
                // A caller slot of 0 means the caller did not know, so the composer compares the
                // modifier with the stored one: 4 if it differs, 2 if not.
                dirty = (if (composerImpl.changed(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            val titleDefault = defaults and 2
            if (titleDefault != 0) {
                // 0x30 sets the title slot to static. The title is then replaced by "" below, so
                // no caption is drawn.
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                // 32 and 16 are 4 and 2 moved into the title slot; for example, an unchanged title
                // adds 16.
                dirty = dirty or (if (composerImpl.changed(title)) 32 else 16)
            }
            val radiusDefault = defaults and 4
            if (radiusDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x380) == 0) {
                // changedInt compares the radius as an Int. 256 and 128 are 4 and 2 in the radius
                // slot.
                dirty = dirty or (if (composerImpl.changedInt(radius)) 256 else 128)
            }
            if ((defaults and 8) != 0) {
                // 0xc00 marks selectedItem as static, as 6, 0x30 and 0x180 do for the other three
                // slots.
                dirty = dirty or 0xc00
            } else if ((changed and 0x1c00) == 0) {
                // 2048 and 1024 are 4 and 2 in the selectedItem slot. Only the state object is
                // compared, so a change of its value alone does not count here.
                dirty = dirty or (if (composerImpl.changed(selectedItem)) 2048 else 1024)
            }
            // Skipping is allowed only when every slot reports unchanged. With all four at 2 the value
            // is 2 or 16 or 128 or 1024 = 1170.
            if ((dirty and 0x16db) == 1170 && composerImpl.skipping) {
                // A skipped call leaves the previous caption and buttons in place, and their reads
                // of selectedItem.value recompose on their own.
                composerImpl.skipToGroupEnd()
            } else {
                // A defaulted title is empty, so hasTitle is false and no caption is drawn. A
                // defaulted radius becomes 48.
                if (titleDefault != 0) {
                    text = ""
                }
                radius = if (radiusDefault != 0) 48 else radius
                // The column's modifier starts from the caller's modifier at full width.
                val columnModifier = Sizes.wrapSize(Sizes.fillWidth(modifier, 1.0f))
                composerImpl.startReplaceableGroup(-483455358)
                val measurePolicy = Columns.columnMeasurePolicy(Arrangements.top, Alignments.start, composerImpl)
                composerImpl.startReplaceableGroup(-1323940314)
                val densityLocal = c1_2.e
                val density = composerImpl.consume(densityLocal) as Density
                val layoutDirectionLocal = c1_2.k
                val layoutDirection = composerImpl.consume(layoutDirectionLocal) as LayoutDirection
                val viewConfigurationLocal = c1_2.p
                val viewConfiguration = composerImpl.consume(viewConfigurationLocal) as e2_2
                val factory = NodeSetters.constructor
                val content = androidx.compose.ui.layout.a_2.k(columnModifier)
                // validApplier is computed once and checked again before the row node below.
                val validApplier = composerImpl.applier is Applier
                if (!validApplier) {
                    StateHelpers.invalidApplier()
                    throw NullPointerException()
                }
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                composerImpl.reusing = false
                val setMeasurePolicy = NodeSetters.setMeasurePolicy
                StateHelpers.set(composerImpl, measurePolicy, setMeasurePolicy)
                val setDensity = NodeSetters.setDensity
                StateHelpers.set(composerImpl, density, setDensity)
                val setLayoutDirection = NodeSetters.setLayoutDirection
                StateHelpers.set(composerImpl, layoutDirection, setLayoutDirection)
                val setViewConfiguration = NodeSetters.setViewConfiguration
                TreatmentHelpers.materializeGroup(
                    0, content,
                    SupportHelpers.skippableUpdate(composerImpl, viewConfiguration, setViewConfiguration, composerImpl),
                    composerImpl, 2058660585, -1157696597
                )
                // A title made only of spaces also counts as blank, so no caption is shown for it.
                val hasTitle = text.isNotBlank()
                val empty = SharedHelpers.EMPTY
                val modifierCompanion = ModifierCompanion.INSTANCE
                if (hasTitle) {
                    val titlePadding = com.bumptech.glide.f_2.x0(modifierCompanion, 0.0f, 0.0f, 0.0f, 12f, 7)
                    // Moves the title's change bits down to the first slot, because the title is the
                    // first argument of Texts.text.
                    val titleChanged = dirty shr 3 and 0xe
                    // 1157296644 keys every single-key remember in this function (the title
                    // semantics and both click lambdas) and also the title semantics in
                    // SelectableChipRow.
                    composerImpl.startReplaceableGroup(1157296644)
                    val changedTitle = composerImpl.changed(text)
                    var semantics = composerImpl.rememberedValue()
                    // The semantics lambda is rebuilt only when the title text changes; otherwise the
                    // remembered one is reused.
                    if (changedTitle || semantics == empty) {
                        // The lambda captures text, so the caption's content description always
                        // equals the title shown.
                        semantics = { receiver: Any? -> (receiver as SemanticsPropertyReceiver).contentDescription = text }
                        composerImpl.updateRememberedValue(semantics)
                    }
                    composerImpl.end(false)
                    @Suppress("UNCHECKED_CAST")
                    val titleModifier = SemanticsHelpers.semantics(titlePadding, false, semantics as (Any?) -> Unit)
                    val textColor = Colors.colorResource(R.color.grey_dark_faint_text, composerImpl)
                    val style = (composerImpl.consume(TypographyLocals.localTypography) as Typography).captionStyle
                    // TextAlign(5) is Start, and titleChanged is passed as the changed argument of
                    // Texts.text.
                    Texts.text(
                        text, titleModifier, textColor, 0L, null, null, null, 0L, null, textlayout.TextAlign(5), 0L, 0, false, 0, 0,
                        null, style, composerImpl, titleChanged, 0, 65016
                    )
                }
                // This end runs whether or not the title was drawn, so it pairs with a group
                // opened before the if. The title's own remember group already ended inside the
                // branch.
                composerImpl.end(false)
                // The row's modifier is also built from the caller's modifier, so that modifier
                // applies to both the column and the row.
                val rowModifier = Sizes.wrapSize(com.bumptech.glide.f_2.j0(modifier, 2))
                composerImpl.startReplaceableGroup(693286680)
                // The row uses start arrangement and top alignment for the two buttons.
                val rowPolicy = Rows.rowMeasurePolicy(Arrangements.start, Alignments.top, composerImpl)
                composerImpl.startReplaceableGroup(-1323940314)
                val rowDensity = composerImpl.consume(densityLocal) as Density
                val rowLayoutDirection = composerImpl.consume(layoutDirectionLocal) as LayoutDirection
                val rowViewConfiguration = composerImpl.consume(viewConfigurationLocal) as e2_2
                val rowContent = androidx.compose.ui.layout.a_2.k(rowModifier)
                if (!validApplier) {
                    StateHelpers.invalidApplier()
                    throw NullPointerException()
                }
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                composerImpl.reusing = false
                // c_2.r sets the row's four node properties in order and enables reuse before the
                // row's content starts.
                SupportHelpers.materializeContent(
                    0, rowContent,
                    android.support.v4.media.c_2.r(
                        composerImpl, rowPolicy, setMeasurePolicy, composerImpl, rowDensity, setDensity, composerImpl,
                        rowLayoutDirection, setLayoutDirection, composerImpl, rowViewConfiguration, setViewConfiguration,
                        composerImpl
                    ),
                    composerImpl, 2058660585
                )
                val rowScope = RowScope
                // Both buttons take weight 1 with fill, so each gets half of the row's width.
                val lessModifier = Sizes.fillSize(rowScope.weight(modifierCompanion, 1.0f, true))
                // With the default radius of 48, each button rounds two corners by 48 and leaves
                // the other two at 0.
                val lessShape = Shapes.rounded(radius, 0, 0, radius)
                // Only the Less button gets this 1-unit grey_theme border; the More button passes
                // null.
                val border = com.bumptech.glide.f_2.c(1, Colors.colorResource(R.color.grey_theme, composerImpl))
                val lessColors: ButtonColors
                // The "less" option is highlighted for its own label and for an empty value, so it
                // reads as the default. Any other value leaves it white. The cast requires the value
                // to be a CharSequence.
                if (selectedItem.value != "Less than 4 hrs"
                    && (selectedItem.value as CharSequence).length != 0
                ) {
                    // This branch covers any value that is neither empty nor the Less label, the
                    // More label included, so choosing More turns Less white.
                    composerImpl.startReplaceableGroup(943945800)
                    lessColors = ButtonDefaults.buttonColors(
                        Colors.colorResource(R.color.white_background, composerImpl), composerImpl, 6
                    )
                    composerImpl.end(false)
                } else {
                    // Reached for "Less than 4 hrs" or for an empty value, for example before any
                    // choice is made.
                    composerImpl.startReplaceableGroup(943945563)
                    lessColors = ButtonDefaults.buttonColors(
                        Colors.colorResource(R.color.blue_mid, composerImpl), composerImpl, 6
                    )
                    composerImpl.end(false)
                }
                // Both click lambdas are remembered and recreated only when the selectedItem state
                // object itself changes, not when its value changes.
                composerImpl.startReplaceableGroup(1157296644)
                val changedLess = composerImpl.changed(selectedItem)
                var lessClick = composerImpl.rememberedValue()
                if (changedLess || lessClick == empty) {
                    // DurationClick kind 0 belongs to the Less button and kind 1 to the More
                    // button, and both hold the same selectedItem.
                    lessClick = DurationClick(selectedItem, 0)
                    composerImpl.updateRememberedValue(lessClick)
                }
                composerImpl.end(false)
                // The Less content is SelectedLabel kind 9 under key 1612302802, and the More
                // content below is kind 10 under 1550126537.
                @Suppress("UNCHECKED_CAST")
                Buttons.button(
                    lessClick as () -> Unit, lessModifier, false, lessShape, border, lessColors,
                    com.bumptech.glide.d_2.F(composerImpl, 1612302802, SelectedLabel(selectedItem, 9)),
                    composerImpl, 805306368, 284
                )
                val moreModifier = Sizes.fillSize(rowScope.weight(modifierCompanion, 1.0f, true))
                // The two shapes take the radius in opposite corner positions, so the outer corners of
                // the pair are rounded and the inner ones square.
                val moreShape = Shapes.rounded(0, radius, radius, 0)
                val moreColors: ButtonColors
                // Only the exact "More than 4 hrs" label highlights this option. A value matching
                // neither label leaves both buttons white.
                if (selectedItem.value == "More than 4 hrs") {
                    // A selected More gets the same blue_mid highlight as a selected Less.
                    composerImpl.startReplaceableGroup(943947245)
                    moreColors = ButtonDefaults.buttonColors(
                        Colors.colorResource(R.color.blue_mid, composerImpl), composerImpl, 6
                    )
                    composerImpl.end(false)
                } else {
                    composerImpl.startReplaceableGroup(943947482)
                    moreColors = ButtonDefaults.buttonColors(
                        Colors.colorResource(R.color.white_background, composerImpl), composerImpl, 6
                    )
                    composerImpl.end(false)
                }
                composerImpl.startReplaceableGroup(1157296644)
                val changedMore = composerImpl.changed(selectedItem)
                var moreClick = composerImpl.rememberedValue()
                if (changedMore || moreClick == empty) {
                    moreClick = DurationClick(selectedItem, 1)
                    composerImpl.updateRememberedValue(moreClick)
                }
                composerImpl.end(false)
                @Suppress("UNCHECKED_CAST")
                Buttons.button(
                    moreClick as () -> Unit, moreModifier, false, moreShape, null, moreColors,
                    com.bumptech.glide.d_2.F(composerImpl, 1550126537, SelectedLabel(selectedItem, 10)),
                    composerImpl, 805306368, 348
                )
                // Closes the row and then the outer column opened above. The two calls must stay
                // paired with those groups.
                GroupEnds.endAll(composerImpl, false, true, false, false)
                GroupEnds.endAll(composerImpl, false, true, false, false)
            }
            // A null scope sets no restart lambda, and the selector then changes only when its
            // caller recomposes it.
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                // The restart captures text and radius after defaults were applied, together with the
                // original changed and defaults masks.
                scope.block = DurationSelectorRestart(modifier, text, radius, selectedItem, changed, defaults, 1)
            }
        }

        /** The month summary's heading: the month picked and its checks done, of 22 in a [quarterly] month, else 21. */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun monthSummaryHeader(viewModel: TreatmentViewModel, quarterly: Boolean, composer: Composer, changed: Int) {
            // The heading is built as a lambda and invoked straight away with the caller's
            // composer and 0 as its changed value. This function's changed and the lambda's reads
            // are not checked for skipping.
            val content: @Composable () -> Unit = {
                val month = SimpleDateFormat("yyyyMMdd", Locale.US).parse(viewModel.hygienePeriod())!!
                Column(Modifier.fillMaxWidth().background(ComposeUtils.getThemeColor(R.color.white_background))) {
                    // hygienePeriod() is parsed as yyyyMMdd just above, and parse throws
                    // ParseException when the text does not match. Locale.ENGLISH keeps this month
                    // name in English, whereas the overview rows use the default locale.
                    Text3(SimpleDateFormat("MMMM yyyy", Locale.ENGLISH).format(month), Modifier.padding(16.dp), style = MaterialTheme3.typography.titleLarge)
                    // quarterly is passed on as isDonor and picks a total of 22 or 21.
                    showCheckCounts(viewModel, quarterly)
                }
            }
            (content as androidx.compose.runtime.internal.ComposableLambda).invoke(composer, 0)
        }

        /**
         * Counts completed checks in viewModel.items, with all records whose name contains _VAT_
         * together counting as one check. It shows that count over 22 when isDonor is true, else
         * over 21, with the caption Checks in progress.
         */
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
                // COMPLETE and COMPLETE_WITH_ISSUES both count as complete; any other status, null
                // included, does not.
                var completedCount = state.count { item ->
                    val vatRecord = item.sObject as VatRecord
                    vatRecord.status == "COMPLETE" || vatRecord.status == "COMPLETE_WITH_ISSUES"
                }

                // A record counts as a vat check when its name contains _VAT_. A null name does
                // not match.
                val hasVatTypes = state.filter { item ->
                    (item.sObject as VatRecord).name?.contains("_VAT_") == true
                }

                // With no vat records the plain count is shown unchanged.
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
                // testTagsAsResourceId exposes test tags as resource ids; these texts set no
                // testTag of their own.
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

        /**
         * A single row of outlined buttons, one per item, where the selected item is highlighted.
         */
        @JvmStatic
        @Composable
        fun SegmentedButtonRow(
            modifier: Modifier,
            label: String = "",
            items: List<String>,
            selectedIndex: Int = -1,
            fillWidth: Boolean = true,
            cornerPercent: Int = 48,
            selectedColorRes: Int = R.color.blue_mid,
            onSelected: ((Int) -> Unit)? = null,
            selectedState: MutableState<Int>? = null,
            enabled: Boolean = true,
            textState: MutableState<String> = remember { mutableStateOf("") },
            focusManager: FocusManager? = null,
        ) {
            // A caller-supplied selectedState is shared as is; otherwise local state is seeded once from
            // selectedIndex and ignores later changes to it.
            val selected = selectedState ?: remember { mutableStateOf(selectedIndex) }
            // Disabling clears both the selection and the caller's text state, and this runs again on each
            // recomposition.
            if (!enabled) {
                selected.value = -1
                textState.value = ""
            }
            // z.a1_2.n is applied to the caller's modifier after fillMaxWidth.
            Column(modifier = z.a1_2.n(modifier.fillMaxWidth())) {
                if (label.isNotBlank()) {
                    Text(
                        text = label,
                        modifier = Modifier
                            .padding(bottom = 12.dp)
                            .semantics { contentDescription = label },
                        color = colorResource(R.color.grey_dark_faint_text),
                        textAlign = TextAlign.Start,
                        style = MaterialTheme.typography.caption
                    )
                }
                // The whole row is drawn at half alpha while disabled.
                Row(modifier = com.bumptech.glide.f_2.j0(Modifier, 2f).alpha(if (enabled) 1f else 0.5f)) {
                    items.forEachIndexed { index, item ->
                        // The selected button is raised so its border is drawn above its neighbours.
                        val itemModifier = if (index == 0) {
                            // With fillWidth, each button takes an equal share through weight 1.
                            // Without it, each button wraps its own text.
                            if (fillWidth) {
                                z.a1_2.e(Modifier.weight(1f, fill = true))
                                    .offset(0.dp, 0.dp)
                                    .zIndex(if (selected.value == 0) 1f else 0f)
                            } else {
                                z.a1_2.e(Modifier.wrapContentWidth())
                                    .offset(0.dp, 0.dp)
                                    .zIndex(if (selected.value == 0) 1f else 0f)
                            }
                        } else if (fillWidth) {
                            z.a1_2.e(Modifier)
                                .weight(1f)
                                .zIndex(if (selected.value == index) 1f else 0f)
                        } else {
                            // Shift each button left by its index so adjacent borders overlap.
                            Modifier.wrapContentWidth()
                                .offset((index * -1).dp, 0.dp)
                                .zIndex(if (selected.value == index) 1f else 0f)
                        }
                        // With a single item the first branch wins, so only its left corners are rounded.
                        val shape = if (index == 0) {
                            // cornerPercent is a percentage of each corner's size, so the default
                            // 48 rounds the outer ends almost into half circles.
                            RoundedCornerShape(cornerPercent, 0, 0, cornerPercent)
                        } else if (index == items.size - 1) {
                            // This branch applies only with two or more items, to the last button.
                            RoundedCornerShape(0, cornerPercent, cornerPercent, 0)
                        } else {
                            // Middle buttons have square corners, so the row reads as one strip.
                            RoundedCornerShape(0, 0, 0, 0)
                        }
                        // All buttons share one 1 dp border colour, grery_b.
                        val border = BorderStroke(1.dp, colorResource(R.color.grery_b))
                        val colors = if (selected.value == index) {
                            // selectedColorRes (blue_mid unless given) fills only the selected
                            // button.
                            androidx.compose.material.ButtonDefaults.outlinedButtonColors(backgroundColor = colorResource(selectedColorRes))
                        } else {
                            androidx.compose.material.ButtonDefaults.outlinedButtonColors(backgroundColor = colorResource(R.color.white_background))
                        }
                        // A click clears focus first, then writes the shared selection and reports
                        // the index. Clicking the selected button again reports the same index
                        // again.
                        OutlinedButton(
                            onClick = {
                                focusManager?.clearFocus()
                                selected.value = index
                                onSelected?.invoke(index)
                            },
                            modifier = itemModifier,
                            enabled = enabled,
                            shape = shape,
                            border = border,
                            colors = colors
                        ) {
                            // White text stays readable on the selected background colour; unselected
                            // buttons keep black text on white.
                            Text(
                                text = item,
                                color = if (selected.value == index) Color.White else Color.Black
                            )
                        }
                    }
                }
            }
        }

        /**
         * Outlined buttons laid out in rows of [columns] cells; only the outer corners of the grid are rounded.
         */
        @JvmStatic
        @Composable
        fun SegmentedButtonGrid(
            modifier: Modifier,
            label: String = "",
            items: List<String>,
            selectedIndex: Int = -1,
            columns: Int = 2,
            cornerPercent: Int = 48,
            enabled: Boolean = true,
            selectedColorRes: Int = R.color.blue_primary,
            onSelected: ((Int) -> Unit)?,
            focusManager: FocusManager? = null,
        ) {
            // Seeded once from selectedIndex; later changes to selectedIndex are not picked up.
            val selected = remember { mutableStateOf(selectedIndex) }
            // While disabled this clears the selection and calls onSelected(-1) on every recomposition.
            if (!enabled) {
                selected.value = -1
                if (onSelected != null) {
                    onSelected(-1)
                }
            }
            // Rows round up, so 5 items in 2 columns give 3 rows and 6 cells, the last of which is blank
            // padding.
            val rows = ceil(items.size.toDouble() / columns).toInt()
            val cellCount = columns * rows
            // The alpha goes on the caller's modifier, and the label below reuses that same
            // modifier, so any padding or size on it also applies to the label.
            Column(modifier = modifier.alpha(if (enabled) 1f else 0.5f)) {
                if (label.isNotBlank()) {
                    Text(
                        text = label,
                        modifier = modifier.semantics { contentDescription = label },
                        color = colorResource(R.color.grey_dark_faint_text),
                        fontSize = 12.sp,
                        textAlign = TextAlign.Start
                    )
                }
                // Rows are counted from 1. An empty items list gives 0 rows, so only the label is
                // drawn.
                for (row in 1..rows) {
                    Row(modifier = com.bumptech.glide.f_2.j0(Modifier, 2f)) {
                        // start is the first index of the row; for example, row 2 with 2 columns
                        // starts at index 2.
                        val start = (row - 1) * columns
                        // Every row emits exactly columns cells, even past the end of items, so weighted
                        // widths line up across rows.
                        for (index in start until start + columns) {
                            // The selected cell is raised so its border is drawn above its neighbours.
                            val cellModifier = if (start == 0) {
                                // start is 0 for every cell of the first row, not only for index
                                // 0, and both branches pass 0f.
                                com.bumptech.glide.f_2.t0(
                                    z.a1_2.e(Modifier.weight(1f, fill = true))
                                        .offset(0.dp, 0.dp)
                                        .zIndex(if (selected.value == index) 1f else 0f),
                                    0f
                                )
                            } else {
                                com.bumptech.glide.f_2.t0(
                                    com.bumptech.glide.f_2.r0(z.a1_2.e(Modifier.weight(1f, fill = true)), 0f)
                                        .zIndex(if (selected.value == index) 1f else 0f),
                                    0f
                                )
                            }
                            // The order of cases matters when indices coincide; in a single-row grid
                            // cellCount - 1 equals columns - 1 and cellCount - columns is 0, so the corner
                            // cells round only top-left and bottom-right.
                            val shape = when (index) {
                                // For 5 items in 2 columns (6 cells), cell 0 rounds top-left, 1
                                // top-right, 4 bottom-left and 5 bottom-right, and cell 5 is the
                                // blank padding cell.
                                0 -> RoundedCornerShape(cornerPercent, 0, 0, 0)
                                cellCount - 1 -> RoundedCornerShape(0, 0, cornerPercent, 0)
                                columns - 1 -> RoundedCornerShape(0, cornerPercent, 0, 0)
                                cellCount - columns -> RoundedCornerShape(0, 0, 0, cornerPercent)
                                else -> RoundedCornerShape(0, 0, 0, 0)
                            }
                            val border = BorderStroke(1.dp, colorResource(R.color.grery_b))
                            val colors = if (selected.value == index) {
                                // The highlight here defaults to blue_primary, while
                                // SegmentedButtonRow defaults to blue_mid.
                                androidx.compose.material.ButtonDefaults.outlinedButtonColors(backgroundColor = colorResource(selectedColorRes))
                            } else {
                                androidx.compose.material.ButtonDefaults.outlinedButtonColors(backgroundColor = Color.White)
                            }
                            // Clicking a padding cell (index beyond items) only clears focus and never
                            // changes the selection.
                            OutlinedButton(
                                onClick = {
                                    focusManager?.clearFocus()
                                    if (index < items.size) {
                                        // The cell index equals the item index, so the value
                                        // reported is the index into items.
                                        selected.value = index
                                        onSelected?.invoke(index)
                                    }
                                },
                                modifier = cellModifier,
                                enabled = enabled,
                                shape = shape,
                                border = border,
                                colors = colors
                            ) {
                                // getOrElse gives an empty label for padding cells past the end of
                                // items.
                                Text(
                                    text = items.getOrElse(index) { "" },
                                    color = if (selected.value == index) Color.White else Color.Black
                                )
                            }
                        }
                    }
                }
            }
        }


        /**
         * Gets a j4.a_2 from the current ViewModel store owner, which returns the same instance
         * for the same owner, points its f at stateHolder, and then calls stateHolder.d with that
         * ViewModel's e and content.
         */
        @Composable
        fun bindViewModel(stateHolder: s0.d_2, content: @Composable () -> Unit) {
            val holderViewModel = androidx.lifecycle.viewmodel.compose.viewModel<j4.a_2>()
            // A weak reference means the ViewModel does not keep stateHolder reachable.
            holderViewModel.f = WeakReference(stateHolder)
            stateHolder.d(holderViewModel.e, content)
        }

        /**
         * The cache starts as null. It is public and mutable, so setting it back to null makes the
         * next call build the icon again.
         */
        var _keyboardArrowDown: ImageVector? = null

        /**
         * Returns a 24 by 24 downward chevron filled black, built on the first call and then
         * served from the cache.
         */
        fun keyboardArrowDown(): ImageVector {
            // The icon is built on the first call, and that same instance is returned afterwards.
            if (_keyboardArrowDown != null) {
                return _keyboardArrowDown!!
            }
            val icon = ImageVector.Builder(
                name = "Filled.KeyboardArrowDown",
                defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
                viewportWidth = 24.0f, viewportHeight = 24.0f
            ).apply {
                path(fill = SolidColor(Color.Black)) {
                    // The outline traced from (7.41, 8.59): to (12, 13.17), then +4.59/-4.58 to
                    // (16.59, 8.59), then to (18, 10), then -6/+6 to the tip at (12, 16), then
                    // -6/-6 to (6, 10), and +1.41/-1.41 back to the start, giving a V about 2
                    // units thick.
                    moveTo(7.41f, 8.59f)
                    lineTo(12.0f, 13.17f)
                    lineToRelative(4.59f, -4.58f)
                    lineTo(18.0f, 10.0f)
                    lineToRelative(-6.0f, 6.0f)
                    lineToRelative(-6.0f, -6.0f)
                    lineToRelative(1.41f, -1.41f)
                    close()
                }
            }.build()
            _keyboardArrowDown = icon
            return icon
        }

        /**
         * A grid like SegmentedButtonGrid built from Material 3 buttons. resetSelected acts as its
         * enabled flag: false dims it, disables its buttons and clears the selection. clickContext
         * is not used. Unlike SegmentedButtonGrid, a click on a blank padding cell also selects
         * that cell and reports its index, which lies past the end of items.
         */
        @Composable
        fun itemGrid(
            modifier: Modifier,
            menuItem: String = "",
            items: List<String>,
            initialSelectedIndex: Int = -1,
            numberOfColumns: Int = 2,
            cornerRadius: Int = 48,
            resetSelected: Boolean = true,
            selectedColorRes: Int = R.color.blue_primary,
            clickContext: y0.e_2? = null,
            onValueChange: ((Int) -> Unit)?
        ) {
            // State to track which item is selected
            val selectedIndex = remember { mutableStateOf(initialSelectedIndex) }

            // Reset selection when resetSelected becomes false
            if (!resetSelected) {
                // This runs on every composition while resetSelected is false, so onValueChange(-1)
                // can be sent more than once.
                selectedIndex.value = -1
                onValueChange?.invoke(-1)
            }
            // Calculate number of rows needed
            val rowsNeeded = ceil(items.size.toDouble() / numberOfColumns).toInt()
            // For example, 5 items in 2 columns need 3 rows and give 6 cells.
            val cellCount = numberOfColumns * rowsNeeded

            // The grid is drawn at half alpha while resetSelected is false, and the label reuses
            // the caller's modifier as well.
            Column(modifier = modifier.alpha(if (resetSelected) 1.0f else 0.5f)) {
                if (!menuItem.isBlank()) {
                    Text3(
                        text = menuItem,
                        modifier = modifier.semantics { contentDescription = menuItem },
                        color = colorResource(R.color.grey_dark_faint_text),
                        fontSize = 12.sp,
                        textAlign = TextAlign.Start
                    )
                }
                // An empty items list gives 0 rows, so only the label can show.
                for (rowIndex in 1..rowsNeeded) {
                    // Each row gets a plain 2 dp padding instead of the helper that the other
                    // grids use.
                    Row(modifier = Modifier.padding(2.dp)) {
                        val rowStart = (rowIndex - 1) * numberOfColumns
                        for (itemIndex in rowStart until rowStart + numberOfColumns) {
                            // The two branches differ only in the offset call, and every offset is
                            // zero.
                            val cellModifier = if (rowStart == 0) {
                                Modifier.weight(1.0f).fillMaxWidth()
                                    .offset(x = 0.dp, y = 0.dp)
                                    .zIndex(if (selectedIndex.value == itemIndex) 1.0f else 0.0f)
                                    .padding(horizontal = 0.dp)
                            } else {
                                Modifier.weight(1.0f).fillMaxWidth()
                                    .offset(y = 0.dp)
                                    .zIndex(if (selectedIndex.value == itemIndex) 1.0f else 0.0f)
                                    .padding(horizontal = 0.dp)
                            }
                            // Only the outer corners of the grid are rounded
                            val shape = when (itemIndex) {
                                // For 7 items in 3 columns (9 cells), cell 0 rounds top-left, 2
                                // top-right, 6 bottom-left and 8 bottom-right.
                                0 -> RoundedCornerShape(cornerRadius, 0, 0, 0)
                                cellCount - 1 -> RoundedCornerShape(0, 0, cornerRadius, 0)
                                numberOfColumns - 1 -> RoundedCornerShape(0, cornerRadius, 0, 0)
                                cellCount - numberOfColumns -> RoundedCornerShape(0, 0, 0, cornerRadius)
                                else -> RoundedCornerShape(0, 0, 0, 0)
                            }
                            val border = BorderStroke(1.dp, colorResource(R.color.grery_b))
                            // A padding cell past the last item shows no text.
                            val item = items.getOrElse(itemIndex) { "" }
                            // The selected colour is applied only when the item's text is "16" or
                            // "32". Every other selected item keeps the white background.
                            val colors = if (item != "16" && item != "32" ||
                                selectedIndex.value != itemIndex
                            ) {
                                androidx.compose.material3.ButtonDefaults.buttonColors(containerColor = colorResource(R.color.white_background))
                            } else {
                                androidx.compose.material3.ButtonDefaults.buttonColors(containerColor = colorResource(selectedColorRes))
                            }
                            // The click sets the index before reporting it, and enabled follows
                            // resetSelected, so the buttons cannot be clicked while the grid is
                            // reset.
                            Button(
                                onClick = {
                                    selectedIndex.value = itemIndex
                                    onValueChange?.invoke(itemIndex)
                                },
                                modifier = cellModifier,
                                enabled = resetSelected,
                                shape = shape,
                                colors = colors,
                                border = border
                            ) {
                                Text3(
                                    text = item,
                                    color = if (resetSelected && selectedIndex.value == itemIndex) {
                                        Color.White
                                    } else {
                                        // Unselected or disabled text uses Color.Unspecified,
                                        // which leaves the colour to the button's content colour.
                                        Color.Unspecified
                                    }
                                )
                            }
                        }
                    }
                }
            }
        }

        /**
         * Two buttons, No then Yes, each writing its literal into selectedItem; any other value,
         * such as "", leaves both white. labelRes is only used as the corner percent of the two
         * shapes.
         */
        @Composable
        fun yesNoPicker(
            modifier: Modifier,
            label: String = "",
            labelRes: Int = 48,
            selectedItem: MutableState<String>
        ) {
            // The column's modifier is built from the caller's modifier, and the row below uses
            // that modifier again, so its padding or size applies at both levels.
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
                    // Only the No button has a border; the Yes button has none. Each is
                    // highlighted blue_mid only when selectedItem is exactly its own text.
                    androidx.compose.material.Button(
                        onClick = {
                            selectedItem.value = "No"
                        },
                        modifier = z.a1_2.e(Modifier.weight(1f, fill = true)),
                        shape = RoundedCornerShape(labelRes, 0, 0, labelRes),
                        border = BorderStroke(1.dp, colorResource(R.color.grey_theme)),
                        colors = androidx.compose.material.ButtonDefaults.buttonColors(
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
                        colors = androidx.compose.material.ButtonDefaults.buttonColors(
                            backgroundColor = colorResource(if (selectedItem.value == "Yes") R.color.blue_mid else R.color.white_background)
                        )
                    ) {
                        Text("Yes")
                    }
                }
            }
        }

        /**
         * The first page of the photo evidence form: a heading with Cancel, the type Evidence, a
         * title field (maxLength 80, maxLines 6), a category picker, Next, and in edit mode a
         * Remove action. Remove only opens a confirmation dialog, and PhotoEvidenceSaveAction kind
         * 0 runs on Confirm.
         */
        @Composable
        fun addEvidenceScreen(
            navController: NavController,
            viewModel: PhotoEvidenceViewModel
        ) {
            // The dialog's visibility is local to this screen and is also handed to
            // PhotoEvidenceSaveAction, which receives it as a MutableState<Any?>.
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
                // isEditing picks the heading text, and the Remove button below also depends on
                // it.
                val titleId = if (!viewModel.isEditing) "Add Photo Evidence" else "Edit Photo Evidence"
                // The localized cancel string is used as the heading's left button text.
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
                    // The title field has 15 dp of padding above and below it.
                    val modifier = Modifier.Companion.padding(0.dp, 15.dp, 0.dp, 15.dp)
                    val titleState = viewModel.title
                    // The label is already upper case, and uppercase(Locale.ROOT) keeps the result
                    // independent of the device language.
                    app.parked.k_2.c(modifier= modifier, label = "TITLE".uppercase(
                        Locale.ROOT
                    )
                        , placeholder = "Enter Title"
                        , maxLength = 80
                        , state = titleState
                        , maxLines = 6)
                    // categoryState.value is shown as the picker's current value and is checked
                    // again for Next below.
                    val categoryState = viewModel.category
                    // The picker receives PhotoEvidenceNavigationAction kind 0, and Next receives
                    // kind 1, both on this same navController.
                    app.parked.k_2.g(
                        h7.l_2.u.padding()
                        , "Category".uppercase(Locale.ROOT)
                        , categoryState.value
                        , "Select Category"
                        , app.ui.category.PhotoEvidenceNavigationAction(navController as androidx.navigation.NavHostController, 0))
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
            // Children are visited in their group order, so paths and groups are emitted in the
            // same order as in the source vector.
            for (c in group) {
                if (c is VectorPath) {
                    // A path with no entry under its name gets an empty VectorConfig, whose
                    // getOrDefault returns the path's own value for every property.
                    val state = groupState[c.name] ?: object : VectorConfig {}
                    // Fill type, name, line cap, line join and miter always come from the path
                    // itself, since no override property is read for them.
                    Path(
                        state.getOrDefault(VectorProperty.PathData, c.pathData),
                        c.pathFillType,
                        c.name,
                        state.getOrDefault(VectorProperty.Fill, c.fill),
                        state.getOrDefault(VectorProperty.FillAlpha, c.fillAlpha),
                        state.getOrDefault(VectorProperty.Stroke, c.stroke),
                        state.getOrDefault(VectorProperty.StrokeAlpha, c.strokeAlpha),
                        state.getOrDefault(VectorProperty.StrokeLineWidth, c.strokeLineWidth),
                        c.strokeLineCap,
                        c.strokeLineJoin,
                        c.strokeLineMiter,
                        state.getOrDefault(VectorProperty.TrimPathStart, c.trimPathStart),
                        state.getOrDefault(VectorProperty.TrimPathEnd, c.trimPathEnd),
                        state.getOrDefault(VectorProperty.TrimPathOffset, c.trimPathOffset)
                    )
                } else if (c is VectorGroup) {
                    // A group with no entry under its name likewise keeps all of its own transform
                    // values.
                    val state = groupState[c.name] ?: object : VectorConfig {}
                    // A PathData override stored under a group's name replaces that group's clip
                    // path, not a drawn path.
                    Group(
                        c.name,
                        state.getOrDefault(VectorProperty.Rotation, c.rotation),
                        state.getOrDefault(VectorProperty.PivotX, c.pivotX),
                        state.getOrDefault(VectorProperty.PivotY, c.pivotY),
                        state.getOrDefault(VectorProperty.ScaleX, c.scaleX),
                        state.getOrDefault(VectorProperty.ScaleY, c.scaleY),
                        state.getOrDefault(VectorProperty.TranslateX, c.translationX),
                        state.getOrDefault(VectorProperty.TranslateY, c.translationY),
                        state.getOrDefault(VectorProperty.PathData, c.clipPathData)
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
            // The composer must be a w_2. The chips are drawn in rows of columns cells, and each
            // cell is built by zd.c_2.s with its own click and content; blank cells past the end
            // of items are drawn too.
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
            // The parameter evenlySpaced is used only as this enabled flag, which dims the group,
            // disables its chips and clears the selection; nothing here spaces chips by it.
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
            // With bit 0x100 set, clickTarget is null whatever selectedIndex was passed.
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
            // This is the same column policy pair as ProductSortScreen's outer column.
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
            // Three properties are set here, and the view configuration goes in through lo.a_2.k
            // inside startContent.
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
                // The title's change bits move down to the first slot; for example, a static title
                // slot of 0x30 becomes 6.
                val titleFlags = (changedFlags shr 3) and 0xe
                composerImpl.d0(1157296644)
                val titleChanged = composerImpl.e(titleText)
                var titleSemantics = composerImpl.G()
                if (titleChanged || titleSemantics === empty) {
                    // q4_2 kind 2 builds the title's semantics from titleText and is remembered
                    // under 1157296644, as in durationSelector.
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
                // Each row repeats the outer column's node start sequence, with w0_2.a's row
                // policy built from z.k_2.a and xh.a_2.v_3.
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
                // Every row emits exactly columns chips, blank ones included, and a blank chip
                // takes "" from getOrElse in its colour check.
                for (i in index until rowEnd) {
                    var layer = 0.0f
                    val maxArrangement: v0.l_2
                    // index is the row's first chip index, so this branch covers the whole first
                    // row, not only chip 0; both branches use zero padding.
                    if (index == 0) {
                        val filled = z.a1_2.e(rowScope.c(modifierCompanion, 1.0f, true))
                        val noPadding = 0f
                        val padded = com.bumptech.glide.f_2.q0(filled, noPadding, noPadding)
                        // chipGroup.value is cast to Number. It holds either the index seeded by
                        // newIntState or the -1 written while disabled.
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
                    // Every chip shares a 1-unit grery_b border.
                    val border = com.bumptech.glide.f_2.c(1, bm.f_2.u(R.color.grery_b, composerImpl))
                    val filterChipColors: g0.s1_2
                    // The selected colour is used only when the chip is selected and its text is
                    // "12", "24", "48" or "72"; any other selected chip keeps the white
                    // background.
                    val item = items.getOrElse(i) { "" }
                    if (item != "12" && item != "24" && item != "48" && item != "72" ||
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
                    // Each chip's click is v4_2 with clickTarget, the chip's index, the items,
                    // chipGroup and callBackSelect, and its content is w4 with the same index and
                    // the enabled flag. Blank padding chips receive the same kind of click.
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


        /**
         * Two bordered buttons, Yes then No (the reverse order of yesNoPicker), each writing its
         * literal into selectedItem. borderSize is the corner percent, and the selected button is
         * blue_mid with white text.
         */
        @Composable
        fun showYesNoSelector(modifier: Modifier, text: String = "", borderSize: Int = 48, selectedItem: MutableState<String>){

            // The column fills the width and takes its minimum intrinsic height, and the row does
            // the same, so fillMaxHeight gives both buttons the taller one's height.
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
                            androidx.compose.material.ButtonDefaults.buttonColors(backgroundColor = colorResource(R.color.blue_mid))
                        } else {
                            androidx.compose.material.ButtonDefaults.buttonColors(backgroundColor = colorResource(R.color.white_background))
                        }
                    ) {
                        // Text is white only on the selected button and black otherwise, so a
                        // value that is neither Yes nor No leaves both black on white.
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
                            androidx.compose.material.ButtonDefaults.buttonColors(backgroundColor = colorResource(R.color.blue_mid))
                        } else {
                            androidx.compose.material.ButtonDefaults.buttonColors(backgroundColor = colorResource(R.color.white_background))
                        }
                    ) {
                        Text(text = "No", color = if (selectedItem.value == "No") Color.White else Color.Black)
                    }
                }
            }

        }
    }
}
