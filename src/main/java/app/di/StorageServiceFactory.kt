/*
 * Creates a new ReportStorage on each call, bound to the task executor from CoreServices.
 */
package app.di

import core.CoreServices
import reporting.ReportStorage

object StorageServiceFactory : () -> ReportStorage {
    override fun invoke(): ReportStorage {
        val dispatcherProvider = CoreServices.getTaskExecutor()
        return ReportStorage(dispatcherProvider)
    }
}
