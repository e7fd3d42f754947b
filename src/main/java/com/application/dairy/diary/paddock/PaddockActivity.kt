package com.application.dairy.diary.paddock

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.lazy.layout.x_2
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.salesforce.androidsdk.accounts.UserAccountManager
import paddockedit.ElrinexEditViewModel
import paddockscreen.ElrinexEditScreen

/**
 * Adds and edits a farm's paddocks. Started by the record choices' Add Paddock (ActivityNavigator kind 1 index 2, as
 * ElrinexNavigationAction mode 1 does) with the farm's Aspire_Id. Its graph: the root, ElrinexScreen's form with the
 * farm's paddocks; a paddock tapped opens "EditElrinex" (ComposeLambda kind 15); "FinishActivity" (kind 16) ends the
 * activity with its result. ComposeLambda stays out of the build (its other kinds need other jobs' classes), so its
 * two kinds are written out here.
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
                composable("EditElrinex") { ElrinexEditScreen.content(navController, viewModel) }
                composable("FinishActivity") { LaunchedEffect(Unit) { finishWithResult(navController) } }
            }
        }
    }

    /** Opens the farm's paddock [item] in the edit route. */
    fun editElrinex(item: block.Item) {
        viewModel.edit(item)
        navController?.navigate("EditElrinex")
    }

    /**
     * ComposeLambda kind 16: RESULT_OK with the previous route's DIAGNOSTICS (and ANIMAL_IDS when it has any) when
     * its arguments hold them, else an empty Intent.
     */
    private fun finishWithResult(navController: NavHostController) {
        val arguments = navController.previousBackStackEntry?.arguments
        val diagnostics = arguments?.getStringArrayList("DIAGNOSTICS")
        val result = Intent()
        if (arguments != null && diagnostics != null) {
            result.putStringArrayListExtra("DIAGNOSTICS", diagnostics)
            val animalIds = arguments.getStringArrayList("ANIMAL_IDS")
            if (!animalIds.isNullOrEmpty()) result.putStringArrayListExtra("ANIMAL_IDS", animalIds)
        }
        setResult(RESULT_OK, result)
        finish()
    }
}
