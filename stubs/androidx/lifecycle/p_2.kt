// Bridge: androidx.lifecycle.p_2 is the minified name of androidx.lifecycle.Lifecycle; a is its addObserver.
package androidx.lifecycle

typealias p_2 = Lifecycle

/** addObserver(observer). */
fun Lifecycle.a(observer: LifecycleObserver) = addObserver(observer)
