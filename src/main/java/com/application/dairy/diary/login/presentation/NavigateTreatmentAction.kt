/*
 * Click handler that navigates to a treatment screen, with the route chosen by which public
 * constructor built it. Both constructors take the same arguments in a different order. The one
 * starting with the view model sets variant 0: it calls k_2.P twice, sets treatmentStatus to
 * "Withholding", then opens NAV_COMPLETE_TREATMENT with the escaped id and a menu flag. The one
 * starting with isCompleteMode sets variant 1 and opens the End_Use route, replacing #, & and / in
 * the id itself.
 */
package com.application.dairy.diary.login.presentation

import androidx.navigation.NavHostController
import app.parked.k_2
import app.dairy.tasks.TreatmentViewModel
import app.dairy.util.DairyUtils

/**
 * The private constructor takes variant explicitly. Only 0 and 1 are ever passed, through the two
 * public constructors.
 */
class NavigateTreatmentAction private constructor(
    private val viewModel: TreatmentViewModel,
    private val isCompleteMode: Boolean,
    private val treatmentNotes: String?,
    private val navController: NavHostController,
    private val animalId: String?,
    private val variant: Int,
) : () -> Unit {
    constructor(
        viewModel: TreatmentViewModel,
        isCompleteMode: Boolean,
        treatmentNotes: String?,
        navController: NavHostController,
        animalId: String?
    ) : this(viewModel, isCompleteMode, treatmentNotes, navController, animalId, 0)

    /**
     * Argument order alone distinguishes this constructor from the one above, so swapping the
     * first two arguments at a call site changes the destination route.
     */
    constructor(
        isCompleteMode: Boolean,
        viewModel: TreatmentViewModel,
        treatmentNotes: String?,
        navController: NavHostController,
        animalId: String?
    ) : this(viewModel, isCompleteMode, treatmentNotes, navController, animalId, 1)

    override fun invoke() {
        navigate()
    }

    private fun navigate() {
        if (variant == 0) {
            k_2.P("TreatmentUpdateStarted")
            k_2.P("TreatmentCompleteStarted")
            // The status is written before navigate is called, so it is already "Withholding" when
            // the destination is reached.
            viewModel.treatmentStatus.value = "Withholding"
            // The menu flag is false in complete mode. Otherwise it is true when exactly one
            // treatment exists or the notes are non-empty. Example: 2 treatments and notes "x"
            // give true, while 2 treatments and null notes give false. A null treatments list
            // never counts as size 1.
            val shouldIncludeMenu = if (isCompleteMode) {
                false
            } else {
                val treatments = viewModel.treatments.value
                treatments?.size == 1 || !treatmentNotes.isNullOrEmpty()
            }
            // animalId is force-unwrapped, so a null id throws before any navigation. #, & and / are
            // swapped for placeholder words (DairyUtils.escapeUrlCharsReverse), as in the other variant.
            navController.navigate(
                route = "NAV_COMPLETE_TREATMENT/{animalid}/{IS_MENU_ENABLED}"
                    .replace("{animalid}", DairyUtils.escapeUrlCharsReverse(animalId!!)!!)
                    .replace("{IS_MENU_ENABLED}", shouldIncludeMenu.toString())
            )
        } else {
            val shouldIncludeMenu = if (isCompleteMode) {
                false
            } else {
                val treatments = viewModel.treatments.value
                treatments?.size == 1 || !treatmentNotes.isNullOrEmpty()
            }
            // A null animalId becomes an empty segment, giving the route "End_Use//". For example,
            // "A#1/B" becomes "AhashEdData1sLaShB".
            val sanitizedAnimalId = animalId
                ?.replace("#", "hashEdData")
                ?.replace("&", "amperSand")
                ?.replace("/", "sLaSh")
            navController.navigate(
                route = "End_Use/{animalid}/"
                    .replace("{animalid}", sanitizedAnimalId ?: "")
                    .replace("{IS_MENU_ENABLED}", shouldIncludeMenu.toString())
            )
        }
    }
}
