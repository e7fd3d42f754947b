package app.delivery.ui

/** Bridge: the minified name of Kotlin's Intrinsics, with the member the app calls (areEqual). */
object a_2 {
    /** Null-safe equality, as Intrinsics.areEqual. */
    @JvmStatic
    fun c(first: Any?, second: Any?): Boolean = first == second
}
