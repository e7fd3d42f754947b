/*
 * Builds the side menu's pages in Compose: preferences, feedback, about, the licence agreement and
 * the farm list. SettingsHeader gives each page its Back row and title, and SettingsSwitch gives
 * it switch rows. farmSetting reads the user's settings when they are not yet loaded and picks the
 * farm's entry. Back on the preferences and about pages pops the back stack first and then
 * launches a collector on the drawer state in the page's coroutine scope. The import and
 * notification rows share one offline flag with the page's no-connection dialog.
 */
package com.application.dairy.diary.settings

import android.content.Intent
import android.provider.Settings
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.dairy.tasks.TreatmentViewModel
import com.application.dairy.diary.paddock.presentation.ConnectivityNavigationAction
import com.application.dairy.diary.paddock.presentation.DialPhoneCall
import g0.f5_2
import kotlinx.coroutines.launch
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R

/*
 * The side menu's pages (SettingsRoute 0 preferences, 1 feedback, 2 about this app), the agreement (AboutAppRoute 3),
 * the farm list of My Farm (RouteContent 10), and the parts the farm pages of the preferences share.
 */

/** A page's head: Back (whose label is "black label ") and the page's title. */
@Composable
internal fun SettingsHeader(title: String, onBack: () -> Unit) {
    // clickable comes before padding, so the padding lies inside the tap area and the whole Back
    // row takes the tap.
    Row(Modifier.clickable(onClick = onBack).padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
        Text("‹", color = colorResource(R.color.grey_dark_text), style = MaterialTheme.typography.h6)
        Text("Back", Modifier.padding(start = 6.dp).semantics(properties = BlackLabelSemanticsFive), color = colorResource(R.color.grey_dark_text))
    }
    Text(title, Modifier.padding(16.dp, 8.dp, 16.dp, 24.dp), color = colorResource(R.color.grey_dark_text),
        fontWeight = FontWeight.Bold, style = MaterialTheme.typography.h5)
}

/** A labelled switch whose whole row toggles it. */
@Composable
internal fun SettingsSwitch(label: String, checked: Boolean, modifier: Modifier = Modifier, onChange: (Boolean) -> Unit) {
    // toggleable makes the row handle taps and pass the new value to onChange. The Switch gets a
    // null onCheckedChange, so it only shows the state and leaves a single handler.
    Row(Modifier.fillMaxWidth().toggleable(checked, role = Role.Switch, onValueChange = onChange).padding(16.dp, 12.dp),
        verticalAlignment = Alignment.CenterVertically) {
        Text(label, Modifier.weight(1f))
        // The caller's modifier goes to the Switch only, not to the row.
        Switch(checked, null, modifier)
    }
}

/** The user's settings for the farm [farmId], once the store has been read. */
@Composable
internal fun farmSetting(viewModel: TreatmentViewModel, farmId: String?): settings.UserSetting? {
    // Loads only while the cached list is empty. If the store holds no settings, each new farmId
    // triggers another read. Once the list is filled, a new farmId only filters the cached list.
    androidx.compose.runtime.LaunchedEffect(farmId) { if (viewModel.userSettings.value.isEmpty()) viewModel.loadUserSettings() }
    // Returns null until userSettings is filled; recomposition then picks up the match. A null
    // farmId matches only an entry whose farmId is null.
    return viewModel.userSettings.value.firstOrNull { it.farmId == farmId }
}

internal fun flag(value: Boolean): String = if (value) "true" else "false"

/** The preferences: imports from LIC and notifications per farm (each asks for a connection first), visible farms. */
@Composable
fun PreferencesScreen(navController: NavHostController, viewModel: TreatmentViewModel, drawerState: f5_2) {
    // This scope lives only as long as the page stays composed.
    val scope = rememberCoroutineScope()
    val offline = remember { mutableStateOf(false) }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        SettingsHeader("Preferences") {
            navController.popBackStack()
            // The collector is launched after the pop, on the drawer state passed in.
            scope.launch { SettingsLoadCollector(drawerState)() }
        }
        // The offline flag handed to ConnectivityNavigationAction is the same one that opens the
        // dialog below. Setting it to true shows the message.
        ContentLambdaWrapper("Import from LIC", ConnectivityNavigationAction(navController, offline, 7), 0, 1).renderContent()
        ContentLambdaWrapper("Notifications", ConnectivityNavigationAction(navController, offline, 8), 0, 1).renderContent()
        // Visible farms navigates directly, without a connection check.
        ContentLambdaWrapper("Visible farms", { navController.navigate("dairy_visiblefarms") }, 0, 1).renderContent()
    }
    // The dialog is drawn outside the scrolling column. Both OK and a tap outside clear the flag.
    if (offline.value) {
        AlertDialog(
            onDismissRequest = { offline.value = false },
            title = { Text("No internet connection") },
            text = { Text("You must have an internet connection to change these settings.") },
            confirmButton = { TextButton({ offline.value = false }) { Text("OK") } },
        )
    }
}

/**
 * Feedback (FeedbackScreenContent): sent with its text as a Case to the org (ActionLambda kind 14, with the app's
 * version); send stays disabled while the text is empty.
 */
@Composable
fun FeedbackScreen(navController: NavHostController, viewModel: TreatmentViewModel, drawerState: f5_2) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val feedbackText = remember { mutableStateOf(TextFieldValue("")) }
    val sent = remember { mutableStateOf(false) }
    // Read once per page. If the package info cannot be read, or its versionName is null, the
    // version is blank and the page still draws.
    val version = remember { runCatching { context.packageManager.getPackageInfo(context.packageName, 0).versionName }.getOrNull() ?: "" }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        FeedbackScreenContent(feedbackText, scope, navController, drawerState, viewModel, context, version, sent)
        // The thank-you line appears only once sent has been set to true.
        if (sent.value) Text("Thank you for your feedback.", Modifier.padding(horizontal = 16.dp), color = colorResource(R.color.green_dairy))
    }
}

/**
 * The about page shows the app name with its version, a link to the licence agreement and a
 * support number that can be tapped.
 */
@Composable
fun AboutThisAppScreen(navController: NavHostController, drawerState: f5_2) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // Not remembered, unlike on the feedback page, so the version is read again at each
    // recomposition.
    val version = runCatching { context.packageManager.getPackageInfo(context.packageName, 0).versionName }.getOrNull() ?: ""
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        SettingsHeader("About this app") {
            navController.popBackStack()
            scope.launch { SettingsSyncCollector(drawerState)() }
        }
        Text(stringResource(R.string.app_name) + " " + version, Modifier.padding(16.dp, 0.dp, 16.dp, 24.dp))
        Text(stringResource(R.string.eula_title),
            Modifier.fillMaxWidth().clickable { navController.navigate("dairy_eula") }.padding(16.dp).semantics(properties = EulaLabelSemantics),
            color = colorResource(R.color.green_dairy), fontWeight = FontWeight.Bold)
        val phone = "0800 000 000"
        val support: AnnotatedString = buildAnnotatedString {
            append("Support: ")
            // The annotation tagged "phone" covers exactly the number's characters. A handler
            // given the tap offset can look it up there, while the "Support: " prefix carries no
            // tag.
            pushStringAnnotation("phone", phone)
            withStyle(SpanStyle(color = colorResource(R.color.green_dairy))) { append(phone) }
            // pop closes the annotation, so nothing appended after it would be tagged.
            pop()
        }
        // DialPhoneCall receives the same annotated string that is drawn.
        ClickableText(support, Modifier.padding(16.dp).semantics(properties = PhoneNumberSemantics), onClick = DialPhoneCall(support, context, 0))
    }
}

/** The End User Licence Agreement. */
@Composable
fun EulaScreen(navController: NavHostController) {
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        // Back only pops here. No drawer collector is launched, unlike on the preferences and
        // about pages.
        SettingsHeader(stringResource(R.string.eula_title)) { navController.popBackStack() }
        Text(stringResource(R.string.eula_text), Modifier.padding(16.dp, 0.dp, 16.dp, 24.dp))
    }
}

/** My Farm's farm list: the user's farms by name, with their supply number; a farm is picked by a tap. */
@Composable
fun FarmListScreen(navController: NavController, viewModel: TreatmentViewModel) {
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        SettingsHeader("Farms") { navController.popBackStack() }
        // The index is the farm's position in farmList. It is used both to select the farm and to
        // highlight it: the selected farm is drawn green, and the others keep the default color.
        viewModel.farmList.value.forEachIndexed { index, farm ->
            Column(Modifier.fillMaxWidth().clickable { viewModel.selectFarm(index) }.padding(16.dp, 12.dp)) {
                // The app's own farm name comes first, then the plain name, then empty.
                Text(farm.appFarmName ?: farm.name ?: "", fontWeight = FontWeight.Bold,
                    color = if (index == viewModel.selectedIndex.value) colorResource(R.color.green_dairy) else Color.Unspecified)
                Text(farm.aspireId ?: "", color = colorResource(R.color.grey_dark_text))
            }
        }
    }
}

/** The question asked before a reminder goes on while the app may not notify: the phone's settings, or not now. */
@Composable
internal fun NotificationsOffDialog(askState: androidx.compose.runtime.MutableState<Boolean>) {
    val context = LocalContext.current
    AlertDialog(
        onDismissRequest = { askState.value = false },
        title = { Text("Notifications are off") },
        text = { Text("Turn on notifications for this app in your phone's settings to get reminders.") },
        confirmButton = {
            TextButton({
                // The question is closed before the phone's settings are opened, so it is not
                // still showing on return.
                askState.value = false
                // EXTRA_APP_PACKAGE opens this app's notification page. FLAG_ACTIVITY_NEW_TASK
                // lets the start work from a context that is not an activity.
                context.startActivity(Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }) { Text("Settings") }
        },
        dismissButton = { TextButton({ askState.value = false }) { Text("Not now") } },
    )
}
