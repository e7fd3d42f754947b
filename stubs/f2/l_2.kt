// Bridge: f2.l_2 is the minified name of androidx.compose.ui.text.style.TextAlign; the decompiled code boxes it
// from its Int value, which this function maps to the library constant of that value.
package f2

import androidx.compose.ui.text.style.TextAlign

fun l_2(value: Int): TextAlign = when (value) {
    1 -> TextAlign.Left
    2 -> TextAlign.Right
    3 -> TextAlign.Center
    4 -> TextAlign.Justify
    5 -> TextAlign.Start
    6 -> TextAlign.End
    else -> TextAlign.Unspecified
}
