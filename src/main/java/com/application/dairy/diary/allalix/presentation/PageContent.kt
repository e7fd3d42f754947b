package com.application.dairy.diary.allalix.presentation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.dairy.tasks.TreatmentViewModel
import app.diary.ui.ActionList
import app.diary.ui.renderActions
import com.application.dairy.diary.paddock.model.Actions
import com.google.accompanist.pager.PagerState
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R

/**
 * A page of the FEP actions' pager (kind 4), as ActionListContent's pages draw them: page 0 the actions to do
 * (renderActions; a line saying where they come from while there are none), page 1 the completed ones
 * (ActionList). The page shown is kept as the view model's actionListTab.
 */
class PageContent(
    private val pagerState: PagerState,
    private val viewModel: TreatmentViewModel,
    private val completed: SnapshotStateList<Any?>,
    private val todo: SnapshotStateList<Any?>,
    private val navController: NavController,
    private val kind: Int,
) : (Any?, Int, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun Page(page: Int) {
        viewModel.actionListTab.value = page
        Column(Modifier.fillMaxSize().padding(16.dp).verticalScroll(rememberScrollState())) {
            if (page == 0) {
                if (todo.isEmpty()) Text("Any outstanding actions from a Farm Environment Plan (FEP) will show here.",
                    color = colorResource(R.color.grey_dark_faint_text))
                else renderActions(todo as List<Actions>, navController, currentComposer, 0)
            } else {
                ActionList(completed as List<Actions>, navController)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, page: Int, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { Page(page) }
        (content as (Composer, Int) -> Unit)(composer, 1)
    }
}
