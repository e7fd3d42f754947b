/*
 * Packs several treatment-screen click handlers into one no-argument function, picked by the kind
 * field that each secondary constructor fixes or passes through. Kind 0 marks the return state and
 * opens the return-to-vat route; kind 1 stores an acceptance flag in encrypted preferences,
 * attaches a farm source label and opens help; kind 2 and any other kind clear a MutableState flag
 * and may launch a background job in the view model's scope. The untyped args, owner and target
 * fields are cast back by kind, so each constructor's argument order must match the branch that
 * reads them.
 */
package com.application.dairy.diary.login.presentation

import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.application.dairy.diary.MainApplication
import kotlinx.coroutines.launch
import treatment.TreatmentRecord
import app.dairy.support.TreatmentUtils
import app.dairy.tasks.SyncDiagnosticsJob
import app.dairy.tasks.TreatmentListJob
import app.dairy.tasks.TreatmentViewModel
import app.parked.k_2
import prefs.PreferenceUtils
import sobject.SObjectRecord

/**
 * Private so that kind and the casts of args, owner and target stay paired through the public
 * constructors.
 */
class TreatmentActionLambda private constructor(
    private val kind: Int,
    private val args: Any?,
    private val owner: Any?,
    private val target: Any?
) : Function0<Unit> {

    constructor(viewModel: TreatmentViewModel, navigator: NavHostController, animalId: String)
            : this(kind = 0, args = animalId, owner = viewModel, target = navigator)

    constructor(encryptedKey: String, context: Context, navigator: NavController)
            : this(kind = 1, args = encryptedKey, owner = context, target = navigator)

    /**
     * The caller chooses kind, so this form reaches branch 2 when args is a record list or the
     * else branch when it is a single record.
     */
    constructor(flag: MutableState<Any?>, args: Any?, viewModel: TreatmentViewModel, kind: Int)
            : this(kind = kind, args = args, owner = viewModel, target = flag)

    override fun invoke() {
        run()
    }

    fun run() {
        when (kind) {
            0 -> {
                k_2.P("TreatmentRtv")
                val state = owner as TreatmentViewModel
                // A null selection counts as zero, so only two or more selected animals pick the
                // multi-animal name.
                if ((state.selectedAnimals?.size ?: 0) > 1) {
                    k_2.P("TreatmentRtvMultiAnimalStarted")
                } else {
                    k_2.P("TreatmentRtvSingleAnimalStarted")
                }
                state.returnState.value = "Returned"
                val nav = target as NavHostController
                nav.navigate(
                    "RETURN_TO_VAT/{animalid}/".replace(
                        "{animalid}",
                        args as String,
                        false
                    )
                )
            }
            1 -> {
                // The key repeats the argument around an underscore, e.g. "ab" becomes
                // "ab_ab_istcaccepted".
                val key = (args as String).let { it + "_" + it + "_istcaccepted" }
                PreferenceUtils.getEncryptedPreferences().edit().putBoolean(key, true).apply()
                val bundle = Bundle()
                val source = TreatmentUtils.cachedLabel
                // A null or empty cached label is reported as "Unknown".
                bundle.putString(
                    "Farm_Source_ID",
                    if (source.isNullOrEmpty()) "Unknown" else TreatmentUtils.cachedLabel
                )
                k_2.Q("EulaAccepted", bundle)
                val nav = target as NavController
                nav.navigate("HELP")
            }
            2 -> {
                val flag = target as MutableState<Boolean>
                flag.value = false
                val records = args as MutableList<SObjectRecord>
                val sob = records.get(0).sObject as TreatmentRecord
                // The list job starts only when the first record's treatment has both an animal id
                // and a product name.
                if (sob.animalId != null) {
                    val state = owner as TreatmentViewModel
                    val sob2 = (records.get(0) as SObjectRecord).sObject as TreatmentRecord
                    if (sob2.productName != null) {
                        val animalId = if (records.isEmpty()) ""
                        else ((records.get(0) as SObjectRecord).sObject as TreatmentRecord).animalId ?: ""
                        state.viewModelScope.launch {
                            TreatmentListJob(state, animalId, records).run()
                        }
                    }
                }
            }
            else -> {
                val flag = target as MutableState<Boolean>
                flag.value = false
                val treatment = (args as SObjectRecord).sObject as TreatmentRecord
                // Only a treatment with an animal id starts the diagnostics job; the flag is
                // cleared either way.
                if (treatment.animalId != null) {
                    val state = owner as TreatmentViewModel
                    state.viewModelScope.launch {
                        SyncDiagnosticsJob(treatment, state).run()
                    }
                }
            }
        }
    }
}
