/*
 * Click action that sets showDialog to false and then starts the system app-details settings
 * screen for this app's own package. Both branches on kind run the same steps, so kind does not
 * change the outcome.
 */
package app.ui.category

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState

internal class OpenAppSettingsAction(
    private val showDialog: MutableState<Boolean>,
    private val context: Context,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                showDialog.value = false
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                // Uri.fromParts builds a package-scheme URI from context.packageName, which picks
                // this app's details page.
                intent.setData(Uri.fromParts("package", context.packageName, null))
                context.startActivity(intent)
                return
            }
            else -> {
                showDialog.value = false
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                intent.setData(Uri.fromParts("package", context.packageName, null))
                context.startActivity(intent)
                return
            }
        }
    }

}
