// Bridge: rules.InitializerHolder is ThreeTenBP's ZoneRulesInitializer state that MainApplication's inlined
// ZoneRulesInitializer.setInitializer() checks and sets; these are the library's own fields.
package rules

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import org.threeten.bp.zone.ZoneRulesInitializer

object InitializerHolder {
    @JvmField val initialized: AtomicBoolean = field("INITIALIZED")

    @JvmField val initializer: AtomicReference<ZoneRulesInitializer?> = field("INITIALIZER")

    @Suppress("UNCHECKED_CAST")
    private fun <T> field(name: String): T =
        ZoneRulesInitializer::class.java.getDeclaredField(name).apply { isAccessible = true }.get(null) as T
}
