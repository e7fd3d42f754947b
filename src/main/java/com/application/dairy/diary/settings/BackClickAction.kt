package com.application.dairy.diary.settings

import androidx.navigation.NavHostController
import g0.f5_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The Back of a side menu page (the feedback page's chevron, [kind] 2, and its label, 3): the page closes and the
 * side menu it was opened from opens again.
 */
class BackClickAction(
    private val scope: CoroutineScope,
    private val navController: NavHostController,
    private val screenState: f5_2,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
        scope.launch { SettingsRefreshCollector(screenState)() }
    }
}
