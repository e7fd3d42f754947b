/*
 * Turns the edit form held in an ElrinexEditViewModel into a save callback that also drives a
 * shared boolean MutableState and navigation. The constructor's argument order fixes the mode:
 * state before navigator gives action 0, navigator before state gives action 1. Both modes build
 * an ElrinexRecord from the name, size and area text fields, the notes value, productName and an
 * empty last field. Mode 0 saves without validation and leaves. Mode 1 validates first and, on
 * failure, sets the flag true and stays on the screen.
 */
package com.application.dairy.diary.paddock.presentation

import analytics.AnalyticsLogger.logEvent as logFbCustomEvent
import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import com.application.dairy.diary.MainApplication
import app.dairy.support.TreatmentUtils.cachedLabel
import kotlinx.coroutines.launch
import paddockedit.ElrinexEditViewModel

class SaveElrinexAction :
    () -> Unit {
    private val viewModel: ElrinexEditViewModel
    private val navigator: NavHostController
    private val state: MutableState<Boolean>
    private val action: Int
    /**
     * State-before-navigator order selects action 0, the unvalidated save.
     */
    constructor(viewModel: ElrinexEditViewModel, state: MutableState<Boolean>, navigator: NavHostController) {
        this.viewModel = viewModel
        this.navigator = navigator
        this.state = state
        this.action = 0
    }

    /**
     * Navigator-before-state order selects action 1, the validated save.
     */
    constructor(
        viewModel: ElrinexEditViewModel,
        navigator: NavHostController,
        state: MutableState<Boolean>
    ) {
        this.viewModel = viewModel
        this.navigator = navigator
        this.state = state
        this.action = 1

    }

    
    override fun invoke() {
        performAction()
    }

    private fun performAction() {
        when (this.action) {
            0 -> {
                val elrinex = ElrinexRecord(
                    viewModel.nameField.value.text,
                    viewModel.sizeField.value.text,
                    viewModel.areaField.value.text,
                    viewModel.notesField.value,
                    viewModel.productName,
                    ""
                )
                // The save is launched in viewModelScope, so clearing the flag and navigating to
                // FinishActivity do not wait for it to finish. The second argument is true here
                // and false in action 1.
                viewModel.viewModelScope.launch { viewModel.saveElrinexRecord(elrinex, true) }
                state.value = false
                navigator.navigate("FinishActivity")
            }

            1 -> {
                val elrinexRecord = ElrinexRecord(
                    viewModel.nameField.value.text,
                    viewModel.sizeField.value.text,
                    viewModel.areaField.value.text,
                    viewModel.notesField.value,
                    viewModel.productName,
                    ""
                )
                // An invalid record saves nothing and does not navigate; only the flag is set
                // true.
                if (!viewModel.isInvalid(elrinexRecord)) {
                    val elrinexName = viewModel.productName
                    // A non-empty productName goes through saveElrinexRecord(…, false). A null or
                    // empty one goes to createElrinex instead.
                    if (!elrinexName.isNullOrEmpty()) {
                        viewModel.viewModelScope.launch { viewModel.saveElrinexRecord(elrinexRecord, false) }
                    } else {
                        // createElrinex is called directly, not launched, with a newly built
                        // record that holds the same values as elrinexRecord.
                        viewModel.createElrinex(
                            ElrinexRecord(
                                viewModel.nameField.value.text,
                                viewModel.sizeField.value.text,
                                viewModel.areaField.value.text,
                                viewModel.notesField.value,
                                viewModel.productName,
                                ""
                            )
                        )
                    }
                    val bundle = Bundle()
                    var label = cachedLabel
                    // A null or empty cachedLabel is sent as "Unknown".
                    if (label == null || label.isEmpty()) label = "Unknown"
                    bundle.putString(
                        "Farm_Source_ID",
                        label
                    )
                    // Logged only on the valid path, for both save and create, before leaving for
                    // FinishActivity.
                    logFbCustomEvent(MainApplication.helper, "EditElrinexSave", bundle)
                    navigator.navigate("FinishActivity")
                } else {
                    state.value = true
                }
            }
        }
    }
}
