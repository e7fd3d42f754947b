package com.application.dairy.diary.photoevidence

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import app.dratano.PhotoEvidenceViewModel
import com.application.dairy.diary.utils.AccessDateRangeData
import com.salesforce.androidsdk.accounts.UserAccountManager
import rensator.RensaTor
import sobject.SObjectRecord

/**
 * Adds photo evidence: a title and category, then date, notes and photos, then the save. Started by the
 * record button (ElrinexNavigationAction 2) for request 118 with the farm's Aspire_Id and the user's
 * User_Access_Start_Date; it answers MainActivity with the saved document, which opens its detail under Reports.
 */
class PhotoEvidenceActivity : ComponentActivity() {
    lateinit var viewModel: PhotoEvidenceViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(PhotoEvidenceViewModel::class.java)
        viewModel.currentUser = UserAccountManager.getInstance().getCurrentUser()
        viewModel.aspireId.value = intent.getStringExtra("Aspire_Id").orEmpty()
        @Suppress("DEPRECATION")
        viewModel.accessDates = intent.getParcelableArrayListExtra<AccessDateRangeData>("User_Access_Start_Date").orEmpty()
        // Opened from a photo evidence's page (EDIT), it edits that one.
        val externalId = intent.getStringExtra("externalid")
        if (externalId.isNullOrEmpty()) viewModel.loadCategories() else viewModel.loadRecord(externalId)
        setContent { kotlinx.coroutines.c0_2.r(this, viewModel, "PhotoEvidence") }
    }

    /** Ends the activity with the saved [record] for MainActivity.onActivityResult (118). */
    fun finishWithResult(record: SObjectRecord) {
        val document = record.sObject as RensaTor
        setResult(RESULT_OK, Intent()
            .putExtra("arg_record_id", record.recordId)
            .putExtra("arg_category", viewModel.category.value)
            .putExtra("externalid", document.sourceSystemId)
            .putExtra("sfid", record.recordId)
            .putExtra("paname", document.name)
            .putExtra("invoicedate", document.invoiceDate)
            .putExtra("REMOVE_AT", false))
        finish()
    }
}
