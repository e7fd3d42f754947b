// Bridge: u1.c_2 is the minified name of androidx.compose.ui.text.AnnotatedString.Builder (b = append,
// f = pushStyle, d = pop, g = toAnnotatedString); u1.e_2 is AnnotatedString (d = text), u1.u_2 SpanStyle and
// u1.a0_2 TextStyle; d_2 is AnnotatedString.Range (a = item, b = start), and AnnotatedString.a = getStringAnnotations.
package u1

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle

typealias c_2 = AnnotatedString.Builder
typealias e_2 = AnnotatedString
typealias a0_2 = TextStyle
typealias d_2 = AnnotatedString.Range<*>

/** Builder.append(text). */
fun AnnotatedString.Builder.b(text: String) = append(text)

/** Builder.pushStyle(style). */
fun AnnotatedString.Builder.f(style: SpanStyle): Int = pushStyle(style)

/** Builder.pop(index). */
fun AnnotatedString.Builder.d(index: Int) = pop(index)

/** Builder.toAnnotatedString(). */
fun AnnotatedString.Builder.g(): AnnotatedString = toAnnotatedString()

/** AnnotatedString.getStringAnnotations(start, end). */
fun AnnotatedString.a(start: Int, end: Int): List<AnnotatedString.Range<String>> = getStringAnnotations(start, end)

/** AnnotatedString.Range.item. */
val AnnotatedString.Range<*>.a: Any? get() = item

/** AnnotatedString.Range.start. */
val AnnotatedString.Range<*>.b: Int get() = start

/** AnnotatedString.text. */
val AnnotatedString.d: String get() = text

/**
 * SpanStyle(color, fontSize, fontWeight, fontStyle, fontSynthesis, fontFamily, fontFeatureSettings,
 * letterSpacing, baselineShift, textGeometricTransform, localeList, background, textDecoration, shadow) through
 * the library's defaults constructor; mask marks the arguments left at their defaults.
 */
fun u_2(
    color: Long, fontSize: Long, fontWeight: Any?, fontStyle: Any?, fontSynthesis: Any?, fontFamily: Any?,
    fontFeatureSettings: String?, letterSpacing: Long, baselineShift: Any?, textGeometricTransform: Any?,
    localeList: Any?, background: Long, textDecoration: Any?, shadow: Any?, mask: Int,
): SpanStyle = k0.ComposeJvm.construct(
    "androidx.compose.ui.text.SpanStyle", color, fontSize, fontWeight, fontStyle, fontSynthesis, fontFamily,
    fontFeatureSettings, letterSpacing, baselineShift, textGeometricTransform, localeList, background,
    textDecoration, shadow, mask,
) as SpanStyle

/** The same SpanStyle with its font size given as a TextUnit (its packed value, as the compiled constructor takes it). */
fun u_2(
    color: Long, fontSize: androidx.compose.ui.unit.TextUnit, fontWeight: Any?, fontStyle: Any?, fontSynthesis: Any?, fontFamily: Any?,
    fontFeatureSettings: String?, letterSpacing: Long, baselineShift: Any?, textGeometricTransform: Any?,
    localeList: Any?, background: Long, textDecoration: Any?, shadow: Any?, mask: Int,
): SpanStyle = u_2(color, fontSize.javaClass.getMethod("unbox-impl").invoke(fontSize) as Long, fontWeight, fontStyle, fontSynthesis,
    fontFamily, fontFeatureSettings, letterSpacing, baselineShift, textGeometricTransform, localeList, background, textDecoration,
    shadow, mask)

/** AnnotatedString(text) through the library's defaults constructor (mask 6: no span or paragraph styles). */
fun e_2(text: String, spanStyles: List<*>?, mask: Int): AnnotatedString = k0.ComposeJvm.construct(
    "androidx.compose.ui.text.AnnotatedString", text, spanStyles, null, mask,
) as AnnotatedString

typealias u_2 = SpanStyle

/** SpanStyle.fontWeight. */
val SpanStyle.c: androidx.compose.ui.text.font.FontWeight? get() = fontWeight

/** SpanStyle.fontStyle. */
val SpanStyle.d: androidx.compose.ui.text.font.FontStyle? get() = fontStyle

/** SpanStyle.fontSynthesis. */
val SpanStyle.e: androidx.compose.ui.text.font.FontSynthesis? get() = fontSynthesis

/** SpanStyle.fontFamily. */
val SpanStyle.f: androidx.compose.ui.text.font.FontFamily? get() = fontFamily
