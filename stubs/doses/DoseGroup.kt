// Bridge: doses.DoseGroup is an invented name for kotlin.Pair.
package doses

typealias DoseGroup<A, B> = Pair<A, B>
