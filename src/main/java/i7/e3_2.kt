package i7

import semantics.SemanticsProperties
import semantics.SemanticsScope

/** The members of the minifier's merged class e3_2 that the app calls: d, the in-app web page's semantics. */
object e3_2 {
    @JvmField
    val d: Function1<SemanticsScope, Unit> = { SemanticsProperties.setContentDescription(it, "Web view") }
}
