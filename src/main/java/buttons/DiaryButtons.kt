/*
 * Two Compose buttons that share one shape: each takes the caller's modifier, stretches it to full
 * width at 48 dp tall, and runs btnAction on tap only while isEnable is true.
 */
package buttons

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R

/** The diary's main button: [btnText] on the app's blue, grey and untappable while not [isEnable]. */
@Composable
fun DiaryActionButton(modifier: Modifier, btnText: String, btnAction: () -> Unit, isEnable: Boolean) {
    // The caller's modifier comes first, so its padding or weight applies before the full width
    // and fixed height added here.
    Button(btnAction, modifier.fillMaxWidth().height(48.dp), enabled = isEnable,
        colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(R.color.blue_primary), contentColor = Color.White)) { Text(btnText) }
}

/** The diary's outlined button: [btnText] in [borderColor] on [contentColor], framed in [borderColor]. */
@Composable
fun DiaryOutlinedButton(modifier: Modifier, btnText: String, btnAction: () -> Unit, isEnable: Boolean, contentColor: Color, borderColor: Color) {
    // The names cross over: contentColor fills the background, while borderColor colours both the
    // text and the 1 dp frame.
    OutlinedButton(btnAction, modifier.fillMaxWidth().height(48.dp), enabled = isEnable, border = BorderStroke(1.dp, borderColor),
        colors = ButtonDefaults.outlinedButtonColors(backgroundColor = contentColor, contentColor = borderColor)) { Text(btnText) }
}
