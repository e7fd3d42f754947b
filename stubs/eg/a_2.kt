// Bridge: eg.a_2 is a minified class into which the minifier merged small library singletons, picked by a kind
// number; kind 7 is the Compose runtime's empty-slot sentinel (Composer.Empty), which rememberedValue() returns
// for a slot that holds nothing yet.
package eg

import androidx.compose.runtime.Composer

fun a_2(kind: Int): Any {
    require(kind == 7) { "eg.a_2 kind $kind" }
    return Composer.Empty
}

/**
 * The text field's session start (Compose foundation's TextFieldDelegate.restartInput): the processor takes the
 * value, and the input service starts a session that hands edits through the processor to onValueChange.
 */
object a_2 {
    @Suppress("DEPRECATION")
    @JvmStatic
    fun n(
        service: androidx.compose.ui.text.input.TextInputService,
        value: androidx.compose.ui.text.input.TextFieldValue,
        processor: androidx.compose.ui.text.input.EditProcessor,
        imeOptions: androidx.compose.ui.text.input.ImeOptions,
        onValueChange: (androidx.compose.ui.text.input.TextFieldValue) -> Unit,
        onImeActionPerformed: (androidx.compose.ui.text.input.ImeAction) -> Unit,
    ): androidx.compose.ui.text.input.TextInputSession {
        processor.reset(value, null)
        return service.startInput(value, imeOptions, { ops -> onValueChange(processor.apply(ops)) }, onImeActionPerformed)
    }
}
