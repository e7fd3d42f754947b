// Bridge: oq.e_2 is the minified name of kotlin.jvm.functions.Function2, for Java classes that
// implement it (Kotlin sees the typealias in e_2.kt).
package oq;

public interface e_2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
