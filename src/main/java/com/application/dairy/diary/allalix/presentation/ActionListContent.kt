/*
 * Adapts one four-argument lambda type to several Compose call sites by storing five untyped
 * fields and a kind, then casting them back per kind in a0. The two secondary constructors reorder
 * their named arguments into the positional fields for kinds 2 and 3, so the field order a branch
 * reads must match the constructor that built it. Kind 0 draws one selectable list row. Kind 3
 * writes picked date parts and two formatted strings into state holders. Every other kind forwards
 * to pageContent, which updates tab state on a view model and renders the page chosen by l() on
 * the pager state.
 */
package com.application.dairy.diary.allalix.presentation

import cq.a
import android.os.Bundle
import android.widget.DatePicker
import com.application.dairy.diary.MainApplication
import com.google.firebase.analytics.FirebaseAnalytics
import app.farm.navigation.AddElrinexViewModel
import app.land.ElrinexActions
import g0.b9_2
import g0.c9_2
import g0.z8_2
import allalix.state.FormFlagsState
import java.util.Calendar
import kotlin.jvm.internal.Lambda
import app.dairy.tasks.TreatmentViewModel
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
import k0.*
import g2.*
import v0.*
import g0.*
import z.*
import i4.*
import d9.l
import app.diary.ui.ActionList
import app.diary.ui.SickAndMortalityList
import app.diary.ui.elrinexItem
import app.diary.ui.renderActions
import block.Item
import com.application.dairy.diary.paddock.model.Actions

/**
 * Four-argument lambda shared by several screens; [kind] selects which body runs:
 * 0 renders a list item, 1 and 2 and the rest render pager pages, 3 handles a picked date.
 */
class ActionListContent(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val kind: Int
) : Lambda<Any?>(4), oq.g_2 {

    /**
     * Builds a kind 2 instance: currentList goes to first, pagerState to second, viewModel to
     * third, navController to fourth and completedList to fifth, which is the order the kind 2
     * branch of pageContent casts them back in.
     */
    constructor(
        pagerState: d9.q_2,
        viewModel: TreatmentViewModel,
        currentList: List<*>,
        navController: i4.z_2,
        completedList: List<*>
    ) : this(currentList, pagerState, viewModel, navController, completedList, 2)

    /**
     * Builds a kind 3 date handler: monthState lands in first, dayState in second,
     * displayDateState in third, isoDateState in fourth and yearState in fifth, matching the
     * writes in a0's kind 3 branch.
     */
    constructor(
        yearState: k0.a1_2<Any?>,
        monthState: k0.a1_2<Any?>,
        dayState: k0.a1_2<Any?>,
        displayDateState: k0.a1_2<Any?>,
        isoDateState: k0.a1_2<Any?>
    ) : this(monthState, dayState, displayDateState, isoDateState, yearState, 3)

    /**
     * Renders one pager page for kinds 1 and 2 and for any kind above 3; a0 supplies pagerScope
     * and composer from its first and third arguments and changed from its fourth. The page drawn
     * is chosen by l() on the pager state stored in a field, and values other than 0 and 1 give
     * only an empty d0 and s(false) pair.
     */
    fun pageContent(pagerScope: d9.l_2, composer: k0.i_2, changed: Int) {
        val zero = 0
        when (kind) {
            1 -> {
                // Kind 1 layout: first is the pager state, second the TreatmentViewModel, third
                // and fifth the maps for pages 0 and 1, fourth the nav controller. When changed
                // masked by 0x281 equals 128 and D() returns true, X() is called and the page body
                // is left out.
                if ((changed and 0x281) == 128) {
                    val composerImpl = composer as k0.w_2
                    if (composerImpl.D()) {
                        composerImpl.X()
                        return
                    }
                }
                val pagerState = first as d9.q_2
                if (pagerState.l() == 0) {
                    val composerImpl = composer as k0.w_2
                    composerImpl.d0(-1140947967)
                    val viewModel = second as TreatmentViewModel
                    val tabsState = viewModel.tabState
                    val tabs = tabsState.value
                    (tabs as MutableMap<Any?, Any?>).put("nrvm", "nonRvmCurrent")
                    // The same map object is mutated and assigned back to tabState, so the "nrvm"
                    // key now holds "nonRvmCurrent" while any other keys already in the map are
                    // kept.
                    tabsState.value = tabs
                    // Page 0 shows NonRvmTreatmentsPage with index 0 and the map from third; the
                    // lambda is cast to a two-argument function and called with the composer and
                    // 1.
                    val page: @androidx.compose.runtime.Composable () -> Unit = {
                        app.treatment.TreatmentScreens.NonRvmTreatmentsPage(0, fourth as i4.z_2, viewModel, third as Map<*, *>)
                    }
                    @Suppress("UNCHECKED_CAST")
                    (page as (k0.i_2, Int) -> Unit)(composerImpl, 1)
                    composerImpl.s(false)
                } else if (pagerState.l() == 1) {
                    val composerImpl = composer as k0.w_2
                    composerImpl.d0(-1140947697)
                    // Page 1 repeats the page 0 steps with "nonRvmCompleted", index 1 and the map
                    // from fifth.
                    val viewModel = second as TreatmentViewModel
                    val tabsState = viewModel.tabState
                    val tabs = tabsState.value
                    (tabs as MutableMap<Any?, Any?>).put("nrvm", "nonRvmCompleted")
                    tabsState.value = tabs
                    val page: @androidx.compose.runtime.Composable () -> Unit = {
                        app.treatment.TreatmentScreens.NonRvmTreatmentsPage(1, fourth as i4.z_2, viewModel, fifth as Map<*, *>)
                    }
                    @Suppress("UNCHECKED_CAST")
                    (page as (k0.i_2, Int) -> Unit)(composerImpl, 1)
                    composerImpl.s(false)
                } else {
                    // Any other page value only calls d0 and s(false), drawing nothing and leaving
                    // tabState untouched.
                    val composerImpl = composer as k0.w_2
                    composerImpl.d0(-1140947462)
                    composerImpl.s(false)
                }
                return
            }
            2 -> {
                // Kind 2 layout differs from kind 1: first is the current list, second the pager
                // state, third the TreatmentViewModel, fourth the nav controller and fifth the
                // completed list, as the five-argument secondary constructor sets them. The skip
                // test here masks changed with 0x51 and compares the result against 16.
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as k0.w_2
                    if (composerImpl.D()) {
                        composerImpl.X()
                        return
                    }
                }
                val pagerState = second as d9.q_2
                if (pagerState.l() == 0) {
                    val composerImpl = composer as k0.w_2
                    composerImpl.d0(1018477423)
                    val viewModel = third as TreatmentViewModel
                    val tabsState = viewModel.selectedTabs
                    val tabs = tabsState.value
                    (tabs as MutableMap<Any?, Any?>).put("osam", "sickCurrent")
                    // Records "sickCurrent" under the "osam" key of selectedTabs before drawing,
                    // so the map reflects page 0 whenever this page runs.
                    tabsState.value = tabs
                    // SickAndMortalityList gets the current list with tab index 0. Page 1 below
                    // passes the completed list from fifth with index 1.
                    SickAndMortalityList(first as List<*>, 0, viewModel, fourth as i4.z_2, composerImpl, 4664)
                    composerImpl.s(false)
                } else if (pagerState.l() == 1) {
                    val composerImpl = composer as k0.w_2
                    composerImpl.d0(1018477707)
                    val viewModel = third as TreatmentViewModel
                    val tabsState = viewModel.selectedTabs
                    val tabs = tabsState.value
                    (tabs as MutableMap<Any?, Any?>).put("osam", "sickCompleted")
                    tabsState.value = tabs
                    SickAndMortalityList(fifth as List<*>, 1, viewModel, fourth as i4.z_2, composerImpl, 4664)
                    composerImpl.s(false)
                } else {
                    val composerImpl = composer as k0.w_2
                    composerImpl.d0(1018477956)
                    composerImpl.s(false)
                }
                return
            }
            else -> {
                // Layout for all remaining kinds: first is the pager state, second the
                // TreatmentViewModel, third the completed items, fourth the to-do items and fifth
                // an i4.o_2 nav controller. Both item holders are cast to t0.t_2.
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as k0.w_2
                    if (composerImpl.D()) {
                        composerImpl.X()
                        return
                    }
                }
                val page = (first as d9.q_2).l()
                val alignment = xh.a_2.y
                val modifierBase = v0.i_2.d
                // Sent as Farm_Source_ID when ve.c_2.g is null or empty. The page 0 branch repeats
                // the same literal instead of using this local.
                val fallbackId = "Unknown"
                if (page != 0) {
                    if (page != 1) {
                        val composerImpl = composer as k0.w_2
                        composerImpl.d0(946440092)
                        composerImpl.s(false)
                    } else {
                        val composerImpl = composer as k0.w_2
                        composerImpl.d0(946439202)
                        (second as TreatmentViewModel).actionListTab.value = 1
                        val columnModifier = nj.b_2.I(
                            z.a1_2.f(com.bumptech.glide.f_2.t0(modifierBase, 16f)),
                            nj.b_2.C(composerImpl)
                        )
                        val items = third as t0.t_2
                        // With no completed items the column uses z.k_2.e instead of z.k_2.c, and
                        // the ActionList call further down is skipped, so this branch adds no list
                        // to the column.
                        val arrangement = if (items.isEmpty()) z.k_2.e else z.k_2.c
                        val navController = fifth as i4.o_2
                        composerImpl.d0(-483455358)
                        val measurePolicy = z.z_2.a(arrangement, alignment, composerImpl)
                        composerImpl.d0(-1323940314)
                        val density = composerImpl.k(androidx.compose.ui.platform.c1_2.e) as g2.b_2
                        val layoutDirection = composerImpl.k(androidx.compose.ui.platform.c1_2.k) as g2.j_2
                        val viewConfiguration =
                            composerImpl.k(androidx.compose.ui.platform.c1_2.p) as androidx.compose.ui.platform.e2_2
                        val nodeFactory = p1.g_2.b
                        val content = androidx.compose.ui.layout.a_2.k(columnModifier)
                        // Guard before building the column node: if the composer's a field is not
                        // a k0.c_2, bm.i_2.B() is called and a NullPointerException is thrown, so
                        // nothing below runs.
                        if (composerImpl.a !is k0.c_2) {
                            bm.i_2.B()
                            throw NullPointerException()
                        }
                        composerImpl.g0()
                        // composerImpl.L picks between l(nodeFactory) and s0(). The four Q calls
                        // that follow write the measure policy, density, layout direction and view
                        // configuration through the p1.g_2 keys; keep this sequence together with
                        // r() when editing.
                        if (composerImpl.L) {
                            composerImpl.l(nodeFactory)
                        } else {
                            composerImpl.s0()
                        }
                        composerImpl.x = false
                        bm.i_2.Q(composerImpl, measurePolicy, p1.g_2.e)
                        bm.i_2.Q(composerImpl, density, p1.g_2.d)
                        bm.i_2.Q(composerImpl, layoutDirection, p1.g_2.f)
                        bm.i_2.Q(composerImpl, viewConfiguration, p1.g_2.g)
                        composerImpl.r()
                        content.invoke(k0.y1_2(composerImpl), composerImpl, zero)
                        composerImpl.d0(2058660585)
                        // The analytics event is logged every time this branch executes, so each
                        // pass through page 1 that is not skipped sends another
                        // FEPActionList_CompletedTab event.
                        val bundle = Bundle()
                        val farmSourceId = ve.c_2.g
                        bundle.putString(
                            "Farm_Source_ID",
                            if (!farmSourceId.isNullOrEmpty()) ve.c_2.g else fallbackId
                        )
                        FirebaseAnalytics.getInstance(MainApplication.appContext)
                            .logEvent("FEPActionList_CompletedTab", bundle)
                        // ActionList only receives items when the holder is non-empty; the cast to
                        // List<Actions> assumes the t0.t_2 holder is a List of Actions.
                        if (!items.isEmpty()) {
                            @Suppress("UNCHECKED_CAST")
                            val completedList: @androidx.compose.runtime.Composable () -> Unit =
                                { ActionList(items as List<Actions>, navController) }
                            (completedList as (k0.i_2, Int) -> Unit)(composerImpl, 1)
                            kotlinx.coroutines.c0_2.n(composerImpl, 0)
                        }
                        u.i_2.t(composerImpl, false, true, false, false)
                        composerImpl.s(false)
                    }
                } else {
                    val composerImpl = composer as k0.w_2
                    composerImpl.d0(946437883)
                    (second as TreatmentViewModel).actionListTab.value = zero
                    val columnModifier = z.a1_2.h(z.a1_2.e(com.bumptech.glide.f_2.t0(modifierBase, 16f)))
                    val items = fourth as t0.t_2
                    val navController = fifth as i4.o_2
                    composerImpl.d0(-483455358)
                    val measurePolicy = z.z_2.a(z.k_2.c, alignment, composerImpl)
                    composerImpl.d0(-1323940314)
                    val densityKey = androidx.compose.ui.platform.c1_2.e
                    val density = composerImpl.k(densityKey) as g2.b_2
                    val layoutDirectionKey = androidx.compose.ui.platform.c1_2.k
                    val layoutDirection = composerImpl.k(layoutDirectionKey) as g2.j_2
                    val viewConfigurationKey = androidx.compose.ui.platform.c1_2.p
                    val viewConfiguration =
                        composerImpl.k(viewConfigurationKey) as androidx.compose.ui.platform.e2_2
                    val nodeFactory = p1.g_2.b
                    val content = androidx.compose.ui.layout.a_2.k(columnModifier)
                    // hasApplier is computed once and checked again for the inner box, so both
                    // node builds throw the same way if the composer's a field is not a k0.c_2.
                    val hasApplier = composerImpl.a is k0.c_2
                    if (!hasApplier) {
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
                    bm.i_2.Q(composerImpl, measurePolicy, setMeasurePolicy)
                    val setDensity = p1.g_2.d
                    bm.i_2.Q(composerImpl, density, setDensity)
                    val setLayoutDirection = p1.g_2.f
                    bm.i_2.Q(composerImpl, layoutDirection, setLayoutDirection)
                    val setViewConfiguration = p1.g_2.g
                    bm.i_2.Q(composerImpl, viewConfiguration, setViewConfiguration)
                    composerImpl.r()
                    content.invoke(k0.y1_2(composerImpl), composerImpl, zero)
                    composerImpl.d0(2058660585)
                    val bundle = Bundle()
                    val farmSourceId = ve.c_2.g
                    // Farm_Source_ID falls back to "Unknown" when ve.c_2.g is null or empty. The
                    // event name FEPActionList_ToDoTab differs from the one page 1 logs.
                    bundle.putString(
                        "Farm_Source_ID",
                        if (farmSourceId.isNullOrEmpty()) "Unknown" else ve.c_2.g
                    )
                    FirebaseAnalytics.getInstance(MainApplication.appContext)
                        .logEvent("FEPActionList_ToDoTab", bundle)
                    // An empty to-do holder draws a box with grey placeholder text about
                    // outstanding FEP actions. Otherwise renderActions draws the list with the nav
                    // controller from fifth.
                    if (items.isEmpty()) {
                        composerImpl.d0(1182558510)
                        val boxModifier = z.a1_2.f(modifierBase)
                        val boxMeasurePolicy =
                            u.i_2.k(composerImpl, 733328855, xh.a_2.q, false, composerImpl, -1323940314)
                        val boxDensity = composerImpl.k(densityKey) as g2.b_2
                        val boxLayoutDirection = composerImpl.k(layoutDirectionKey) as g2.j_2
                        val boxViewConfiguration =
                            composerImpl.k(viewConfigurationKey) as androidx.compose.ui.platform.e2_2
                        val boxContent = androidx.compose.ui.layout.a_2.k(boxModifier)
                        if (!hasApplier) {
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
                        // u.i_2.s receives the box's measure policy, density, layout direction and
                        // view configuration, each paired with the setter key defined for the
                        // column above, plus boxContent and 2058660585, the same number passed to
                        // d0 after the column content.
                        u.i_2.s(
                            composerImpl, boxMeasurePolicy, setMeasurePolicy,
                            composerImpl, boxDensity, setDensity,
                            composerImpl, boxLayoutDirection, setLayoutDirection,
                            composerImpl, boxViewConfiguration, setViewConfiguration,
                            composerImpl, boxContent, composerImpl, zero,
                            2058660585
                        )
                        // The placeholder text takes its colour from R.color.grey_dark_faint_text
                        // and its style from field j of the b9_2 value read through c9_2.a.
                        val textColor = bm.f_2.u(R.color.grey_dark_faint_text, composerImpl)
                        val textStyle = (composerImpl.k(c9_2.a) as b9_2).j
                        z8_2.b(
                            "Any outstanding actions from a Tiaki Farm Environment Plan (FEP) will show here.",
                            z.a1_2.o(modifierBase, null, 3), textColor, 0L, null, null, null, 0L, null,
                            f2.l_2(3), 0L, 0, false, 0, 0, null, textStyle, composerImpl, 54, 0, 65016
                        )
                        u.i_2.t(composerImpl, false, true, false, false)
                        composerImpl.s(false)
                    } else {
                        composerImpl.d0(1182559197)
                        @Suppress("UNCHECKED_CAST")
                        renderActions(items as List<Actions>, navController, composerImpl, 70)
                        composerImpl.s(false)
                    }
                    // This run of s calls, with true only in the third, ends the page 0 branch
                    // after both the empty and non-empty paths; check it against the d0 calls
                    // above whenever they change.
                    kotlinx.coroutines.c0_2.n(composerImpl, 0)
                    composerImpl.s(false)
                    composerImpl.s(true)
                    composerImpl.s(false)
                    composerImpl.s(false)
                    composerImpl.s(false)
                }
                return
            }
        }
    }

    /**
     * Entry point for callers of the four-argument lambda; all the work happens in a0.
     */
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?, arg4: Any?): Any? = a0(arg1, arg2, arg3, arg4)

    /**
     * Dispatches on kind and returns cq.n_2.a from every branch. For kinds 1 and 2 and any kind
     * above 3 the second argument is dropped, and pageContent takes the first, third and fourth.
     */
    fun a0(arg1: Any?, arg2: Any?, arg3: Any?, arg4: Any?): Any? {
        val unit = cq.n_2.a
        when (kind) {
            0 -> {
                val itemScope = arg1 as a0.g_2
                val index = (arg2 as Number).toInt()
                val composer = arg3 as k0.i_2
                val changed = (arg4 as Number).toInt()
                // Kind 0 builds dirty from changed: if the 0xe bits are clear it adds 4 or 2 from
                // e(itemScope), and if the 0x70 bits are clear it adds 32 or 16 from c(index).
                // Example: changed 128 with both calls false gives 128|2|16 = 146, and 146 and
                // 0x2db is 146, so if D() is true the row is skipped through X().
                val dirty = if ((changed and 0xe) == 0) {
                    (if ((composer as k0.w_2).e(itemScope)) 4 else 2) or changed
                } else {
                    changed
                }
                if (((if ((changed and 0x70) == 0) dirty or (if ((composer as k0.w_2).c(index)) 32 else 16) else dirty) and 0x2db) == 146) {
                    val composerImpl = composer as k0.w_2
                    if (composerImpl.D()) {
                        composerImpl.X()
                        return unit
                    }
                }
                // Kind 0 fields: first is the list indexed by the row index, second the
                // ElrinexActions, third the AddElrinexViewModel, fourth the FormFlagsState and
                // fifth a k0.a1_2 holding a List<Item>. An index past the end of the list throws
                // IndexOutOfBoundsException.
                val item = (first as List<*>)[index] as Item
                // isGrazing is true only for the exact string "Grazing / Feed"; any other
                // applicationType, including a differently cased one, gives false.
                val isGrazing = (second as ElrinexActions).applicationType == "Grazing / Feed"
                // isSelected is whatever dq.p_2.V0 returns for the view model's selectedItemIds
                // value and this item's id.
                val isSelected =
                    dq.p_2.V0((third as AddElrinexViewModel).selectedItemIds.value as Iterable<*>, item.id)
                val formFlags = fourth as FormFlagsState
                // The row passes showFilter and a kind 2 SelectionStateAction, built from the form
                // flags and the fifth holder, to elrinexItem, then runs with the composer and 1.
                @Suppress("UNCHECKED_CAST")
                val row: @androidx.compose.runtime.Composable () -> Unit = {
                    elrinexItem(
                        isGrazing, isSelected, item, formFlags.showFilter,
                        SelectionStateAction(formFlags, fifth as k0.a1_2<List<Item>>, 2)
                    )
                }
                (row as (k0.i_2, Int) -> Unit)(composer, 1)
                return unit
            }
            1 -> {
                pageContent(arg1 as d9.l_2, arg3 as k0.i_2, (arg4 as Number).toInt())
                return unit
            }
            2 -> {
                pageContent(arg1 as d9.l_2, arg3 as k0.i_2, (arg4 as Number).toInt())
                return unit
            }
            3 -> {
                // Kind 3 is a date-set callback: the first argument must be a DatePicker. Year,
                // month and day are then stored raw, with month still zero-based, into the fifth,
                // first and second holders.
                arg1 as DatePicker
                val year = (arg2 as Number).toInt()
                val month = (arg3 as Number).toInt()
                val day = (arg4 as Number).toInt()
                (fifth as k0.a1_2<Any?>).value = year
                (first as k0.a1_2<Any?>).value = month
                (second as k0.a1_2<Any?>).value = day
                val dayText = if (day < 10) {
                    android.support.v4.media.c_2.h("0", day)
                } else {
                    day.toString()
                }
                // DatePicker months are zero-based
                val displayMonth = month + 1
                val monthText = if (displayMonth < 10) {
                    android.support.v4.media.c_2.h("0", displayMonth)
                } else {
                    displayMonth.toString()
                }
                // Calendar.MONTH is zero-based like the picker's month, so the raw month is
                // compared rather than displayMonth. For a picked month index 0, the comparison
                // matches Calendar month 0, while the text shows the month as 1.
                val todaySuffix = if (Calendar.getInstance().get(Calendar.YEAR) == year &&
                    Calendar.getInstance().get(Calendar.MONTH) == month &&
                    Calendar.getInstance().get(Calendar.DAY_OF_MONTH) == day
                ) " (Today)" else ""
                (third as k0.a1_2<Any?>).value = "$dayText/$monthText/$year$todaySuffix"
                (fourth as k0.a1_2<Any?>).value = "$year-$monthText-$dayText"
                return unit
            }
            else -> {
                // Any kind not handled above reaches this branch, and from there the last branch
                // of pageContent.
                pageContent(arg1 as d9.l_2, arg3 as k0.i_2, (arg4 as Number).toInt())
                return unit
            }
        }
    }
}
