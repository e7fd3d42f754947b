package com.application.dairy.diary.photoevidence

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.dratano.PhotoEvidenceViewModel
import com.application.dairy.diary.utils.AccessDateRangeData
import com.salesforce.androidsdk.accounts.UserAccountManager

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
        val sfid = intent.getStringExtra("sfid")
        if (sfid.isNullOrEmpty()) viewModel.loadCategories() else viewModel.openRecord(sfid)
        setContent { kotlinx.coroutines.c0_2.r(this, viewModel, "PhotoEvidence") }
    }

    /**
     * Sends the saved evidence and its photos to the org (when online), then ends the activity for
     * MainActivity.onActivityResult (118) with [saved]: what CompositeLambda 17 put
     * (arg_record_id, arg_category, externalid, sfid, paname, invoicedate), in the saving page's saved state.
     */
    fun finishWithResult(saved: Bundle?) {
        viewModel.viewModelScope.launch {
            viewModel.syncUp()
            setResult(RESULT_OK, Intent().putExtras(saved ?: Bundle()).putExtra("REMOVE_AT", false))
            finish()
        }
    }

    /** Sends the removal to the org (when online), then ends the activity for MainActivity (REMOVE_AT). */
    fun finishRemoved() {
        viewModel.viewModelScope.launch {
            viewModel.syncUp()
            setResult(RESULT_OK, Intent().putExtra("REMOVE_AT", true))
            finish()
        }
    }
}
