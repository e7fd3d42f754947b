/*
 * Draws one of four action buttons as a three-argument lazy-list item lambda, and the delegate
 * fixed at construction decides which one. invoke casts its arguments and hands them to drawItem.
 * drawItem's when picks the label, the colours and the semantics block. It also builds a
 * TreatmentButtonAction from a numeric code (2, 3, 4 or 7) plus the captured navController and
 * viewModel, so the code decides what a click does. Delegates 0 and 2 build a column around their
 * button and end with u.i_2.t, while delegate 1 and every other value draw the button straight
 * into the composer.
 */
package com.application.dairy.diary.animaltreatment.presentation

import cq.a
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
import app.sync.AnimalTreatmentViewModel
import k0.*
import g2.*
import v0.*
import z.*
import i4.*

/**
 * Lazy-list item that draws one of the treatment screen's buttons; [delegate] picks which one.
 */
class ActionButtonItem(
    @JvmField val delegate: Int,
    @JvmField val navController: i4.z_2,
    @JvmField val viewModel: AnimalTreatmentViewModel
) : kotlin.jvm.internal.Lambda<Any?>(3), oq.f_2 {

    // o1 must be an a0.g_2, o2 a k0.i_2 and o3 a Number, or a cast throws. Every branch forwards
    // the same way because drawItem makes the real choice on delegate, and the result is always
    // cq.n_2.a.
    override fun invoke(o1: Any?, o2: Any?, o3: Any?): Any? {
        val unit = cq.n_2.a
        when (delegate) {
            0 -> {
                drawItem(o1 as a0.g_2, o2 as k0.i_2, (o3 as Number).toInt())
                return unit
            }
            1 -> {
                drawItem(o1 as a0.g_2, o2 as k0.i_2, (o3 as Number).toInt())
                return unit
            }
            2 -> {
                drawItem(o1 as a0.g_2, o2 as k0.i_2, (o3 as Number).toInt())
                return unit
            }
            else -> {
                drawItem(o1 as a0.g_2, o2 as k0.i_2, (o3 as Number).toInt())
                return unit
            }
        }
    }

    // Each branch first runs the mask test on changed and may return before drawing anything.
    // Otherwise it derives its own modifier from the base v0.i_2.d and draws one coloredButton.
    fun drawItem(itemScope: a0.g_2, composer: k0.i_2, changed: Int) {
        val horizontalAlignment: v0.d_2 = xh.a_2.y
        val modifier: v0.i_2 = v0.i_2.d
        when (delegate) {
            0 -> {
                // Skip when nothing changed and the composer allows skipping.
                if ((changed and 0x51) == 16) {
                    val skipComposer = composer as k0.w_2
                    if (skipComposer.D()) {
                        skipComposer.X()
                        return
                    }
                }
                // This cast runs whether or not the skip test fired, so delegates 0 and 2 need a
                // k0.w_2 composer on every call. Delegate 1 and the else branch cast only inside
                // the skip test.
                val composerImpl = composer as k0.w_2
                // Column that wraps the button.
                composerImpl.d0(-483455358)
                val measurePolicy = z.z_2.a(z.k_2.c, horizontalAlignment, composerImpl)
                composerImpl.d0(-1323940314)
                val density = composerImpl.k(androidx.compose.ui.platform.c1_2.e) as g2.b_2
                val layoutDirection = composerImpl.k(androidx.compose.ui.platform.c1_2.k) as g2.j_2
                val viewConfiguration =
                    composerImpl.k(androidx.compose.ui.platform.c1_2.p) as androidx.compose.ui.platform.e2_2
                val nodeFactory = p1.g_2.b
                val skippableContent: r0.c_2 = androidx.compose.ui.layout.a_2.k(modifier)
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
                // Each value goes to bm.i_2.Q (or to u.i_2.r for the view configuration) paired
                // with its own p1.g_2 member: measure policy with e, density with d, layout
                // direction with f and view configuration with g. Keep each pairing if the calls
                // are reordered.
                bm.i_2.Q(composerImpl, measurePolicy, p1.g_2.e)
                bm.i_2.Q(composerImpl, density, p1.g_2.d)
                bm.i_2.Q(composerImpl, layoutDirection, p1.g_2.f)
                u.i_2.r(composerImpl, viewConfiguration, p1.g_2.g, composerImpl, skippableContent, composerImpl, 0, 2058660585)
                // Delegates 0 and 1 both show "Add Cow +". They differ in the semantics block
                // (AddCowButtonSemantics here, AddCowSemantics there), in the column wrapper and
                // in the action code, 2 versus 3.
                val buttonModifier: v0.l_2 =
                    e0.h1_2.I0(com.bumptech.glide.f_2.t0(modifier, 12f), false, AddCowButtonSemantics.INSTANCE)
                // coloredButton takes the content colour before the container colour, so white is
                // passed fifth and blue_primary sixth.
                val containerColor = bm.f_2.u(R.color.blue_primary, composerImpl)
                val contentColor = bm.f_2.u(R.color.white, composerImpl)
                components.AppComponents.coloredButton(buttonModifier, "Add Cow +", TreatmentButtonAction(2, navController, viewModel), false, contentColor, containerColor, 0L, 0L, 0L, 0L, true, composerImpl, 48, 6, 968)
                u.i_2.t(composerImpl, false, true, false, false)
                return
            }
            1 -> {
                // Worked mask: changed = 16 gives 16 and 0x51 = 16, so the skip test runs. changed
                // = 17 gives 17 and changed = 80 gives 80, so those always draw.
                if ((changed and 0x51) == 16) {
                    val skipComposer = composer as k0.w_2
                    if (skipComposer.D()) {
                        skipComposer.X()
                        return
                    }
                }
                val buttonModifier: v0.l_2 =
                    e0.h1_2.I0(com.bumptech.glide.f_2.t0(modifier, 12f), false, AddCowSemantics.INSTANCE)
                val containerColor = bm.f_2.u(R.color.blue_primary, composer)
                val contentColor = bm.f_2.u(R.color.white, composer)
                components.AppComponents.coloredButton(buttonModifier, "Add Cow +", TreatmentButtonAction(3, navController, viewModel), false, contentColor, containerColor, 0L, 0L, 0L, 0L, true, composer, 48, 6, 968)
                return
            }
            2 -> {
                if ((changed and 0x51) == 16) {
                    val skipComposer = composer as k0.w_2
                    if (skipComposer.D()) {
                        skipComposer.X()
                        return
                    }
                }
                val composerImpl = composer as k0.w_2
                // Column that wraps the button.
                composerImpl.d0(-483455358)
                val measurePolicy = z.z_2.a(z.k_2.c, horizontalAlignment, composerImpl)
                composerImpl.d0(-1323940314)
                val density = composerImpl.k(androidx.compose.ui.platform.c1_2.e) as g2.b_2
                val layoutDirection = composerImpl.k(androidx.compose.ui.platform.c1_2.k) as g2.j_2
                val viewConfiguration =
                    composerImpl.k(androidx.compose.ui.platform.c1_2.p) as androidx.compose.ui.platform.e2_2
                val nodeFactory = p1.g_2.b
                val skippableContent: r0.c_2 = androidx.compose.ui.layout.a_2.k(modifier)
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
                u.i_2.r(composerImpl, viewConfiguration, p1.g_2.g, composerImpl, skippableContent, composerImpl, 0, 2058660585)
                // Same column layout as delegate 0, but the label is "Add Another Cow +", the
                // semantics block is AddAnotherCowSemantics and the action code is 4.
                val buttonModifier: v0.l_2 =
                    e0.h1_2.I0(com.bumptech.glide.f_2.t0(modifier, 12f), false, AddAnotherCowSemantics.INSTANCE)
                val containerColor = bm.f_2.u(R.color.blue_primary, composerImpl)
                val contentColor = bm.f_2.u(R.color.white, composerImpl)
                components.AppComponents.coloredButton(buttonModifier, "Add Another Cow +", TreatmentButtonAction(4, navController, viewModel), false, contentColor, containerColor, 0L, 0L, 0L, 0L, true, composerImpl, 48, 6, 968)
                u.i_2.t(composerImpl, false, true, false, false)
                return
            }
            else -> {
                if ((changed and 0x51) == 16) {
                    val skipComposer = composer as k0.w_2
                    if (skipComposer.D()) {
                        skipComposer.X()
                        return
                    }
                }
                val paddedModifier: v0.l_2 = com.bumptech.glide.f_2.x0(modifier, 0.0f, 24f, 0.0f, 16f, 5)
                // Container and border both use remove_border while the content is white. This is
                // the only branch that passes a border colour in the seventh position instead of
                // 0L.
                val containerColor = bm.f_2.u(R.color.remove_border, composer)
                val borderColor = bm.f_2.u(R.color.remove_border, composer)
                val contentColor = bm.f_2.u(R.color.white, composer)
                // Action code 7 goes to TreatmentButtonAction. The boolean before composer is
                // false here but true in the three add-cow branches, and the trailing values 54, 0
                // and 1928 also differ from theirs.
                components.AppComponents.coloredButton(paddedModifier, "Remove Drug", TreatmentButtonAction(7, navController, viewModel), false, contentColor, containerColor, borderColor, 0L, 0L, 0L, false, composer, 54, 0, 1928)
                return
            }
        }
    }
}
