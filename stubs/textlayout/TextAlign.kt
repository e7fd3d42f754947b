// Bridge: textlayout.TextAlign(value) is Compose's TextAlign of that value (1 Left, 2 Right, 3 Center, 4 Justify,
// 5 Start, 6 End).
package textlayout

import androidx.compose.ui.text.style.TextAlign as ComposeTextAlign

fun TextAlign(value: Int): ComposeTextAlign =
    ComposeTextAlign.values().firstOrNull { it.toString() == listOf("", "Left", "Right", "Center", "Justify", "Start", "End").getOrNull(value) }
        ?: ComposeTextAlign.Unspecified
