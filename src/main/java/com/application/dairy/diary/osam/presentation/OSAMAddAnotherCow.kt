package com.application.dairy.diary.osam.presentation

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import osamdata.OsamModel

/** "AddCow": the Add Cow form (OsamAddAnotherScreen) for a new cow, or for the cow at currentIndex. */
@Composable
fun OSAMAddAnotherCowUI(navController: NavController, osamViewModel: OsamModel) {
    ObserveLifecycle(if (osamViewModel.currentIndex.value >= 0) `OSAMAddAnotherCowKt$OSAMAddAnotherCowUI$2$observer$1`.INSTANCE
        else `OSAMAddAnotherCowKt$OSAMAddAnotherCowUI$1$observer$1`.INSTANCE)
    OsamAddAnotherScreen(navController, osamViewModel)
}
