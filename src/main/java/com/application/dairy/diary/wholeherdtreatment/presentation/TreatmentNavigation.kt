/*
 * Sets the treatment status in TreatmentViewModel and navigates to a route built from the animal
 * id, with flag choosing between two screens. Flag 0 marks the treatment Returned and opens
 * RETURN_TO_VAT. Any other flag logs an analytics event, marks the treatment Withholding and opens
 * NAV_COMPLETE_TREATMENT with the menu flag false. The status is always written before navigate is
 * called.
 */
package com.application.dairy.diary.wholeherdtreatment.presentation

import analytics.AnalyticsLogger
import android.os.Bundle
import androidx.navigation.NavHostController
import com.application.dairy.diary.MainApplication
import session.FarmSession
import app.dairy.tasks.TreatmentViewModel

class TreatmentNavigation(
    private val flag: Int,
    private val navController: NavHostController,
    private val mListener: TreatmentViewModel,
    private val animalId: String
) : () -> Unit {
    override fun invoke() {
        action()
    }

    private fun action(){
        when(flag){
            0->{
                mListener.treatmentStatus.value = "Returned"
                // An empty id is replaced by spaces so the id segment of the route is never empty.
                if (animalId.isEmpty()) {
                    navController.navigate(
                        "RETURN_TO_VAT/{animalid}/".replace("{animalid}", "          ", false)
                    )
                } else {
                    // Characters that would break the route are escaped
                    navController.navigate(
                        "RETURN_TO_VAT/{animalid}/".replace(
                            "{animalid}",
                            animalId.replace("#", "hashEdData", false)
                                .replace("&", "amperSand", false)
                                .replace("/", "sLaSh", false),
                            false
                        )
                    )
                }
            }
            else->{
                val analyticBundle = Bundle()
                // A null or empty cached farm label is reported as "Unknown".
                analyticBundle.putString(
                    "Farm_Source_ID",
                    if (FarmSession.cachedLabel.isNullOrEmpty()) "Unknown" else FarmSession.cachedLabel
                )

                // The event is logged before the status change and navigation, so it is already
                // sent if navigate throws.
                AnalyticsLogger.logEvent(
                    MainApplication.helper,
                    "AddWHTTreatmentCompleted",
                    analyticBundle,
                )

                mListener.treatmentStatus.value = "Withholding"
                if (animalId.isEmpty()) {
                    // As in the Returned branch, an empty id becomes a run of spaces;
                    // IS_MENU_ENABLED is always filled with false.
                    navController.navigate(
                        "NAV_COMPLETE_TREATMENT/{animalid}/{IS_MENU_ENABLED}"
                            .replace("{animalid}", "      ", false)
                            .replace("{IS_MENU_ENABLED}", "false", false)
                    )
                } else {
                    // E.g. "A#1/B" becomes "AhashEdData1sLaShB"; the substitute words contain none
                    // of #, & or /, so the order of the three replaces does not change the result.
                    navController.navigate(
                        "NAV_COMPLETE_TREATMENT/{animalid}/{IS_MENU_ENABLED}"
                            .replace(
                                "{animalid}",
                                animalId.replace("#", "hashEdData", false)
                                    .replace("&", "amperSand", false)
                                    .replace("/", "sLaSh", false),
                                false
                            )
                            .replace("{IS_MENU_ENABLED}", "false", false)
                    )
                }
            }
        }
    }

}
