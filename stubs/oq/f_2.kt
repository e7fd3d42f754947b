// Bridge: oq.f_2 is the minified name of kotlin.jvm.functions.Function3.
package oq

typealias f_2 = (Any?, Any?, Any?) -> Any?
