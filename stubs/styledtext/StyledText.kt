// Bridge: styledtext.StyledText is Compose's AnnotatedString and TextAnnotation one of its string annotations,
// under invented names; annotationsAt is getStringAnnotations with its arguments in the callers' order.
package styledtext

import androidx.compose.ui.text.AnnotatedString

typealias StyledText = AnnotatedString
typealias TextAnnotation = AnnotatedString.Range<String>

fun AnnotatedString.annotationsAt(start: Int, end: Int, tag: String): List<TextAnnotation> = getStringAnnotations(tag, start, end)
