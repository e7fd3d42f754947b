// Bridge: gs.a_2 is the minified name of org.threeten.bp.Clock's system clock; the callers create it
// as `gs.a_2(zone)`, which is Clock.system(zone), and read its zone field (callers import gs.*).
package gs

import org.threeten.bp.Clock
import org.threeten.bp.ZoneId

/** Clock.system(zone) */
fun a_2(zone: ZoneId): Clock = Clock.system(zone)

/** The zone field: zone. */
val Clock.d: ZoneId get() = zone
