/*
 * Draws the add-product entry of a list in one of two forms, both wired to an AddProductClick
 * built from the same elrinexActions and navController. invoke casts its three arguments and
 * always calls itemContent, which branches on kind. Kind 0 builds a column holding a button
 * labelled from R.string.add_custom_product, and its click is AddProductClick kind 0. Any other
 * kind draws a "New..." text row between two zd.c_2.h calls, and its click is AddProductClick kind
 * 1.
 */
package com.application.dairy.diary.allalix.presentation

import cq.a
import app.land.ElrinexActions
import g0.b9_2
import g0.c9_2
import g0.z8_2
import kotlin.jvm.internal.Lambda
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
import k0.*
import a1.*
import g2.*
import v0.*
import g0.*
import z.*
import i4.*

/** List item that offers adding a product; [kind] 0 shows a button, any other kind a "New..." row. */
class AddProductItemContent(
    val elrinexActions: ElrinexActions,
    val navController: i4.z_2,
    val kind: Int
) : Lambda<Any?>(3), oq.f_2 {

    fun itemContent(itemScope: a0.g_2, composer: k0.i_2, changed: Int) {
        val modifierBase = v0.i_2.d
        when (kind) {
            0 -> {
                // Skip test: when changed masked by 0x51 equals 16 and D() returns true, X() is
                // called and nothing is drawn. The other branch uses the same test.
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as k0.w_2
                    if (composerImpl.D()) {
                        composerImpl.X()
                        return
                    }
                }
                val columnModifier = z.a1_2.g(modifierBase, 1.0f)
                val composerImpl = composer as k0.w_2
                composerImpl.d0(-483455358)
                val measurePolicy = z.z_2.a(z.k_2.c, xh.a_2.y, composerImpl)
                composerImpl.d0(-1323940314)
                val density = composerImpl.k(androidx.compose.ui.platform.c1_2.e) as g2.b_2
                val layoutDirection = composerImpl.k(androidx.compose.ui.platform.c1_2.k) as g2.j_2
                val viewConfiguration =
                    composerImpl.k(androidx.compose.ui.platform.c1_2.p) as androidx.compose.ui.platform.e2_2
                val nodeFactory = p1.g_2.b
                val content = androidx.compose.ui.layout.a_2.k(columnModifier)
                // If the composer's a field is not a k0.c_2, bm.i_2.B() runs and a
                // NullPointerException is thrown before any node is built.
                if (composerImpl.a !is k0.c_2) {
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
                bm.i_2.Q(composerImpl, measurePolicy, p1.g_2.e)
                bm.i_2.Q(composerImpl, density, p1.g_2.d)
                bm.i_2.Q(composerImpl, layoutDirection, p1.g_2.f)
                // The view configuration write goes through lo.a_2.k, and its result is handed to
                // lo.a_2.n together with the column content and 2058660585.
                lo.a_2.n(
                    0, content, lo.a_2.k(composerImpl, viewConfiguration, p1.g_2.g, composerImpl),
                    composerImpl, 2058660585
                )
                val label = sm.a_2.D0(R.string.add_custom_product, composerImpl)
                val horizontalPadding = 16f
                val buttonModifier =
                    com.bumptech.glide.f_2.x0(modifierBase, 12f, horizontalPadding, 0.0f, horizontalPadding, 4)
                val backgroundColor = bm.f_2.u(R.color.blue_primary, composerImpl)
                val contentColor = bm.f_2.u(R.color.white, composerImpl)
                // Both boolean arguments are fixed at true, and the colours come from
                // R.color.white and R.color.blue_primary resolved through bm.f_2.u, so nothing in
                // this class varies the button's appearance.
                e0.h1_2.h(
                    buttonModifier, label, AddProductClick(elrinexActions, navController, 0), true,
                    contentColor, backgroundColor, 0L, 0L, 0L, 0L, true, composerImpl, 3072, 6, 960
                )
                u.i_2.t(composerImpl, false, true, false, false)
                return
            }
            else -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as k0.w_2
                    if (composerImpl.D()) {
                        composerImpl.X()
                        return
                    }
                }
                // The row is framed by two identical zd.c_2.h calls coloured from
                // R.color.grey_dark_faint_text, one before the text and one after it.
                zd.c_2.h(
                    null,
                    a1.s_2.b(bm.f_2.u(R.color.grey_dark_faint_text, composer), bk.b_2.D(composer, 0)),
                    0.0f, 0.0f, composer, 0, 13
                )
                val textColor = bm.f_2.u(R.color.blue_primary, composer)
                val typographyKey = c9_2.a
                val textStyle = ((composer as k0.w_2).k(typographyKey) as b9_2).i
                // Only the "New..." text carries the click modifier, built from AddProductClick
                // kind 1. Padding of 12 is applied above and below it through f_2.x0.
                val clickableModifier = yd.a_2.M(modifierBase, AddProductClick(elrinexActions, navController, 1))
                val topPadding = 12f
                val bottomPadding = topPadding
                z8_2.b(
                    "New...",
                    com.bumptech.glide.f_2.x0(clickableModifier, 0.0f, topPadding, 0.0f, bottomPadding, 5),
                    textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    textStyle, composer, 6, 0, 65528
                )
                zd.c_2.h(
                    null,
                    a1.s_2.b(bm.f_2.u(R.color.grey_dark_faint_text, composer), bk.b_2.D(composer, 0)),
                    0.0f, 0.0f, composer, 0, 13
                )
                return
            }
        }
    }

    // Both branches make the same call, because itemContent does the kind switch itself. The
    // arguments must be an a0.g_2, a k0.i_2 and a Number, or the casts throw ClassCastException.
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        val unit = cq.n_2.a
        when (kind) {
            0 -> {
                itemContent(arg1 as a0.g_2, arg2 as k0.i_2, (arg3 as Number).toInt())
                return unit
            }
            else -> {
                itemContent(arg1 as a0.g_2, arg2 as k0.i_2, (arg3 as Number).toInt())
                return unit
            }
        }
    }
}
