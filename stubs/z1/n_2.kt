// Bridge: z1.n_2 is the minified name of androidx.compose.ui.text.font.FontWeight; its companion constants are
// extension properties (W600 f, W700 g, W800 h, W900 i, Normal k, Medium l, SemiBold m, Bold n). z1.f_2 is FontFamily.Resolver,
// z1.l_2 FontStyle and z1.m_2 FontSynthesis.
package z1

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

typealias n_2 = FontWeight
typealias f_2 = FontFamily.Resolver

/** FontWeight.W600. */
val FontWeight.Companion.f: FontWeight get() = FontWeight.W600
/** FontWeight.W700. */
val FontWeight.Companion.g: FontWeight get() = FontWeight.W700
/** FontWeight.W800. */
val FontWeight.Companion.h: FontWeight get() = FontWeight.W800
/** FontWeight.W900. */
val FontWeight.Companion.i: FontWeight get() = FontWeight.W900
/** FontWeight.Normal. */
val FontWeight.Companion.k: FontWeight get() = FontWeight.Normal
/** FontWeight.Medium. */
val FontWeight.Companion.l: FontWeight get() = FontWeight.Medium
/** FontWeight.SemiBold. */
val FontWeight.Companion.m: FontWeight get() = FontWeight.SemiBold
/** FontWeight.Bold. */
val FontWeight.Companion.n: FontWeight get() = FontWeight.Bold

/** FontStyle of the decompiled code's number (0 Normal, 1 Italic). */
fun l_2(value: Int): androidx.compose.ui.text.font.FontStyle =
    if (value == 1) androidx.compose.ui.text.font.FontStyle.Italic else androidx.compose.ui.text.font.FontStyle.Normal

/** The decompiled code's number of a FontStyle. */
val androidx.compose.ui.text.font.FontStyle.a: Int get() = if (this == androidx.compose.ui.text.font.FontStyle.Italic) 1 else 0

/** FontSynthesis of the decompiled code's number (0 None, 1 All, 2 Weight, 3 Style). */
fun m_2(value: Int): androidx.compose.ui.text.font.FontSynthesis = when (value) {
    0 -> androidx.compose.ui.text.font.FontSynthesis.None
    2 -> androidx.compose.ui.text.font.FontSynthesis.Weight
    3 -> androidx.compose.ui.text.font.FontSynthesis.Style
    else -> androidx.compose.ui.text.font.FontSynthesis.All
}

/** The decompiled code's number of a FontSynthesis. */
val androidx.compose.ui.text.font.FontSynthesis.a: Int get() = when (this) {
    androidx.compose.ui.text.font.FontSynthesis.None -> 0
    androidx.compose.ui.text.font.FontSynthesis.Weight -> 2
    androidx.compose.ui.text.font.FontSynthesis.Style -> 3
    else -> 1
}
