/*
 * Renders either a row of pager tabs (mode 0) or a cancel-state panel (mode 1); the mode is chosen
 * by which constructor is used. The two constructors fill the same untyped fields with different
 * objects, and Render casts each field back according to the mode. In mode 0, the field named for
 * the group name holds the pager state, the view-model field holds the coroutine scope, and the
 * navigator field holds the popup state. Each tab's background is remembered per tab and handed to
 * SelectedTabColorEffect together with the selection flag. The tab's click action receives the
 * scope, the pager state and the tab's index.
 */
package com.application.dairy.diary.elrinex.presentation

import android.util.Log
import g0.p7_2
import app.dairy.tasks.TreatmentViewModel as b5_2
import d9.l
import v.c
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
import k0.*
import a1.*
import v0.*
import g0.*
import i4.*

class ElrinexFepListContent : (k0.i_2, Int) -> Unit {

    // Set only by the constructors: 0 selects the tab row and 1 selects the cancel panel.
    val __mode: Int
    // In mode 0, every element is cast to String when its tab is built, so any non-String element
    // throws.
    val __items: List<*>
    // Holds a d9.q_2 in mode 0 and a String in mode 1. Render casts it by mode.
    val __groupName: Any?
    val __viewModel: Any?
    val __navigator: Any?
    val __showCancelState: k0.a1_2<*>

    // Makes a mode 0 instance. The scope and popup are stored in the fields named for the view
    // model and navigator.
    constructor(
        items: List<String>,
        pagerState: d9.q_2,
        scope: kotlinx.coroutines.b0_2,
        displayResultPopup: t0.t_2,
        showCancelState: k0.a1_2<*>
    ) {
        __mode = 0
        __items = items
        __groupName = pagerState
        __viewModel = scope
        __navigator = displayResultPopup
        __showCancelState = showCancelState
    }

    // Makes a mode 1 instance. Its parameters come in a different order from the other
    // constructor, with the cancel state first.
    constructor(
        showCancelState: k0.a1_2<*>,
        items: List<*>,
        groupName: String,
        viewModel: b5_2,
        navController: i4.z_2
    ) {
        __mode = 1
        __showCancelState = showCancelState
        __items = items
        __groupName = groupName
        __viewModel = viewModel
        __navigator = navController
    }

    override fun invoke(composer: k0.i_2, changed: Int) {
        Render(composer, changed)
    }

    fun Render(
        composer: k0.i_2,
        changed: Int
    ) {
        // Skips when the composer reports nothing changed.
        if ((changed and 0xb) == 2) {
            // 0xb is binary 1011. Skipping is tried only when bit 1 is set and bits 0 and 3 are
            // clear, for example changed = 2 or 6.
            val skipComposer = composer as k0.w_2
            if (skipComposer.D()) {
                skipComposer.X()
                return
            }
        }

        if (__mode == 0) {
            // Logs the full item list each time this branch runs.
            Log.e(
                "FepListComposable: ",
                __items.toString()
            )

            val pagerState = __groupName as d9.q_2
            val scope = __viewModel as kotlinx.coroutines.b0_2

            val displayResultPopup = __navigator as t0.t_2

            __items.forEachIndexed { index, item ->
                val title = item as String
                val tabComposer = composer as k0.w_2
                // Remembered once per tab.
                tabComposer.d0(-492369756)
                // The stored value is compared with the ce.a_2.i marker. Only on a match is a new
                // background value built from the fixed color and stored, so later passes reuse
                // the same object.
                var remembered = tabComposer.G()
                if (remembered == ce.a_2.i) {
                    remembered = u.n0_2.a(androidx.compose.ui.graphics.a_2.c(16645629))
                    tabComposer.q0(remembered)
                }
                tabComposer.s(false)
                val tabBackground = remembered as v.d_2
                val selectedColor = bm.f_2.u(R.color.blue_primary, tabComposer)
                // The selection flag is passed first, ahead of the effect built from the
                // background, the pager state, the index and the blue_primary color.
                val isSelected = pagerState.l() == index
                bm.q_2.g(
                    isSelected,
                    SelectedTabColorEffect(tabBackground, pagerState, index, selectedColor, null),
                    tabComposer
                )
                // The same comparison is made again for the tab's own selected argument. An empty
                // item list produces no tabs.
                val selected = pagerState.l() == index
                val modifier = com.bumptech.glide.d_2.v(
                    v0.i_2.d,
                    (tabBackground.c() as a1.s_2).a,
                    com.bumptech.glide.c_2.a
                )
                p7_2.a(
                    selected,
                    com.application.dairy.diary.login.presentation.PagerTabClickAction(scope, pagerState, index, 3),
                    modifier,
                    false,
                    com.bumptech.glide.d_2.F(
                        tabComposer,
                        -436559311,
                        u.w_2(pagerState, index, title, displayResultPopup, __showCancelState, 6)
                    ),
                    null,
                    null,
                    0L,
                    0L,
                    tabComposer,
                    24576,
                    488
                )
            }
        } else {
            // The cast throws if the state holds null or a non-Boolean value. When the value is
            // false, nothing is emitted.
            if (__showCancelState.value as Boolean) {
                val background = bm.f_2.u(R.color.white_background, composer)
                // Gathers the items, group name, view model and nav controller for the panel
                // content.
                val content = e0.o1_2(
                    __items,
                    __groupName as String,
                    __viewModel as b5_2,
                    __navigator as i4.z_2,
                    11
                )
                // The panel is drawn on white_background, with the content above wrapped under a
                // fixed key.
                g0.t_2.b(
                    0.0f,
                    1572864,
                    61,
                    background,
                    0L,
                    null,
                    composer,
                    null,
                    null,
                    com.bumptech.glide.d_2.F(composer, 1563039398, content)
                )
            }
        }
    }
}
