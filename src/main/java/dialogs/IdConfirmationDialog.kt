/*
 * Asks a yes/no question with the given ID inside its message, using the app's shared title and
 * message composables.
 */
package dialogs

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.dialog.DialogMessageNoButtons
import app.dialog.DialogTitle

/** Asks the user to check the cow's ID [id] before it is used. */
@Composable
fun IdConfirmationDialog(id: String, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    // No and a tap outside both run onDismiss; the caller decides whether the dialog stays shown.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { DialogTitle("Confirm ID", Modifier) },
        text = { DialogMessageNoButtons("Is $id the right ID?", Modifier) },
        confirmButton = { TextButton(onClick = onConfirm) { Text("Yes") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("No") } },
    )
}
