/*
 * Renders the body of a confirmation dialog chosen by kind, with message spliced into fixed text.
 * For kinds outside 0..5 it instead hands a Context to im.c_2.v and returns that result. For kinds
 * 0 to 5 it casts p1 and reads an int from p2, and may return early through the skip check.
 * Otherwise it draws the dialog body and returns Unit.
 */
package com.application.dairy.diary.paddock.presentation

import android.content.Context
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
import p1.g_2
import k0.*
import z1.*
import g2.*
import v0.*
import g0.*
import z.*

/**
 * Kind 0 is the re-open confirmation column, 1 to 4 are fixed messages, and 5 is the elrinex
 * removal message. Kinds outside 0..5 build through the Context path instead.
 */
class ElrinexDialogContent(
    val message: String?,
    val kind: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Here p1 must be a Context, or the cast throws. p2 goes through as?, so a value of any
        // other type reaches im.c_2.v as null.
        if (kind !in 0..5) {
            val context = p1 as Context
            return im.c_2.v(context, p2 as? on.j_2, message)
        }
        val composer = p1 as k0.i_2?
        val changed = (p2 as Number).toInt()
        val modifier = v0.i_2.d
        // This is the same skip test as in the other content classes. With changed equal to 2, 2
        // and 0xb give 2, so X() runs and nothing is drawn if D() returns true.
        if ((changed and 0xb) == 2) {
            val skipping = composer as k0.w_2
            if (skipping.D()) {
                skipping.X()
                return Unit
            }
        }
        // Kinds above 5 already returned early, so the else branch covers only kind 5.
        when (kind) {
            0 -> {
                // Column holding the re-open confirmation text
                val composerImpl = composer as k0.w_2
                composerImpl.d0(-483455358)
                val measurePolicy = z.z_2.a(z.k_2.c, xh.a_2.y, composerImpl)
                composerImpl.d0(-1323940314)
                val density = composerImpl.k(androidx.compose.ui.platform.c1_2.e) as g2.b_2
                val layoutDirection = composerImpl.k(androidx.compose.ui.platform.c1_2.k) as g2.j_2
                val viewConfiguration =
                    composerImpl.k(androidx.compose.ui.platform.c1_2.p) as androidx.compose.ui.platform.e2_2
                val factory = g_2.b
                val materialized = androidx.compose.ui.layout.a_2.k(modifier)
                // composerImpl.a must be a k0.c_2; otherwise bm.i_2.B() runs and a
                // NullPointerException ends the call.
                if (composerImpl.a !is k0.c_2) {
                    bm.i_2.B()
                    throw NullPointerException()
                }
                composerImpl.g0()
                // When L is true the node is built from factory; otherwise s0() runs instead.
                if (composerImpl.L) {
                    composerImpl.l(factory)
                } else {
                    composerImpl.s0()
                }
                composerImpl.x = false
                // measurePolicy, density and layoutDirection are each handed to bm.i_2.Q with
                // their own g_2 key, and all three calls come before materialized is invoked.
                bm.i_2.Q(composerImpl, measurePolicy, g_2.e)
                bm.i_2.Q(composerImpl, density, g_2.d)
                bm.i_2.Q(composerImpl, layoutDirection, g_2.f)
                materialized.invoke(lo.a_2.k(composerImpl, viewConfiguration, g_2.g, composerImpl), composerImpl, 0)
                composerImpl.d0(2058660585)
                // A null message inside this Kotlin string template is rendered as the text null.
                g0.z8_2.b(
                    "This action has already been completed by $message. Are you sure you wish to re-open it?",
                    null,
                    bm.f_2.u(R.color.all_black, composerImpl),
                    com.bumptech.glide.c_2.o(20),
                    null,
                    z1.n_2.k,
                    null,
                    0L,
                    null,
                    f2.l_2(3),
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composerImpl,
                    199680,
                    0,
                    130514
                )
                u.i_2.t(composerImpl, false, true, false, false)
            }
            // Only kind 1 has a fallback: a null message shows the default cancel question
            // instead.
            1 -> sm.a_2.DialogMessage(
                message ?: "Are you sure you want to cancel this treatment?",
                com.bumptech.glide.f_2.v0(modifier, 0.0f, 0.0f, 3),
                composer,
                48
            )
            2 -> sm.a_2.DialogMessage(
                "This will permanently remove the record for Cow $message. Do you wish to continue?",
                com.bumptech.glide.f_2.v0(modifier, 0.0f, 0.0f, 3),
                composer,
                48
            )
            // With message "42", this reads "Are you sure you want to remove Cow 42?".
            3 -> sm.a_2.DialogMessage(
                "Are you sure you want to remove Cow $message?",
                com.bumptech.glide.f_2.v0(modifier, 0.0f, 0.0f, 3),
                composer,
                48
            )
            4 -> sm.a_2.DialogMessage(
                "This will permanently remove breed $message and all numbers recorded against it for previous months this season. Please leave empty if none this month. Do you wish to continue?",
                com.bumptech.glide.f_2.v0(modifier, 0.0f, 0.0f, 3),
                composer,
                48
            )
            else -> sm.a_2.DialogMessage(
                "This will permanently remove elrinex $message which you will no longer be able to use or view its elrinex history. Your existing land applications will remain.Do you wish to continue?",
                com.bumptech.glide.f_2.v0(modifier, 0.0f, 0.0f, 3),
                composer,
                48
            )
        }
        return Unit
    }
}
