package eula

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.application.dairy.diary.login.presentation.NavGraphOrDecayLambda
import dialogs.ConfirmListener
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R

/**
 * The EULA and the tutorial after it, in one small navigation graph ("EULA" then "HELP"). With
 * [shouldShow] the EULA was accepted before and the tutorial shows at once. [appName] is the key of
 * the user's stored flags; [callback] hears the end of the tutorial (yes) or a confirmed decline (no).
 */
@Composable
fun EulaDialog(shouldShow: Boolean, appName: String, callback: ConfirmListener, modifier: Modifier?) {
    val navController = rememberNavController()
    val declining = remember { mutableStateOf<Any?>(false) }
    NavHost(
        navController = navController,
        startDestination = "EULA",
        modifier = modifier ?: Modifier,
        builder = NavGraphOrDecayLambda(shouldShow, declining, callback, 0, appName, navController),
    )
    if (declining.value == true) {
        AlertDialog(
            onDismissRequest = { declining.value = false },
            text = { Text(stringResource(R.string.eula_decline_message)) },
            confirmButton = {
                TextButton(onClick = { declining.value = false; callback.onConfirm(false) }) {
                    Text(stringResource(R.string.eula_decline))
                }
            },
            dismissButton = {
                TextButton(onClick = { declining.value = false }) { Text(stringResource(R.string.cancel)) }
            },
        )
    }
}
