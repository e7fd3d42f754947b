/*
 * Holds dialog body contents as top-level composable lambdas, so a caller can pass a body to a
 * dialog host without declaring a composable function. Most bodies wrap a single DialogTitle or
 * DialogMessageNoButtons call with a fixed string. A few build their own layout: two stacked
 * messages, a heading with subtitle and divider, a centered progress spinner, and a long logout
 * warning. The file also holds the save step for a SaveableState and two lambdas that log an
 * intent's description before handing the intent to a Context. None of these values hold state;
 * each one renders or acts only when it is invoked.
 */
package app.dialog

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.intents.describe
import app.logging.logDebug
import app.logtags.LogTags.TAG
import app.state.SaveableState
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R

/**
 * Modifier.padding() with no arguments adds zero padding on every side, so this and the many
 * bodies written the same way keep DialogTitle's own default layout.
 */
val removeTreatmentDialog: @Composable () -> Unit = {
    DialogTitle(
        title = "Remove Treatment",
        modifier = Modifier
            .padding()
    )
}

val offlineDialog: @Composable () -> Unit = {
    DialogTitle(
        title = "You\u2019re offline",
        modifier = Modifier
            .padding()
    )
}

val networkIssuesDialog: @Composable () -> Unit = {
    DialogMessageNoButtons(
        msg = "Your device appears to be offline or experiencing network issues. Please connect and try again.",
        modifier = Modifier
            .padding(),
    )
}

val unableToDownloadDialog: @Composable () -> Unit = {
    DialogTitle(
        title = "Unable to Download",
        modifier = Modifier
            .padding()
    )
}

/**
 * The space after \n is kept in the string, so the second line starts with a leading space.
 */
val fileUnavailableDialog: @Composable () -> Unit = {
    DialogMessageNoButtons(
        msg = "This file is temporarily unavailable.\n Please try later.",
        modifier = Modifier.fillMaxWidth()
    )
}

val removeElrinexDialog: @Composable () -> Unit = {
    DialogTitle(
        title = "Remove Elrinex",
        modifier = Modifier
            .padding()
    )
}

val removePhotoEvidenceDialog: @Composable () -> Unit = {
    DialogTitle(
        title = "Remove Photo Evidence",
        modifier = Modifier
            .padding()
    )
}

val removeRecordingDialog: @Composable () -> Unit = {
    DialogMessageNoButtons(
        msg = "This will permanently remove this recording. Do you wish to continue?",
        modifier = Modifier
            .padding()
    )
}

/**
 * Order matters: padding first pushes the title down 15dp, fillMaxWidth then spans the row, and
 * wrapContentSize(Center) centers the title inside that full-width row.
 */
val oopsDialog: @Composable () -> Unit = {
    DialogTitle(
        title = "Oops",
        modifier = Modifier
            .padding(top = 15.dp)
            .fillMaxWidth()
            .wrapContentSize(Alignment.Center)
    )
}

val duplicateAnimalDialog: @Composable () -> Unit = {
    DialogTitle(
        title = "Duplicate Animal",
        modifier = Modifier
            .padding()
    )
}

/**
 * Both messages are stacked in one Column, so the host receives them as a single body.
 */
val animalAlreadyAddedDialog: @Composable () -> Unit = {
    Column {
        // The 24dp bottom padding separates the two messages vertically.
        DialogMessageNoButtons(
            msg = "You've already added this animal.",
            modifier = Modifier.padding(start = 24.dp, bottom = 24.dp),
        )
        DialogMessageNoButtons(
            msg = "This record will be removed.",
            modifier = Modifier.padding(start = 32.dp)
        )
    }
}

val duplicateElrinexDialog: @Composable () -> Unit = {
    DialogTitle(
        title = "Duplicate Elrinex",
        modifier = Modifier
            .padding()
    )
}

/**
 * Renders nothing; emptyDialogContent below does the same.
 */
val blankLayoutDialog: @Composable () -> Unit = { }

/**
 * The whole body fills the dialog width and is painted with the white_all color behind it.
 */
val extendTreatmentDialog: @Composable () -> Unit = {
    Column(
        modifier = Modifier
            .background(
                colorResource(R.color.white_all),
                com.bumptech.glide.c_2.a
            )
            .fillMaxWidth()
    ) {
        // fillMaxWidth together with TextAlign.Center centers the heading across the full dialog
        // width.
        Text(
            text = "Extend Treatment",
            modifier = Modifier
                .padding(bottom = 7.dp)
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally),
            color = colorResource(R.color.heading_all),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        // This text is not width-filled, so TextAlign.Center centers its lines only within its own
        // wrapped width, which sits 12dp in from the start.
        Text(
            text = "Choose whether you want to add an other dose or add a new drug",
            modifier = Modifier.padding(start = 12.dp),
            color = colorResource(R.color.grey_dark_text_all),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body2
        )
        // An empty Text adds one line of height, acting as a vertical spacer before the divider.
        Text(text = "")
        // A 0.5dp line in greydark closes off the body.
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(),
            color = colorResource(R.color.greydark),
            thickness = 0.5.dp
        )
    }
}

val emptyDialogContent: @Composable () -> Unit = { }

val editTreatmentDialog: @Composable () -> Unit = {
    DialogTitle(
        title = "Edit Treatment",
        modifier = Modifier
            .padding()
    )
}

val editRecordWarningDialog: @Composable () -> Unit = {
    DialogMessageNoButtons(
        msg = "Editing this record will remove the Return to Vat date. After editing you can then return the animal.",
        modifier = Modifier
            .padding()
    )
}

/**
 * Black with alpha 0 is fully transparent, so the background draws nothing visible. fillMaxSize
 * plus centered arrangement and alignment places the spinner in the middle of whatever space the
 * host gives.
 */
val blueIconDialog: @Composable () -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0f)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator(
            modifier = Modifier.padding(16.dp),
            color = colorResource(R.color.blue_primary)
        )
    }
}

/**
 * The \n\n pairs split the warning into three paragraphs, and the trailing \n leaves a blank line
 * under the question.
 */
val unsyncedDataDialog: @Composable () -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        Text(
            text = "You currently have un-synced data (the app will automatically sync once it has a stable internet connection). \n\nIf you log out now you will lose any un-synced data. \n\nDo you wish to continue?\n",
            color = colorResource(R.color.all_black),
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1
        )
    }
}

val noFarmDataDialog: @Composable () -> Unit = {
    DialogMessageNoButtons(
        msg = "We currently can\u2019t find any data for this farm. If you\u2019ve just set it up in MINDA, it can take a few minutes for data to come through, so check again soon.",
        modifier = Modifier
            .padding(bottom = 8.dp)
    )
}

val removeMobDialog: @Composable () -> Unit = {
    DialogTitle(
        title = "Remove Mob",
        modifier = Modifier
            .padding()
    )
}

val editMobDialog: @Composable () -> Unit = {
    DialogTitle(
        title = "Edit Mob",
        modifier = Modifier
            .padding()
    )
}

val unableToDownloadAltDialog: @Composable () -> Unit = {
    DialogTitle(
        title = "Unable to Download",
        modifier = Modifier
            .padding(top = 15.dp)
            .fillMaxWidth()
            .wrapContentSize(Alignment.Center)
    )
}

val noDocumentDialog: @Composable () -> Unit = {
    DialogMessageNoButtons(
        msg = "No document available to view",
        modifier = Modifier
            .padding()
    )
}

val cancelDialog: @Composable () -> Unit = {
    DialogTitle(
        title = "Cancel",
        modifier = Modifier
            .padding()
    )
}

val cancelDrugDialog: @Composable () -> Unit = {
    DialogMessageNoButtons(
        msg = "Are you sure you want to cancel adding this drug?",
        modifier = Modifier
            .padding()
    )
}

val cancelDefaultDialog: @Composable () -> Unit = {
    DialogTitle(
        title = "Cancel",
        modifier = Modifier
            .padding()
    )
}

// Save step of a listSaver: stores the state's current value as a single-element list
val listSaver: SaverScope.(SaveableState) -> List<Any?> = {
    listOf(it.currentValue())
}

/**
 * The log entry is written before the send, so it appears even if sendBroadcast throws.
 */
val broadcastIntent: (Context, Intent) -> Unit = { context, intent ->
    logDebug(TAG, "send broadcast ${intent.describe()}")
    context.sendBroadcast(intent)
}

/**
 * When the context is not an Activity, Android requires the intent to carry
 * FLAG_ACTIVITY_NEW_TASK; this lambda passes the intent through unchanged.
 */
val startActivityIntent: (Context, Intent) -> Unit = { context, intent ->
    logDebug(TAG, "start activity ${intent.describe()}")
    context.startActivity(intent)
}
