// Bridge: concurrency.CoroutineLauncher is an invented name for kotlinx.coroutines.BuildersKt;
// runOn and runWithContext are withContext. The Kotlin callers pass suspend lambda objects (a Function2
// taking the continuation) and use the result untyped, or not at all, so it is returned as Any?.
package concurrency

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

object CoroutineLauncher {
    /** withContext(context, block) */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    suspend fun runOn(context: CoroutineContext, block: Function2<CoroutineScope, Continuation<Any?>, Any?>): Any? =
        withContext(context, block as suspend CoroutineScope.() -> Any?)

    /** withContext(context, block) */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    suspend fun runWithContext(context: CoroutineContext, block: Function2<CoroutineScope, Continuation<Any?>, Any?>): Any? =
        withContext(context, block as suspend CoroutineScope.() -> Any?)

    /** withContext(context, task): for the local query tasks written as suspend function classes. */
    @JvmStatic
    @JvmName("runTask")
    suspend fun <T> runOn(context: CoroutineContext, task: suspend (CoroutineScope) -> T): T =
        withContext(context) { task(this) }
}
