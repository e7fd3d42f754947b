package app.delivery.footprint

/** The part of a paddock that an application covers: how it is measured ([unitType]), its [value] and [percentage]. */
class Footprint {
    @JvmField var unitType: String? = null
    @JvmField var value: String? = null
    @JvmField var percentage: String? = null
}
