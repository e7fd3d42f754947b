// Bridge: support.SupportHelpers is a stand-in name for R8 outlines of a Layout's node updates: skippableUpdate is
// Updater.set(viewConfiguration) with the SkippableUpdater it returns (lo.a_2.k), materializeContent the
// materializer run on it (lo.a_2.n).
package support

import androidx.compose.runtime.Composer

object SupportHelpers {
    @JvmStatic
    fun skippableUpdate(composer: Composer, value: Any?, setter: Function2<*, *, *>, updater: Composer): Any? =
        lo.a_2.k(composer, value, setter, updater)

    @JvmStatic
    fun materializeContent(changed: Int, materializer: Any?, updater: Any?, composer: Composer, key: Int) =
        lo.a_2.n(changed, materializer, updater, composer, key)
}
