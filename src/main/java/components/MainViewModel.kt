/*
 * Draws a full-width green button with white text. Despite its name it holds no state and only
 * forwards taps to onClick.
 */
package components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R

/** The pages' main button (the end use page's End Use): [text], tappable while [enable]. */
@Composable
fun MainViewModel(modifier: Modifier = Modifier, text: String, onClick: () -> Unit, enable: Boolean = true) {
    // When enable is false, Button ignores taps and switches to its disabled colours.
    Button(onClick, modifier.fillMaxWidth(), enabled = enable,
        colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(R.color.green_dairy), contentColor = Color.White)) {
        Text(text)
    }
}
