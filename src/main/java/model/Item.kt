package model

/** A labelled choice of the app's pickers and lists (a mob type such as "Dry Cow", an area unit ...): its [label]. */
data class Item(@JvmField val label: String? = null)
