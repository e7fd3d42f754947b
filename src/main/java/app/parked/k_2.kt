package app.parked

import android.content.Context
import android.os.Bundle
import com.application.dairy.diary.MainApplication
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The members of the minifier's merged class k_2 that the app calls. The minifier had parked it in
 * kotlin.jvm.internal, where the test host (Robolectric) loads classes outside the app's class loader.
 */
object k_2 {
    /** The text of the raw resource [id]. */
    @JvmStatic
    fun U(id: Int, context: Context): String? =
        context.resources.openRawResource(id).bufferedReader().use { it.readText() }

    /** Logs the analytics event [name] with [params]. */
    @JvmStatic
    fun Q(name: String, params: Bundle?) {
        FirebaseAnalytics.getInstance(MainApplication.appContext).logEvent(name, params)
    }

    // Main screen (issue 4)
    /** navArgument(name) { builder() }: a named argument of a route. */
    @JvmStatic
    fun R(name: String, builder: Function1<androidx.navigation.NavArgumentBuilder, Unit>): androidx.navigation.NamedNavArgument =
        androidx.navigation.navArgument(name) { builder(this) }
}
