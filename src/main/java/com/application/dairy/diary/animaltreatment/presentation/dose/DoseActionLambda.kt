/*
 * Builds one no-argument callback whose behaviour is fixed by the branch code that each secondary
 * constructor sets. The constructor arguments go into the generic fields quaternaryState, owner,
 * payload and extra, which mean something different in each branch, and invoke casts them back.
 * Branch 0 turns the current dose group of treatments into update requests and navigates to the
 * completion screen after the last group. Branch 1 writes a picked time into a hygiene entry.
 * Branch 2 checks permissions, handles a typed value and logs a download event for the connection
 * type.
 */
package com.application.dairy.diary.animaltreatment.presentation.dose

import a2.f0_2
import analytics.AnalyticsLogger
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.application.dairy.diary.MainApplication
import com.application.dairy.diary.monthlyhyginecheck.presentation.HygieneEntry
import com.application.dairy.diary.monthlyhyginecheck.presentation.calendar
import com.application.dairy.diary.monthlyhyginecheck.presentation.timeText
import app.dairy.util.DairyUtils
import e.m_2
import e.a
import reporting.CrashReporter
import app.withholding.WithholdingCalculator
import i4.o_2
import java.text.SimpleDateFormat
import java.util.UUID
import app.ui.state.a1_2
import app.ui.state.n2_2
import kotlinx.coroutines.c0_2
import kotlinx.coroutines.k0_2
import kotlinx.coroutines.launch
import org.json.JSONObject
import treatment.TreatmentRecord
import request.TreatmentRequest
import sobject.SObjectRecord
import app.dairy.support.TreatmentUtils
import app.dairy.tasks.TreatmentViewModel
import a2.*
import u1.*
import i4.*


class DoseActionLambda private constructor(
    private val branch: Int,
    private val primaryState: a1_2<Any?>,
    private val secondaryState: a1_2<Any?>,
    private val tertiaryState: a1_2<Any?>,
    private val quaternaryState: Any,
    private val owner: Any,
    private val payload: Any,
    private val extra: Any?
) : () -> Unit {

    // Sets branch 1: hourState goes to quaternaryState, holder to owner, minuteState to payload
    // and visibleState to extra, which is the layout branch 1 of invoke casts back.
    constructor(
        primaryState: a1_2<Any?>,
        secondaryState: a1_2<Any?>,
        tertiaryState: a1_2<Any?>,
        hourState: a1_2<Any?>,
        minuteState: a1_2<Any?>,
        visibleState: a1_2<Any?>,
        holder: HygieneEntry
    ) : this(1, primaryState, secondaryState, tertiaryState, hourState, holder, minuteState, visibleState)

    // Sets branch 0: quaternaryState stays as it is, viewModel goes to owner, navigator to payload
    // and animalId to extra.
    constructor(
        viewModel: TreatmentViewModel,
        navigator: o_2,
        animalId: String?,
        primaryState: a1_2<Any?>,
        secondaryState: a1_2<Any?>,
        tertiaryState: a1_2<Any?>,
        quaternaryState: a1_2<Any?>
    ) : this(0, primaryState, secondaryState, tertiaryState, quaternaryState, viewModel, navigator, animalId)

    // Sets branch 2: launcher goes to quaternaryState, viewModel to owner, permissions to payload
    // and context to extra.
    constructor(
        permissions: Array<String>,
        context: Context,
        launcher: m_2,
        primaryState: a1_2<Any?>,
        viewModel: TreatmentViewModel,
        secondaryState: a1_2<Any?>,
        tertiaryState: a1_2<Any?>
    ) : this(2, primaryState, secondaryState, tertiaryState, launcher, viewModel, permissions, context)

    // Each branch casts the fields to the types that its constructor stored. Because the primary
    // constructor is private, only these three layouts can reach invoke.
    override fun invoke() {
        when (branch) {
            0 -> {
                val viewModel = owner as TreatmentViewModel;
                val navigator = payload as o_2;
                val animalId = extra as String?;
                val primary = primaryState as n2_2<Any?>;
                val secondary = secondaryState as a1_2<Any?>;
                val tertiary = tertiaryState as a1_2<Any?>;
                val quaternary = quaternaryState as a1_2<Any?>;

                try {
                    // A null selectedAnimals counts as zero, so it logs the single-animal event.
                    if ((viewModel.selectedAnimals?.size ?: 0) > 1) {
                        app.parked.k_2.P("AddTreatmentDoseCompleted"); app.parked.k_2.P("AddTreatmentDoseCompletedMultipleAnimal")
                    } else {
                        app.parked.k_2.P("AddTreatmentDoseCompleted"); app.parked.k_2.P("AddTreatmentDoseCompletedSingleAnimal")
                    }

                    // With no treatments selected, every treatment in viewModel.treatments is
                    // dosed.
                    val selected = viewModel.selectedTreatments.value as List<SObjectRecord>
                    val treatmentList: List<SObjectRecord> =
                        if (selected.isEmpty()) viewModel.treatments.value as List<SObjectRecord>
                        else selected

                    val now = System.currentTimeMillis()
                    val pattern = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
                    // Uses the default locale and time zone. The Z in the pattern appends the
                    // numeric offset, such as +1200.
                    val createdDate = SimpleDateFormat(pattern).format(now)
                    val groups = WithholdingCalculator.expandTreatments(treatmentList);
                    val requests = ArrayList<TreatmentRequest>().apply {
                        // doseIndex picks one group, and the group's second component holds its
                        // treatments. An index outside the groups throws, and the catch below logs
                        // it.
                        groups[viewModel.doseIndex].second.forEach { treatment ->
                            val treatment_record = treatment as TreatmentRecord
                            val json = JSONObject()
                            json.put("External_GUID__c", treatment_record.externalGuid)

                            // Builds one request per treatment in the group. The two f0_2 texts,
                            // the combined date and time, createdDate and ownerId are the same in
                            // every request. Only the GUID fields and a fresh random UUID change
                            // from one request to the next.
                            add(
                                TreatmentRequest(
                                    (primary.value as f0_2).a.d,
                                    treatment_record.externalGuid,
                                    json,
                                    (secondary.value as f0_2).a.d,
                                    DairyUtils.combineDateAndTime(
                                        tertiary.value as String,
                                        quaternary.value as String
                                    ),
                                    createdDate,
                                    viewModel.ownerId,
                                    UUID.randomUUID().toString(),
                                    treatment_record.externalGuid
                                )
                            )
                        }
                    }
                    // launch returns at once, so navigator.m() runs without waiting for
                    // treatment_update to finish.
                    viewModel.viewModelScope.launch(k0_2.b) {
                        viewModel.treatment_update(requests)
                    }
                    navigator.m()
                    // After the last dose group, log completion and open the completion screen
                    if (groups.size == viewModel.doseIndex + 1) {
                        // Only the notes of the first record in the full treatment list decide
                        // this, not the notes of the selected records. The completion events are
                        // logged only when those notes are null or empty.
                        if ((viewModel.treatments.value as List<SObjectRecord>).isNotEmpty()) {
                            val notes = ((viewModel.treatments.value as List<SObjectRecord>)[0].sObject as TreatmentRecord).notes
                            if (notes.isNullOrEmpty()) {
                                if ((viewModel.selectedAnimals?.size ?: 0) > 1) {
                                    app.parked.k_2.P("AddTreatmentDoseCompleted"); app.parked.k_2.P("AddTreatmentDoseMultiAnimalCompleted")
                                } else {
                                    app.parked.k_2.P("AddTreatmentDoseCompleted"); app.parked.k_2.P("AddTreatmentDoseSingleAnimalCompleted")
                                }
                            }
                        }
                        if ((viewModel.treatments.value as List<SObjectRecord>).isNotEmpty()) {
                            val firstNotes = ((viewModel.treatments.value as List<SObjectRecord>)[0].sObject as TreatmentRecord).notes
                            // The menu is enabled only when the first treatment has no notes.
                            val menuEnabled = if (firstNotes.isNullOrEmpty()) "true" else "false"
                            // A null animalId becomes the text "null" before escaping. If the
                            // escape call returns null, the !! throws, and the catch below logs
                            // it.
                            o_2.l(
                                navigator,
                                "NAV_COMPLETE_TREATMENT/{animalid}/{IS_MENU_ENABLED}"
                                    .replace("{animalid}", DairyUtils.escapeUrlCharsReverse(animalId.toString())!!)
                                    .replace("{IS_MENU_ENABLED}", menuEnabled),
                                null,
                                6
                            )
                        }
                    }
                } catch (e: Exception) {
                    // The exception is not rethrown. The log text joins the selected-animal count
                    // with the selected treatments, so a null animal list shows as "null".
                    val exception = (owner as TreatmentViewModel).selectedAnimals?.size.toString() +
                            (owner as TreatmentViewModel).selectedTreatments.value
                    CrashReporter.getInstance().log(null, null, "HandledException Give Dose$exception")
                }
            }
            1 -> {
                val holder = owner as HygieneEntry;
                val state = holder.timeText;
                // Only zero is padded, so other values are inserted as they are. For example, hour
                // 9, minute 5 and an edge value of "AM" give "9:5 AM".
                val top = if ((primaryState.value as Number).toInt() == 0) "00" else primaryState.value;
                val bottom = if ((secondaryState.value as Number).toInt() != 0) secondaryState.value else "00";
                val edge = tertiaryState;

                state.value = "$top:$bottom ${edge.value}"

                // 11 = Calendar.HOUR_OF_DAY, 12 = Calendar.MINUTE
                holder.calendar?.set(11, ((quaternaryState as a1_2<Any?>).value as Number).toInt())
                // If the calendar is null, both set calls are skipped and only the text changes.
                holder.calendar?.set(12, ((payload as a1_2<Any?>).value as Number).toInt())
                extra as a1_2<Any?>
                // Runs after the text and calendar updates, so the flag goes false only once both
                // are written.
                extra.value = false
            }
            else -> {
                val permissionList = payload as Array<String>
                // Stays true only if no permission is denied, and an empty permission array leaves
                // it true.
                var allGranted = true

                // Request every permission that has not been granted yet
                permissionList.forEach { permission ->
                    val state = v2.k_2.checkSelfPermission(extra as Context, permission)
                    // Each denied permission is passed on its own to the launcher's a.
                    if (state == PackageManager.PERMISSION_DENIED) {
                        (quaternaryState as m_2).a(permission)
                        allGranted = false
                    }
                }

                // When c0_2.T() is true, empty, null or "null" text in any letter case sets
                // secondaryState. Any other text goes to k_2.K together with allGranted. When
                // c0_2.T() is false, tertiaryState is set instead.
                if (c0_2.T()) {
                    val value = primaryState.value as CharSequence?
                    if (value.isNullOrEmpty() || xq.m_2.Z0(primaryState.value as String, "null", true)) {
                        secondaryState.value = true
                    } else {
                        app.parked.k_2.K(owner as TreatmentViewModel, primaryState.value as String, allGranted)
                    }
                } else {
                    tertiaryState.value = true
                }
                val context = extra as Context
                // Any result of c0_2.S other than "WIFI" or "MOBILE" logs no event. In both events
                // Farm_Source_ID falls back to "Unknown" when the cached label is null or empty.
                if (c0_2.S(context) == "WIFI") {
                    val wifiBundle = Bundle()
                    val label = TreatmentUtils.cachedLabel
                    wifiBundle.putString(
                        "Farm_Source_ID",
                        if (label.isNullOrEmpty()) "Unknown" else TreatmentUtils.cachedLabel
                    )
                    AnalyticsLogger.logEvent(
                        MainApplication.helper,
                        "Download_Red_Pages_Manually_WIFI", wifiBundle
                    )
                } else if (c0_2.S(context) == "MOBILE") {
                    val label = TreatmentUtils.cachedLabel
                    val mobileBundle = Bundle()
                    mobileBundle.putString(
                        "Farm_Source_ID",
                        if (label.isNullOrEmpty()) "Unknown" else TreatmentUtils.cachedLabel
                    )
                    AnalyticsLogger.logEvent(
                        MainApplication.helper,
                        "Download_Red_Pages_Manually_Mobile", mobileBundle
                    )
                }
            }
        }
    }
}
