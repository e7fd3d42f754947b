/*
 * Runs the foreground and background ANR feature on Android 11 and later. Lifecycle hooks and SDK
 * core events queue PluginOperation, PluginUpdateOperation and EventOperation work through
 * postOperation. The companion's applyEnabledState turns the plugin on or off whenever the
 * configured state differs from the enabled flag. Turning it on marks the current session as
 * waiting for ANR incidents, writes a baseline file, migrates ANRs from old session directories,
 * stores early-captured ANR exits and registers directory watchers. Turning it off links null
 * incidents to the current session, deletes the ANR cache and removes the watcher. The shared
 * enabled flag also decides whether migration ends with a sync.
 */
package background.anr

import android.content.Context

import anrconfig.AnrConfigProviderImpl
import anrevents.AnrMigrationEvents
import appcontext.AppContextProvider
import bus.EventBus
import com.application.dairy.diary.settings.EventOperation
import com.bumptech.glide.c_2
import com.bumptech.glide.e_2
import com.instabug.library.util.TimeUtils
import commons.CommonsLocator
import configlocator.AnrConfigLocator
import core.CoreServiceLocator
import early.EarlyAnrCapturer
import events.FeaturesFetched
import events.FeaturesReceived
import events.NetworkActivated
import events.SdkCoreEvent
import execution.OperationRunnable
import incident.IncidentType
import logging.SdkLogger
import operations.DirectoryOperations
import platform.BuildChecks
import plugin.DefaultExitInfoExtractor
import plugin.ExitInfoExtractor
import plugin.FeaturePlugin
import repro.ReproConfigurations
import reports.AnrReports
import screenshots.ReproScreenshotsCacheDir
import sync.AnrsSyncer
import threading.OrderedExecutor
import threading.QueueExecutors

class BackgroundAnrPlugin : FeaturePlugin {
    /**
     * Starts true, so applyEnabledState runs its enable branch only after a disable. For example,
     * if the feature is enabled on the first call, true equals true and nothing happens.
     */
    var enabled: Boolean = true

    override fun onAttach(context: Context) {
        // On devices below Android 11, the queuing hooks (onAttach, start, onSdkCoreEvent,
        // onWakeUp) return here and post no work.
        if (!BuildChecks.isAndroid11OrAbove()) {
            return
        }
        postOperation(PluginOperation(this, 1))
    }

    override fun start() {
        if (!BuildChecks.isAndroid11OrAbove()) {
            return
        }
        postOperation(PluginOperation(this, 2))
    }

    override fun stop() {
    }

    /**
     * Wraps the lambda in a Runnable and hands it to QueueExecutors under the key bg-anr-op. The
     * integer codes that callers pass to PluginOperation are read by that class, not here.
     */
    fun postOperation(operation: () -> Unit) {
        QueueExecutors.execute(Runnable { operation() }, "bg-anr-op")
    }

    /**
     * Moves ANRs found under old session directories into the current format and links each
     * session to its incidents. It then stores early-captured ANR exits that migration did not
     * already produce, and returns the migration result. Errors from the migration block and the
     * early-capture block are caught, so the later steps still run.
     */
    fun migrateOldSessions(context: Context): MigrationResult {
        val migrator = OldAnrsMigrator(
            CommonsLocator.getSessionDirectoriesHandler(),
            DefaultExitInfoExtractor(),
            CoreServiceLocator.getReproScreenshotsCacheDir(),
            AnrServiceLocator.configurationsProvider
        )
        val oldSessionsDirectories = migrator.sessionsHandler.oldSessionsDirectories
        val migration: Any? = try {
            // The first migrate call receives Long.MAX_VALUE as its bound. Each later call
            // receives the timestamp of the previous migrate result.
            var lastTimestamp = Long.MAX_VALUE
            val migratedTimestamps = ArrayList<Long>()
            // The sequence is lazy, but sortedBy buffers every directory first. After sorting,
            // each element runs migrate and then the lastTimestamp update before the next element
            // starts. With sessions at 100 and 200, migrate sees MAX_VALUE and then the first
            // result's timestamp. migratedTimestamps records every migrate result, whether or not
            // it is a MigrationCandidate.
            val migratedAnrs = oldSessionsDirectories.asSequence()
                .map { migrator.toSessionAnrsDirectory(it) }
                .onEach { migrator.logDirectory(it) }
                .filterNot(SkippedSessionPredicate)
                .sortedBy { it.timestamp }
                .onEach(SessionTracker)
                .map { migrator.migrate(it, context, lastTimestamp) }
                .onEach { lastTimestamp = it.timestamp }
                .onEach { migratedTimestamps.add(it.timestamp) }
                .filterIsInstance<MigrationCandidate>()
                .mapNotNull { migrator.toAnr(it, context) }
                .toList()
            MigrationResult(migratedAnrs, oldSessionsDirectories.map { it.name }, migratedTimestamps)
        } catch (e: Throwable) {
            e_2.C(e)
        }
        val result = c_2.m(
            migration,
            MigrationResult(emptyList(), oldSessionsDirectories.map { it.name }, emptyList()),
            "Failed to migrate Background ANRs",
            false
        ) as MigrationResult
        c_2.s("ANRs-V2 -> migration result $result")
        CommonsLocator.getSessionDirectoriesHandler().consentOnCleansing(3)
        val screenshotsCacheDir = CoreServiceLocator.getReproScreenshotsCacheDir() as ReproScreenshotsCacheDir
        val operation = DirectoryOperations.createOperation(screenshotsCacheDir, screenshotsCacheDir, 3, 1)
        val execution = DirectoryOperations.createExecution(
            screenshotsCacheDir.executor as OrderedExecutor,
            operation,
            "repro-screenshots-dir-op-exec"
        )
        val runnable = OperationRunnable(execution, 3, 1)
        (execution.executor as OrderedExecutor).execute(runnable, execution.key)
        // Links each migrated ANR to its session by uuid and type. The two config flags are read
        // again for every ANR.
        for (anr in result.migratedAnrs) {
            CommonsLocator.getSessionIncidentLinker().link(anr.sessionId, anr.metadata.uuid, anr.type)
            val anrEnabled = ((AnrServiceLocator.configurationsProvider as BackgroundAnrConfigurations)
                .anrConfigProvider as AnrConfigProviderImpl).isEnabled()
            val backgroundAnrEnabled =
                (AnrServiceLocator.configurationsProvider as BackgroundAnrConfigurations).isBackgroundAnrEnabled()
            val type = anr.type
            // A BG_ANR gets a null ANR link only when the ANR config is on. An ANR gets a null
            // BG_ANR link only when background ANR is on. If the relevant flag is off, the other
            // type stays unlinked.
            if (type == IncidentType.BG_ANR && anrEnabled || type == IncidentType.ANR && backgroundAnrEnabled) {
                // The session gets no incident of the other ANR type
                val otherType = if (type != IncidentType.BG_ANR) IncidentType.BG_ANR else IncidentType.ANR
                CommonsLocator.getSessionIncidentLinker().link(anr.sessionId, null, otherType)
            }
        }
        val migratedSessionIds = result.migratedAnrs.map { it.sessionId }.toSet()
        // Old sessions that produced no migrated ANR get null links for both types. Subtracting a
        // set from the name list keeps duplicate names.
        for (sessionId in result.oldSessionIds - migratedSessionIds) {
            CommonsLocator.getSessionIncidentLinker().link(sessionId, null, IncidentType.BG_ANR)
            CommonsLocator.getSessionIncidentLinker().link(sessionId, null, IncidentType.ANR)
        }
        val event = if (result.migratedAnrs.size > 0) {
            AnrMigrationEvents.MIGRATED
        } else {
            AnrMigrationEvents.NOTHING_MIGRATED
        }
        EventBus.post(event)
        val capturer = EarlyAnrCapturer(AnrConfigLocator.getConfigProvider(), DefaultExitInfoExtractor())
        val migratedAnrsTimestamps = result.migratedTimestamps
        // Early capture runs after migration so that migratedAnrsTimestamps can exclude exit
        // records whose timestamp migrate already produced.
        val earlyCapture: Any? = try {
            var extractor: ExitInfoExtractor? = capturer.exitInfoExtractor as ExitInfoExtractor
            // When the ANR config is disabled, the extractor is dropped and no exit info is read.
            // lastEarlyCaptureTime is still stamped if nothing throws.
            if (!(capturer.configProvider as AnrConfigProviderImpl).isEnabled()) {
                extractor = null
            }
            if (extractor != null && e_2.o0(context)) {
                SdkLogger.debug("IBG-CR", "ANRs-V2 -> getting exit info")
                val exitInfos = capturer.getExitInfos(extractor, context)
                if (exitInfos != null) {
                    SdkLogger.debug("IBG-CR", "ANRs-V2 -> filtering exit info list $exitInfos")
                    exitInfos
                        // reason 6 is an ANR exit, importance 100 a foreground process
                        .filter { it.reason == 6 && it.importance == 100 }
                        .filter { !migratedAnrsTimestamps.contains(it.timestamp) }
                        .mapNotNull { EarlyAnrCapturer.toAnr(it, context) }
                        .forEach { AnrReports.store(it) }
                }
            }
            (capturer.configProvider as AnrConfigProviderImpl).lastEarlyCaptureTime = TimeUtils.currentTimeMillis()
            Unit
        } catch (e: Throwable) {
            e_2.C(e)
        }
        c_2.y(earlyCapture, "ANRs-V2 -> something went wrong while capturing early anr", true)
        // The sync runs only while the plugin is flagged enabled. The migration, linking and
        // capture above run regardless of the flag.
        if (enabled) {
            AnrsSyncer.getInstance().sync()
        }
        return result
    }

    /**
     * Marks the current session as waiting for BG_ANR when background ANR is enabled, and for ANR
     * when the ANR config is enabled. The two checks are independent, and nothing happens when
     * there is no current session.
     */
    fun markCurrentSessionAnrs() {
        var session = e_2.W()
        if (session != null) {
            val backgroundSession = if (
                (AnrServiceLocator.configurationsProvider as BackgroundAnrConfigurations).isBackgroundAnrEnabled()
            ) {
                session
            } else {
                null
            }
            if (backgroundSession != null) {
                CommonsLocator.getSessionIncidentLinker().markWaiting(backgroundSession.id, IncidentType.BG_ANR)
            }
        }
        if (session != null) {
            if (!((AnrServiceLocator.configurationsProvider as BackgroundAnrConfigurations)
                    .anrConfigProvider as AnrConfigProviderImpl).isEnabled()
            ) {
                session = null
            }
            if (session != null) {
                CommonsLocator.getSessionIncidentLinker().markWaiting(session.id, IncidentType.ANR)
            }
        }
    }

    /**
     * Logs the current session directory name, or null when there is none. A SessionBaseline is
     * created only if that directory exists. A thrown error is caught and passed on with a failure
     * message.
     */
    fun createBaselineFile() {
        var str: String? = null
        val file = CommonsLocator.getSessionDirectoriesHandler().currentSessionDirectory
        val stringBuilder = StringBuilder("ANRs-V2 -> Current session id: ")
        if (file != null) {
            str = file.getName()
        }
        c_2.s(stringBuilder.append(str).toString())
        if (file != null) {
            c_2.y(
                try {
                    c_2.s("ANRs-V2 -> Creating baseline file for session " + file.getName())
                    SessionBaseline.create(file)
                } catch (e: Throwable) {
                    e_2.C(e)
                },
                "ANRs-V2 -> Couldn't create baseline file for current session.",
                false
            )
        }
    }

    /**
     * Maps three events to queued work: FeaturesFetched to EventOperation, FeaturesReceived to
     * PluginUpdateOperation and NetworkActivated to PluginOperation. Every other event is ignored.
     */
    override fun onSdkCoreEvent(sdkCoreEvent: SdkCoreEvent) {
        if (!BuildChecks.isAndroid11OrAbove()) {
            return
        }
        if (sdkCoreEvent is FeaturesFetched) {
            val str: String = "received features fetched"
            c_2.s("ANRs-V2 -> $str")
            postOperation(EventOperation(4, sdkCoreEvent, this))
        } else if (sdkCoreEvent is FeaturesReceived) {
            val str: String = "received features"
            c_2.s("ANRs-V2 -> $str")
            postOperation(PluginUpdateOperation(this, 0))
        } else if (sdkCoreEvent is NetworkActivated) {
            val str: String = "received network activated"
            c_2.s("ANRs-V2 -> $str")
            postOperation(PluginOperation(this, 0))
        }
    }

    override fun onWakeUp() {
        if (!BuildChecks.isAndroid11OrAbove()) {
            return
        }
        c_2.s("ANRs-V2 -> Plugin is waking..")
        postOperation(PluginOperation(this, 3))
    }

    /**
     * Adds the session directory watcher with argument 3. It then queues the screenshot cache
     * directory operation on that directory's ordered executor under the execution key. Below
     * Android 11 it only logs a warning.
     */
    override fun startWatching(context: Context) {
        if (!BuildChecks.isAndroid11OrAbove()) {
            SdkLogger.warn(
                "IBG-CR",
                "Instabug Background ANR is disabled because It's supported starting from Android 11."
            )
            return
        }
        CommonsLocator.getSessionDirectoriesHandler().addWatcher(3)
        val screenshotsCacheDir = CoreServiceLocator.getReproScreenshotsCacheDir() as ReproScreenshotsCacheDir
        val operation = DirectoryOperations.createOperation(screenshotsCacheDir, screenshotsCacheDir, 3, 2)
        val execution = DirectoryOperations.createExecution(
            screenshotsCacheDir.executor as OrderedExecutor,
            operation,
            "repro-screenshots-dir-op-exec"
        )
        val runnable = OperationRunnable(execution, 3, 0)
        (execution.executor as OrderedExecutor).execute(runnable, execution.key)
    }

    companion object {
        /**
         * Returns true when either background ANR or the ANR config is enabled. For example,
         * background off and ANR on gives true, which keeps the plugin enabled.
         */
        @JvmStatic
        fun isFeatureEnabled(): Boolean {
            val configurations = AnrServiceLocator.configurationsProvider as BackgroundAnrConfigurations
            val featureEnabled = configurations.isBackgroundAnrEnabled() ||
                (configurations.anrConfigProvider as AnrConfigProviderImpl).isEnabled()
            return featureEnabled
        }

        /**
         * Acts only when isFeatureEnabled disagrees with plugin.enabled, so repeated calls under
         * the same configuration do nothing. The enable branch repeats the start-up steps:
         * marking, repro evaluation, baseline, migration (skipped when there is no app context),
         * the watcher and the screenshot directory operation.
         */
        @JvmStatic
        fun applyEnabledState(plugin: BackgroundAnrPlugin) {
            if (isFeatureEnabled() != plugin.enabled) {
                if (isFeatureEnabled()) {
                    plugin.enabled = true
                    val str: String = "ANRs-V2 -> enabled"
                    c_2.s(str)
                    plugin.markCurrentSessionAnrs()
                    CommonsLocator.getReproProxy().evaluate(3, ReproConfigurations.current())
                    plugin.createBaselineFile()
                    val context = AppContextProvider.getContext()
                    if (context != null) {
                        plugin.migrateOldSessions(context)
                    }
                    CommonsLocator.getSessionDirectoriesHandler().addWatcher(3)
                    val screenshotsCacheDir = CoreServiceLocator.getReproScreenshotsCacheDir() as ReproScreenshotsCacheDir
                    val operation = DirectoryOperations.createOperation(screenshotsCacheDir, screenshotsCacheDir, 3, 2)
                    val execution = DirectoryOperations.createExecution(
                        screenshotsCacheDir.executor as OrderedExecutor,
                        operation,
                        "repro-screenshots-dir-op-exec"
                    )
                    val runnable = OperationRunnable(execution, 3, 0)
                    (execution.executor as OrderedExecutor).execute(runnable, execution.key)
                } else {
                    // Links null BG_ANR and ANR incidents to the current session, sets the repro
                    // state, clears the ANR cache directory, removes the watcher and queues the
                    // screenshot directory operation. Finally it warns when the feature is
                    // unavailable.
                    plugin.enabled = false
                    val str: String = "ANRs-V2 -> disabled"
                    c_2.s(str)
                    val session = e_2.W()
                    if (session != null) {
                        val linker = CommonsLocator.getSessionIncidentLinker()
                        val id = session.id
                        val type = IncidentType.BG_ANR
                        linker.link(id, null, type)
                    }
                    if (session != null) {
                        val linker = CommonsLocator.getSessionIncidentLinker()
                        val id = session.id
                        val type = IncidentType.ANR
                        linker.link(id, null, type)
                    }
                    CommonsLocator.getReproProxy().setState(3, 1)
                    AnrServiceLocator.cacheDirectory.value.deleteFileDir()
                    CommonsLocator.getSessionDirectoriesHandler().removeWatcher(3)
                    val screenshotsCacheDir = CoreServiceLocator.getReproScreenshotsCacheDir() as ReproScreenshotsCacheDir
                    val operation = DirectoryOperations.createOperation(screenshotsCacheDir, screenshotsCacheDir, 3, 0)
                    val execution = DirectoryOperations.createExecution(
                        screenshotsCacheDir.executor as OrderedExecutor,
                        operation,
                        "repro-screenshots-dir-op-exec"
                    )
                    val runnable = OperationRunnable(execution, 3, 2)
                    (execution.executor as OrderedExecutor).execute(runnable, execution.key)
                    if (!(AnrServiceLocator.configurationsProvider as BackgroundAnrConfigurations).isFeatureAvailable()) {
                        SdkLogger.warn(
                            "IBG-CR",
                            "Background ANR wasn't enabled as the feature seems to be disabled for your Instabug company account. Please contact support for more information."
                        )
                    }
                }
            }
        }
    }
}
