/*
 * Packs the arguments for one of two composable text-field calls into a single Function2, so the
 * call can run later with just a Composer. The two public constructors fix caseIndex at 0 or 1 and
 * store their arguments in shared untyped slots. invoke casts each slot back to the type that its
 * constructor put there. Both paths add bit 0x1 to changedFlags before passing it on.
 */
package com.application.dairy.diary.allalix.presentation

import android.content.Context
import app.compose.support.ImageLoaders
import app.land.AllaLix
import app.navigation.NavController
import app.ui.common.CoroutineLauncher
import app.ui.state.Composer
import app.dairy.tasks.TreatmentViewModel
import com.bumptech.glide.f_2
import app.ui.state.*
import k0.*

class TextFieldContent private constructor(
    private val caseIndex: Int,
    private val context: Any,
    private val label: String,
    private val onConfirm: Any,
    private val onCancel: Any,
    private val enabled: Boolean,
    private val formState: Any,
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {

    // Case 0 keeps each argument in the slot that matches its name.
    constructor(
        context: Context,
        label: String,
        onConfirm: () -> Unit,
        onCancel: () -> Unit,
        enabled: Boolean,
        formState: AllaLix,
        changedFlags: Int
    ) : this(0, context, label, onConfirm, onCancel, enabled, formState, changedFlags)

    // Case 1 reuses slots: the view model goes into onConfirm, text1 into onCancel and text2 into
    // formState. invoke reads them back as TreatmentViewModel, String and String.
    constructor(
        navController: NavController,
        viewModel: TreatmentViewModel,
        label: String,
        text1: String,
        text2: String,
        enabled: Boolean,
        changedFlags: Int
    ) : this(1, navController, label, viewModel, text1, enabled, text2, changedFlags)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Composer, p2: Int) {
        when (caseIndex) {
            // The casts hold only for the slot layout of the matching constructor. Any other
            // pairing of caseIndex and slots throws ClassCastException here.
            0 -> f_2.i(
                context as Context,
                label,
                onConfirm as () -> Unit,
                onCancel as () -> Unit,
                enabled,
                formState as AllaLix,
                p1,
                ImageLoaders.updateChangedFlags(changedFlags or 0x1)
            )
            else -> CoroutineLauncher.TreatmentTextField(
                context as NavController,
                onConfirm as TreatmentViewModel,
                label,
                onCancel as String,
                formState as String,
                enabled,
                p1,
                ImageLoaders.updateChangedFlags(changedFlags or 0x1)
            )
        }
    }
}
