/*
 * Forwards text, onConfirm and onDismiss to one of six dialog functions picked by kind, along with
 * the composer taken from p1, and returns Unit. The value in p2 plays no part in which dialog is
 * shown.
 */
package com.application.dairy.diary.paddock.presentation

import k0.*

class ElrinexScreenContent(
    val text: String?,
    val onConfirm: Function0<Unit>,
    val onDismiss: Function0<Unit>,
    val flags: Int,
    val kind: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any {
        val composer = p1 as k0.i_2?
        (p2 as Number).toInt()
        // Kinds 0 to 4 each pick a dialog, and any other kind shows elrinex removal. flags always
        // go on with bit 1 set.
        when (kind) {
            0 -> bm.f_2.ConfirmationDialog(text, onConfirm, onDismiss, composer, bm.i_2.W(flags or 1))
            1 -> sm.a_2.CancelTreatmentDialog(text, onConfirm, onDismiss, composer, bm.i_2.W(flags or 1))
            2 -> sm.a_2.DeleteCowRecordDialog(text, onConfirm, onDismiss, composer, bm.i_2.W(flags or 1))
            3 -> sm.a_2.RemoveCowDialog(text, onConfirm, onDismiss, composer, bm.i_2.W(flags or 1))
            4 -> sm.a_2.RemoveBreedDialog(text, onConfirm, onDismiss, composer, bm.i_2.W(flags or 1))
            else -> sm.a_2.RemoveElrinexDialog(text, onConfirm, onDismiss, composer, bm.i_2.W(flags or 1))
        }
        return Unit
    }
}
