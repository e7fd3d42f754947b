// Bridge: kotlinx.coroutines' handleCoroutineException (the context's CoroutineExceptionHandler, else the thread's).
package coroutinesupport

import kotlin.coroutines.CoroutineContext

object ExceptionHandling {
    @OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
    @JvmStatic
    fun handleCoroutineException(context: CoroutineContext, exception: Throwable) =
        kotlinx.coroutines.handleCoroutineException(context, exception)
}
