// Bridge: kotlinx.coroutines.b0_2 is the minified name of kotlinx.coroutines.CoroutineScope. Java code,
// which sees no typealias, compiles against the interface in b0_2.java.
package kotlinx.coroutines

typealias b0_2 = CoroutineScope
