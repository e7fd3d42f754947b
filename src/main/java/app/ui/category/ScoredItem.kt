package app.ui.category

/** One dated group of the diary categories: its header, its entries and its date in milliseconds ([score], which orders the groups). */
class ScoredItem(@JvmField val title: String, @JvmField val items: List<Any?>, @JvmField val score: Long)
