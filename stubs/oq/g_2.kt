// Bridge: oq.g_2 is the minified name of kotlin.jvm.functions.Function4.
package oq

typealias g_2 = (Any?, Any?, Any?, Any?) -> Any?
