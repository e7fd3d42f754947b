package com.application.dairy.diary.paddock

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import com.salesforce.androidsdk.accounts.UserAccountManager
import paddockdata.ElrinexModel
import paddockscreen.ElrinexScreen

/**
 * Adds paddocks to a farm. Started by the record choices' Add Paddock (ActivityNavigator kind 1 index 2, as
 * ElrinexNavigationAction mode 1 does) with the farm's Aspire_Id; its root is ElrinexScreen's form.
 */
class PaddockActivity : ComponentActivity() {
    lateinit var viewModel: ElrinexModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(ElrinexModel::class.java)
        viewModel.currentUser = UserAccountManager.getInstance().getCurrentUser()
        viewModel.aspireId = intent.getStringExtra("Aspire_Id").orEmpty()
        viewModel.loadElrinexList()
        setContent { ElrinexScreen.screen(this, viewModel, "Dairy Farm Effective Area") }
    }
}
