/*
 * Warns that entries will be lost and offers Leave or Stay, built on the app's shared dialog title
 * and message composables.
 */
package dialogs

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.dialog.DialogMessageNoButtons
import app.dialog.DialogTitle

/** Asks before leaving a screen whose entries would be lost. */
@Composable
fun LeaveScreenDialog(onLeave: () -> Unit, onStay: () -> Unit) {
    // A tap outside counts as Stay, so the screen is left only through the Leave button.
    AlertDialog(
        onDismissRequest = onStay,
        title = { DialogTitle("Leave this screen?", Modifier) },
        text = { DialogMessageNoButtons("What you've entered here will be lost.", Modifier) },
        confirmButton = { TextButton(onClick = onLeave) { Text("Leave") } },
        dismissButton = { TextButton(onClick = onStay) { Text("Stay") } },
    )
}
