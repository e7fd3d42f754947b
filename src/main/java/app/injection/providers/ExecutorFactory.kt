/*
 * Builds a new FileProvider2 on each call, handing it the ordered executor taken from
 * AppExecutors.getInstance() at call time.
 */
package app.injection.providers

import executors.AppExecutors
import files.FileProvider2

object ExecutorFactory : () -> Any {
    override fun invoke(): Any {
        val scope = FileProvider2.Companion
        val controller = ServiceLocator
        val entryPoint = AppExecutors.getInstance()
        return FileProvider2(entryPoint.orderedExecutor)
    }
}
