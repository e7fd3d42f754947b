// Bridge: startup.StartupState is ThreeTenABP's AndroidThreeTen, whose once-only flag MainApplication's
// inlined AndroidThreeTen.init() sets; it is the library's own flag.
package startup

import com.jakewharton.threetenabp.AndroidThreeTen
import java.util.concurrent.atomic.AtomicBoolean

object StartupState {
    @JvmField
    val initialized: AtomicBoolean = AndroidThreeTen::class.java.getDeclaredField("initialized")
        .apply { isAccessible = true }.get(null) as AtomicBoolean
}
