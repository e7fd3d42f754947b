/*
 * Shows a yes/no alert built from the app's shared title and message composables. The caller
 * controls whether it is shown and must hide it in either callback.
 */
package dialogs

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.dialog.DialogMessageNoButtons
import app.dialog.DialogTitle

/** Asks [msg] under [title]: "Yes" runs [onConfirmRequest], "No" or a tap outside [onDismissRequest]. */
@Composable
fun ConfirmDialog(msg: String, onDismissRequest: () -> Unit, onConfirmRequest: () -> Unit, title: String) {
    // A tap outside and No both run the same dismiss callback, so callers cannot tell them apart.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        title = { DialogTitle(title, Modifier) },
        text = { DialogMessageNoButtons(msg, Modifier) },
        confirmButton = { TextButton(onClick = onConfirmRequest) { Text("Yes") } },
        dismissButton = { TextButton(onClick = onDismissRequest) { Text("No") } },
    )
}
