package com.application.dairy.diary.allalix.presentation

import allalix.state.ApplicationInfoState
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.TextFieldValue
import app.farm.navigation.AddElrinexViewModel
import app.land.ElrinexActions
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The land application's first step, once its application is ready ([uiState] true: the one edited or repeated
 * is loaded): its type, where it went (paddocks or a location) and the paddocks picked show in [state].
 */
class AllaLixEffect(
    private val uiState: State<*>,
    private val state: ApplicationInfoState,
    private val record: ElrinexActions,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (uiState.value != true) return
        state.applicationType.value = record.applicationType
        state.selectedIndex.value = record.selectedOption
        state.secondaryIndex.value = record.selectedSubOption
        state.elrinexText.value = TextFieldValue(record.locationDescription)
        state.items.clear()
        record.selectedItems?.let { state.items.addAll(it) }
    }
}

/** The land application's first step on its first showing: the application to record is made ready (kind 2). */
class AllaLixEffect2(
    private val viewModel: AddElrinexViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.initializeRecord()
    }
}
