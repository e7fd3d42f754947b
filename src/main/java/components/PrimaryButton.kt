/*
 * Holds the app's 48dp full-width buttons: a filled primary button, a treatment variant that
 * forwards to it with the default colour, and an outlined secondary button. Each appends
 * fillMaxWidth and height to the caller's modifier, so callers can add padding but cannot change
 * the width or height.
 */
package components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R

/** The screen's main action, full width; greyed and unclickable while not [enabled]. */
@Composable
fun PrimaryButton(modifier: Modifier, text: String, onClick: () -> Unit, enabled: Boolean = true, color: Color = colorResource(R.color.blue_primary)) {
    // The colour defaults to the blue primary resource and the text is always white; Button's
    // disabled colours replace both while enabled is false.
    Button(
        onClick = onClick,
        enabled = enabled,
        modifier = modifier.fillMaxWidth().height(48.dp),
        colors = ButtonDefaults.buttonColors(backgroundColor = color, contentColor = Color.White),
    ) { Text(text) }
}

/** The details form's Continue (TreatmentSummaryItem): the primary button. */
@Composable
fun TreatmentButton(modifier: Modifier, text: String, onClick: () -> Unit, enabled: Boolean = true) =
    PrimaryButton(modifier, text, onClick, enabled)

/** A secondary action, outlined in [borderColor] on [containerColor] ("Remove Cow"). */
@Composable
fun OutlinedActionButton(modifier: Modifier, text: String, onClick: () -> Unit, containerColor: Color, borderColor: Color) {
    // The border colour also serves as the content colour, so the outline and the label always
    // match.
    androidx.compose.material.OutlinedButton(
        onClick = onClick,
        modifier = modifier.fillMaxWidth().height(48.dp),
        border = androidx.compose.foundation.BorderStroke(1.dp, borderColor),
        colors = ButtonDefaults.outlinedButtonColors(backgroundColor = containerColor, contentColor = borderColor),
    ) { Text(text) }
}
