/*
 * Builds a new SyncScheduler from the task executor, a SalesforceActivityDelegate over the
 * registry's scheduled executor, and a HubDirectoryProvider.
 */
package app.di

import app.cache.hub.HubDirectoryProvider
import core.CoreServices
import executors.ExecutorRegistry
import scheduling.SalesforceActivityDelegate
import sync.SyncScheduler

object ExecutorServiceFactory : () -> SyncScheduler {
    override fun invoke(): SyncScheduler {
        val dispatcherProvider = CoreServices.getTaskExecutor()
        val commandExecutor = ExecutorRegistry.getInstance().scheduledExecutor
        val schedulingService = SalesforceActivityDelegate(commandExecutor)
        // Uses the same context supplier and attachment directory mapping as CoreServiceFactory.
        val instabugCache = HubDirectoryProvider(DividerSemanticsAlt, AttachmentDirectoryProvider, 1)
        return SyncScheduler(dispatcherProvider, schedulingService, instabugCache)
    }
}
