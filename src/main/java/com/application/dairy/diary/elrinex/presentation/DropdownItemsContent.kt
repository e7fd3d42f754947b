/*
 * Renders a list through a composer, with the layout chosen by kind, as a three-argument function
 * object. Through invoke, kinds 0 and 1 cast their arguments and go to drawContent, which walks a
 * list of strings held in items and emits one selectable entry for each string. Any other kind
 * walks ElrinexGroup values, emitting an uppercased title and then each row through
 * PaddockRowComposables.ElrinexRow. Every path first checks the changed bits and may return before
 * emitting anything. The required types of items and selected depend on kind, so a mismatch fails
 * with ClassCastException.
 */
package com.application.dairy.diary.elrinex.presentation

import com.application.dairy.diary.animaltreatment.presentation.ListItemSelect
import com.application.dairy.diary.login.presentation.DropdownItemContent
import com.application.dairy.diary.login.presentation.DropdownItemSelect
import components.PaddockRowComposables
import g0.c9_2
import g0.z8_2
import java.util.Locale
import kotlin.jvm.internal.Lambda
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
import app.dairy.tasks.TreatmentViewModel
import k0.*
import a1.*
import v0.*
import g0.*
import z.*
import i4.*

class DropdownItemsContent(
    val items: Any,
    val callbacks: TreatmentViewModel,
    val selected: Any,
    val kind: Int
) : Lambda<Unit>(3), (Any?, Any?, Any?) -> Unit {

    // Expects items and selected to be k0.a1_2 holders, and the value of items to hold strings; a
    // non-string element throws ClassCastException.
    fun drawContent(scope: z.a0_2, composer: k0.i_2, changed: Int) {
        // Skip recomposition when the inputs are unchanged and the composer allows skipping
        if ((changed and 0x51) == 16) {
            val w = composer as k0.w_2
            // A changed value of 16 masks to 16 and reaches this check; a value of 17 masks to 17
            // and skips it, so drawing goes ahead.
            if (app.ui.nutrient.D()) {
                app.ui.nutrient.X()
                return
            }
        }
        // Through invoke, only kind 1 reaches the else branch; a direct call with any other kind
        // also lands there.
        when (kind) {
            0 -> {
                val value = (items as k0.a1_2<*>).value as Iterable<*>
                val stateSel = selected as k0.a1_2<*>
                // The index passed to DropdownItemSelect and to DropdownItemContent is the
                // string's position in the list, so both refer to the same entry.
                value.forEachIndexed { index, o ->
                    val s = o as String
                    zd.c_2.j(
                        DropdownItemSelect(callbacks, index, stateSel, 1),
                        null,
                        false,
                        null,
                        null,
                        com.bumptech.glide.d_2.F(composer, -1901542398, DropdownItemContent(callbacks, index, s, 1)),
                        composer,
                        196608,
                        30
                    )
                    // Runs after every entry, including the last, so three strings give three of
                    // these calls; the else branch drops the one after the last entry.
                    zd.c_2.h(
                        null,
                        bm.f_2.u(R.color.grey_theme, composer),
                        0.0f,
                        0.0f,
                        composer,
                        0,
                        13
                    )
                }
            }

            else -> {
                val n2 = items as k0.a1_2<*>
                val value = n2.value as Iterable<*>
                val stateSel = selected as k0.a1_2<*>
                value.forEachIndexed { index, o ->
                    val s = o as String
                    // Unlike kind 0, the select callback here also receives the items holder n2.
                    zd.c_2.j(
                        ListItemSelect(callbacks, index, n2, stateSel, 4),
                        null,
                        false,
                        null,
                        null,
                        com.bumptech.glide.d_2.F(composer, 628328110, DropdownItemContent(callbacks, index, s, 2)),
                        composer,
                        196608,
                        30
                    )
                    // Reads the value again, as a List this time. With three strings, only indices
                    // 0 and 1 get the grey_theme call. An Iterable that isn't a List fails here.
                    if (index != (n2.value as List<*>).size - 1) {
                        zd.c_2.h(
                            null,
                            bm.f_2.u(R.color.grey_theme, composer),
                            0.0f,
                            0.0f,
                            composer,
                            0,
                            13
                        )
                    }
                }
            }
        }
    }

    /**
     * Kinds 0 and 1 go to drawContent. Any other kind needs items to be a t0.t_2 of ElrinexGroup,
     * and p3 must be a Number.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            0, 1 ->
                drawContent(p1 as z.a0_2, p2 as k0.i_2, (p3 as Number).toInt())

            else -> {
                val scope = p1 as a0.g_2
                val composer = p2 as k0.i_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16) {
                    val w = composer as k0.w_2
                    if (app.ui.nutrient.D()) {
                        app.ui.nutrient.X()
                        return
                    }
                }
                // In this branch selected must also be an i4.z_2, and each element of items is
                // cast to ElrinexGroup.
                val e = this.items as t0.t_2<*>
                val g = this.selected as i4.z_2
                // Each group emits its title text, then the h call with the grey_dark_faint_text
                // color, then one ElrinexRow per row, all in list order.
                e.forEachIndexed { _, o4 ->
                    val u = o4 as ElrinexGroup
                    // Locale.ROOT keeps the uppercased title the same whatever the device
                    // language.
                    val s = u.title.uppercase(Locale.ROOT)
                    val color = bm.f_2.u(R.color.grey_dark_faint_text, composer)
                    val d = v0.i_2.d
                    val f = 12f
                    val l = com.bumptech.glide.f_2.x0(d, f, f, 0.0f, f, 4)
                    val a2 = c9_2.a
                    val l1 = (composer as k0.w_2).k(a2).l
                    z8_2.b(
                        s,
                        l,
                        color,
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
                        l1,
                        composer,
                        0,
                        0,
                        65528
                    )
                    val b = a1.s_2.b(
                        bm.f_2.u(R.color.grey_dark_faint_text, composer),
                        bk.b_2.D(
                            composer,
                            0
                        )
                    )
                    zd.c_2.h(
                        com.bumptech.glide.f_2.x0(d, 0.0f, 0.0f, 0.0f, f, 7),
                        b,
                        0.0f,
                        0.0f,
                        composer,
                        6,
                        12
                    )
                    // Every row must be a List, and all rows share the same callbacks and the same
                    // selected value g.
                    u.rows.forEachIndexed { _, o5 ->
                        PaddockRowComposables.ElrinexRow(
                            o5 as List<*>,
                            this.callbacks,
                            g,
                            composer,
                            584
                        )
                    }
                }
            }
        }
    }
}
