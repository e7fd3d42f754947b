/*
 * Draws six composables against a k0.w_2 composer. ElrinexListScreen keeps a paddock list, the
 * sort labels and a menu flag, and passes them to its effect calls, its sort row and menu, and its
 * list content y_2. ElrinexHistoryItem turns a PaddockHistoryModel into a styled title and status
 * line, and SwipeableElrinexItem places that row over a Graze action built from ActionLambda kind
 * 9. WebViewScreen shows a URL with back handling, AddTreatmentScreen prefills the drug form from
 * the edited entry, and NonRvmScreen filters product names by a search field. Each one ends by
 * storing, on a non-null scope it gets back, an object built from its own arguments.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package app.util2

import android.content.Context
import android.content.res.Configuration
import java.util.Locale
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.dairy.tasks.TreatmentViewModel
import app.diary.actions.ActionLambda
import com.application.dairy.diary.paddock.model.PaddockHistoryModel
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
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
import u1.*
import z1.*
import v0.*
import g0.*

/**
 * My Farm's paddocks (farm_elrinex): the farm's paddocks, sorted by when they were last grazed or by name and
 * narrowed by the main screen's search, each with its grazing state; a row opens the paddock's history, swiped left it
 * offers Graze.
 */
fun ElrinexListScreen(navController: i4.z_2, viewModel: TreatmentViewModel, composer: k0.i_2?, changed: Int) {
    // A null composer, or one of another class, fails this cast and throws before anything is
    // emitted; the same cast opens every function in this file.
    val composerImpl = composer as k0.w_2
    var rememberedPaddocks = e0.g1_2.n(composerImpl, 35333911, -492369756)
    // empty is the value every remembered slot in this function is compared with. Anything else
    // that comes back is cast straight to its expected type, so a slot holding another type throws
    // ClassCastException at that cast.
    val empty = ce.a_2.i
    if (rememberedPaddocks == empty) {
        // A new t0.t_2 is made only when the value read back equals empty. The same instance is
        // then handed both to x1_2 in the effect call and to y_2 in the list content, so those two
        // share one list.
        rememberedPaddocks = t0.t_2()
        composerImpl.q0(rememberedPaddocks)
    }
    composerImpl.s(false)
    val paddocks = rememberedPaddocks as t0.t_2
    composerImpl.d0(-492369756)
    var rememberedSortOptions = composerImpl.G()
    if (rememberedSortOptions == empty) {
        // Index 0 is "Last Grazed" and index 1 is " Elrinex Name", leading space included. d0's
        // value picks between them for the label.
        rememberedSortOptions = bm.i_2.L(com.bumptech.glide.d_2.d0(arrayOf("Last Grazed", " Elrinex Name")))
        composerImpl.q0(rememberedSortOptions)
    }
    composerImpl.s(false)
    // sortOptions goes to y1_2, to both j_2 handlers and to the l_2 menu content, and the sort
    // label indexes into the list it yields. Reordering the two strings changes what every one of
    // them sees.
    val sortOptions = rememberedSortOptions as k0.a1_2<List<String>>
    composerImpl.d0(-492369756)
    var rememberedMenu = composerImpl.G()
    if (rememberedMenu == empty) {
        rememberedMenu = bm.i_2.L(false)
        composerImpl.q0(rememberedMenu)
    }
    composerImpl.s(false)
    // menuExpanded starts false. It is shared by the toggle and dismiss lambdas and the l_2 menu
    // content, and isMenuExpanded is read from it through m on each pass.
    val menuExpanded = rememberedMenu as k0.a1_2<Boolean>
    val searchValue = viewModel.queryState.value
    val filterState = viewModel.filterState
    // bm.q_2.f takes the search text and the filter value read on this pass, with x1_2 holding the
    // paddock list and the view model; elrinexSort is not among its arguments.
    bm.q_2.f(
        searchValue, filterState.value,
        com.application.dairy.diary.paddock.presentation.x1_2(paddocks, viewModel, null),
        composerImpl
    )
    // The value read through k with m0_2.d must be a LifecycleOwner or this cast throws. It is
    // passed both as the first argument of bm.q_2.b and into y1_2.
    val lifecycleOwner = composerImpl.k(androidx.compose.ui.platform.m0_2.d) as androidx.lifecycle.LifecycleOwner
    // Unlike the call above, this one takes selectedIndex rather than the search text, and its
    // y1_2 gets the sort options, so the search text reaches only x1_2.
    bm.q_2.b(
        lifecycleOwner, viewModel.selectedIndex.value, filterState.value,
        com.application.dairy.diary.paddock.presentation.y1_2(lifecycleOwner, viewModel, sortOptions),
        composerImpl
    )
    // modifier is the base that every modifier in this function starts from. The column adds 16f
    // through x0 and passes R.color.white_background to h0.q.
    val modifier: v0.l_2 = v0.i_2.d
    val padding = 16f
    val columnModifier = h0.q(
        R.color.white_background, composerImpl,
        z.a1_2.e(com.bumptech.glide.f_2.x0(modifier, padding, 0.0f, 0.0f, 0.0f, 14)),
        -483455358
    )
    // Each layout node below repeats one sequence. It reads density, layout direction and view
    // configuration through k, calls B when the applier is not a k0.c_2, then calls g0, then calls
    // l(nodeFactory) when L is set and s0 otherwise. It then sets x to false, and only after that
    // passes the policy, density, direction and configuration with their setters. A node added
    // here needs the same sequence in the same order.
    val columnPolicy = z.z_2.a(z.k_2.c, xh.a_2.y, composerImpl)
    composerImpl.d0(-1323940314)
    val localDensity = androidx.compose.ui.platform.c1_2.e
    val density = composerImpl.k(localDensity) as g2.b_2
    val localLayoutDirection = androidx.compose.ui.platform.c1_2.k
    val layoutDirection = composerImpl.k(localLayoutDirection) as g2.j_2
    val localViewConfiguration = androidx.compose.ui.platform.c1_2.p
    val viewConfiguration = composerImpl.k(localViewConfiguration) as androidx.compose.ui.platform.e2_2
    val nodeFactory = p1.g_2.b
    val columnContent = androidx.compose.ui.layout.a_2.k(columnModifier)
    // hasApplier is read once and reused for all five nodes in this function, so the applier is
    // checked against k0.c_2 only at this point.
    val hasApplier = composerImpl.a is k0.c_2
    if (!hasApplier) {
        // B is called when the applier check fails, and no branch here skips the g0 call that
        // follows.
        bm.i_2.B()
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
    h0.v(
        0, columnContent,
        lo.a_2.k(composerImpl, viewConfiguration, setViewConfiguration, composerImpl),
        composerImpl, 2058660585, 733328855
    )
    val boxPolicy = z.t_2.c(xh.a_2.m, false, composerImpl)
    composerImpl.d0(-1323940314)
    val boxDensity = composerImpl.k(localDensity) as g2.b_2
    val boxLayoutDirection = composerImpl.k(localLayoutDirection) as g2.j_2
    val boxViewConfiguration = composerImpl.k(localViewConfiguration) as androidx.compose.ui.platform.e2_2
    val boxContent = androidx.compose.ui.layout.a_2.k(modifier)
    if (!hasApplier) {
        bm.i_2.B()
    }
    composerImpl.g0()
    if (composerImpl.L) {
        composerImpl.l(nodeFactory)
    } else {
        composerImpl.s0()
    }
    composerImpl.x = false
    lo.a_2.n(
        0, boxContent,
        android.support.v4.media.c_2.r(
            composerImpl, boxPolicy, setMeasurePolicy, composerImpl, boxDensity, setDensity,
            composerImpl, boxLayoutDirection, setLayoutDirection, composerImpl, boxViewConfiguration,
            setViewConfiguration, composerImpl
        ),
        composerImpl, 2058660585
    )
    // The outer row's policy pairs z.k_2.a with xh.a_2.w, the same pair the sort row uses below.
    val rowModifier = z.a1_2.h(com.bumptech.glide.f_2.x0(modifier, 0.0f, 5f, padding, 0.0f, 9))
    val centerVertically = xh.a_2.w
    composerImpl.d0(693286680)
    val start = z.k_2.a
    val rowPolicy = z.w0_2.a(start, centerVertically, composerImpl)
    composerImpl.d0(-1323940314)
    val rowDensity = composerImpl.k(localDensity) as g2.b_2
    val rowLayoutDirection = composerImpl.k(localLayoutDirection) as g2.j_2
    val rowViewConfiguration = composerImpl.k(localViewConfiguration) as androidx.compose.ui.platform.e2_2
    val rowContent = androidx.compose.ui.layout.a_2.k(rowModifier)
    if (!hasApplier) {
        bm.i_2.B()
    }
    composerImpl.g0()
    if (composerImpl.L) {
        composerImpl.l(nodeFactory)
    } else {
        composerImpl.s0()
    }
    composerImpl.x = false
    rowContent.invoke(
        android.support.v4.media.c_2.r(
            composerImpl, rowPolicy, setMeasurePolicy, composerImpl, rowDensity, setDensity,
            composerImpl, rowLayoutDirection, setLayoutDirection, composerImpl, rowViewConfiguration,
            setViewConfiguration, composerImpl
        ),
        composerImpl, 0
    )
    composerImpl.d0(2058660585)
    // The sort row's modifier goes through yd.a_2.M with j_2 kind 3, and the icon button after the
    // label gets j_2 kind 4. Both receive the same viewModel and sortOptions and differ only in
    // that number.
    val sortModifier = yd.a_2.M(modifier, com.application.dairy.diary.paddock.presentation.j_2(viewModel, sortOptions, 3))
    composerImpl.d0(693286680)
    val sortRowPolicy = z.w0_2.a(start, centerVertically, composerImpl)
    composerImpl.d0(-1323940314)
    val sortRowDensity = composerImpl.k(localDensity) as g2.b_2
    val sortRowLayoutDirection = composerImpl.k(localLayoutDirection) as g2.j_2
    val sortRowViewConfiguration = composerImpl.k(localViewConfiguration) as androidx.compose.ui.platform.e2_2
    val sortRowContent = androidx.compose.ui.layout.a_2.k(sortModifier)
    if (!hasApplier) {
        bm.i_2.B()
    }
    composerImpl.g0()
    if (composerImpl.L) {
        composerImpl.l(nodeFactory)
    } else {
        composerImpl.s0()
    }
    composerImpl.x = false
    // The list from e0.g1_2.m is indexed by d0's value, so a value outside 0..1 throws
    // IndexOutOfBoundsException.
    val sortLabel = "Sort by: " + (
        (e0.g1_2.m(
            0, sortRowContent,
            android.support.v4.media.c_2.r(
                composerImpl, sortRowPolicy, setMeasurePolicy, composerImpl, sortRowDensity, setDensity,
                composerImpl, sortRowLayoutDirection, setLayoutDirection, composerImpl, sortRowViewConfiguration,
                setViewConfiguration, composerImpl
            ),
            composerImpl, 2058660585, sortOptions
        ) as List<*>)[(viewModel.elrinexSort.value as Number).toInt()]
    )
    // The sortLabel above reads "Sort by: Last Grazed" for elrinexSort 0, and "Sort by:  Elrinex
    // Name" with two spaces for 1. The value goes through Number.toInt, so a stored 1.0 also picks
    // index 1.
    val labelModifier = z.a1_2.n(modifier)
    val labelStyle = (composerImpl.k(g0.c9_2.a) as g0.b9_2).g
    val labelColor = bm.f_2.u(R.color.grey_dark_text, composerImpl)
    val labelWeight = z1.n_2.f
    g0.z8_2.b(
        sortLabel, labelModifier, labelColor, 0L, null, labelWeight, null, 0L, null, null, 0L, 0, false, 0, 0,
        null, labelStyle, composerImpl, 196656, 0, 65496
    )
    g0.i3_2.a(
        com.application.dairy.diary.paddock.presentation.j_2(viewModel, sortOptions, 4), null, false, null,
        com.bumptech.glide.d_2.F(composerImpl, 711477239, z.z0_2(viewModel, 18)),
        composerImpl, 24576, 14
    )
    u.i_2.t(composerImpl, false, true, false, false)
    // require compares two constants and always passes, so its message is never raised. The weight
    // made by z.g0_2 is what f_2.t receives.
    require(1.0f > 0.0) { "invalid weight 1.0; must be greater than zero" }
    val weight = z.g0_2(1.0f, true)
    modifier.n(weight)
    com.bumptech.glide.f_2.t(weight, composerImpl, 0)
    composerImpl.d0(1157296644)
    val menuChanged = composerImpl.e(menuExpanded)
    val rememberedToggle = composerImpl.G()
    // toggleMenu and dismissMenu both come from e0.g1_2.h with menuExpanded and differ only in 14
    // and 15. Swapping those numbers swaps the button's lambda with the menu's dismiss lambda.
    val toggleMenu = if (menuChanged || rememberedToggle == empty) e0.g1_2.h(menuExpanded, 14, composerImpl) else rememberedToggle
    composerImpl.s(false)
    g0.i3_2.a(
        toggleMenu as () -> Unit, null, false, null,
        com.application.dairy.diary.paddock.presentation.f_2.a, composerImpl, 24576, 14
    )
    u.i_2.t(composerImpl, false, true, false, false)
    val topEnd = xh.a_2.o
    val menuBoxModifier = z.a1_2.p(com.bumptech.glide.f_2.x0(z.n_2(topEnd, false), 0.0f, 32f, 0.0f, 0.0f, 13))
    val menuBoxPolicy = u.i_2.k(composerImpl, 733328855, xh.a_2.q, false, composerImpl, -1323940314)
    val menuDensity = composerImpl.k(localDensity) as g2.b_2
    val menuLayoutDirection = composerImpl.k(localLayoutDirection) as g2.j_2
    val menuViewConfiguration = composerImpl.k(localViewConfiguration) as androidx.compose.ui.platform.e2_2
    val menuBoxContent = androidx.compose.ui.layout.a_2.k(menuBoxModifier)
    if (!hasApplier) {
        bm.i_2.B()
    }
    composerImpl.g0()
    if (composerImpl.L) {
        composerImpl.l(nodeFactory)
    } else {
        composerImpl.s0()
    }
    composerImpl.x = false
    // isMenuExpanded must come back as a Boolean or this cast throws. It is what zd.c_2.i receives
    // first, together with the dismiss lambda.
    val isMenuExpanded = e0.g1_2.m(
        0, menuBoxContent,
        android.support.v4.media.c_2.r(
            composerImpl, menuBoxPolicy, setMeasurePolicy, composerImpl, menuDensity, setDensity,
            composerImpl, menuLayoutDirection, setLayoutDirection, composerImpl, menuViewConfiguration,
            setViewConfiguration, composerImpl
        ),
        composerImpl, 2058660585, menuExpanded
    ) as Boolean
    composerImpl.d0(1157296644)
    val menuStateChanged = composerImpl.e(menuExpanded)
    val rememberedDismiss = composerImpl.G()
    val dismissMenu = if (menuStateChanged || rememberedDismiss == empty) e0.g1_2.h(menuExpanded, 15, composerImpl) else rememberedDismiss
    composerImpl.s(false)
    // zd.c_2.i gets the flag, dismissMenu, a white_background modifier built by w and p, and
    // content l_2 built with sortOptions, the view model and menuExpanded itself.
    zd.c_2.i(
        isMenuExpanded, dismissMenu as () -> Unit,
        com.bumptech.glide.d_2.w(z.a1_2.p(modifier), bm.f_2.u(R.color.white_background, composerImpl)),
        0L, null,
        com.bumptech.glide.d_2.F(
            composerImpl, -1793326709,
            com.application.dairy.diary.paddock.presentation.l_2(sortOptions, viewModel, menuExpanded, 1)
        ),
        composerImpl, 196608, 24
    )
    u.i_2.t(composerImpl, false, true, false, false)
    u.i_2.t(composerImpl, false, true, false, false)
    zd.c_2.h(
        com.bumptech.glide.f_2.x0(modifier, 0.0f, padding, padding, 0.0f, 9),
        bm.f_2.u(R.color.hint_color, composerImpl), 0.5f, 0.0f, composerImpl, 390, 8
    )
    // The list content y_2 gets the same remembered paddocks that x1_2 holds, plus navController
    // and the view model; the list call passes nulls and false for everything else.
    i1.c_2.j(
        null, null, null, false, null, null, null, false,
        com.application.dairy.diary.paddock.presentation.y_2(paddocks, navController, viewModel),
        composerImpl, 0, 255
    )
    // When h0.m returns a scope, its d gets c6.x_2 built from navController, viewModel and changed
    // with 16; a null scope stores nothing.
    val scope = h0.m(composerImpl, false, true, false, false)
    if (scope != null) {
        scope.d = c6.x_2(navController, viewModel, changed, 16)
    }
}

/**
 * Draws one paddock row. It shows the name with its area, a status line, the category in capitals,
 * a WITHHOLDING tag when set, and an arrow, with the row's click coming from w.y_2 kind 27.
 */
fun ElrinexHistoryItem(elrinexHistoryModel: PaddockHistoryModel, navController: i4.z_2, composer: k0.i_2?, changed: Int) {
    val composerImpl = composer as k0.w_2
    composerImpl.e0(-734566796)
    val columnAlignment = xh.a_2.z
    val modifier: v0.l_2 = v0.i_2.d
    // The click handler w.y_2(27, model, navController) is added through yd.a_2.M onto a modifier
    // built by d_2.v with white_background, and the result becomes the outer column's modifier.
    val itemModifier = z.a1_2.n(
        z.a1_2.h(
            yd.a_2.M(
                com.bumptech.glide.d_2.v(
                    modifier,
                    bm.f_2.u(R.color.white_background, composerImpl),
                    com.bumptech.glide.c_2.a
                ),
                w.y_2(27, elrinexHistoryModel, navController)
            )
        )
    )
    // The outer column pairs z.k_2.c with xh.a_2.z, while the details column below pairs the same
    // z.k_2.c with xh.a_2.y.
    composerImpl.d0(-483455358)
    val top = z.k_2.c
    val columnPolicy = z.z_2.a(top, columnAlignment, composerImpl)
    composerImpl.d0(-1323940314)
    val localDensity = androidx.compose.ui.platform.c1_2.e
    val density = composerImpl.k(localDensity) as g2.b_2
    val localLayoutDirection = androidx.compose.ui.platform.c1_2.k
    val layoutDirection = composerImpl.k(localLayoutDirection) as g2.j_2
    val localViewConfiguration = androidx.compose.ui.platform.c1_2.p
    val viewConfiguration = composerImpl.k(localViewConfiguration) as androidx.compose.ui.platform.e2_2
    val nodeFactory = p1.g_2.b
    val columnContent = androidx.compose.ui.layout.a_2.k(itemModifier)
    // applier is read once and checked against k0.c_2 before each of the three nodes.
    val applier = composerImpl.a
    if (applier !is k0.c_2) {
        bm.i_2.B()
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
    lo.a_2.n(0, columnContent, lo.a_2.k(composerImpl, viewConfiguration, setViewConfiguration, composerImpl), composerImpl, 2058660585)
    val rowModifier = com.bumptech.glide.f_2.x0(modifier, 0.0f, 0.0f, 16f, 0.0f, 11)
    val centerVertically = xh.a_2.w
    composerImpl.d0(693286680)
    val rowPolicy = z.w0_2.a(z.k_2.a, centerVertically, composerImpl)
    composerImpl.d0(-1323940314)
    val rowDensity = composerImpl.k(localDensity) as g2.b_2
    val rowLayoutDirection = composerImpl.k(localLayoutDirection) as g2.j_2
    val rowViewConfiguration = composerImpl.k(localViewConfiguration) as androidx.compose.ui.platform.e2_2
    val rowContent = androidx.compose.ui.layout.a_2.k(rowModifier)
    if (applier !is k0.c_2) {
        bm.i_2.B()
    }
    composerImpl.g0()
    if (composerImpl.L) {
        composerImpl.l(nodeFactory)
    } else {
        composerImpl.s0()
    }
    composerImpl.x = false
    lo.a_2.n(
        0, rowContent,
        android.support.v4.media.c_2.r(
            composerImpl, rowPolicy, setMeasurePolicy, composerImpl, rowDensity, setDensity,
            composerImpl, rowLayoutDirection, setLayoutDirection, composerImpl, rowViewConfiguration,
            setViewConfiguration, composerImpl
        ),
        composerImpl, 2058660585
    )
    require(9.0f > 0.0) { "invalid weight 9.0; must be greater than zero" }
    // The details column takes weight 9.0 from z.g0_2 and 8f through x0; the require before it
    // compares constants and always passes.
    val weight = z.g0_2(9.0f, true)
    modifier.n(weight)
    val detailsModifier = z.a1_2.h(com.bumptech.glide.f_2.x0(weight, 0.0f, 0.0f, 0.0f, 8f, 7))
    composerImpl.d0(-483455358)
    val detailsPolicy = z.z_2.a(top, xh.a_2.y, composerImpl)
    composerImpl.d0(-1323940314)
    val detailsDensity = composerImpl.k(localDensity) as g2.b_2
    val detailsLayoutDirection = composerImpl.k(localLayoutDirection) as g2.j_2
    val detailsViewConfiguration = composerImpl.k(localViewConfiguration) as androidx.compose.ui.platform.e2_2
    val detailsContent = androidx.compose.ui.layout.a_2.k(detailsModifier)
    if (applier !is k0.c_2) {
        bm.i_2.B()
    }
    composerImpl.g0()
    if (composerImpl.L) {
        composerImpl.l(nodeFactory)
    } else {
        composerImpl.s0()
    }
    composerImpl.x = false
    detailsContent.invoke(
        android.support.v4.media.c_2.r(
            composerImpl, detailsPolicy, setMeasurePolicy, composerImpl, detailsDensity, setDensity,
            composerImpl, detailsLayoutDirection, setLayoutDirection, composerImpl, detailsViewConfiguration,
            setViewConfiguration, composerImpl
        ),
        composerImpl, 0
    )
    composerImpl.d0(2058660585)
    composerImpl.d0(1003951144)
    val titleBuilder = u1.c_2()
    // titleBuilder opens an outer style in grey_dark_text at size 16 with z1.n_2.g, then styles
    // the name with emphasisWeight and the area with regularWeight. outerStyle is handed back to d
    // last, after both inner pairs.
    val outerStyle = titleBuilder.f(
        u1.u_2(
            bm.f_2.u(R.color.grey_dark_text, composerImpl), com.bumptech.glide.c_2.o(16), z1.n_2.g,
            null, null, null, null, 0L, null, null, null, 0L, null, null, 16376
        )
    )
    val emphasisWeight = z1.n_2.h
    val regularWeight = z1.n_2.f
    try {
        val nameSize = com.bumptech.glide.c_2.o(16)
        val nameColor = bm.f_2.u(R.color.grey_dark_text, composerImpl)
        // nameStyle uses the same 16 size and grey_dark_text as the outer style, so only its
        // weight sets the name apart.
        val nameStyle = titleBuilder.f(
            u1.u_2(nameColor, nameSize, emphasisWeight, null, null, null, null, 0L, null, null, null, 0L, null, null, 16376)
        )
        // Each d(style) sits in finally, so the value f returned is passed back even when b
        // throws. Every f here is paired with exactly one d.
        try {
            titleBuilder.b(elrinexHistoryModel.elrinexName)
        } finally {
            titleBuilder.d(nameStyle)
        }
        val areaSize = com.bumptech.glide.c_2.o(16)
        val areaColor = bm.f_2.u(R.color.grey_dark_text, composerImpl)
        val areaStyle = titleBuilder.f(
            u1.u_2(areaColor, areaSize, regularWeight, null, null, null, null, 0L, null, null, null, 0L, null, null, 16376)
        )
        try {
            // An area of 12.5 appends " (12.5 ha)". A null area appends nothing, because orEmpty
            // turns the null let result into an empty string.
            titleBuilder.b(elrinexHistoryModel.area?.let { " ($it ha)" }.orEmpty())
        } finally {
            titleBuilder.d(areaStyle)
        }
    } finally {
        titleBuilder.d(outerStyle)
    }
    // The title is taken from g only after every f above has been matched by its d in the finally
    // blocks.
    val title = titleBuilder.g()
    composerImpl.s(false)
    g0.z8_2.c(
        title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, null,
        composerImpl, 0, 0, 262142
    )
    composerImpl.d0(1003952609)
    // The status line is built and shown only when e() is non-empty.
    if (elrinexHistoryModel.elrinexName.length > 0) {
        composerImpl.d0(1003952702)
        val statusBuilder = u1.c_2()
        // The == test is case-sensitive, so "grazing" or "Grazing " fall to the else branch.
        val grazingStatus = "Grazing"
        // When j equals h7.l_2.I the text comes from the days count; any other value shows "Not
        // yet grazed".
        if (elrinexHistoryModel.applicationType == grazingStatus) {
            composerImpl.d0(1685377598)
            // The days text must be a whole number for toLong: "12" gives 12, while "3.5" or " 3"
            // throws NumberFormatException.
            val grazedDaysText = elrinexHistoryModel.daysSinceGrazed
            // An empty i adds no text, but the status Text is still emitted with an empty string.
            if (grazedDaysText.length > 0) {
                val daysSinceGrazed = grazedDaysText.toLong()
                val grazedPortion = elrinexHistoryModel.grazedAreaValue
                val portionUnit = elrinexHistoryModel.areaUnit
                val portionValue = elrinexHistoryModel.grazedArea
                // unitSuffix starts as "%" and changes only when Z0 does not match "Percentage";
                // portionLabel stays empty unless a test below sets it. Both are declared once and
                // used by the one-day and many-day branches.
                var unitSuffix = "%"
                var portionLabel = ""
                // A count of 1 gives "Grazed 1 day ago " and more than 1 gives "Grazed N days
                // ago". A count of 0 shows m, then "grazing ", then e(). A negative count adds
                // nothing.
                if (daysSinceGrazed == 1L) {
                    composerImpl.d0(1685377904)
                    val prefixSize = com.bumptech.glide.c_2.o(14)
                    val prefixColor = bm.f_2.u(R.color.medium_gray, composerImpl)
                    val prefixStyle = statusBuilder.f(
                        u1.u_2(prefixColor, prefixSize, regularWeight, null, null, null, null, 0L, null, null, null, 0L, null, null, 16376)
                    )
                    try {
                        statusBuilder.b("Grazed ")
                    } finally {
                        statusBuilder.d(prefixStyle)
                    }
                    val daysSize = com.bumptech.glide.c_2.o(14)
                    val daysColor = bm.f_2.u(R.color.grey_dark_text, composerImpl)
                    val daysStyle = statusBuilder.f(
                        u1.u_2(daysColor, daysSize, emphasisWeight, null, null, null, null, 0L, null, null, null, 0L, null, null, 16376)
                    )
                    try {
                        statusBuilder.b("$daysSinceGrazed ")
                    } finally {
                        statusBuilder.d(daysStyle)
                    }
                    val suffixSize = com.bumptech.glide.c_2.o(14)
                    val suffixColor = bm.f_2.u(R.color.medium_gray, composerImpl)
                    val suffixStyle = statusBuilder.f(
                        u1.u_2(suffixColor, suffixSize, regularWeight, null, null, null, null, 0L, null, null, null, 0L, null, null, 16376)
                    )
                    try {
                        statusBuilder.b("day ago ")
                    } finally {
                        statusBuilder.d(suffixStyle)
                    }
                    // A non-empty value other than "1" gives "(40%)" when the unit matches
                    // "Percentage", "(40 m²)" for "Square Metres" and "(40)" otherwise. A value of
                    // "1" gives no label. An empty value with grazedPortion 25 and a percentage
                    // unit gives "(25%) ".
                    if (portionValue.length > 0) {
                        if (portionValue != "1") {
                            if (!xq.m_2.Z0(portionUnit, "Percentage", false)) {
                                unitSuffix = if (xq.m_2.Z0(portionUnit, "Square Metres", false)) {
                                    " m\u00b2"
                                } else {
                                    ""
                                }
                            }
                            portionLabel = "($portionValue$unitSuffix)"
                        }
                    } else if (grazedPortion != -1) {
                        // With an empty value, grazedPortion 25 and a unit that Z0 does not match
                        // to "Percentage", the label is "(25) ". A grazedPortion of -1 leaves the
                        // label empty.
                        portionLabel = "(" + grazedPortion + (if (xq.m_2.Z0(portionUnit, "Percentage", false)) "%" else "") + ") "
                    }
                    val portionSize = com.bumptech.glide.c_2.o(14)
                    val portionColor = bm.f_2.u(R.color.medium_gray, composerImpl)
                    val portionStyle = statusBuilder.f(
                        u1.u_2(portionColor, portionSize, regularWeight, null, null, null, null, 0L, null, null, null, 0L, null, null, 16376)
                    )
                    try {
                        // The label always gets a leading space, so an empty label still appends "
                        // ".
                        statusBuilder.b(" $portionLabel")
                    } finally {
                        statusBuilder.d(portionStyle)
                    }
                    composerImpl.s(false)
                } else if (daysSinceGrazed > 1L) {
                    // For daysSinceGrazed 3, portionValue "40" and a percentage unit, the line
                    // reads "Grazed 3 days ago (40%)". That is "Grazed ", then "3 " in
                    // emphasisWeight and grey_dark_text, then "days ago", then " (40%)".
                    composerImpl.d0(1685382783)
                    val prefixSize = com.bumptech.glide.c_2.o(14)
                    val prefixColor = bm.f_2.u(R.color.medium_gray, composerImpl)
                    val prefixStyle = statusBuilder.f(
                        u1.u_2(prefixColor, prefixSize, regularWeight, null, null, null, null, 0L, null, null, null, 0L, null, null, 16376)
                    )
                    try {
                        statusBuilder.b("Grazed ")
                    } finally {
                        statusBuilder.d(prefixStyle)
                    }
                    val daysSize = com.bumptech.glide.c_2.o(14)
                    val daysColor = bm.f_2.u(R.color.grey_dark_text, composerImpl)
                    val daysStyle = statusBuilder.f(
                        u1.u_2(daysColor, daysSize, emphasisWeight, null, null, null, null, 0L, null, null, null, 0L, null, null, 16376)
                    )
                    try {
                        statusBuilder.b("$daysSinceGrazed ")
                    } finally {
                        statusBuilder.d(daysStyle)
                    }
                    val suffixSize = com.bumptech.glide.c_2.o(14)
                    val suffixColor = bm.f_2.u(R.color.medium_gray, composerImpl)
                    val suffixStyle = statusBuilder.f(
                        u1.u_2(suffixColor, suffixSize, regularWeight, null, null, null, null, 0L, null, null, null, 0L, null, null, 16376)
                    )
                    try {
                        statusBuilder.b("days ago")
                    } finally {
                        statusBuilder.d(suffixStyle)
                    }
                    // The rules match the one-day branch. The only text difference is "days ago",
                    // which has no trailing space.
                    if (portionValue.length > 0) {
                        if (portionValue != "1") {
                            if (!xq.m_2.Z0(portionUnit, "Percentage", false)) {
                                unitSuffix = if (xq.m_2.Z0(portionUnit, "Square Metres", false)) {
                                    " m\u00b2"
                                } else {
                                    ""
                                }
                            }
                            portionLabel = "($portionValue$unitSuffix)"
                        }
                    } else if (grazedPortion != -1) {
                        portionLabel = "(" + grazedPortion + (if (xq.m_2.Z0(portionUnit, "Percentage", false)) "%" else "") + ") "
                    }
                    val portionSize = com.bumptech.glide.c_2.o(14)
                    val portionColor = bm.f_2.u(R.color.medium_gray, composerImpl)
                    val portionStyle = statusBuilder.f(
                        u1.u_2(portionColor, portionSize, regularWeight, null, null, null, null, 0L, null, null, null, 0L, null, null, 16376)
                    )
                    try {
                        statusBuilder.b(" $portionLabel")
                    } finally {
                        statusBuilder.d(portionStyle)
                    }
                    composerImpl.s(false)
                } else if (daysSinceGrazed == 0L) {
                    // Day zero nests its styles: todayStyle covers the mob name, the grazing word
                    // and the paddock name, and grazingStyle covers only "grazing ". mobName "M1"
                    // with elrinexName "P7" gives "M1 grazing P7", and a null mobName gives "
                    // grazing P7".
                    composerImpl.d0(1685387663)
                    val todaySize = com.bumptech.glide.c_2.o(14)
                    val todayColor = bm.f_2.u(R.color.medium_gray, composerImpl)
                    val todayStyle = statusBuilder.f(
                        u1.u_2(todayColor, todaySize, regularWeight, null, null, null, null, 0L, null, null, null, 0L, null, null, 16376)
                    )
                    try {
                        statusBuilder.b(elrinexHistoryModel.mobName.orEmpty() + " ")
                        val grazingSize = com.bumptech.glide.c_2.o(14)
                        val grazingColor = bm.f_2.u(R.color.grey_dark_text, composerImpl)
                        val grazingStyle = statusBuilder.f(
                            u1.u_2(grazingColor, grazingSize, emphasisWeight, null, null, null, null, 0L, null, null, null, 0L, null, null, 16376)
                        )
                        try {
                            statusBuilder.b("grazing ")
                        } finally {
                            statusBuilder.d(grazingStyle)
                        }
                        statusBuilder.b(elrinexHistoryModel.elrinexName)
                    } finally {
                        statusBuilder.d(todayStyle)
                    }
                    composerImpl.s(false)
                } else {
                    composerImpl.d0(1685389150)
                    composerImpl.s(false)
                }
            }
            composerImpl.s(false)
        } else {
            composerImpl.d0(1685389226)
            val notGrazedSize = com.bumptech.glide.c_2.o(14)
            val notGrazedColor = bm.f_2.u(R.color.medium_gray, composerImpl)
            val notGrazedStyle = statusBuilder.f(
                u1.u_2(notGrazedColor, notGrazedSize, regularWeight, null, null, null, null, 0L, null, null, null, 0L, null, null, 16376)
            )
            try {
                // This branch appends one medium_gray run in regularWeight and reads no mob name,
                // days or portion.
                statusBuilder.b("Not yet grazed")
            } finally {
                statusBuilder.d(notGrazedStyle)
            }
            composerImpl.s(false)
        }
        val status = statusBuilder.g()
        composerImpl.s(false)
        g0.z8_2.c(
            status, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, null,
            composerImpl, 0, 0, 262142
        )
    }
    composerImpl.s(false)
    composerImpl.d0(1003965035)
    // The emptiness test applies G1 to category first, but the text shown upper-cases category
    // itself, not G1's result.
    if (xq.m_2.G1(elrinexHistoryModel.category).toString().length > 0) {
        // Locale.ROOT keeps upper-casing the same under every device locale, so "i" becomes "I"
        // even under Turkish.
        val description = elrinexHistoryModel.category.uppercase(Locale.ROOT)
        val captionStyle = (composerImpl.k(g0.c9_2.a) as g0.b9_2).l
        g0.z8_2.b(
            description, null, bm.f_2.u(R.color.medium_gray, composerImpl), 0L, null, regularWeight, null, 0L,
            null, null, 0L, 2, false, 1, 0, null, captionStyle, composerImpl, 196608, 3120, 55258
        )
    }
    composerImpl.s(false)
    composerImpl.d0(1003965454)
    // isWithholding alone decides the tag, which is drawn in remove_border with the z1.n_2.m
    // weight whatever the category holds.
    if (elrinexHistoryModel.isWithholding) {
        val captionStyle = (composerImpl.k(g0.c9_2.a) as g0.b9_2).l
        val withholdingWeight = z1.n_2.m
        g0.z8_2.b(
            "WITHHOLDING", null, bm.f_2.u(R.color.remove_border, composerImpl), 0L, null, withholdingWeight, null,
            0L, null, null, 0L, 0, false, 0, 0, null, captionStyle, composerImpl, 196614, 0, 65498
        )
    }
    u.i_2.t(composerImpl, false, false, true, false)
    composerImpl.s(false)
    // The arrow uses baseline_navigate_next tinted grey_dark_text, the same drawable and tint as
    // the My Farm rows.
    g0.k3_2.a(
        im.c_2.P(R.drawable.baseline_navigate_next, composerImpl), "", null,
        bm.f_2.u(R.color.grey_dark_text, composerImpl), composerImpl, 56, 4
    )
    u.i_2.t(composerImpl, false, true, false, false)
    // This zd.c_2.h call uses the base modifier with hint_color and 0.5f, the same colour and
    // value as the zd.c_2.h call in ElrinexListScreen.
    zd.c_2.h(modifier, bm.f_2.u(R.color.hint_color, composerImpl), 0.5f, 0.0f, composerImpl, 390, 8)
    val scope = h0.m(composerImpl, false, true, false, false)
    if (scope != null) {
        // When h0.m returns a scope, its d gets w.t_2 built from the model, navController and
        // changed with 26.
        scope.d = w.t_2(elrinexHistoryModel, navController, changed, 26)
    }
}

/** A paddock's row that swipes left to show its Graze action (ActionLambda kind 9, the land application). */
fun SwipeableElrinexItem(
    changed: Int,
    composer: k0.i_2?,
    navController: i4.z_2,
    viewModel: TreatmentViewModel,
    elrinexHistoryModel: PaddockHistoryModel
) {
    val composerImpl = composer as k0.w_2
    composerImpl.e0(-1419293844)
    val zero: Int = 0
    // swipeState starts from zero, which is also the key of anchor 0 at offset 0f.
    val swipeState = zd.c_2.m0(composerImpl, zero)
    // The value read through k must be a Configuration or the cast throws; screenWidthDp is an
    // Int, converted to Float before it is halved.
    val screenWidth = (composerImpl.k(androidx.compose.ui.platform.m0_2.a) as Configuration).screenWidthDp.toFloat()
    val two = 2f
    // With a 400 dp wide screen, halfWidth is 200, and anchor 1 sits at minus half of G's result
    // for 200.
    val halfWidth = screenWidth / two
    // context is read through k and is passed only to ActionLambda.
    val context = composerImpl.k(androidx.compose.ui.platform.m0_2.b) as Context
    // When the value read back equals empty, u.i_2.i builds a new holder from bm.q_2.o and the
    // composer; otherwise the value read back is used as it is.
    val rememberedScope = v.j_2.d(composerImpl, 773894976, -492369756)
    val empty = ce.a_2.i
    val scopeHolder = if (rememberedScope == empty) u.i_2.i(bm.q_2.o(composerImpl), composerImpl) else rememberedScope
    composerImpl.s(false)
    // The holder must be a k0.e0_2, and its d is what ActionLambda receives as its first argument.
    val coroutineScope = (scopeHolder as k0.e0_2).d
    composerImpl.s(false)
    // Anchor 0 rests at the origin, anchor 1 reveals the graze action
    val anchors = dq.w_2.v0<Float, Int>(
        *arrayOf(
            cq.g_2(0.0f, zero),
            cq.g_2(-im.c_2.G(halfWidth, composerImpl) / two, 1)
        )
    )
    val modifier = v0.i_2.d
    // thresholds is a new g0.x4_2 made on every pass and given to v0 along with a2_2.d and 0.0f.
    val thresholds = g0.x4_2()
    // Only the outer box gets swipeState through v0, together with the anchors. The inner content
    // box is moved by offsetProvider, which is built from the same state.
    val swipeModifier = zd.c_2.v0(
        modifier, swipeState, anchors, false, false, null,
        com.application.dairy.diary.paddock.presentation.a2_2.d, thresholds, 0.0f, 312
    )
    composerImpl.d0(733328855)
    val topStart = xh.a_2.m
    val boxPolicy = z.t_2.c(topStart, false, composerImpl)
    composerImpl.d0(-1323940314)
    val localDensity = androidx.compose.ui.platform.c1_2.e
    val density = composerImpl.k(localDensity) as g2.b_2
    val localLayoutDirection = androidx.compose.ui.platform.c1_2.k
    val layoutDirection = composerImpl.k(localLayoutDirection) as g2.j_2
    val localViewConfiguration = androidx.compose.ui.platform.c1_2.p
    val viewConfiguration = composerImpl.k(localViewConfiguration) as androidx.compose.ui.platform.e2_2
    val nodeFactory = p1.g_2.b
    val boxContent = androidx.compose.ui.layout.a_2.k(swipeModifier)
    // hasApplier is read once and reused for all six nodes of this row.
    val hasApplier = composerImpl.a is k0.c_2
    if (!hasApplier) {
        bm.i_2.B()
    }
    composerImpl.g0()
    if (composerImpl.L) {
        composerImpl.l(nodeFactory)
    } else {
        composerImpl.s0()
    }
    composerImpl.x = false
    val setMeasurePolicy = p1.g_2.e
    bm.i_2.Q(composerImpl, boxPolicy, setMeasurePolicy)
    val setDensity = p1.g_2.d
    bm.i_2.Q(composerImpl, density, setDensity)
    val setLayoutDirection = p1.g_2.f
    bm.i_2.Q(composerImpl, layoutDirection, setLayoutDirection)
    val setViewConfiguration = p1.g_2.g
    u.i_2.r(composerImpl, viewConfiguration, setViewConfiguration, composerImpl, boxContent, composerImpl, zero, 2058660585)
    val backgroundModifier = com.bumptech.glide.d_2.w(z.a1_2.g(modifier, 1.0f), bm.f_2.u(R.color.grey_theme, composerImpl))
    val centerEnd = xh.a_2.q
    val alignedModifier = backgroundModifier.n(z.n_2(centerEnd, true))
    val arrangement = z.k_2.b
    composerImpl.d0(693286680)
    val rowAlignment = xh.a_2.v_3
    val rowPolicy = z.w0_2.a(arrangement, rowAlignment, composerImpl)
    composerImpl.d0(-1323940314)
    val rowDensity = composerImpl.k(localDensity) as g2.b_2
    val rowLayoutDirection = composerImpl.k(localLayoutDirection) as g2.j_2
    val rowViewConfiguration = composerImpl.k(localViewConfiguration) as androidx.compose.ui.platform.e2_2
    val rowContent = androidx.compose.ui.layout.a_2.k(alignedModifier)
    if (!hasApplier) {
        bm.i_2.B()
    }
    composerImpl.g0()
    if (composerImpl.L) {
        composerImpl.l(nodeFactory)
    } else {
        composerImpl.s0()
    }
    composerImpl.x = false
    u.i_2.s(
        composerImpl, rowPolicy, setMeasurePolicy, composerImpl, rowDensity, setDensity, composerImpl,
        rowLayoutDirection, setLayoutDirection, composerImpl, rowViewConfiguration, setViewConfiguration,
        composerImpl, rowContent, composerImpl, zero, 2058660585
    )
    // rowScope is z.y0_2.a and is used only for the weight calls on the two halves.
    val rowScope = z.y0_2.a
    val greyTheme = bm.f_2.u(R.color.grey_theme, composerImpl)
    val rectangle = com.bumptech.glide.c_2.a
    // The left and right halves each take weight 0.5f, so they split the row's free width evenly;
    // with 360 dp free, each gets 180 dp.
    val leftHalfModifier = with(rowScope) { z.a1_2.e(z.a1_2.h(com.bumptech.glide.d_2.v(modifier, greyTheme, rectangle))).weight(0.5f) }
    composerImpl.d0(693286680)
    val leftPolicy = z.w0_2.a(arrangement, rowAlignment, composerImpl)
    composerImpl.d0(-1323940314)
    val leftDensity = composerImpl.k(localDensity) as g2.b_2
    val leftLayoutDirection = composerImpl.k(localLayoutDirection) as g2.j_2
    val leftViewConfiguration = composerImpl.k(localViewConfiguration) as androidx.compose.ui.platform.e2_2
    val leftContent = androidx.compose.ui.layout.a_2.k(leftHalfModifier)
    if (!hasApplier) {
        bm.i_2.B()
    }
    composerImpl.g0()
    if (composerImpl.L) {
        composerImpl.l(nodeFactory)
    } else {
        composerImpl.s0()
    }
    composerImpl.x = false
    u.i_2.s(
        composerImpl, leftPolicy, setMeasurePolicy, composerImpl, leftDensity, setDensity, composerImpl,
        leftLayoutDirection, setLayoutDirection, composerImpl, leftViewConfiguration, setViewConfiguration,
        composerImpl, leftContent, composerImpl, zero, 2058660585
    )
    u.i_2.t(composerImpl, false, true, false, false)
    val rightHalfModifier = with(rowScope) {
        z.a1_2.e(z.a1_2.h(com.bumptech.glide.d_2.v(modifier, bm.f_2.u(R.color.grey_theme, composerImpl), rectangle))).weight(0.5f)
    }
    composerImpl.d0(693286680)
    val rightPolicy = z.w0_2.a(arrangement, rowAlignment, composerImpl)
    composerImpl.d0(-1323940314)
    val rightDensity = composerImpl.k(localDensity) as g2.b_2
    val rightLayoutDirection = composerImpl.k(localLayoutDirection) as g2.j_2
    val rightViewConfiguration = composerImpl.k(localViewConfiguration) as androidx.compose.ui.platform.e2_2
    val rightContent = androidx.compose.ui.layout.a_2.k(rightHalfModifier)
    if (!hasApplier) {
        bm.i_2.B()
    }
    composerImpl.g0()
    if (composerImpl.L) {
        composerImpl.l(nodeFactory)
    } else {
        composerImpl.s0()
    }
    composerImpl.x = false
    u.i_2.s(
        composerImpl, rightPolicy, setMeasurePolicy, composerImpl, rightDensity, setDensity, composerImpl,
        rightLayoutDirection, setLayoutDirection, composerImpl, rightViewConfiguration, setViewConfiguration,
        composerImpl, rightContent, composerImpl, zero, 2058660585
    )
    // The Graze part fills with blue_primary at 0.5f. Its click is ActionLambda kind 9, which gets
    // the coroutine scope, swipeState, viewModel, the paddock model and context.
    val grazeButtonModifier = yd.a_2.M(
        z.a1_2.g(
            z.a1_2.e(com.bumptech.glide.d_2.v(modifier, bm.f_2.u(R.color.blue_primary, composerImpl), rectangle)),
            0.5f
        ),
        app.diary.actions.ActionLambda(coroutineScope, swipeState, viewModel, elrinexHistoryModel, context, 9)
    )
    val buttonPolicy = u.i_2.k(composerImpl, 733328855, centerEnd, false, composerImpl, -1323940314)
    val buttonDensity = composerImpl.k(localDensity) as g2.b_2
    val buttonLayoutDirection = composerImpl.k(localLayoutDirection) as g2.j_2
    val buttonViewConfiguration = composerImpl.k(localViewConfiguration) as androidx.compose.ui.platform.e2_2
    val buttonContent = androidx.compose.ui.layout.a_2.k(grazeButtonModifier)
    if (!hasApplier) {
        bm.i_2.B()
    }
    composerImpl.g0()
    if (composerImpl.L) {
        composerImpl.l(nodeFactory)
    } else {
        composerImpl.s0()
    }
    composerImpl.x = false
    u.i_2.s(
        composerImpl, buttonPolicy, setMeasurePolicy, composerImpl, buttonDensity, setDensity, composerImpl,
        buttonLayoutDirection, setLayoutDirection, composerImpl, buttonViewConfiguration, setViewConfiguration,
        composerImpl, buttonContent, composerImpl, zero, 2058660585
    )
    val labelModifier = com.bumptech.glide.f_2.v0(modifier, 8f, 0.0f, 2)
    // The label text comes from R.string.action_graze in white_all, so the shown word follows the
    // string resources.
    val label = sm.a_2.D0(R.string.action_graze, composerImpl)
    val labelColor = bm.f_2.u(R.color.white_all, composerImpl)
    val labelWeight = z1.n_2(400)
    val labelStyle = (composerImpl.k(g0.c9_2.a) as g0.b9_2).i
    g0.z8_2.b(
        label, labelModifier, labelColor, 0L, null, labelWeight, null, 0L, null, f2.l_2(3), 0L, 0, false, 0, 0,
        null, labelStyle, composerImpl, 196656, 0, 64984
    )
    u.i_2.t(composerImpl, false, true, false, false)
    u.i_2.t(composerImpl, false, true, false, false)
    u.i_2.t(composerImpl, false, true, false, false)
    composerImpl.d0(1157296644)
    val swipeChanged = composerImpl.e(swipeState)
    var offsetProvider = composerImpl.G()
    // offsetProvider is rebuilt when e(swipeState) is true or the slot is empty; otherwise the
    // stored one is reused.
    if (swipeChanged || offsetProvider == empty) {
        offsetProvider = g0.k6_2(swipeState, 3)
        composerImpl.q0(offsetProvider)
    }
    composerImpl.s(false)
    // offsetProvider, built from swipeState with 3, is passed to p0 as a function from Density to
    // IntOffset.
    val contentModifier = z.a1_2.h(com.bumptech.glide.f_2.p0(modifier, offsetProvider as (androidx.compose.ui.unit.Density) -> androidx.compose.ui.unit.IntOffset))
    composerImpl.d0(733328855)
    val contentPolicy = z.t_2.c(topStart, false, composerImpl)
    composerImpl.d0(-1323940314)
    val contentDensity = composerImpl.k(localDensity) as g2.b_2
    val contentLayoutDirection = composerImpl.k(localLayoutDirection) as g2.j_2
    val contentViewConfiguration = composerImpl.k(localViewConfiguration) as androidx.compose.ui.platform.e2_2
    val itemContent = androidx.compose.ui.layout.a_2.k(contentModifier)
    if (!hasApplier) {
        bm.i_2.B()
    }
    composerImpl.g0()
    if (composerImpl.L) {
        composerImpl.l(nodeFactory)
    } else {
        composerImpl.s0()
    }
    composerImpl.x = false
    u.i_2.s(
        composerImpl, contentPolicy, setMeasurePolicy, composerImpl, contentDensity, setDensity, composerImpl,
        contentLayoutDirection, setLayoutDirection, composerImpl, contentViewConfiguration, setViewConfiguration,
        composerImpl, itemContent, composerImpl, zero, 2058660585
    )
    // The paddock row is composed inside the content box, with 72 as its changed value.
    ElrinexHistoryItem(elrinexHistoryModel, navController, composerImpl, 72)
    composerImpl.s(false)
    composerImpl.s(true)
    composerImpl.s(false)
    composerImpl.s(false)
    composerImpl.s(false)
    composerImpl.s(true)
    composerImpl.s(false)
    composerImpl.s(false)
    val scope = composerImpl.w()
    if (scope != null) {
        // When w returns a scope, its d gets s1_2 built from the model, navController, viewModel
        // and changed.
        scope.d = com.application.dairy.diary.paddock.presentation.s1_2(elrinexHistoryModel, navController, viewModel, changed)
    }
}

/**
 * An in-app web page: [url] in a full-width WebView (ScreenLambda kind 1, whose client sends each link out to a
 * browser); while the page can go back, the system back goes back in it.
 */
fun WebViewScreen(changed: Int, composer: k0.i_2?, url: String) {
    val composerImpl = composer as k0.w_2
    composerImpl.e0(1553435507)
    // With changed 4, the first test is skipped and dirty stays 4; 4 and 0xb is 0, so the body
    // runs. With changed 2, dirty is 2 and 2 and 0xb is 2, so the body is skipped whenever D() is
    // true.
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
        // isLoading starts false. ScreenLambda receives the state, and the back handler call reads
        // its value on this pass.
        val isLoading = remembered as k0.a1_2<Boolean>
        // webViewRef is a new holder on every run of the body and is not remembered. ScreenLambda,
        // i7.g3_2 and the back lambda made in the same run share it, and element stays null until
        // something sets it.
        val webViewRef = kotlin.jvm.internal.Ref.ObjectRef<android.webkit.WebView?>()
        // This modifier is built by e0.h1_2.I0 from the base modifier with false and i7.e3_2.d,
        // and it is the only modifier jo.a_2.a receives.
        val modifier = e0.h1_2.I0(v0.i_2.d, false, i7.e3_2.d)
        // jo.a_2.a receives ScreenLambda kind 1 and i7.g3_2 kind 0, and both hold the same
        // webViewRef instance.
        jo.a_2.a(app.dialog.ScreenLambda(url, webViewRef, isLoading, 1), modifier, i7.g3_2(webViewRef, 0), composerImpl, 0, 0)
        val loading = isLoading.value
        // The back lambda does nothing while webViewRef.element is null, and otherwise calls
        // goBack on that WebView; loading is passed as the last argument.
        bm.f_2.b(0, 0, composerImpl, { webViewRef.element?.goBack() }, loading)
    }
    val scope = composerImpl.w()
    if (scope != null) {
        // When w returns a scope, its d gets c2_2 built from url and changed with 14. This runs
        // whether the body ran or was skipped.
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
    // The LifecycleOwner cast throws if the value read through k is anything else; the owner is
    // used only by the bm.q_2.d call.
    val lifecycleOwner = composerImpl.k(androidx.compose.ui.platform.m0_2.d) as androidx.lifecycle.LifecycleOwner
    composerImpl.d0(-492369756)
    var rememberedDialog = composerImpl.G()
    val empty = ce.a_2.i
    if (rememberedDialog == empty) {
        rememberedDialog = bm.i_2.L(false)
        composerImpl.q0(rememberedDialog)
    }
    composerImpl.s(false)
    // showDialog starts false and decides, on each pass, whether LeaveFormDialog is composed.
    val showDialog = rememberedDialog as k0.a1_2<Boolean>
    composerImpl.d0(-1244662560)
    // When the dialog shows, its dismiss lambda a_2 kind 14 gets showDialog itself, and its other
    // action is f_2 kind 5 with navController.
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
    // bm.q_2.d gets the lifecycle owner and c1_2 kind 0, which holds the same owner and the view
    // model.
    bm.q_2.d(
        lifecycleOwner,
        com.application.dairy.diary.animaltreatment.presentation.c1_2(0, lifecycleOwner, animalTreatmentViewModel),
        composerImpl
    )
    val treatmentIndex = animalTreatmentViewModel.treatmentIndex.value
    // textInputState is the view model's treatmentDate and selectedItemState is its drug. The
    // prefill block writes both, and both are then used as keys below.
    val textInputState = animalTreatmentViewModel.treatmentDate
    val selectedItemState = animalTreatmentViewModel.drug
    // Prefill the form from the treatment being edited
    if (treatmentIndex >= 0 && (selectedItemState.value as CharSequence).length == 0) {
        // treatmentIndex must lie within treatmentEntries, or this read throws
        // IndexOutOfBoundsException.
        val treatment = animalTreatmentViewModel.treatmentEntries[animalTreatmentViewModel.treatmentIndex.value]
        // selectedTreatmentId, administeredBy and drug take the entry's id, administeredBy and
        // drugName, each "" when null.
        animalTreatmentViewModel.selectedTreatmentId.value = treatment.id.orEmpty()
        animalTreatmentViewModel.administeredBy.value = treatment.administeredBy.orEmpty()
        // Setting drug to a non-empty name stops this block on later passes. An entry with no
        // drugName leaves drug empty, so the fields are written again on the next pass.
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
        // The dose values come from treatment.schedule, while the withholding values come from the
        // treatment itself under another name.
        val dose = treatment.schedule
        animalTreatmentViewModel.doseUnit.value = dose.doseUnit.orEmpty()
        animalTreatmentViewModel.doseInterval.value = dose.doseInterval.orEmpty()
        val withholding = treatment
        animalTreatmentViewModel.withholdingUnit.value = withholding.withholdingUnit.orEmpty()
        // treatmentDate, withholdingAmount, doseFrequency and doseQuantity are each wrapped by
        // a2.f0_2 with 0L and 6. The other fields take plain strings, with null becoming ""
        // through orEmpty.
        textInputState.value = a2.f0_2(treatment.treatmentDate, 0L, 6)
        animalTreatmentViewModel.withholdingDuration.value = withholding.withholdingDuration.orEmpty()
        animalTreatmentViewModel.withholdingAmount.value = a2.f0_2(withholding.withholdingAmount, 0L, 6)
        animalTreatmentViewModel.doseFrequency.value = a2.f0_2(dose.doseFrequency, 0L, 6)
        animalTreatmentViewModel.doseQuantity.value = a2.f0_2(dose.doseQuantity, 0L, 6)
        animalTreatmentViewModel.meatWithholding.value = treatment.meatWithholdingPeriod.orEmpty()
        animalTreatmentViewModel.method.value = treatment.method.orEmpty()
    }
    // saveAction is TreatmentButtonAction kind 8, and it is passed on to the list content e0.z_2.
    val saveAction = com.application.dairy.diary.animaltreatment.presentation.TreatmentButtonAction(8, navController, animalTreatmentViewModel)
    val firstNavigation = com.application.dairy.diary.animaltreatment.presentation.f_2(navController, 6)
    val secondNavigation = com.application.dairy.diary.animaltreatment.presentation.f_2(navController, 9)
    val thirdNavigation = com.application.dairy.diary.animaltreatment.presentation.f_2(navController, 7)
    // The four navigation lambdas are f_2 kinds 6, 9, 7 and 8, but e0.z_2 receives them in the
    // order 9, 6, 7, 8. Changing either order changes which lambda sits in each of e0.z_2's slots.
    val fourthNavigation = com.application.dairy.diary.animaltreatment.presentation.f_2(navController, 8)
    // Each bm.q_2.g call pairs a value with its action: CheckOtherSelection with the drug,
    // UpdateDosageState with the treatment date, RefreshTreatments with cq.n_2.a, and
    // ResetFormState with formReset. Only RefreshTreatments is tied to a value outside the form.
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
    // The column node follows the same sequence as the nodes in ElrinexListScreen, with its
    // setters taken straight from the p1.g_2 fields.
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
    // itemModifier passes 12f in two of x0's positions and goes only to e0.z_2; the list's own
    // modifier below passes 12f in three.
    val itemModifier = com.bumptech.glide.f_2.x0(modifier, 0.0f, padding, 0.0f, padding, 5)
    // c0_2.c is used only when treatmentIndex is non-negative and both recordId and treatmentId
    // are empty. In every other case c0_2.a is used, and both are given "Add Treatment" and
    // "Cancel".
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
    // The list content e0.z_2 is built from the view model, itemModifier, the four navigation
    // lambdas, saveAction and navController.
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
        // When h0.m returns a scope, its d gets e0_2 built from changed, 2, navController and the
        // view model.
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
    // Because searchState is kept once it has been made, a later change to vm.productSearch does
    // not reseed it; only the first value, or "" for null, is used.
    val searchState = rememberedSearch as v6.d_2
    composerImpl.s(false)
    val lifecycleOwner = composerImpl.k(androidx.compose.ui.platform.m0_2.d) as androidx.lifecycle.LifecycleOwner
    // queryState.value must be an a2.f0_2 for the two filters below, and every item of e and d
    // must be a String, or the casts throw.
    val queryState = searchState.f
    // Both lists are filtered again on every pass against the current query text through U0.
    // matchingPrimary comes from e and matchingSecondary from d.
    val matchingPrimary = ArrayList<Any?>()
    for (item in searchState.e.value as Iterable<*>) {
        // An item is kept when U0 returns true for it against the query's a.d text, and both lists
        // keep their source order.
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
    // bm.q_2.d gets the lifecycle owner and m_2 kind 2, which holds only that owner.
    bm.q_2.d(lifecycleOwner, com.application.dairy.diary.nonrvm.presentation.m_2(lifecycleOwner, 2), composerImpl)
    // itemClick is k3_2 kind 4, built with the view model, searchState and navController, and it
    // is handed to the list content.
    val itemClick = com.application.dairy.diary.allalix.presentation.k3_2(vm, searchState, navController, 4)
    bm.q_2.g(cq.n_2.a, com.application.dairy.diary.nonrvm.presentation.b0_2(vm, searchState, null), composerImpl)
    val collector = com.application.dairy.diary.nonrvm.presentation.c0_2(vm, searchState, null)
    // b0_2 is tied to cq.n_2.a while c0_2 is tied to vm.products, and both receive the view model
    // and searchState.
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
    // searchState.a must hold a Boolean. The title bar's visible flag is its negation, so true
    // hides d0_2.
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
    // expandedState starts false and is shared by the search field and the list content e.c_2.
    val expandedState = rememberedExpanded as k0.a1_2<Boolean>
    composerImpl.d0(1157296644)
    val searchChanged = composerImpl.e(searchState)
    var onQueryChange = composerImpl.G()
    if (searchChanged || onQueryChange == empty) {
        // onQueryChange is p_2 kind 2 over searchState. It serves as the search field's change
        // handler and is typed as taking an a2.f0_2.
        onQueryChange = com.application.dairy.diary.nonrvm.presentation.p_2(searchState, 2)
        composerImpl.q0(onQueryChange)
    }
    composerImpl.s(false)
    // app.parked.k_2.h gets queryState, expandedState, onQueryChange, and searchState's b and c.
    app.parked.k_2.h(
        null, queryState, null, expandedState, onQueryChange as (a2.f0_2) -> Unit,
        searchState.b, searchState.c, null, composerImpl, 3072, 133
    )
    val horizontalPadding = 12f
    // e.c_2 takes matchingSecondary before matchingPrimary, the reverse of the order they are
    // built in; both lists are rebuilt on every pass before this call.
    i1.c_2.j(
        com.bumptech.glide.f_2.x0(modifier, horizontalPadding, 0.0f, horizontalPadding, 0.0f, 10),
        null, null, false, null, null, null, false,
        e.c_2(searchState, matchingSecondary, matchingPrimary, itemClick, expandedState, 7),
        composerImpl, 6, 254
    )
    val scope = h0.m(composerImpl, false, true, false, false)
    if (scope != null) {
        // When h0.m returns a scope, its d gets q_2 built from navController, vm and changed with
        // 4.
        scope.d = com.application.dairy.diary.nonrvm.presentation.q_2(navController, vm, changed, 4)
    }
}
