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

    // Diary to-do (todo): the screen_view analytics of the screens' lifecycle observers.
    /** Puts the two screen names of a screen_view into [bundle]; the analytics context is the app's. */
    @JvmStatic
    fun d(bundle: android.os.Bundle, key1: String, value1: String, key2: String, value2: String): android.content.Context {
        bundle.putString(key1, value1)
        bundle.putString(key2, value2)
        return app.compose.support.ComposeUtils.getAppContext()
    }

    /** Puts [key] = [value] into [bundle], then logs [event] with [params] to analytics. */
    @JvmStatic
    fun u(bundle: android.os.Bundle, key: String, value: String?, context: android.content.Context, event: String, params: android.os.Bundle) {
        bundle.putString(key, value)
        com.google.firebase.analytics.FirebaseAnalytics.getInstance(context).logEvent(event, params)
    }
}
