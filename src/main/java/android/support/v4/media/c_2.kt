package android.support.v4.media

/** The members of the minifier's merged class c_2 (outlines of the app's code) that the app calls. */
object c_2 {
    /** [first] then [second]. */
    @JvmStatic
    fun k(first: String?, second: String?): String = first + second

    // Local store and sync (issue 5)
    /** The name of a record's local sync state (AppHelpers.getSyncStatus), as the state enum prints it. */
    @JvmStatic
    fun D(syncState: Int): String = when (syncState) {
        1 -> "LocallyCreated"
        2 -> "LocallyDeleted"
        3 -> "LocallyUpdated"
        4 -> "LocallyDeletedAndLocallyUpdated"
        5 -> "MatchesUpstream"
        else -> "null"
    }
}
