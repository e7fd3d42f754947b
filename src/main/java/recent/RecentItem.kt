package recent

import app.land.AgriProductRequest

/** A recently used product as a pick list shows it: its [label] and its [record] (KeyComparator modes 5-8). */
class RecentItem(@JvmField val label: String?, @JvmField val record: AgriProductRequest?)
