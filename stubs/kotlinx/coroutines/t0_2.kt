// Bridge: kotlinx.coroutines.t0_2 is the minified name of kotlinx.coroutines.ExecutorCoroutineDispatcher.
package kotlinx.coroutines

typealias t0_2 = ExecutorCoroutineDispatcher
