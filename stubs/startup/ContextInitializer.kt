// Bridge: startup.ContextInitializer is ThreeTenABP's AssetsZoneRulesInitializer, which loads the
// time-zone rules from the library's asset; it is made through the library's own class.
package startup

import android.content.Context
import org.threeten.bp.zone.ZoneRulesInitializer

fun ContextInitializer(context: Context): ZoneRulesInitializer =
    Class.forName("com.jakewharton.threetenabp.AssetsZoneRulesInitializer")
        .getDeclaredConstructor(Context::class.java, String::class.java)
        .apply { isAccessible = true }
        .newInstance(context, "org/threeten/bp/TZDB.dat") as ZoneRulesInitializer
