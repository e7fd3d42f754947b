// Bridge: executor.SdkExecutors is Instabug's worker pool, on which the SDK is built off the main thread.
package executor

import java.util.concurrent.Executor
import java.util.concurrent.Executors

object SdkExecutors {
    private val executor: Executor = Executors.newSingleThreadExecutor()

    @JvmStatic fun getExecutor(): Executor = executor
}
