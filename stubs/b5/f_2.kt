// Stand-in: b5.f_2 is a library's internal entry that KeyComparator's mode 4 orders by its int key b (the minifier
// merged that library comparator into the app's); no public API matches it.
package b5

class f_2(@JvmField val b: Int)
