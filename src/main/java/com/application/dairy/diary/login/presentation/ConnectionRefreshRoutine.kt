package com.application.dairy.diary.login.presentation

import app.dairy.tasks.TreatmentViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import refresh.RefreshState
import refresh.RefreshStatus

/** A refresh without a connection: the to-do is read again from the local store on [dispatcher], and the refresh ends. */
class ConnectionRefreshRoutine(
    private val dispatcher: CoroutineDispatcher,
    private val refreshState: RefreshState,
    private val viewModel: TreatmentViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(dispatcher) { viewModel.loadTreatmentsFromHomePage() }
        refreshState.status.value = RefreshStatus.Idle
    }
}
