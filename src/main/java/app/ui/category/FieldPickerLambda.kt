/*
 * Renders one of two composables and passes each the stored NavController and view model. Kind 0
 * gives EvidenceForms.DateField, and any other value gives ProductComposables.addEvidenceScreen.
 */
package app.ui.category

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.forms.EvidenceForms
import app.dratano.PhotoEvidenceViewModel

// Screen content; `kind` selects which screen is rendered.
class FieldPickerLambda(
    val modifier: NavController,
    val viewModel: PhotoEvidenceViewModel,
    val changed: Int,
    val kind: Int,
) {
    @Composable
    fun render() {
        when (kind) {
            0 -> EvidenceForms.DateField(modifier, viewModel)
            else -> app.core.util.ProductComposables.addEvidenceScreen(modifier, viewModel)
        }
    }
}
