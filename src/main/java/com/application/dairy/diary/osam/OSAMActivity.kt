package com.application.dairy.diary.osam

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import com.application.dairy.diary.utils.AccessDateRangeData
import com.salesforce.androidsdk.accounts.UserAccountManager
import osamdata.OsamModel

/**
 * Records cows seen sick or diseased: the cows, the disease and the date observed, then the save.
 * Started by the record button (ActivityNavigator kind 0, index 1) for request 102 with the farm's
 * Aspire_Id and the user's User_Access_Start_Date; it answers MainActivity with the new diagnosis
 * (DIAGNOSTICS) and the cows (ANIMAL_IDS).
 */
class OSAMActivity : ComponentActivity() {
    lateinit var viewModel: OsamModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(OsamModel::class.java)
        viewModel.currentUser = UserAccountManager.getInstance().getCurrentUser()
        viewModel.aspireId = intent.getStringExtra("Aspire_Id").orEmpty()
        @Suppress("DEPRECATION")
        viewModel.accessDates = intent.getParcelableArrayListExtra<AccessDateRangeData>("User_Access_Start_Date").orEmpty()
        setContent { com.bumptech.glide.f_2.m(viewModel, this, "AddAnimal") }
    }

    /** Ends the activity with the saved diagnosis and cows for MainActivity.onActivityResult. */
    fun finishWithResult(diagnostics: ArrayList<String>, animalIds: ArrayList<String>) {
        setResult(RESULT_OK, Intent().putStringArrayListExtra("DIAGNOSTICS", diagnostics).putStringArrayListExtra("ANIMAL_IDS", animalIds))
        finish()
    }
}
