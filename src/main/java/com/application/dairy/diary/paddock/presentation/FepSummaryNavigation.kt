package com.application.dairy.diary.paddock.presentation

import android.os.Bundle
import com.application.dairy.diary.MainApplication
import com.application.dairy.diary.paddock.model.Actions
import com.google.firebase.analytics.FirebaseAnalytics
import i4.*

class FepSummaryNavigation(
    val viewModel: i4.o_2,
    val action: Actions,
    val kind: Int,
) : Function0<Unit> {

    override fun invoke() {
        val value = "Unknown"
        val bundle = Bundle()
        // Analytics never gets a null or empty farm source ID; both cases are logged as "Unknown".
        bundle.putString(
            "Farm_Source_ID",
            if (ve.c_2.g.isNullOrEmpty()) {
                value
            } else {
                ve.c_2.g
            }
        )

        FirebaseAnalytics.getInstance(MainApplication.helper.context)
            .logEvent("FEPActionDetail", bundle)

        // Leave the selected action on the current back stack entry for the summary (its arguments are a copy
        // since Navigation 2.8, so the action goes into its saved state)
        viewModel.e()?.savedStateHandle?.set("FEP_ACTION", action)
        // The action is stored before navigating. If there is no current entry, nothing is stored
        // but navigation to "farm_fepsummary" still runs.
        i4.o_2.l(viewModel, "farm_fepsummary", null, 6)
    }
}
