// Bridge: oq.i_2 is the minified name of kotlin.jvm.functions.Function6.
package oq

typealias i_2 = (Any?, Any?, Any?, Any?, Any?, Any?) -> Any?
