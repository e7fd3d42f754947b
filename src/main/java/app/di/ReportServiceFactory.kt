/*
 * Builds a new ReportService on each call from the task executor plus the report storage, data
 * collector and sync state store held by ServiceLocator.
 */
package app.di

import core.CoreServices
import reporting.ReportService

object ReportServiceFactory : () -> ReportService {
    override fun invoke(): ReportService {
        val dispatcherProvider = CoreServices.getTaskExecutor()
        val storage = ServiceLocator.reportStorage()
        val dataCollector = ServiceLocator.reportDataCollector
        val stateStore = ServiceLocator.syncStateStore
        return ReportService(dispatcherProvider, storage, dataCollector, stateStore)
    }
}
