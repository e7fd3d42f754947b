/*
 * Builds the items for a LazyColumn: a header, a yes/no question, four more question and breed
 * items when the answer is Yes, and a Next button item once any answer is given. The states are
 * owned by the caller and read while the list is built. A change to yesNoState therefore changes
 * which items exist.
 */
package com.application.dairy.diary.montlynumber.presentation

import android.os.Bundle
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.application.dairy.diary.MainApplication
import com.google.firebase.analytics.FirebaseAnalytics
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.text.input.TextFieldValue
import app.dairy.support.TreatmentUtils
import app.dairy.tasks.TreatmentViewModel

/**
 * Builds the LazyColumn content. The body runs again on every rebuild, so the analytics event
 * below is logged from an effect keyed on the answer.
 */
fun MonthlyNumberLazyList(
    headerKey: MutableState<Any?>,
    yesNoState: MutableState<String>,
    navigator: NavHostController,
    isEditable: Boolean,
    viewModel: TreatmentViewModel,
    stateOne: MutableState<String>,
    stateTwo: MutableState<TextFieldValue>,
    stateThree: MutableState<TextFieldValue>,
    stateFour: MutableState<TextFieldValue>
): LazyListScope.() -> Unit = {
    item {
        MonthlyNumberHeader(navigator, viewModel, isEditable)
    }
    item(key = headerKey.value) {
        QuestionItem(yesNoState, 4).Content()
    }
    if (yesNoState.value == "Yes") {
        item {
            QuestionItem(stateOne, 5).Content()
        }
        item {
            // ChangeBreedItem yields a composable function, which is invoked here with the item
            // scope and the current composer.
            ChangeBreedItem(viewModel, stateTwo, 1)(this, currentComposer, 0)
        }
        item {
            QuestionItem(stateThree, 6).Content()
        }
        item {
            QuestionItem(stateFour, 7).Content()
        }
    }
    if (yesNoState.value.isNotEmpty()) {
        item {
            // The event is logged each time this item enters composition and each time the answer
            // changes, for example from Yes to No. Other recompositions do not log it.
            LaunchedEffect(yesNoState.value) {
                val bundle = Bundle().apply {
                    // A null or empty cached label is reported as Unknown, so the parameter is
                    // never empty.
                    putString(
                        "Farm_Source_ID",
                        if (TreatmentUtils.cachedLabel.isNullOrEmpty()) "Unknown" else TreatmentUtils.cachedLabel
                    )
                }
                val firebaseAnalytics = FirebaseAnalytics.getInstance(MainApplication.appContext)
                firebaseAnalytics.logEvent("FDR_StandOffPadSelection", bundle)
            }
            NextButtonItem(1, yesNoState, stateTwo, stateThree, stateFour, navigator, viewModel)(this, currentComposer, 0)
        }
    }
}
