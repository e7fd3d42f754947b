package dialogs

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable

/** Tells [message] under [title]; "OK" runs [onConfirm], a tap outside [onDismiss]. */
@Composable
fun MessageDialog(onDismiss: () -> Unit, onConfirm: () -> Unit, title: String = "", message: String = "") {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = { Text(message) },
        confirmButton = { TextButton(onClick = onConfirm) { Text("OK") } },
    )
}

/** Tells that the feed docket's PDF is being saved to the device; "OK" or a tap outside runs [onDismiss]. */
@Composable
fun InfoDialog(onDismiss: () -> Unit) =
    MessageDialog(onDismiss, onDismiss, "Feed Docket", "The PDF is downloaded to this device.")
