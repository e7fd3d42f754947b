// Bridge: kotlinx.coroutines.x_2 is the minified name of kotlinx.coroutines.CoroutineDispatcher.
package kotlinx.coroutines

typealias x_2 = CoroutineDispatcher
