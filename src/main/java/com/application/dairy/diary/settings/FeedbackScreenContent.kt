/*
 * Composes the feedback screen as a back header, title, explanation, multiline field, send button
 * and connectivity note, emitted in that order straight into the caller's layout with no container
 * of its own. Text typed into the field lands in feedbackText, which both gates the send button
 * and is handed to the send action. The view model, context, info string and sentState go only to
 * ActionLambda; this function never reads or writes sentState itself.
 */
package com.application.dairy.diary.settings

import app.diary.actions.ActionLambda
import android.content.Context
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import buttons.Buttons
import g0.f5_2
import i4.z_2
import kotlinx.coroutines.CoroutineScope
import modifiers.noRippleClickable as onTap
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
import app.dairy.tasks.TreatmentViewModel
import a2.*
import u1.*
import g0.*
import z.*
import i4.*
import z1.*

@Composable
fun FeedbackScreenContent(
    feedbackText: MutableState<a2.f0_2>,
    scope: CoroutineScope,
    navController: z_2,
    screenState: f5_2,
    viewModel: TreatmentViewModel,
    context: Context,
    info: String,
    sentState: MutableState<Boolean>
) {
    // Back navigation header: chevron icon and label, both clickable.
    Row(verticalAlignment = xh.a_2.w) {
        // The icon and the Back text each get their own BackClickAction built from the same scope,
        // controller and screen state, differing only in the trailing int, so either tap target
        // runs the same action on that state.
        Icon(
            painterResource(R.drawable.chevron_left),
            "Back icon",
            modifier = z.a1_2.m(z.a1_2.i(Modifier.padding(12.dp, 22.dp, 7.dp, 12.dp), 22.dp), 15.dp)
                .onTap(BackClickAction(scope, navController, screenState, 2)),
            tint = colorResource(R.color.grey_dark_text)
        )
        // BlackLabelSemanticsFive tags this node with the string "black label " (trailing space
        // included); passing false to semantics keeps its descendants' properties unmerged.
        Text(
            "Back",
            modifier = Modifier.padding(top = 7.dp)
                .onTap(BackClickAction(scope, navController, screenState, 3))
                .semantics(false, BlackLabelSemanticsFive),
            color = colorResource(R.color.heading),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.i
        )
    }
    Text(
        "Feedback", modifier = Modifier.padding(16.dp, 16.dp, 16.dp, 32.dp),
        color = colorResource(R.color.grey_dark_text),
        fontWeight = FontWeight.n,
        style = MaterialTheme.typography.e
    )
    Text(
        "Let us know how we can improve this app, any problems you’ve had, and what features you want in future updates.",
        modifier = Modifier.padding(16.dp, 0.dp, 16.dp, 32.dp),
        color = colorResource(R.color.black),
        fontWeight = FontWeight(400),
        style = MaterialTheme.typography.i
    )
    // Feedback input bound to feedbackText.
    app.parked.k_2.c(
        modifier = Modifier.padding(16.dp, 0.dp, 0.dp, 15.dp),
        label = "your feedback".uppercase(),
        maxLength = 32000,
        singleLine = false,
        textState = feedbackText,
        maxLines = 6
    )
    // Recomputed on every recomposition, so the button enables as soon as feedbackText's nested
    // a.d becomes non-empty and disables again once it is emptied.
    val isEnabled = feedbackText.value.a.d.isNotEmpty()
    // ActionLambda receives the feedbackText MutableState itself rather than its current value.
    Buttons.ActionButton(
        Modifier.padding(16.dp, 32.dp, 12.dp, 20.dp),
        "Send feedback",
        ActionLambda(viewModel, context, feedbackText, info, sentState, 14),
        isEnabled
    )

    // Static note only; nothing on this screen checks connectivity before enabling the button.
    Text(
        "You must have an internet connection to submit feedback.",
        modifier = Modifier.padding(16.dp, 16.dp, 16.dp, 10.dp),
        color = colorResource(R.color.black),
        fontWeight = FontWeight(400),
        style = MaterialTheme.typography.i
    )
}
