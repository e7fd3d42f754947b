package i7

import semantics.SemanticsProperties
import semantics.SemanticsScope

/** The members of the minifier's merged class c3_2 that the app calls: d, the OK button's semantics. */
object c3_2 {
    @JvmField
    val d: Function1<SemanticsScope, Unit> = { SemanticsProperties.setContentDescription(it, "OK button") }
}
