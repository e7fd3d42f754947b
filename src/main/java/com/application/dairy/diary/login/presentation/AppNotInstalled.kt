/*
 * Shows a page saying a partner app is missing, with a button and a confirm dialog. The OnFarm
 * entry point passes mode 0 and the OnFarm name string to the shared page. The page remembers two
 * flags, installed and showDialog, and passes them to helper objects rather than changing them
 * inline. The lifecycle effect gets installed, the button's click handler gets both flags, and the
 * dialog's confirm button gets a callback that clears showDialog. The dialog exists only while
 * showDialog is true, so anything that sets it brings the dialog up.
 */
package com.application.dairy.diary.login.presentation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.dairy.tasks.TreatmentViewModel
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R

/** The "AppNotInstalled" page: the OnFarm app is missing. */
@Composable
fun AppNotInstalledComposable(viewModel: TreatmentViewModel) = NotInstalledPage(viewModel, 0, R.string.partner_onfarm)

/**
 * A partner app's not-installed page, [mode] 0 OnFarm, 1 My Co-op. Whether the app is installed is
 * checked each time the page resumes; the button opens the app once it is, until then the dialog
 * whose confirm opens the app's store page.
 */
@Composable
internal fun NotInstalledPage(viewModel: TreatmentViewModel, mode: Int, appName: Int) {
    // The context goes to the lifecycle effect, the button's click handler and the store action,
    // so all three use the same Activity context.
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // This starts false on every fresh composition, so the page treats the app as missing until
    // the effect or the click handler changes it.
    val installed = remember { mutableStateOf(false) }
    val showDialog = remember { mutableStateOf(false) }
    // Keyed on the lifecycle owner, so a new owner disposes the old effect and builds a new one
    // from mode, the owner, installed and context.
    DisposableEffect(lifecycleOwner, effect = AppNotInstalledEffect(mode, lifecycleOwner, installed, context))
    // The app's name is resolved once and passed as the format argument of each title, text and
    // button string below.
    val name = stringResource(appName)
    Column(Modifier.fillMaxSize().padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(stringResource(R.string.partner_app_not_installed_title, name), fontWeight = FontWeight.Bold, fontSize = 18.sp,
            color = colorResource(R.color.green_dairy))
        Text(stringResource(R.string.partner_app_not_installed_text, name), textAlign = TextAlign.Center,
            color = colorResource(R.color.grey_dark_text), modifier = Modifier.padding(top = 8.dp))
        // The click handler gets both flags plus mode, so it can choose between opening the app
        // and showing the dialog.
        Button(
            onClick = ClickHandlerLambda(installed, context, viewModel, showDialog, mode),
            colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(R.color.green_dairy), contentColor = Color.White),
            modifier = Modifier.padding(top = 24.dp),
        ) { Text(stringResource(R.string.partner_app_open, name)) }
    }
    // The dialog is drawn only while the flag holds. Dismissing it, Cancel, and the store button's
    // callback all set the flag back to false.
    if (showDialog.value) {
        AlertDialog(
            onDismissRequest = { showDialog.value = false },
            title = { Text(stringResource(R.string.partner_app_get_title, name)) },
            text = { Text(stringResource(R.string.partner_app_get_text, name)) },
            confirmButton = {
                TextButton(onClick = RateAppAction({ showDialog.value = false }, context, mode)) { Text(stringResource(R.string.partner_app_store)) }
            },
            dismissButton = { TextButton(onClick = { showDialog.value = false }) { Text(stringResource(R.string.cancel)) } },
        )
    }
}
