/*
 * Builds a new BugReportService on each call. It pulls the report service, storage, preferences,
 * data collector and sync state store from ServiceLocator, and the task executor from
 * CoreServices.
 */
package app.di

import adapters.PreferencesAdapter
import core.CoreServices
import reporting.BugReportService

object BugReportServiceFactory : () -> BugReportService {
    override fun invoke(): BugReportService {
        val reportService = ServiceLocator.reportService()
        val bugInstanceProvider = com.instabug.bug.h_2()
        val storage = ServiceLocator.reportStorage()
        val preferences = ServiceLocator.preferences()
        // BugReportService receives the preferences wrapped in PreferencesAdapter, not the raw
        // object.
        val scheduler = PreferencesAdapter(preferences)
        val dispatcherProvider = CoreServices.getTaskExecutor()
        val dataCollector = ServiceLocator.reportDataCollector
        val stateStore = ServiceLocator.syncStateStore
        return BugReportService(
            reportService,
            bugInstanceProvider,
            storage,
            scheduler,
            dispatcherProvider,
            dataCollector,
            stateStore
        )
    }
}
