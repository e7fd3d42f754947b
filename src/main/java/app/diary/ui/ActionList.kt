/*
 * Composable screen that shows a searchable, sorted item list backed by a shared FormFlagsState. A
 * one-time effect hands templateData to ownerAdElrinex, and a keyed effect calls
 * categoryHeaderDisplayed whenever the view model's elrinex state or templateData changes. While
 * search text is present, composition sorts and filters selectedItems into feature_db. The Column
 * then shows the header content, the search field and the result content.
 */
package app.diary.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavHostController
import com.application.dairy.diary.allalix.presentation.AnimatedVisibilityContent
import com.application.dairy.diary.landapplication.presentation.ElrinexSearchContent
import com.application.dairy.diary.allalix.presentation.categoryHeaderDisplayed
import com.application.dairy.diary.allalix.presentation.ownerAdElrinex
import com.bumptech.glide.c_2
import app.parked.h
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
import block.Item
import allalix.state.FormFlagsState
import sorting.ItemComparator
import app.land.ElrinexActions
import app.farm.navigation.AddElrinexViewModel
import xq.U0

@Composable
fun TreatmentPlanScreen(
    navController: NavHostController,
    treatmentPlan: ElrinexActions,
    viewModel: AddElrinexViewModel,
) {
    // remember keeps one FormFlagsState across recompositions, so search text, flags and selected
    // items survive redraws.
    val userProfile = remember { FormFlagsState() }
    // Starts at 1 so the search content below is visible before ownerAdElrinex updates it.
    val templateData = remember { mutableStateOf(1) }
    // feature_db is reassigned only while the query is non-empty, so clearing the query leaves the
    // last filtered list in place.
    val feature_db = remember { mutableStateOf<List<Item>>(emptyList()) }

    // The Unit key makes this effect run once on first composition and never restart on
    // recomposition.
    LaunchedEffect(Unit) {
        ownerAdElrinex(viewModel, templateData)
    }

    // Re-runs whenever the elrinex state or templateData changes, so the list reloads after
    // ownerAdElrinex writes a new value.
    LaunchedEffect(viewModel.elrinexState, templateData.value) {
        categoryHeaderDisplayed(viewModel, userProfile)
    }

    // Filter the sorted items by name while a search query is entered
    val updateCurbsideTimes = userProfile.searchText.value.text.length > 0
    if (updateCurbsideTimes) {
        // An item with a null name yields null from the safe call, and null == true is false, so
        // that item is dropped.
        val updateStatesOnChanges = (userProfile.selectedItems as List<Item>)
            .sortedWith(ItemComparator())
            .filter { elrinex ->
                elrinex.name?.U0(
                    userProfile.searchText.value.text,
                    ignoreCase = true
                ) == true
            }

        feature_db.value = updateStatesOnChanges
    }

    Column(
        modifier = Modifier
            .background(colorResource(R.color.white_background), c_2.a)
    ) {
        AnimatedVisibility(visible = !userProfile.isSearching.value) {
            AnimatedVisibilityContent(navController, 2).invoke(this, currentComposer, 0)
        }
        // onValueChange writes into searchText, which recomposes this screen and reruns the filter
        // above.
        h(
            textContent = userProfile.searchText,
            highlighted = userProfile.showSort,
            onValueChange = { userProfile.searchText.value = it },
            elrinexId = userProfile.showMenu,
            elrinexName = userProfile.isRefreshing
        )
        // The search content hides once templateData drops to 0 or below.
        AnimatedVisibility(visible = templateData.value > 0) {
            ElrinexSearchContent(userProfile, feature_db, navController, treatmentPlan, viewModel).invoke(this)
        }
    }
}
