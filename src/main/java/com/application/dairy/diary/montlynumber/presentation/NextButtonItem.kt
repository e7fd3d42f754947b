/*
 * Renders a "Next" button that is enabled from the answer and three text values. When clicked, it
 * runs a MonthlyPadLambda that holds the same states plus a case number derived from caseIndex.
 */
package com.application.dairy.diary.montlynumber.presentation

import com.application.dairy.diary.animaltreatment.presentation.dose.MonthlyPadLambda
import components.AppComponents
import kotlin.jvm.internal.Lambda
import app.dairy.util.DairyUtils
import app.dairy.tasks.TreatmentViewModel
import k0.*
import a2.*
import u1.*
import v0.*
import i4.*

class NextButtonItem(
    private val caseIndex: Int,
    private val answerState: k0.a1_2<String>,
    private val firstValueState: k0.a1_2<a2.f0_2>,
    private val secondValueState: k0.a1_2<a2.f0_2>,
    private val thirdValueState: k0.a1_2<a2.f0_2>,
    private val navController: i4.z_2,
    private val viewModel: TreatmentViewModel,
) : Lambda<Unit>(3), Function3<a0.g_2, k0.i_2, Int, Unit> {

    override fun invoke(item: a0.g_2, composer: k0.i_2, flags: Int) {
        val path = com.bumptech.glide.f_2.w0(v0.i_2.d, 12f, 32f, 12f, 20f)
        // Because && binds tighter than ||, the button is enabled when the answer passes the "no"
        // check, or else when all three values pass isNumericOrEmpty and parse to at least zero;
        // the second value uses the double parser and the other two use the int parser.
        val enabled = xq.m_2.Z0(answerState.value, "no", true) ||
            DairyUtils.isNumericOrEmpty(firstValueState.value.a.d) &&
            DairyUtils.parseIntOrNegative(firstValueState.value.a.d) >= 0 &&
            DairyUtils.isNumericOrEmpty(secondValueState.value.a.d) &&
            DairyUtils.parseDoubleOrNegative(secondValueState.value.a.d) >= 0.0 &&
            DairyUtils.isNumericOrEmpty(thirdValueState.value.a.d) &&
            DairyUtils.parseIntOrNegative(thirdValueState.value.a.d) >= 0

        // Case of the click handler that belongs to this item's case
        val clickCase = when (caseIndex) {
            // Worked mapping: caseIndex 0 gives 1, 1 gives 2, and 2 or any other value gives 3.
            0 -> 1
            1 -> 2
            else -> 3
        }

        AppComponents.actionButton(
            path,
            "Next",
            MonthlyPadLambda(clickCase, answerState, firstValueState, secondValueState, thirdValueState, navController, viewModel),
            enabled,
            0L,
            0L,
            0L,
            null,
            false,
            composer,
            48,
            496,
        )
    }
}
