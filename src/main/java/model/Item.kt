package model

/**
 * A labelled choice of the app's pickers and lists (a mob type such as "Dry Cow", an area unit ...): its [label];
 * as a paddock of a land application, the part of it covered ([area]) or the plain [value] in [unit] ("%").
 */
data class Item(
    @JvmField val label: String? = null,
    @JvmField val area: land.AreaMeasure? = null,
    @JvmField val unit: String? = null,
    @JvmField val value: String? = null,
)
