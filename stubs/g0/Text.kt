// Bridge: g0.Text is Compose material's Text.
package g0

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit

/**
 * Other parameters take material Text's defaults.
 */
@Composable
fun Text(text: String, modifier: Modifier, color: Color, fontSize: TextUnit) =
    androidx.compose.material.Text(text = text, modifier = modifier, color = color, fontSize = fontSize)
