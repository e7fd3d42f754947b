package app.ui.category

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/** The composable lambdas of this package that the photo access dialog's buttons show (PermissionDialogContent). */
internal object CategoryComposableSingletons {
    /** The settings button's label. */
    val settingsButtonContent: @Composable RowScope.() -> Unit = { Text("Settings") }

    /** The label of the button that asks for the photo access again. */
    val permissionButtonContent: @Composable RowScope.() -> Unit = { Text("Allow Access") }
}
