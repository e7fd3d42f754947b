// Bridge: app.ui.text.AnnotatedTextValue is a stand-in name for androidx.compose.ui.text.input.TextFieldValue
// (annotated = annotatedString).
package app.ui.text

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue

typealias AnnotatedTextValue = TextFieldValue

/** TextFieldValue.annotatedString. */
val TextFieldValue.annotated: AnnotatedString get() = annotatedString
