/*
 * Holds two callbacks, two texts and two Long values named as colours. render forwards all six to
 * sm.a_2.b in a fixed order: both callbacks, first text, both Longs, then second text.
 */
package app.dialog

import androidx.compose.runtime.Composable

class ComposeRenderer(
    private val onFirstAction: () -> Unit,
    private val onSecondAction: () -> Unit,
    private val firstText: String,
    private val firstColor: Long,
    private val secondColor: Long,
    private val secondText: String,
) {
    @Composable
    fun render() {
        sm.a_2.b(
            onFirstAction,
            onSecondAction,
            firstText,
            firstColor,
            secondColor,
            secondText
        )
    }
}
