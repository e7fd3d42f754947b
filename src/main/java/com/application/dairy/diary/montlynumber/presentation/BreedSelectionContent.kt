/*
 * Draws a breed picker in one of two forms chosen by caseIndex: 0 shows a single selection field,
 * and any other value builds a column with a grey handle, a "Select Breed" title and a
 * BreedListContent list. Both forms are built from the same breeds, selectedBreedState,
 * onBreedChanged, scope and sheetState, so a choice made in either form writes to the same state.
 */
package com.application.dairy.diary.montlynumber.presentation

import com.application.dairy.diary.allalix.presentation.BreedClickLambda
import components.AppComponents
import content.BreedListContent
import kotlin.jvm.internal.Lambda
import java.util.Locale
import mobs.MobEntry
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
import k0.*
import z1.*
import g2.*
import v0.*
import g0.*
import z.*

class BreedSelectionContent(
    private val breeds: List<String>,
    private val selectedBreedState: k0.a1_2<String>,
    private val selectedBreed: MobEntry,
    private val onBreedChanged: k0.a1_2<Boolean>,
    private val scope: kotlinx.coroutines.b0_2,
    private val sheetState: g0.l4_2,
    private val caseIndex: Int,
) : Lambda<Unit>(3), Function3<Any, k0.i_2, Int, Unit> {

    override fun invoke(receiver: Any, composer: k0.i_2, flags: Int) {
        if (caseIndex == 0) {
            // Upper-casing with Locale.ROOT gives "BREED TYPE" whatever the device language is,
            // and the click handler is a BreedClickLambda built with case 1.
            AppComponents.selectionField(
                null,
                "BREED Type".uppercase(Locale.ROOT),
                breeds,
                BreedClickLambda(selectedBreed, selectedBreedState, onBreedChanged, scope, sheetState, 1),
                selectedBreedState,
                null,
                null,
                false,
                false,
                false,
                null,
                null,
                false,
                false,
                bm.f_2.u(R.color.blue_primary, composer),
                composer,
                25088,
                0,
                16353,
            )
        } else {
            val modifier = v0.i_2.d
            val padding = 16f
            // The same 16f padding value also goes to the list modifier below, so changing it
            // moves both the column and the list.
            val columnModifier = z.a1_2.o(z.a1_2.h(com.bumptech.glide.f_2.v0(modifier, padding, 0.0f, 2)), null, 3)
            // The rest of this branch uses members of k0.w_2, so a composer of any other type
            // fails here with ClassCastException.
            val composerImpl = composer as k0.w_2

            // Column layout node
            composerImpl.d0(-483455358)
            val measurePolicy = z.z_2.a(z.k_2.c, xh.a_2.y, composerImpl)
            composerImpl.d0(-1323940314)
            val density = composerImpl.k(androidx.compose.ui.platform.c1_2.e) as g2.b_2
            val layoutDirection = composerImpl.k(androidx.compose.ui.platform.c1_2.k) as g2.j_2
            val viewConfiguration = composerImpl.k(androidx.compose.ui.platform.c1_2.p) as androidx.compose.ui.platform.e2_2
            val factory = p1.g_2.b
            val content = androidx.compose.ui.layout.a_2.k(columnModifier)
            // If composerImpl.a is not a k0.c_2, bm.i_2.B() runs and the branch then ends with a
            // NullPointerException, so nothing below it is reached.
            if (composerImpl.a !is k0.c_2) {
                bm.i_2.B()
                throw NullPointerException()
            }
            composerImpl.g0()
            if (composerImpl.L) {
                composerImpl.l(factory)
            } else {
                composerImpl.s0()
            }
            composerImpl.x = false
            // The measure policy, density and layout direction read above are passed on in this
            // order, each paired with its own p1.g_2 field.
            bm.i_2.Q(composerImpl, measurePolicy, p1.g_2.e)
            bm.i_2.Q(composerImpl, density, p1.g_2.d)
            bm.i_2.Q(composerImpl, layoutDirection, p1.g_2.f)
            lo.a_2.n(0, content, lo.a_2.k(composerImpl, viewConfiguration, p1.g_2.g, composerImpl), composerImpl, 2058660585)

            // Sheet handle
            val handleThickness = 5f
            // handleThickness feeds both this modifier and the thickness argument of zd.c_2.h
            // below, so one change adjusts both.
            val handleModifier = z.a1_2.i(
                z.a1_2.m(com.bumptech.glide.f_2.x0(modifier, 0.0f, 4f, 0.0f, 0.0f, 13), 36f),
                handleThickness,
            )
            val alignment = xh.a_2.z
            zd.c_2.h(
                handleModifier.n(z.e0_2(alignment)),
                bm.f_2.u(R.color.grey, composerImpl),
                handleThickness,
                0.0f,
                composerImpl,
                384,
                8,
            )

            val x0 = com.bumptech.glide.f_2.x0(modifier, 0.0f, 22f, 0.0f, 0.0f, 13)
            val titleStyle = (composerImpl.k(g0.c9_2.a) as g0.b9_2).f
            g0.z8_2.b(
                "Select Breed",
                x0,
                bm.f_2.u(R.color.black, composerImpl),
                0L,
                null,
                z1.n_2.m,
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
                titleStyle,
                composerImpl,
                196662,
                0,
                65496,
            )
            // BreedListContent gets breeds plus the same five shared values as the field's
            // BreedClickLambda, so a pick made here updates the same selectedBreedState.
            i1.c_2.j(
                com.bumptech.glide.f_2.x0(modifier, 0.0f, padding, 0.0f, 0.0f, 13),
                null,
                null,
                false,
                null,
                null,
                null,
                false,
                BreedListContent(breeds, selectedBreedState, selectedBreed, onBreedChanged, scope, sheetState),
                composerImpl,
                6,
                254,
            )
            // This call comes last, after the handle, title and list, so anything new added to the
            // column must go before it.
            u.i_2.t(composerImpl, false, true, false, false)
        }
    }
}
