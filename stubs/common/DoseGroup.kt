// Bridge: common.DoseGroup is an invented name for kotlin.Pair (the pairs the comparators sort);
// record and value are its first and second.
package common

typealias DoseGroup = Pair<*, *>

val Pair<*, *>.record: Any? get() = first
val Pair<*, *>.value: Any? get() = second
