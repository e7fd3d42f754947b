/*
 * Draws a checkbox icon styled by settingsState.status. Status 0 uses fg.a_2.D() with a
 * blue_primary tint on a white_background color. Any other status uses fs.e_2.n() with a1.s_2.h
 * for both colors. kind only chooses the constants passed to d0, and each d0 call is followed by
 * s(false).
 */
package com.application.dairy.diary.paddock.presentation

import com.application.dairy.diary.settings.SettingsOption
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
import k0.*
import a1.*
import v0.*
import g0.*

class CheckboxContent(val settingsState: SettingsOption, val kind: Int) :
    Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any {
        val composer = p1 as k0.i_2?
        val num = (p2 as Number).toInt()
        val modifier = v0.i_2.d
        // Skipping needs num and 0xb to equal 2, which holds for 2 or 6 but not for 3, and it also
        // needs D() to return true.
        if ((num and 0xb) == 2) {
            val skipping = composer as k0.w_2
            if (skipping.D()) {
                skipping.X()
                return Unit
            }
        }
        val icon = if (settingsState.status == 0) {
            fg.a_2.D()
        } else {
            fs.e_2.n()
        }
        val composerImpl = composer as k0.w_2
        composerImpl.d0(if (kind == 0) -173001454 else -1633607815)
        val tint = if (settingsState.status == 0) {
            bm.f_2.u(R.color.blue_primary, composerImpl)
        } else {
            a1.s_2.h
        }
        composerImpl.s(false)
        composerImpl.d0(if (kind == 0) -173001222 else -1633607635)
        val background = if (settingsState.status == 0) {
            bm.f_2.u(R.color.white_background, composerImpl)
        } else {
            a1.s_2.h
        }
        composerImpl.s(false)
        g0.k3_2.b(icon, "checkbox", com.bumptech.glide.d_2.v(modifier, background, d0.g_2.a), tint, composerImpl, 48, 0)
        return Unit
    }
}
