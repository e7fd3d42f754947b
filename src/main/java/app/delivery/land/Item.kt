package app.delivery.land

import app.delivery.footprint.Footprint

/** A paddock of a land application's list: its [name], the [footprint] covered, its [area] and [unit]. */
class Item(@JvmField var name: String? = null) {
    @JvmField var footprint: Footprint? = null
    @JvmField var area: String? = null
    @JvmField var unit: String? = null
}
