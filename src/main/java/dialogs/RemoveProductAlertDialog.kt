package dialogs

import androidx.compose.runtime.Composable

/** Asks [message] under [title] before a product is removed: "Yes" runs [confirmRemove], "No" [removeAction]. */
@Composable
fun RemoveProductAlertDialog(title: String, message: String, removeAction: () -> Unit, confirmRemove: () -> Unit) =
    ConfirmDialog(message, removeAction, confirmRemove, title)
