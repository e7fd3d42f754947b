// Bridge: oq.a_2 is the minified name of kotlin.jvm.functions.Function0. Java classes keep it in fields
// and constructor parameters, so it is an interface extending the real Function0 (Kotlin lambdas
// passed as literals convert to it).
package oq;

public interface a_2 extends kotlin.jvm.functions.Function0<Object> {
}
