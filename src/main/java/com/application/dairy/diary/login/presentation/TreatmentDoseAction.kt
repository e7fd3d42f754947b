/*
 * Handles dose-related clicks on treatment screens, choosing behaviour by stage. Stage 0 sends
 * start events with a farm source label and opens the give-dose route; stage 1 opens the
 * start-for-use route; stage 2 moves the selected animal of one group from its list into its set
 * and pops back; other stages open the give-dose route. Before navigating, every stage except 2
 * stores the size of the record list held in callList on the view model. Animal ids are
 * route-encoded by replacing "#", "&" and "/" with word tokens.
 */
package com.application.dairy.diary.login.presentation

import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import app.dairy.support.TreatmentUtils
import app.dairy.tasks.TreatmentViewModel
import com.application.dairy.diary.MainApplication
import com.google.firebase.analytics.FirebaseAnalytics
import sobject.SObjectRecord

/**
 * Private so stage stays tied to its constructor: the first public form fixes stage 2, the second
 * stage 0.
 */
class TreatmentDoseAction private constructor(
    private val stage: Int,
    private val viewModel: TreatmentViewModel,
    private val callList: MutableState<Any?>,
    private val animalId: String?,
    private val navigator: NavHostController
) : Function0<Unit> {

    constructor(viewModel: TreatmentViewModel, animalId: String, navigator: NavHostController, callList: MutableState<Any?>)
            : this(2, viewModel, callList, animalId, navigator)

    constructor(viewModel: TreatmentViewModel, callList: MutableState<Any?>, navigator: NavHostController, animalId: String?)
            : this(0, viewModel, callList, animalId, navigator)

    /**
     * The caller picks the stage, e.g. 1 for start-for-use or 3 for give-dose.
     */
    constructor(viewModel: TreatmentViewModel, callList: MutableState<Any?>, animalId: String, navigator: NavHostController, stage: Int)
            : this(stage, viewModel, callList, animalId, navigator)

    override fun invoke() {
        run()
    }

    fun run() {
        when (stage) {
            0 -> {
                // A null selection counts as zero, so one animal or none logs the single-animal
                // event.
                if ((viewModel.selectedAnimals?.size ?: 0) > 1) {
                    logEvent("AddTreatmentDoseStarted")
                    logEvent("AddTreatmentDoseStartedMultiAnimal")
                } else {
                    logEvent("AddTreatmentDoseStarted")
                    logEvent("AddTreatmentDoseStartedSingleAnimal")
                }
                val bundle = Bundle()
                val source = TreatmentUtils.cachedLabel
                bundle.putString("Farm_Source_ID", if (source.isNullOrEmpty()) "Unknown" else TreatmentUtils.cachedLabel)
                FirebaseAnalytics.getInstance(MainApplication.appContext).logEvent("AddDoseStarted", bundle)
                // callList must hold a non-null record list here or the cast and !! fail.
                viewModel!!.selectedCount = (callList.value as MutableList<SObjectRecord>?)!!.size
                // Example: "A#1/B" becomes "AhashEdData1sLaShB"; a null id leaves the route slot
                // empty.
                val id = if (animalId != null) animalId.replace("#", "hashEdData", false)
                    .replace("&", "amperSand", false).replace("/", "sLaSh", false) else null

                navigator!!.navigate(
                    "GIVE_DOSE/{animalid}/".replace(
                        "{animalid}",
                        id ?: "", false
                    )
                )
            }
            1 -> {
                viewModel!!.selectedCount = (callList.value as MutableList<SObjectRecord>?)!!.size
                // An empty id is replaced by a run of spaces, so the route slot is never empty.
                if (animalId!!.isEmpty()) {
                    navigator!!.navigate(
                        "Start_For_use/{animalid}/".replace(
                            "{animalid}",
                            "      ", false
                        )
                    )
                } else {
                    navigator!!.navigate(
                        "Start_For_use/{animalid}/".replace(
                            "{animalid}",
                            animalId.replace("#", "hashEdData", false)
                                .replace("&", "amperSand", false)
                                .replace("/", "sLaSh", false),
                            false
                        )
                    )
                }
            }
            2 -> {
                // Here animalId names a group type; each known type moves the item at that group's
                // selected index from its list into its set, then resets the index to -1.
                val state = viewModel!!.animalGroupSelection
                when (animalId) {
                    "TYPE_MIXED_AGED" -> {
                        // The index must point into the list; the item is read before removeAt
                        // because removal shifts later items down.
                        state.mixedAgedSet.add(state.mixedAgedList.get(state.mixedAgedIndex))
                        state.mixedAgedList.removeAt(state.mixedAgedIndex)
                        state.mixedAgedIndex = -1
                    }
                    "TYPE_BREEDING_BULLS" -> {
                        state.breedingBullsSet.add(state.breedingBullsList.get(state.breedingBullsIndex))
                        state.breedingBullsList.removeAt(state.breedingBullsIndex)
                        state.breedingBullsIndex = -1
                    }
                    "TYPE_CALVES" -> {
                        state.calvesSet.add(state.calvesList.get(state.calvesIndex))
                        state.calvesList.removeAt(state.calvesIndex)
                        state.calvesIndex = -1
                    }
                    "TYPE_HEIFERS" -> {
                        state.heiferSet.add(state.heiferList.get(state.heiferIndex))
                        state.heiferList.removeAt(state.heiferIndex)
                        state.heiferIndex = -1
                    }
                    else -> { }
                }
                // Runs for every value, unknown types included, so the screen closes and callList
                // becomes false even when no group changed.
                navigator.popBackStack()
                callList.value = false
            }
            else -> {
                viewModel!!.selectedCount = (callList.value as MutableList<SObjectRecord>?)!!.size
                // As in stage 1, an empty id becomes spaces in the route.
                if (animalId!!.isEmpty()) {
                    navigator!!.navigate(
                        "GIVE_DOSE/{animalid}/".replace(
                            "{animalid}", "    ", false
                        )
                    )
                } else {
                    // Same encoding as stage 0, e.g. "x&y" becomes "xamperSandy".
                    val encoded = animalId.replace("#", "hashEdData", false).replace("&", "amperSand", false).replace("/", "sLaSh", false)
                    navigator!!.navigate(
                        "GIVE_DOSE/{animalid}/".replace(
                            "{animalid}", encoded, false
                        )
                    )
                }
            }
        }
    }

    /** Sends the analytics event [name]. */
    private fun logEvent(name: String) = FirebaseAnalytics.getInstance(MainApplication.appContext).logEvent(name, null)
}
