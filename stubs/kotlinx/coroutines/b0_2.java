// Bridge: kotlinx.coroutines.b0_2 is the minified name of kotlinx.coroutines.CoroutineScope, for Java
// code (Kotlin sees the typealias in b0_2.kt). A Java cast to it holds only for scopes that implement it.
package kotlinx.coroutines;

public interface b0_2 extends CoroutineScope {
}
