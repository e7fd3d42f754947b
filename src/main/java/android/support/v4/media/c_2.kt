package android.support.v4.media

/** The members of the minifier's merged class c_2 (outlines of the app's code) that the app calls. */
object c_2 {
    /** Adds the request parameter [key] = [value] to [builder]. */
    @JvmStatic
    fun x(key: String, value: Any?, builder: network.RequestBuilder) {
        builder.addParameter(network.RequestParameter(key, value))
    }

    /** The cast of [value] to a class that the minifier removed: [value] as it is (x_2's kind 1 drops it). */
    @JvmStatic
    fun w(value: Any?): Any? = value

    /** [first] then [second]. */
    @JvmStatic
    fun k(first: String?, second: String?): String = first + second

    /** [prefix] then [value] (a date part padded with "0"). */
    @JvmStatic
    fun h(prefix: String?, value: Int): String = prefix + value

    /** [builder] with [first] and [second] appended, as text. */
    @JvmStatic
    fun n(builder: StringBuilder, first: String?, second: String?): String = builder.append(first).append(second).toString()

    // Local store and sync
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

    // Custom products
    /**
     * The four Updater.set calls of a Layout (measure policy, density, layout direction, view configuration),
     * then enableReusing(); returns the SkippableUpdater of [updater].
     */
    @JvmStatic
    fun r(
        c1: androidx.compose.runtime.Composer, policy: Any?, setPolicy: Function2<*, *, *>,
        c2: androidx.compose.runtime.Composer, density: Any?, setDensity: Function2<*, *, *>,
        c3: androidx.compose.runtime.Composer, layoutDirection: Any?, setLayoutDirection: Function2<*, *, *>,
        c4: androidx.compose.runtime.Composer, viewConfiguration: Any?, setViewConfiguration: Function2<*, *, *>,
        updater: androidx.compose.runtime.Composer,
    ): Any? {
        bm.i_2.Q(c1, policy, setPolicy)
        bm.i_2.Q(c2, density, setDensity)
        bm.i_2.Q(c3, layoutDirection, setLayoutDirection)
        bm.i_2.Q(c4, viewConfiguration, setViewConfiguration)
        updater.enableReusing()
        return k0.ComposeJvm.call("androidx.compose.runtime.SkippableUpdater", "box-impl", updater)
    }
}
