/*
 * Stores every argument of kotlinx.coroutines.c0_2.c and calls it again with them when invoked
 * with a composer. Bit 1 of changed is set before bm.i_2.W (6 becomes 7), while changed1 goes
 * through W as stored.
 */
package com.application.dairy.diary.animaltreatment.presentation

import cq.a
import k0.*
import v0.*
import i4.*

/**
 * Restart block that draws the treatment form field again with the captured arguments.
 */
class TreatmentFieldContent(
    @JvmField val modifier: v0.l_2,
    @JvmField val enabled: Boolean,
    @JvmField val label: String,
    @JvmField val hint: String,
    @JvmField val value: String,
    @JvmField val navController: i4.z_2,
    @JvmField val required: Boolean,
    @JvmField val readOnly: Boolean,
    @JvmField val onLongClick: oq.a_2,
    @JvmField val onClick: oq.a_2,
    @JvmField val placeholder: String,
    @JvmField val changed: Int,
    @JvmField val changed1: Int,
    @JvmField val defaults: Int
) : kotlin.jvm.internal.Lambda<Any?>(2), oq.e_2 {

    override fun invoke(o1: Any?, o2: Any?): Any? {
        val composer = o1 as k0.i_2
        (o2 as Number).toInt()
        kotlinx.coroutines.c0_2.c(modifier, enabled, label, hint, value, navController, required, readOnly, onLongClick, onClick, placeholder, composer, bm.i_2.W(changed or 1), bm.i_2.W(changed1), defaults)
        return cq.n_2.a
    }
}
