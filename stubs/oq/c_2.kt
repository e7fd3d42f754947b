// Bridge: oq.c_2 is the minified name of kotlin.jvm.functions.Function1.
package oq

typealias c_2 = (Any?) -> Any?
