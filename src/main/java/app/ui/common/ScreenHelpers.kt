package app.ui.common

import androidx.compose.runtime.Composer

/**
 * The members of the minifier's merged class ScreenHelpers that the app calls: R8 outlines of a Layout's node
 * updates (Updater.set of the view configuration, returning its SkippableUpdater; the materializer run on it).
 */
object ScreenHelpers {
    @JvmStatic
    fun applyViewConfiguration(composer: Composer, value: Any?, setter: Function2<*, *, *>, updater: Composer): Any? =
        lo.a_2.k(composer, value, setter, updater)

    @JvmStatic
    fun emitContent(changed: Int, materializer: Any?, updater: Any?, composer: Composer, key: Int) =
        lo.a_2.n(changed, materializer, updater, composer, key)
}
