// Bridge: g0.r8_2 is the minified restart lambda of Compose Material's text field transition (merged into
// DairyUtils as textFieldTransition): when the composition restarts the group, it runs the transition again
// with the caller's arguments and its changed flags marked forced (bit 1).
package g0

import androidx.compose.runtime.Composer
import app.dairy.util.DairyUtils

class r8_2(
    private val receiver: DairyUtils,
    private val inputState: l3_2,
    private val focusedTextStyleColor: Long,
    private val unfocusedTextStyleColor: Long,
    private val contentColor: oq.f_2,
    private val showLabel: Boolean,
    private val content: oq.i_2,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) {
        receiver.textFieldTransition(
            inputState, focusedTextStyleColor, unfocusedTextStyleColor, contentColor, showLabel, content,
            composer, changed or 1
        )
    }
}
