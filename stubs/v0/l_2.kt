// Bridge: v0.l_2 is the minified name of androidx.compose.ui.Modifier (n = then), v0.i_2 of Modifier.Companion (d = the companion itself),
// v0.f_2 of Alignment and v0.d_2 of Alignment.Horizontal.
package v0

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

typealias l_2 = Modifier
typealias f_2 = Alignment
typealias d_2 = Alignment.Horizontal

typealias i_2 = Modifier.Companion

/** Modifier.Companion itself (the field R8 named d). */
val Modifier.Companion.d: Modifier.Companion get() = this

/** Modifier.then(other). */
fun Modifier.n(other: Modifier): Modifier = then(other)

typealias Modifier = androidx.compose.ui.Modifier
