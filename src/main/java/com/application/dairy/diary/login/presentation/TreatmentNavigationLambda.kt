/*
 * Function object for three treatment actions chosen by mode. Mode 0 opens NonRvmActivity to edit
 * the first selected record, mode 1 navigates to the reports_nonrvm route for a record, and any
 * other mode passes cancel event names to app.parked.k_2.P and pops the back stack. subject and
 * target are untyped and cast per mode, so each mode needs its own pair: Context and
 * TreatmentViewModel, TreatmentRecord and NavHostController, or NavController and
 * TreatmentViewModel. The secondary constructor builds the cancel variant.
 */
package com.application.dairy.diary.login.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.sync.ElrinexItem
import com.application.dairy.diary.MainApplication
import com.application.dairy.diary.NavigationLambda
import com.application.dairy.diary.nonrvm.NonRvmActivity
import sobject.SObjectRecord
import app.dairy.support.TreatmentUtils
import treatment.TreatmentRecord
import app.dairy.tasks.TreatmentViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.ArrayList

/**
 * Treatment navigation actions, selected by [mode].
 */
internal class TreatmentNavigationLambda(
    private val mode: Int,
    private val subject: Any,
    private val target: Any,
) : () -> Unit {

    /**
     * Mode 2 falls to the else branch, so this constructor always produces the return-to-vat
     * cancel action.
     */
    constructor(navController: NavController, viewModel: TreatmentViewModel) : this(2, navController, viewModel)

    override fun invoke() {
        when (mode) {
            0 -> InvokeCompleteTreatment(subject as Context, target as TreatmentViewModel)
            1 -> InvokeSubmitReport(subject as TreatmentRecord, target as NavHostController)
            else -> InvokeRtvCancel()
        }
    }

    /** Opens the non-RVM screen to edit the selected treatment record. */
        private fun InvokeCompleteTreatment(
        context: Context,
        cm: TreatmentViewModel,
    ) {
        val bundle = Bundle()
        val farmSourceId = TreatmentUtils.cachedLabel
        // Same "Unknown" fallback as the other actions for a null or empty cached label.
        bundle.putString("Farm_Source_ID", if (farmSourceId.isNullOrEmpty()) "Unknown" else TreatmentUtils.cachedLabel)
        // The event is logged before the intent is built, so the start event is recorded even if a
        // lookup below throws.
        FirebaseAnalytics.getInstance(MainApplication.appContext).logEvent("EditTreatmentStart", bundle)
        val intent = Intent(context, NonRvmActivity::class.java)
        // The farm is picked by selectedIndex, so an index past the end of the farm list throws.
        val farms = cm.farmList.value as List<*>
        val selectedIndex = cm.selectedIndex
        // Aspire_Id carries the aspireId of the farm at selectedIndex, e.g. index 1 of [farmA,
        // farmB] passes farmB's id.
        intent.putExtra("Aspire_Id", (farms[(selectedIndex.value as Number).toInt()] as ElrinexItem).aspireId)
        // The farm's aspireId must be a key in userAccessMap; a missing entry throws
        // NullPointerException here.
        val periods = (cm.userAccessMap.value as Map<*, *>)[
                ((cm.farmList.value as List<*>)[(selectedIndex.value as Number).toInt()] as ElrinexItem).aspireId
        ]!!
        // The access periods are copied into a new ArrayList because putParcelableArrayListExtra
        // takes an ArrayList; every element must be Parcelable.
        @Suppress("UNCHECKED_CAST")
        intent.putParcelableArrayListExtra("User_Access_Start_Date", ArrayList(periods as Collection<Parcelable>))
        // Only the first selected record is edited; an empty selectedRecords list throws, and its
        // sObject must be a TreatmentRecord.
        val ob = ((cm.selectedRecords.value as List<*>)[0] as SObjectRecord).sObject as TreatmentRecord
        val str = ob.diagnosticsId
        // diagnosticsid is preferred, and sfid is sent only when diagnosticsId is null or empty,
        // so the intent never carries both.
        if (str != null && str.isNotEmpty()) {
            intent.putExtra("diagnosticsid", ob.diagnosticsId)
        } else {
            intent.putExtra("sfid", ob.sfid)
        }
        if (context is Activity) {
            // From an Activity, the result returns under request code 117; any other context
            // starts the screen without expecting a result.
            context.startActivityForResult(intent, 117)
        } else {
            context.startActivity(intent)
        }
    }

    /** Navigate to the non-RVM report of the record. */
        private fun InvokeSubmitReport(
        record: TreatmentRecord,
        navController: NavHostController,
    ) {
        val diagnostics = record.diagnosticsId
        val diagnosticsId = if (!diagnostics.isNullOrEmpty()) record.diagnosticsId else null
        var animalId = record.animalId
        // If alternateAnimalId is also empty but not null, "animalid=" is appended with no value.
        if (animalId.isNullOrEmpty()) {
            animalId = record.alternateAnimalId
        }
        // E.g. diagnosticsId "D1" and animal "7" give "?diagnosticsid=D1&animalid=7"; no
        // diagnostics and a null animal id leave just "?".
        var query = if (diagnosticsId != null) "?diagnosticsid=$diagnosticsId&" else "?"
        if (animalId != null) {
            query = "${query}animalid=$animalId"
        }
        val guid = record.externalGuid
        val externalGuid = if (!guid.isNullOrEmpty()) guid else null
        // "&" is inserted only when the query does not already end in "?" or "&", e.g. GUID "G"
        // after "?" gives "?EXTERNAL_GUID__C=G", and after "...animalid=7" gives
        // "...animalid=7&EXTERNAL_GUID__C=G".
        val route = if (externalGuid != null) "$query${if (query.endsWith("?") || query.endsWith("&")) "" else "&"}EXTERNAL_GUID__C=$externalGuid" else query
        // The query is appended directly to reports_nonrvm and navigated with the shared
        // NON_RVM_DETAIL_OPTIONS.
        navController.navigate("reports_nonrvm$route", NavigationLambda.NON_RVM_DETAIL_OPTIONS)
    }

    /** Navigate back when return-to-vat is cancelled. */
        private fun InvokeRtvCancel() {
        // subject is cast to NavController only at the pop, after both event names have been
        // passed.
        val subject = this.subject
        app.parked.k_2.P("TreatmentRtvCancel")
        // A null selectedAnimals counts as 0, so only two or more animals pick the multi-animal
        // name, and 0 or 1 pick the other one.
        val size = (target as TreatmentViewModel).selectedAnimals?.size ?: 0
        app.parked.k_2.P(
            if (size > 1) "TreatmentRtvMultiAnimalCancel" else "TreatmentRtvSinleAnimalCancel"
        )
        (subject as NavController).popBackStack()
    }
}
