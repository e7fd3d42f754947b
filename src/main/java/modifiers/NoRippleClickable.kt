/*
 * Makes an element clickable with no press ripple, keeping one interaction source per element.
 */
package modifiers

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/** clickable without the ripple. */
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = composed {
    // The remembered source survives recomposition, and the null indication drops the ripple.
    clickable(remember { MutableInteractionSource() }, null, onClick = onClick)
}
