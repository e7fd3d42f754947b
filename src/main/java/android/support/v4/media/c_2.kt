package android.support.v4.media

/** The members of the minifier's merged class c_2 (outlines of the app's code) that the app calls. */
object c_2 {
    /** [first] then [second]. */
    @JvmStatic
    fun k(first: String?, second: String?): String = first + second
}
