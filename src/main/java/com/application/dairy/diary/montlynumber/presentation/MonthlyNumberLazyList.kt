package com.application.dairy.diary.montlynumber.presentation

import android.os.Bundle
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.application.dairy.diary.MainApplication
import com.google.firebase.analytics.FirebaseAnalytics
import session.SessionData
import viewmodel.DairyViewModel

/**
 * Builds the LazyColumn content. The body runs again on every rebuild, so the analytics event
 * below is logged again each time an answer is set.
 */
fun MonthlyNumberLazyList(
    headerKey: MutableState<Any?>,
    yesNoState: MutableState<String>,
    navigator: NavHostController,
    isEditable: Boolean,
    viewModel: DairyViewModel,
    stateOne: MutableState<String>,
    stateTwo: MutableState<String>,
    stateThree: MutableState<String>,
    stateFour: MutableState<String>
): LazyListScope.() -> Unit = {
    item {
        MonthlyNumberHeader(navigator, viewModel, isEditable)
    }
    item(key = headerKey.value) {
        YesNoSelector(yesNoState)
    }
    if (yesNoState.value == "Yes") {
        item {
            StandOffPadInput(stateOne)
        }
        item {
            StandOffPadSelector(viewModel, stateTwo)
        }
        item {
            StandOffPadInput(stateThree)
        }
        item {
            StandOffPadInput(stateFour)
        }
    }
    if (yesNoState.value.isNotEmpty()) {
        // A null or empty farm source ID is sent as "Unknown", so the parameter is always present.
        val bundle = Bundle().apply {
            putString(
                "Farm_Source_ID",
                if (SessionData.farmSourceId.isNullOrEmpty()) "Unknown" else SessionData.farmSourceId
            )
        }
        val firebaseAnalytics = FirebaseAnalytics.getInstance(MainApplication.appContext())
        firebaseAnalytics.logEvent("FDR_StandOffPadSelection", bundle)
        item {
            StandOffPadActions(yesNoState, stateTwo, stateThree, stateFour, navigator, viewModel)
        }
    }
}
