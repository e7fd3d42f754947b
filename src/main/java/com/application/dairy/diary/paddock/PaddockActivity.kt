package com.application.dairy.diary.paddock

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.lazy.layout.x_2
import androidx.compose.runtime.currentComposer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.salesforce.androidsdk.accounts.UserAccountManager
import paddockedit.ElrinexEditViewModel
import app.ui.nutrient.ComposeLambda

/**
 * Adds and edits a farm's paddocks. Started by the record choices' Add Paddock (ActivityNavigator kind 1 index 2, as
 * ElrinexNavigationAction mode 1 does) with the farm's Aspire_Id. Its graph: the root, ElrinexScreen's form with the
 * farm's paddocks; a paddock tapped opens "EditElrinex" (ComposeLambda kind 15); "FinishActivity" (kind 16) ends the
 * activity with its result.
 */
class PaddockActivity : ComponentActivity() {
    lateinit var viewModel: ElrinexEditViewModel
    private var navController: NavHostController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(ElrinexEditViewModel::class.java)
        viewModel.currentUser = UserAccountManager.getInstance().getCurrentUser()
        viewModel.aspireId = intent.getStringExtra("Aspire_Id").orEmpty()
        viewModel.loadElrinexList()
        setContent {
            val navController = rememberNavController().also { navController = it }
            NavHost(navController, "ElrinexScreen") {
                composable("ElrinexScreen") { x_2(this@PaddockActivity, viewModel, "Dairy Farm Effective Area", 0, 0, 17).invoke(currentComposer, 0) }
                com.bumptech.glide.c_2.h(this, "EditElrinex", content = ComposeLambda(15, navController, viewModel))
                com.bumptech.glide.c_2.h(this, "FinishActivity", content = ComposeLambda(16, navController, this@PaddockActivity))
            }
        }
    }

    /** Opens the farm's paddock [item] in the edit route. */
    fun editElrinex(item: block.Item) {
        viewModel.edit(item)
        navController?.navigate("EditElrinex")
    }
}
