/*
 * Draws one of several small pieces of Compose content, or computes a bounded index, depending on
 * the mode fixed when the instance is built. The companion holds one shared instance for each mode
 * from 0 to 16. invoke is the single entry point and routes by mode: modes 0, 3, 5, 8–10 and 13–15
 * go to ListItem, and modes 1, 2, 6, 7 and 12 go to ButtonLabel. Modes 4 and 11 are handled inside
 * invoke, and every other mode goes to findNearestIndex. What invoke's three arguments mean
 * depends on that route: scope, composer and change flags for content, but layout info, index and
 * count for the index path.
 */
@file:OptIn(dev.chrisbanes.snapper.ExperimentalSnapperApi::class)

package com.application.dairy.diary.elrinex.presentation

import g0.b9_2
import g0.c9_2
import g0.z8_2
import app.dialog.CancelButtonSemantics
import ip.a
import ip.h
import ip.j
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
import k0.*
import z1.*
import g2.*
import v0.*
import g0.*
import z.*

/**
 * Content pieces of the elrinex screens; the mode picks which one an instance draws.
 */
class ElrinexComposables(val __mode: Int) : (Any, Any, Any) -> Any? {

    // Each instance carries no state beyond its mode, so these shared values can be reused
    // anywhere. Each field name must stay paired with its number, because invoke, ListItem and
    // ButtonLabel dispatch on the number alone.
    companion object {
        @JvmField
        val listItem = ElrinexComposables(0)

        @JvmField
        val cancelButtonLabel = ElrinexComposables(1)

        @JvmField
        val reopenButtonLabel = ElrinexComposables(2)

        @JvmField
        val secondListItem = ElrinexComposables(3)

        @JvmField
        val emptyElrinexHint = ElrinexComposables(4)

        @JvmField
        val thirdListItem = ElrinexComposables(5)

        @JvmField
        val settingsButtonLabel = ElrinexComposables(6)

        @JvmField
        val secondSettingsButtonLabel = ElrinexComposables(7)

        @JvmField
        val fourthListItem = ElrinexComposables(8)

        @JvmField
        val fifthListItem = ElrinexComposables(9)

        @JvmField
        val sixthListItem = ElrinexComposables(10)

        @JvmField
        val navigationDestination = ElrinexComposables(11)

        @JvmField
        val okButtonLabel = ElrinexComposables(12)

        @JvmField
        val groupMobHint = ElrinexComposables(13)

        @JvmField
        val reasonNotFoundText = ElrinexComposables(14)

        @JvmField
        val dividerItem = ElrinexComposables(15)

        @JvmField
        val snapIndex = ElrinexComposables(16)
    }

    // Mode 16 bounds the target index around the current one and to the item count.
    fun findNearestIndex(
        layoutInfo: ip.j_2,
        __index: Int,
        __count: Int
    ): Int? {
        // Among the companion instances, only mode 16 reaches this method through invoke. For any
        // other mode, the count argument comes back unchanged.
        return when (__mode) {
            16 -> {
                // The inner call gets the count together with index - 1 and index + 1; with index
                // 4, those are 3 and 5. The outer call then gets that result with 0 and the last
                // position, read from the layout info as h() - 1. The cast to ip.b_2 throws for
                // any other layout info type.
                com.bumptech.glide.f_2.L(
                    com.bumptech.glide.f_2.L(__count, __index - 1, __index + 1),
                    0,
                    (layoutInfo as ip.b_2).a.j().h() - 1
                )
            }
            else -> {
                __count
            }
        }

    }

    fun ListItem(
        scope: a0.g_2,
        composer: k0.i_2,
        changed: Int
    ) {
        val baseModifier = v0.i_2.d
        // 0x51 is binary 1010001. The test passes only when bit 4 is set and bits 0 and 6 are
        // clear, for example changed = 16 or 18. Only then is the composer asked whether it may
        // skip, and if it may, nothing is drawn.
        if ((changed and 0x51) == 16) {
            val skipComposer = composer as k0.w_2
            if (skipComposer.D()) {
                skipComposer.X()
                return
            }
        }
        when (__mode) {
            // All six list-item modes make the same call, so instances 0, 3, 5, 8, 9 and 10
            // produce identical content.
            0, 3, 5, 8, 9, 10 -> {
                kotlinx.coroutines.c0_2.n(composer, 0)
            }
            // The group/mob hint uses a literal string rather than a resource. It passes 24f twice
            // to the modifier call, around zeroes, and takes its style from field i of the
            // typography read from the composer.
            13 -> {
                val color = bm.f_2.u(R.color.black_diary, composer)
                val typography = c9_2.a
                val style = ((composer as k0.w_2).k(typography) as b9_2).i
                val padding = 24f
                z8_2.b(
                    "Group/Mobs that you\u2019ve used in the last year will be displayed in this list.  Tap New... to add a new Group /Mob.",
                    com.bumptech.glide.f_2.x0(baseModifier, 0.0f, padding, 0.0f, padding, 5),
                    color, 0L, null, null, null, 0L, null,
                    f2.l_2(3), 0L, 0, false, 0, 0, null, style, composer, 54, 0, 65016
                )
            }
            // The reason-not-found text comes from a string resource and is drawn in black with
            // weight z1.n_2.l, on a modifier given 12f.
            14 -> {
                val modifier = com.bumptech.glide.f_2.v0(baseModifier, 0.0f, 12f, 1)
                val text = sm.a_2.D0(R.string.sorry_we_cant_find_this_reason, composer)
                val weight = z1.n_2.l
                val typography = c9_2.a
                val style = ((composer as k0.w_2).k(typography) as b9_2).i
                z8_2.b(
                    text, modifier, bm.f_2.u(R.color.black, composer), 0L, null, weight, null, 0L, null,
                    f2.l_2(3), 0L, 0, false, 0, 0, null, style, composer, 196656, 0, 64984
                )
            }
            else -> {
                // Mode 15 lands here, as does any mode outside the cases above if this method is
                // called directly. It draws with hint_color on a modifier given 12f.
                val color = bm.f_2.u(R.color.hint_color, composer)
                zd.c_2.h(
                    com.bumptech.glide.f_2.x0(baseModifier, 0.0f, 12f, 0.0f, 0.0f, 13),
                    color,
                    0.0f,
                    0.0f,
                    composer,
                    6,
                    12
                )
            }
        }
    }

    fun ButtonLabel(
        scope: z.x0_2,
        composer: k0.i_2,
        changed: Int
    ) {
        val baseModifier = v0.i_2.d
        // Same 0x51 test as in ListItem: bit 4 set with bits 0 and 6 clear is the only case that
        // may skip.
        if ((changed and 0x51) == 16) {
            val skipComposer = composer as k0.w_2
            if (skipComposer.D()) {
                skipComposer.X()
                return
            }
        }
        when (__mode) {
            // The Cancel label is a literal string, and its modifier carries
            // CancelButtonSemantics.
            1 -> {
                z8_2.b(
                    "Cancel",
                    com.bumptech.glide.f_2.v0(e0.h1_2.I0(baseModifier, false, CancelButtonSemantics), 0.0f, 4f, 1),
                    0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131068
                )
            }
            // The reopen label is read from a string resource and carries ReopenButtonSemantics.
            // It passes 0 where the other labels pass 6.
            2 -> {
                z8_2.b(
                    sm.a_2.D0(R.string.fep_reopen, composer),
                    com.bumptech.glide.f_2.v0(e0.h1_2.I0(baseModifier, false, ReopenButtonSemantics), 0.0f, 4f, 1),
                    0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131068
                )
            }
            // Modes 6 and 7 draw the same text in blue_primary. They pass no modifier, so no
            // semantics are attached, unlike the other labels.
            6, 7 -> {
                z8_2.b(
                    "Go to Settings", null, bm.f_2.u(R.color.blue_primary, composer), 0L, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131066
                )
            }
            else -> {
                // Mode 12 lands here, and so does any mode not matched above if this method is
                // called directly.
                z8_2.b(
                    "OK",
                    com.bumptech.glide.f_2.v0(e0.h1_2.I0(baseModifier, false, i7.c3_2.d), 0.0f, 4f, 1),
                    0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131068
                )
            }
        }
    }

    // Each route casts its arguments to the types it needs. Passing arguments built for another
    // route throws ClassCastException.
    override fun invoke(receiver: Any, composerArg: Any, flags: Any): Any? {
        when (__mode) {
            0, 3, 5, 8, 9, 10, 13, 14, 15 -> {
                ListItem(receiver as a0.g_2, composerArg as k0.i_2, (flags as Number).toInt())
                return Unit
            }
            1, 2, 6, 7, 12 -> {
                ButtonLabel(receiver as z.x0_2, composerArg as k0.i_2, (flags as Number).toInt())
                return Unit
            }
            // Mode 4 is the empty-elrinex hint: a column holding one text.
            4 -> {
                val baseModifier = v0.i_2.d
                // The column modifier is built from the base modifier and 1.0f. The text further
                // down gets a separate modifier of its own.
                val columnModifier = z.a1_2.g(baseModifier, 1.0f)
                val arrangement = z.k_2.e
                val alignment = xh.a_2.z
                // Unlike the other routes, this one casts the composer straight to k0.w_2, because
                // the layout calls below are made on that type.
                val composer = composerArg as k0.w_2
                // Column layout emitted by hand.
                composer.d0(-483455358)
                val measurePolicy = z.z_2.a(arrangement, alignment, composer)
                composer.d0(-1323940314)
                val density = composer.k(androidx.compose.ui.platform.c1_2.e) as g2.b_2
                val layoutDirection = composer.k(androidx.compose.ui.platform.c1_2.k) as g2.j_2
                val viewConfiguration =
                    composer.k(androidx.compose.ui.platform.c1_2.p) as androidx.compose.ui.platform.e2_2
                val nodeFactory = p1.g_2.b
                val content = androidx.compose.ui.layout.a_2.k(columnModifier)
                if (composer.a !is k0.c_2) {
                    bm.i_2.B()
                }
                composer.g0()
                // Depending on composer.L, a new node is made from nodeFactory or the current one
                // is reused. In both cases the three Q calls that follow set the measure policy,
                // density and layout direction against their p1.g_2 keys.
                if (composer.L) {
                    composer.l(nodeFactory)
                } else {
                    composer.s0()
                }
                composer.x = false
                bm.i_2.Q(composer, measurePolicy, p1.g_2.e)
                bm.i_2.Q(composer, density, p1.g_2.d)
                bm.i_2.Q(composer, layoutDirection, p1.g_2.f)
                lo.a_2.n(0, content, lo.a_2.k(composer, viewConfiguration, p1.g_2.g, composer), composer, 2058660585)
                val color = bm.f_2.u(R.color.grey_dark_text, composer)
                val textModifier = z.a1_2.h(com.bumptech.glide.f_2.t0(baseModifier, 16f))
                val style = (composer.k(c9_2.a) as b9_2).i
                z8_2.b(
                    "Tap the big blue button at the bottom of the screen to add paddocks.\nOnce added you can record grazing and any land applications against them",
                    textModifier, color, 0L, null, null, null, 0L, null, f2.l_2(5), 0L, 0, false, 0, 0, null, style,
                    composer, 54, 0, 65016
                )
                // This call ends the sequence started by the d0 and g0 calls above. It has to come
                // after the text, and no step in between may return early.
                u.i_2.t(composer, false, true, false, false)
                return Unit
            }
            11 -> {
                // The flags argument is ignored here, and the receiver is never read.
                im.c_2.i(composerArg as k0.i_2, 0)
                return Unit
            }
            else -> {
                // On this route the composer slot carries the current index and the flags slot
                // carries the count.
                return findNearestIndex(
                    receiver as ip.j_2,
                    (composerArg as Number).toInt(),
                    (flags as Number).toInt()
                )
            }
        }
    }
}
