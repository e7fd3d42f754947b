package dialogs

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable

/** Asks before removing the mob of breed [breed] (Add Mob's Remove Mob): "Remove" runs [onConfirm], "Cancel" [onDismiss]. */
@Composable
fun SaveMobDialog(breed: String, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Remove Mob") },
        text = { Text("Remove the $breed mob from this month's numbers?") },
        confirmButton = { TextButton(onClick = onConfirm) { Text("Remove") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } },
    )
}

/**
 * Asks before changing an edited mob's breed from [oldBreed] to [newBreed] (Add Mob's breed sheet): "Change" runs
 * [onConfirm], "Cancel" [onDismiss].
 */
@Composable
fun BreedPickerDialog(newBreed: String, oldBreed: String, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Edit Mob") },
        text = { Text("Change this mob's breed from $oldBreed to $newBreed?") },
        confirmButton = { TextButton(onClick = onConfirm) { Text("Change") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } },
    )
}
