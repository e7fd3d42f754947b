package dialogs

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable

/** The Add Cow form's question about the cow's ID [id] (IdConfirmationDialog under the form's name). */
@Composable
fun AnimalIdDialog(id: String, onDismiss: () -> Unit, onConfirm: () -> Unit) = IdConfirmationDialog(id, onDismiss, onConfirm)

/** The Add Cow form's question before leaving it (LeaveScreenDialog with the answers the other way round). */
@Composable
fun LeaveFormDialog(onStay: () -> Unit, onLeave: () -> Unit) = LeaveScreenDialog(onLeave, onStay)

/** The cow is on the treatment: "Add Another" runs [onAddAnother], "Done" or a tap outside [onDone]; both go back to the cows. */
@Composable
fun AddAnotherAnimalDialog(onAddAnother: () -> Unit, onDone: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDone,
        title = { Text("Cow Added") },
        text = { Text("Add another cow to this treatment?") },
        confirmButton = { TextButton(onClick = onAddAnother) { Text("Add Another") } },
        dismissButton = { TextButton(onClick = onDone) { Text("Done") } },
    )
}

/** The cow's ID is already on the treatment; "OK" or a tap outside runs [onDismiss]. */
@Composable
fun DuplicateAnimalDialog(onDismiss: () -> Unit) =
    MessageDialog(onDismiss, onDismiss, "Duplicate Animal", "You've already added this animal.")
