// Bridge: oq.e_2 is the minified name of kotlin.jvm.functions.Function2. Java code, which sees no
// typealias, implements the interface in e_2.java, which extends the same Function2.
package oq

typealias e_2 = (Any?, Any?) -> Any?
