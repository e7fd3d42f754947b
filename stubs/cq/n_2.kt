// Bridge: cq.n_2 is the minified name of kotlin.Unit; `cq.n_2.a` is Unit.INSTANCE (callers import cq.a).
// Java code sees no typealias: it compiles against cq/n_2.java, which it only uses for local variables.
package cq

typealias n_2 = Unit

/** `cq.n_2.a`: Unit itself. */
val Unit.a: Unit get() = this
