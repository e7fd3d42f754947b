/*
 * Fills a lazy list for one of two question pages chosen by caseIndex, either 0 or any other
 * value. Each page adds a header and a first question, then four more items only when the answer
 * is exactly "Yes". Once the answer is non-empty, it also logs a Firebase Analytics event and adds
 * a Next button. The two pages differ only in the numbers passed to the items and in the event
 * name.
 */
package com.application.dairy.diary.montlynumber.presentation

import android.os.Bundle
import com.application.dairy.diary.MainApplication
import com.google.firebase.analytics.FirebaseAnalytics
import common.HeaderItem
import kotlin.jvm.internal.Lambda
import app.dairy.support.TreatmentUtils
import app.dairy.tasks.TreatmentViewModel
import k0.*
import a2.*
import u1.*
import i4.*

class SelectionListContent(
    private val answerState: k0.a1_2<String>,
    private val navController: i4.z_2,
    private val viewModel: TreatmentViewModel,
    private val onNavigate: k0.a1_2<String>,
    private val firstState: k0.a1_2<a2.f0_2>,
    private val secondState: k0.a1_2<a2.f0_2>,
    private val thirdState: k0.a1_2<a2.f0_2>,
    private val caseIndex: Int,
) : Lambda<Unit>(1), Function1<a0.j0_2, Unit> {

    override fun invoke(listScope: a0.j0_2) {
        // caseIndex 0 uses HeaderItem 8, questions 0 to 3, ChangeBreedItem 0 and NextButtonItem 0;
        // every other value uses 9, questions 8 to 11, 2 and 2.
        if (caseIndex == 0) {
            a0.j0_2.a(listScope, null, com.bumptech.glide.d_2.G(HeaderItem(navController, viewModel, 8), -1231958163, true), 3)
            a0.j0_2.a(listScope, null, com.bumptech.glide.d_2.G(QuestionItem(answerState, 0), 1601120662, true), 3)
            // String == is case-sensitive, so an answer of "yes" or "YES" adds none of these four
            // items.
            if (answerState.value == "Yes") {
                a0.j0_2.a(listScope, null, com.bumptech.glide.d_2.G(QuestionItem(onNavigate, 1), -1974498830, true), 3)
                // firstState goes to ChangeBreedItem rather than to a QuestionItem, while the
                // second QuestionItem takes onNavigate.
                a0.j0_2.a(listScope, null, com.bumptech.glide.d_2.G(ChangeBreedItem(viewModel, firstState, 0), -1033567013, true), 3)
                a0.j0_2.a(listScope, null, com.bumptech.glide.d_2.G(QuestionItem(secondState, 2), 763883450, true), 3)
                a0.j0_2.a(listScope, null, com.bumptech.glide.d_2.G(QuestionItem(thirdState, 3), -1733633383, true), 3)
            }
            // The event is logged on each invoke while the answer is non-empty, not only once per
            // change of answer.
            if (answerState.value.length > 0) {
                val params = Bundle()
                val farmId = TreatmentUtils.cachedLabel
                // A null or empty cachedLabel is sent as "Unknown"; any other label is sent as it
                // is.
                val sourceId = if (farmId != null && farmId.length != 0) TreatmentUtils.cachedLabel else "Unknown"
                params.putString("Farm_Source_ID", sourceId)
                FirebaseAnalytics.getInstance(MainApplication.helper.appContext()).logEvent("FDR_FeedPadSelection", params)
                // NextButtonItem 0 maps to click case 1 there.
                a0.j0_2.a(
                    listScope,
                    null,
                    com.bumptech.glide.d_2.G(
                        NextButtonItem(0, answerState, firstState, secondState, thirdState, navController, viewModel),
                        984110811,
                        true,
                    ),
                    3,
                )
            }
        } else {
            a0.j0_2.a(listScope, null, com.bumptech.glide.d_2.G(HeaderItem(navController, viewModel, 9), -1739445046, true), 3)
            a0.j0_2.a(listScope, null, com.bumptech.glide.d_2.G(QuestionItem(answerState, 8), -786201549, true), 3)
            if (answerState.value == "Yes") {
                a0.j0_2.a(listScope, null, com.bumptech.glide.d_2.G(QuestionItem(onNavigate, 9), -1392955505, true), 3)
                a0.j0_2.a(listScope, null, com.bumptech.glide.d_2.G(ChangeBreedItem(viewModel, firstState, 2), -1625876552, true), 3)
                a0.j0_2.a(listScope, null, com.bumptech.glide.d_2.G(QuestionItem(secondState, 10), 795877207, true), 3)
                a0.j0_2.a(listScope, null, com.bumptech.glide.d_2.G(QuestionItem(thirdState, 11), -1077336330, true), 3)
            }
            if (answerState.value.length > 0) {
                val params = Bundle()
                val farmId = TreatmentUtils.cachedLabel
                val sourceId = if (farmId != null && farmId.length != 0) TreatmentUtils.cachedLabel else "Unknown"
                params.putString("Farm_Source_ID", sourceId)
                FirebaseAnalytics.getInstance(MainApplication.helper.appContext()).logEvent("FDR_HousingSelection", params)
                // NextButtonItem 2 maps to click case 3 there, so case 2 is not used from this
                // list.
                a0.j0_2.a(
                    listScope,
                    null,
                    com.bumptech.glide.d_2.G(
                        NextButtonItem(2, answerState, firstState, secondState, thirdState, navController, viewModel),
                        1477765560,
                        true,
                    ),
                    3,
                )
            }
        }
    }
}
