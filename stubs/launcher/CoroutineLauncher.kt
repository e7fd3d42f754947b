// Bridge: launcher.CoroutineLauncher is an invented name for kotlinx.coroutines.BuildersKt: launch is
// launch$default (Java callers), runOn is withContext (Kotlin callers, which pass suspend lambda
// objects). Its other members (createSettings, reportFailure, getOrReport) are not coroutine APIs and
// are not bridged here.
package launcher

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object CoroutineLauncher {
    /** launch$default: mask bit 1 = default context, bit 2 = default start. */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: Int, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
        scope.launch(
            if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context,
            if (mask and 2 != 0) CoroutineStart.DEFAULT else CoroutineStart.values()[start],
            block,
        )

    /** withContext(context, block); [block] is a suspend lambda object (a Function2 taking the continuation). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> runOn(context: CoroutineContext, block: Function2<CoroutineScope, Continuation<T>, Any?>): T =
        withContext(context, block as suspend CoroutineScope.() -> T)
}
