/*
 * Composable that renders one Material TextButton whose click runs OpenAppSettingsAction with this
 * instance's showDialog and context, so pressing it closes the dialog.
 */
package app.ui.category

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class PermissionDialogContent(
    private val showDialog: MutableState<Boolean>,
    private val context: Context,
    private val kind: Int,
) {

    @Composable
    operator fun invoke() {
        renderContent()
    }

    // Button that closes the dialog and opens the app's system settings
    @Composable
    fun renderContent() {
        // Kind 0 shows settingsButtonContent and passes 0 on; any other kind, negatives included,
        // shows permissionButtonContent and passes 1 to the action.
        when (kind) {
            0 -> {
                androidx.compose.material.TextButton(
                    OpenAppSettingsAction(showDialog, context, 0),
                    content = CategoryComposableSingletons.settingsButtonContent
                )
            }
            else -> {
                androidx.compose.material.TextButton(
                    OpenAppSettingsAction(showDialog, context, 1),
                    content = CategoryComposableSingletons.permissionButtonContent
                )
            }
        }
    }

}
