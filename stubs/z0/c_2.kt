// Bridge: z0.c_2 is the minified name of androidx.compose.ui.geometry.Offset, which the decompiled code passes
// packed in a Long (two Float bit patterns): a = the packed value; the companion members work on the packed form
// (b = Zero / getDistance, c = x, d = y / Unspecified, e = minus, f = plus, g = times, a = equals).
package z0

import androidx.compose.ui.geometry.Offset

typealias c_2 = Offset

private fun unpack(packed: Long): Offset =
    Offset(Float.fromBits(packed.ushr(32).toInt()), Float.fromBits(packed.toInt()))

private fun pack(offset: Offset): Long =
    (offset.x.toRawBits().toLong() shl 32) or (offset.y.toRawBits().toLong() and 0xFFFFFFFFL)

/** The packed value. */
val Offset.a: Long get() = pack(this)

/** Offset.Zero, packed. */
val Offset.Companion.b: Long get() = pack(Offset.Zero)

/** Offset.Unspecified, packed. */
val Offset.Companion.d: Long get() = pack(Offset.Unspecified)

/** Offset.x. */
fun Offset.Companion.c(packed: Long): Float = unpack(packed).x

/** Offset.y. */
fun Offset.Companion.d(packed: Long): Float = unpack(packed).y

/** Offset.getDistance(). */
fun Offset.Companion.b(packed: Long): Float = unpack(packed).getDistance()

/** Offset minus. */
fun Offset.Companion.e(a: Long, b: Long): Long = pack(unpack(a) - unpack(b))

/** Offset plus. */
fun Offset.Companion.f(a: Long, b: Long): Long = pack(unpack(a) + unpack(b))

/** Offset times a factor. */
fun Offset.Companion.g(factor: Float, packed: Long): Long = pack(unpack(packed) * factor)

/** Offset equality. */
fun Offset.Companion.a(a: Long, b: Long): Boolean = a == b
