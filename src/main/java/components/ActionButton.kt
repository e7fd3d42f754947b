package components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * A screen's secondary action: as a link ([isLink]) its [text] in [backgroundColor] that runs [onClick]; else a
 * full-width button of [backgroundColor] with the text in [contentColor].
 */
@Composable
fun ActionButton(
    modifier: Modifier,
    text: String,
    onClick: () -> Unit,
    enabled: Boolean,
    contentColor: Color,
    backgroundColor: Color,
    isLink: Boolean = false,
) {
    if (isLink) {
        Text(text, modifier.clickable(enabled = enabled, onClick = onClick), color = backgroundColor, fontWeight = FontWeight.Bold)
    } else {
        Button(onClick, modifier.fillMaxWidth().height(48.dp), enabled = enabled,
            colors = ButtonDefaults.buttonColors(backgroundColor = backgroundColor, contentColor = contentColor)) { Text(text) }
    }
}
