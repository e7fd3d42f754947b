package com.application.dairy.diary.nonrvm

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.delivery.ui.AppUtils
import com.application.dairy.diary.utils.AccessDateRangeData
import com.salesforce.androidsdk.accounts.UserAccountManager
import kotlinx.coroutines.launch
import viewmodel.NonRvmState

/**
 * Records a non-RVM treatment of a mob: the reason, the products with the start date, time and notes, then
 * the save. Started by the record button (ActivityNavigator kind 0, index 3) for request 117 with the farm's
 * Aspire_Id and the user's User_Access_Start_Date, and by a record's Edit (TreatmentNavigationLambda mode 0) with its
 * diagnosticsid or sfid; it answers MainActivity with the new diagnosis
 * (DIAGNOSTICS) and the mob (ANIMAL_IDS), or, once an edited record is removed, with REMOVE_NON_RVM.
 */
class NonRvmActivity : ComponentActivity() {
    lateinit var viewModel: NonRvmState

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(NonRvmState::class.java)
        viewModel.currentUser = UserAccountManager.getInstance().getCurrentUser()
        viewModel.aspireId = intent.getStringExtra("Aspire_Id").orEmpty()
        @Suppress("DEPRECATION")
        viewModel.accessDates = intent.getParcelableArrayListExtra<AccessDateRangeData>("User_Access_Start_Date").orEmpty()
        // To edit (TreatmentNavigationLambda mode 0), the record's treatments fill the steps first.
        val diagnosticsId = intent.getStringExtra("diagnosticsid")
        val sfid = intent.getStringExtra("sfid")
        lifecycleScope.launch {
            if (diagnosticsId != null || sfid != null) viewModel.loadTreatment(diagnosticsId, sfid)
            setContent {
                AppUtils.showNonRvmStepReason(this@NonRvmActivity, viewModel)
                if (viewModel.removed.value) LaunchedEffect(Unit) {
                    setResult(RESULT_OK, Intent().putExtra("REMOVE_NON_RVM", true))
                    finish()
                }
            }
        }
    }

    /** Ends the activity with the saved diagnoses and mobs for MainActivity.onActivityResult. */
    fun finishWithResult(diagnostics: ArrayList<String>, animalIds: ArrayList<String>) {
        setResult(RESULT_OK, Intent().putStringArrayListExtra("DIAGNOSTICS", diagnostics).putStringArrayListExtra("ANIMAL_IDS", animalIds))
        finish()
    }
}
