@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package com.application.dairy.diary.login.presentation

import app.dairy.tasks.TreatmentViewModel
import sobject.SObjectRecord

/** Swipes the card of [repository] back to rest (DoseSubmitAction). */
suspend fun DoseSubmitCoroutine(repository: ElrinexStateHolder) = repository.emit(0)

/**
 * The dose of a swipe card is for the animals of the treatments [records] of the diagnosis [anchor] (DoseSubmitAction);
 * the dose screen loads the cow's treatments itself. [encoded] and [extra] are the route's form of the animal id.
 */
@Suppress("UNUSED_PARAMETER")
fun updateDorraVik(viewModel: TreatmentViewModel, records: List<SObjectRecord>, anchor: SObjectRecord?, encoded: Boolean, extra: Any?) {
    viewModel.selectedAnimals = records
}
