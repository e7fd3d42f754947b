// Bridge: grouping.DoseGroup is an invented name for kotlin.Pair (an entry of the sorted to-do key lists).
package grouping

typealias DoseGroup<A, B> = Pair<A, B>
