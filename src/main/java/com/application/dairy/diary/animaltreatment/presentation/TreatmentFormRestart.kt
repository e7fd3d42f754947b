/*
 * Holds every argument of one DateUtils.AnimalTreatmentForm call so the form can be run again:
 * invoke calls it with the supplied Composer and casts the star-projected list and states back to
 * Any? element types, casts the compiler does not check.
 */
package com.application.dairy.diary.animaltreatment.presentation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.core.date.DateUtils
import app.ui.compose.RecomposeFlags
import app.ui.model.FieldState
import kotlin.jvm.internal.Lambda

// Restart lambda that recomposes the animal treatment form with its captured arguments.
class TreatmentFormRestart(
    private val modifier: Modifier,
    private val label: String,
    private val items: List<*>,
    private val fieldState: FieldState,
    private val textState: MutableState<*>,
    private val textState2: MutableState<*>,
    private val textState3: MutableState<*>,
    private val flag: Boolean,
    private val flag2: Boolean,
    private val flag3: Boolean,
    private val textState4: MutableState<*>,
    private val boolState: MutableState<*>,
    private val flag4: Boolean,
    private val flag5: Boolean,
    private val mask: Long,
    private val changedFlags: Int,
    private val changedFlags1: Int,
    private val defaultFlags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * Only changedFlags has its lowest bit forced on before RecomposeFlags.update, e.g. 4 becomes
     * 5 and 5 stays 5; changedFlags1 goes through update unchanged, and defaultFlags is passed as
     * is.
     */
    override fun invoke(composer: Composer, changed: Int) {
        DateUtils.AnimalTreatmentForm(
            modifier,
            label,
            items as List<Any?>,
            fieldState,
            textState as MutableState<Any?>,
            textState2 as MutableState<Any?>,
            textState3 as MutableState<Any?>,
            flag,
            flag2,
            flag3,
            textState4 as MutableState<Any?>,
            boolState as MutableState<Any?>,
            flag4,
            flag5,
            mask,
            composer,
            RecomposeFlags.update(changedFlags or 1),
            RecomposeFlags.update(changedFlags1),
            defaultFlags
        )
    }
}
