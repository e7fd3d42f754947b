/*
 * Exposes the return-to-vat screen as DateSelectionScreen, which passes the nav controller,
 * treatment view model and animal id straight to ReturntoVatComposablej and draws nothing of its
 * own.
 */
package app.compose.support

import androidx.compose.runtime.Composable
import app.dairy.tasks.TreatmentViewModel
import com.application.dairy.diary.login.presentation.ReturntoVatComposablej
import i4.NavController

object DateScreens {
    /** RETURN_TO_VAT (FarmActivityItemContent 21): the withholding animal back to the vat. */
    @Composable
    fun DateSelectionScreen(navController: NavController, viewModel: TreatmentViewModel, animalId: String?) =
        ReturntoVatComposablej(navController, viewModel, animalId)
}
