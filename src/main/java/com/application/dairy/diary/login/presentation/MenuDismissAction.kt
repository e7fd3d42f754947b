package com.application.dairy.diary.login.presentation

import androidx.navigation.NavController
import dialogs.ProgressDialogController

/**
 * Pops the back stack (modes 0 and 1) or hides the progress dialog (other modes).
 */
internal class MenuDismissAction(
    private val target: Any,
    private val mode: Int,
) : () -> Unit {

    override fun invoke() {
        // Modes 0 and 1 both pop the back stack. Any other mode needs a ProgressDialogController,
        // or the cast throws.
        when (mode) {
            1 -> DismissMenu3(target as NavController)
            0 -> DismissMenu2(target as NavController)
            else -> DismissMenu(target as ProgressDialogController)
        }
    }

    /** Pop the navigation back stack. */
        private fun DismissMenu2(navigationController: NavController) {
        // popBackStack returns false when nothing can be popped, and the result is ignored here.
        navigationController.popBackStack()
    }

    /** Pop the navigation back stack. */
        private fun DismissMenu3(navController: NavController) {
        navController.popBackStack()
    }

    /** Hide via ProgressDialogController. */
        private fun DismissMenu(progressDialogController: ProgressDialogController) {
        progressDialogController.setVisible(false)
    }
}
