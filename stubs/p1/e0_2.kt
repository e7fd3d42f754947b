// Stand-in: p1.e0_2 is Compose UI's internal LayoutNode (no public API), as far as KeyComparator's mode 1 (the
// depth order of DepthSortedSet) reads it: m = its depth in the layout tree.
package p1

open class e0_2(@JvmField val m: Int)
