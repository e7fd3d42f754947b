// Stand-in: k0.t0_2 is the Compose runtime's internal Invalidation (no public API), as far as KeyComparator's mode 0
// (the runtime's order of invalidations) reads it: b = its slot location.
package k0

class t0_2(@JvmField val b: Int)
