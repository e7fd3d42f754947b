/*
 * Builds a new SyncManager on each call from the task executor, sync state store, sync
 * configuration, preferences and a HubDirectoryProvider.
 */
package app.di

import adapters.SyncConfigAdapter
import app.cache.hub.HubDirectoryProvider
import core.CoreServices
import sync.SyncManager

object CoreServiceFactory : () -> SyncManager {
    override fun invoke(): SyncManager {
        val cacheLimitProvider = ServiceLocator.syncConfig
        // The same syncConfig is passed twice: directly, and wrapped in SyncConfigAdapter as the
        // last constructor argument.
        val hubService = SyncConfigAdapter(cacheLimitProvider)
        val dispatcherProvider = CoreServices.getTaskExecutor()
        val stateStore = ServiceLocator.syncStateStore
        val syncConfig = ServiceLocator.syncConfig
        val instabugCache = HubDirectoryProvider(DividerSemanticsAlt, AttachmentDirectoryProvider, 1)
        val preferences = ServiceLocator.preferences()
        return SyncManager(
            dispatcherProvider,
            stateStore,
            syncConfig,
            instabugCache,
            preferences,
            hubService
        )
    }
}
