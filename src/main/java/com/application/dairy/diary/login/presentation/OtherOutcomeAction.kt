/*
 * Click action that logs an "OtherOutcome" analytics event and then navigates a NavHostController
 * to the other-outcome dose route for one animal. invoke picks a helper by mode: 0 runs
 * ProductAdministeredIcon and any other value runs OtherOutcomeDoseFlow, and both helpers run the
 * same steps. Each call builds a fresh Bundle, so the only value read from outside is the cached
 * label in TreatmentUtils.
 */
package com.application.dairy.diary.login.presentation

import analytics.AnalyticsLogger
import android.os.Bundle
import androidx.navigation.NavHostController
import com.application.dairy.diary.MainApplication
import app.dairy.support.TreatmentUtils

/**
 * Logs the other-outcome event and opens the other-outcome dose flow for an animal.
 */
internal class OtherOutcomeAction(
    private val navigator: NavHostController,
    private val animalId: String,
    private val mode: Int,
) : () -> Unit {

    override fun invoke() {
        when (mode) {
            // Only mode 0 takes this branch; negative and larger values all fall to the else
            // branch.
            0 -> ProductAdministeredIcon(navigator, animalId)
            else -> OtherOutcomeDoseFlow(navigator, animalId)
        }
    }

    /** Log Farm Source & navigate to other-outcome/dose flow. */
        private fun ProductAdministeredIcon(
        navController: NavHostController,
        id: String,
    ) {
        val bundle = Bundle()
        val farmSourceId = TreatmentUtils.cachedLabel
        // A null or empty cachedLabel is reported as "Unknown"; otherwise the label is read again
        // from TreatmentUtils rather than taken from farmSourceId.
        bundle.putString("Farm_Source_ID", if (farmSourceId.isNullOrEmpty()) "Unknown" else TreatmentUtils.cachedLabel)
        // The event is logged before navigating, so it is recorded even if navigate throws for an
        // unknown route.
        AnalyticsLogger.logEvent(MainApplication.helper, "OtherOutcome", bundle)
        // The {animalid} placeholder is replaced literally, e.g. id "A12" gives
        // "OTHER_OUTCOME_DOSE/A12/", and an empty id gives "OTHER_OUTCOME_DOSE//".
        navController.navigate(
            "OTHER_OUTCOME_DOSE/{animalid}/".replace("{animalid}", id, false),
        )
    }

    /** Log Farm Source & navigate to other-outcome/dose. */
        private fun OtherOutcomeDoseFlow(
        navController: NavHostController,
        id: String,
    ) {
        val bundle = Bundle()
        val farmSourceId = TreatmentUtils.cachedLabel
        // Same "Unknown" fallback as the other helper, so both modes send identical event
        // parameters.
        bundle.putString("Farm_Source_ID", if (farmSourceId.isNullOrEmpty()) "Unknown" else TreatmentUtils.cachedLabel)
        AnalyticsLogger.logEvent(MainApplication.helper, "OtherOutcome", bundle)
        // The route is built the same way as in ProductAdministeredIcon, so both modes reach the
        // same destination.
        navController.navigate(
            "OTHER_OUTCOME_DOSE/{animalid}/".replace("{animalid}", id, false),
        )
    }
}
