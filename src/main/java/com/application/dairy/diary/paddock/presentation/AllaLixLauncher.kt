/*
 * Loads elrinex history for the model's id and external guid, then builds an intent that opens
 * LandApplicationActivity as a repeat entry from elrinex grazing. The class is a suspend function
 * object, so it can be launched as a coroutine block, and its scope argument goes unused.
 * presenter.b(0) runs before the load.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package com.application.dairy.diary.paddock.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.application.dairy.diary.landapplication.LandApplicationActivity
import com.application.dairy.diary.paddock.model.PaddockHistoryModel
import g0.t6_2
import app.dairy.tasks.TreatmentViewModel
import g0.*
import kotlinx.coroutines.CoroutineScope

/**
 * Opens LandApplicationActivity as a repeat entry from elrinex grazing, using the first history
 * entry's land application guid.
 */
class AllaLixLauncher(
    private val presenter: t6_2,
    private val viewModel: TreatmentViewModel,
    private val model: PaddockHistoryModel,
    private val context: Context
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        presenter.b(0)
        val history = viewModel.loadElrinexHistory(
            model.elrinexId,
            model.externalGuid.orEmpty()
        )

        val intent = Intent(context, LandApplicationActivity::class.java).apply {

            // An empty history, or a null guid on the first entry, sends the literal "abb"
            // instead.
            val laExternalGuid =
                history.firstOrNull()?.allaLixExternalGuid ?: "abb"

            putExtra(
                "LA_EXTERNAL_GUID__C",
                laExternalGuid
            )

            putExtra(
                "IS_FROM_ELRINEX_GRAZING",
                true
            )
            putExtra(
                "LA_REPEAT",
                true
            )


            putExtra(
                "external_id",
                model.externalGuid.orEmpty()
            )

            // selectedIndex must point inside farmList, or this lookup throws before any activity
            // starts.
            putExtra(
                "Aspire_Id",
                viewModel.farmList.value[viewModel.selectedIndex.value].aspireId
            )
        }

        // Only an Activity can start for a result, and request code 115 routes the reply to its
        // onActivityResult.
        if (context is Activity) {
            context.startActivityForResult(
                intent,
                115
            )
        } else {
            context.startActivity(intent)
        }
    }
}
