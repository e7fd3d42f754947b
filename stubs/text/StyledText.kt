// Bridge: text.StyledText is Compose's AnnotatedString; getAnnotations(start, end, tag) its string annotations.
package text

import androidx.compose.ui.text.AnnotatedString

typealias StyledText = AnnotatedString

fun AnnotatedString.getAnnotations(start: Int, end: Int, tag: String) = getStringAnnotations(tag, start, end)
