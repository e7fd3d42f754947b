package dialogs

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.dialog.DialogMessageNoButtons
import app.dialog.DialogTitle
import app.dialog.fileUnavailableDialog
import app.dialog.unableToDownloadAltDialog

/** Tells [message] under [title]; "OK" runs [onConfirm], a tap outside [onDismiss]. */
@Composable
fun MessageDialog(onDismiss: () -> Unit, onConfirm: () -> Unit, title: String, message: String) =
    MessageDialog(onDismiss, onConfirm, { DialogTitle(title, Modifier) }, { DialogMessageNoButtons(message, Modifier) })

/**
 * Tells the texts of DialogContent's slots [title] and [text]; "OK" runs [onConfirm], a tap outside [onDismiss].
 * Without them it is the feed docket's "Unable to Download" (the file is unavailable).
 */
@Composable
fun MessageDialog(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    title: @Composable () -> Unit = unableToDownloadAltDialog,
    text: @Composable () -> Unit = fileUnavailableDialog,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = title,
        text = text,
        confirmButton = { TextButton(onClick = onConfirm) { Text("OK") } },
    )
}

/** Tells that the feed docket's PDF is being saved to the device; "OK" or a tap outside runs [onDismiss]. */
@Composable
fun InfoDialog(onDismiss: () -> Unit) =
    MessageDialog(onDismiss, onDismiss, "Feed Docket", "The PDF is downloaded to this device.")
