package com.application.dairy.diary.animaltreatment

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import app.dairy.helpers.AppHelpers
import app.sync.AnimalTreatmentViewModel
import com.application.dairy.diary.utils.AccessDateRangeData
import com.salesforce.androidsdk.accounts.UserAccountManager

/**
 * Records an animal treatment: the cows, the drugs with their details, then the save. Started by the
 * record button (ActivityNavigator kind 0, index 0) for request 101 with the farm's Aspire_Id and the
 * user's User_Access_Start_Date; it answers MainActivity with the new diagnoses (DIAGNOSTICS) and the
 * cows (ANIMAL_IDS).
 */
class AnimalTreatmentActivity : ComponentActivity() {
    lateinit var viewModel: AnimalTreatmentViewModel
    /** The saved diagnoses and cows, which the graph's "FinishActivity" step hands back. */
    var savedDiagnostics = ArrayList<String>()
    var savedAnimalIds = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(AnimalTreatmentViewModel::class.java)
        viewModel.currentUser = UserAccountManager.getInstance().getCurrentUser()
        viewModel.aspireId = intent.getStringExtra("Aspire_Id").orEmpty()
        @Suppress("DEPRECATION")
        viewModel.accessDates = intent.getParcelableArrayListExtra<AccessDateRangeData>("User_Access_Start_Date").orEmpty()
        setContent { AppHelpers.addAnimalScreen(viewModel, this, "AddAnimal") }
    }

    /** Ends the activity with the saved diagnoses and cows for MainActivity.onActivityResult. */
    fun finishWithResult(diagnostics: ArrayList<String>, animalIds: ArrayList<String>) {
        setResult(RESULT_OK, Intent().putStringArrayListExtra("DIAGNOSTICS", diagnostics).putStringArrayListExtra("ANIMAL_IDS", animalIds))
        finish()
    }
}
