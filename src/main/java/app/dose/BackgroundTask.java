/*
 * Runs one of many background jobs, chosen once by the taskId given to the constructor and
 * dispatched by the switch in run. The jobs work through shared static singletons and stores, not
 * instance state. They cover ANR and crash cleanup and upload, bug report upload under a stored
 * rate limit, session duration saving and session sync, settings timestamps, low-memory disabling,
 * UUID migration and record state resets. Task 12 submits a new task 13 to the session
 * controller's executor. Any id outside 0 to 22 runs the default branch.
 */
package app.dose;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Process;

import anr.AnrSyncer;

import announcements.AnnouncementSyncer;

import app.compose.support.ComposeUtils;
import app.compose.support.ImageLoaders;
import app.dairy.helpers.RecordStore;
import app.dairy.helpers.RequestUtils;
import app.dairy.support.TreatmentUtils;
import app.ui.compose2.DeviceAndScreenHelpers;
import app.withholding.SdkLogger;

import bugnetwork.BugsService;

import bugreport.BugReportStore;

import bugs.Bug;
import bugs.BugState;

import bugsettings.BugReportingPrefs;

import bugsync.BugSyncer;

import callbacks.MigrationCallback;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.instabug.apm.APMPlugin;
import com.instabug.featuresrequest.FeaturesRequestPlugin;
import com.instabug.library.networkv2.NetworkManager;
import com.instabug.library.util.TimeUtils;
import com.instabug.survey.SurveyPlugin;
import com.salesforce.androidsdk.mobilesync.app.MobileSyncSDKManager;

import common.MultiCallback;

import connectivity.ConnectivityEvent;
import connectivity.ConnectivityEvents;

import core.AppContextHolder;
import core.FeatureState;
import core.StateTracker;

import crashcleanup.CrashCleaner;

import crashes.AppHelpers;

import crashmodel.Crash;

import crashsync.CrashSyncer;

import crashupload.CrashUploader;

import database.DatabaseProvider;

import diagnostics.NonFatalReporter;

import directories.DirectoryProvider;

import errors.SdkException;

import filestore.DirectoryHolder;

import helpers.DateUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

import launch.CoroutineLauncher;

import logging.AnalyticsLogger;

import migration.MigrationService;

import org.json.JSONException;

import preferences.SdkPreferences;
import preferences.SdkPreferencesEditor;

import records.StoredRecord;

import reports.ReportHelper;

import request.Request;
import request.RequestBuilder;
import request.RequestParameter;

import result.Completed;
import result.Results;

import scheduling.TaskScheduler;

import session.SessionEvent;
import session.SessionInfo;
import session.SessionTime;

import sessionconfig.SessionConfig;

import sessions.SessionController;

import sessionsync.SessionSyncer;
import sessionsync.SyncStarter;

import settings.SettingsManager;
import settings.SettingsStore;

import state.DeviceState;
import state.StateItem;

import storage.SalesforceActivityDelegate;

import uploads.PendingUploadSyncer;

import uuid.UuidStore;

public final class BackgroundTask implements Runnable {
    /**
     * Fixed at construction, so an instance repeats the same job each time run is called; 0 to 22
     * have explicit cases, and any other value, negatives included, goes to default.
     */
    public final int taskId;

    public BackgroundTask(int taskId) {
        this.taskId = taskId;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
                MobileSyncSDKManager.J().C();
                // Killing the current process ends execution, so the call on the sync manager
                // above has to come first.
                Process.killProcess(Process.myPid());
                return;
            case 1: {
                int ignored = AlarmManagerSchedulerBroadcastReceiver.a;
                return;
            }
            case 2: {
                // Delete ANR state files on disk that no known state entry refers to any more.
                synchronized (DeviceAndScreenHelpers.class) {
                    // Holding the DeviceAndScreenHelpers class lock keeps this scan and deletion
                    // from interleaving with other code synchronized on that class.
                    ArrayList files = ImageLoaders.findFilesByKey("files:anr_state:");
                    if (!files.isEmpty()) {
                        SdkLogger.verbose("IBG-CR", "Found " + files.size() + " stale ANR state files on disk, cleaning ...");
                        // State ids are fetched once and checked against every file; a file is
                        // kept when its suffix appears inside at least one non-null id.
                        ArrayList stateIds = ReportHelper.getStateIds();
                        for (File file : (ArrayList<File>) files) {
                            try {
                                boolean inUse = false;
                                Iterator it = stateIds.iterator();
                                while (it.hasNext()) {
                                    String stateId = (String) it.next();
                                    // The suffix starts 10 characters past where anr_state begins:
                                    // 9 for the word plus one separator. For files_anr_state_abc
                                    // the index is 6, so the suffix starts at 16 and is abc. An
                                    // empty suffix is contained in any string, so such a file is
                                    // kept whenever a non-null id exists. A name without anr_state
                                    // gives index -1 and a start of 9, which throws for names
                                    // shorter than 9 and lands in the catch below.
                                    if (stateId != null && stateId.contains(file.getName().substring(file.getName().indexOf("anr_state") + 9 + 1))) {
                                        inUse = true;
                                        break;
                                    }
                                }
                                if (!inUse) {
                                    // A failed delete is only logged and the file stays on disk.
                                    if (file.delete()) {
                                        SdkLogger.verbose("IBG-CR", "file " + file.getName() + " is deleted");
                                    } else {
                                        SdkLogger.verbose("IBG-CR", "file " + file.getName() + " is not deleted");
                                    }
                                }
                            } catch (Exception e) {
                                // Each file has its own try, so one bad name or delete is reported
                                // as non-fatal and the loop moves on to the next file.
                                SdkLogger.error("IBG-CR", "Error: " + e.getMessage() + " while cleaning stale ANR state files");
                                NonFatalReporter.report(0, "can't clean Stale ANR State Files", e);
                            }
                        }
                    }
                }
                SalesforceActivityDelegate database = DatabaseProvider.getInstance().getDatabase();
                // Rows are counted after the cleanup and the long count is narrowed to int; the
                // ANR syncer starts only when at least one row exists.
                int anrCount = (int) database.count("anrs_table");
                synchronized (database) {
                }
                if (anrCount > 0) {
                    AnrSyncer.getInstance().start();
                }
                return;
            }
            case 3:
                APMPlugin.a();
                return;
            case 4: {
                if (AppContextHolder.getContext() != null) {
                    Context context = AppContextHolder.getContext();
                    // The flag is raised before the loop and checked before each bug; if it
                    // becomes false during the loop, the method returns without touching the
                    // remaining bugs.
                    BugSyncer.isRunning = true;
                    List bugs = ((BugReportStore) CoroutineLauncher.getBugReportStore()).getBugs(context);
                    SdkLogger.debug("IBG-BR", "Found " + bugs.size() + " bugs in cache");
                    for (Bug bug : (List<Bug>) bugs) {
                        if (!BugSyncer.isRunning) {
                            return;
                        }
                        // Dispatch is by bug state: ready bugs get a new POST, bugs with pending
                        // logs or attachments resume those uploads, and bugs in any other state
                        // are skipped.
                        if (bug.state.equals(BugState.READY_TO_BE_SENT)) {
                            SdkLogger.debug("IBG-BR", "Uploading bug: " + bug);
                            BugSyncer.service.getClass();
                            SdkPreferences prefs = BugReportingPrefs.getPreferences();
                            // Missing preferences read as 0, which the check below treats as not
                            // rate limited.
                            long startedAt = prefs != null ? prefs.getLong("last_bug_reporting_request_started_at", 0L) : 0L;
                            SdkPreferences prefs2 = BugReportingPrefs.getPreferences();
                            long limitedUntil = prefs2 != null ? prefs2.getLong("bug_reporting_rate_limited_until", 0L) : 0L;
                            long currentTimeMillis = System.currentTimeMillis();
                            // A bug is limited only when both stored times are non-zero and now
                            // lies strictly between them. With startedAt 1000 and limitedUntil
                            // 5000, now 3000 is limited, while now 5000 or 900 is not. A limited
                            // bug goes to handleRateLimited instead of being sent.
                            boolean rateLimited = (startedAt == 0 || limitedUntil == 0 || currentTimeMillis <= startedAt || currentTimeMillis >= limitedUntil) ? false : true;
                            if (rateLimited) {
                                ReportHelper.handleRateLimited(bug, context);
                                SdkLogger.debug("IBG-BR", String.format("You've reached the maximum number of requests in %s. You can read more about our rate limiting policy at this link: https://docs.instabug.com/docs/rate-limits", "Bug Reporting"));
                            } else {
                                long currentTimeMillis2 = System.currentTimeMillis();
                                // The start time is written before the request is built, so the
                                // next ready bug in this same loop is checked against this
                                // request's time.
                                SharedPreferences.Editor editor = BugReportingPrefs.getEditor();
                                if (editor != null) {
                                    ((SdkPreferencesEditor) editor).putLong("last_bug_reporting_request_started_at", currentTimeMillis2).apply();
                                }
                                BugsService service = BugsService.getInstance();
                                MultiCallback callback = new MultiCallback(bug, context, 9);
                                service.getClass();
                                SdkLogger.debug("IBG-BR", "Reporting bug request started");
                                RequestBuilder builder = new RequestBuilder();
                                // Builds a POST to /bugs with the server URL taken from the bug's
                                // device state. Parameters go in this order: title, attachment
                                // count, categories, device state items, then reported_at when it
                                // applies.
                                builder.endpoint = "/bugs";
                                builder.method = "POST";
                                RequestUtils.applyServerUrl(builder, bug.deviceState);
                                builder.addParameter(new RequestParameter("title", bug.title));
                                // The cast needs getAttachments to return a CopyOnWriteArrayList;
                                // any other type throws ClassCastException here.
                                builder.addParameter(new RequestParameter("attachments_count", Integer.valueOf(((CopyOnWriteArrayList) bug.getAttachments()).size())));
                                List<String> list = bug.categories;
                                StringBuilder sb = new StringBuilder();
                                // Joins categories with commas and no trailing separator, so [ui,
                                // crash] becomes ui,crash. A null or empty list still sends
                                // categories as an empty string.
                                if (list != null && list.size() != 0) {
                                    for (int i = 0; i < list.size() - 1; i++) {
                                        sb.append(list.get(i));
                                        sb.append(",");
                                    }
                                    sb.append(list.get(list.size() - 1));
                                }
                                builder.addParameter(new RequestParameter("categories", sb.toString()));
                                DeviceState deviceState = bug.deviceState;
                                if (deviceState != null) {
                                    // Only items with both a non-null key and a non-null value
                                    // become parameters; the rest are dropped without notice.
                                    ArrayList items = deviceState.getItems(true);
                                    Arrays.asList((String[]) DeviceState.excludedKeys.clone());
                                    for (int j = 0; j < items.size(); j++) {
                                        String key = ((StateItem) items.get(j)).key;
                                        Object value = ((StateItem) items.get(j)).value;
                                        if (key != null && value != null) {
                                            builder.addParameter(new RequestParameter(key, value));
                                        }
                                    }
                                }
                                DeviceState deviceState2 = bug.deviceState;
                                // reported_at is added only when there is no device state, when
                                // the state asks for report time, or when its timestamp is 0.
                                if (deviceState2 == null || deviceState2.useReportTime || deviceState2.timestamp == 0) {
                                    try {
                                        String reportedAt = bug.reportedAt;
                                        // reportedAt is a decimal string, and null or 0 adds
                                        // nothing. A non-numeric value throws
                                        // NumberFormatException, which is reported as non-fatal,
                                        // and the request is still sent without the field.
                                        long reportedAtMillis = reportedAt != null ? Long.parseLong(reportedAt) : 0;
                                        if (reportedAtMillis != 0) {
                                            builder.addParameter(new RequestParameter("reported_at", Long.valueOf(reportedAtMillis)));
                                        }
                                    } catch (Exception e) {
                                        NonFatalReporter.report(0, "Failed to update reported_at in bug reporting request.", e);
                                    }
                                }
                                Request request = builder.build();
                                // The built request is kept on the service before sending. The
                                // response wrapper gets the service, the MultiCallback built from
                                // the bug and context, and the context.
                                service.lastRequest = request;
                                ((NetworkManager) service.networkManager).doRequestOnSameThread(1, request, new SalesforceActivityDelegate(service, callback, context, 17));
                            }
                        } else if (bug.state.equals(BugState.LOGS_READY_TO_BE_UPLOADED)) {
                            SdkLogger.verbose("IBG-BR", "Bug: " + bug + " already uploaded but has unsent logs, uploading now");
                            BugSyncer.uploadLogs(bug, context);
                        } else if (bug.state.equals(BugState.ATTACHMENTS_READY_TO_BE_UPLOADED)) {
                            SdkLogger.verbose("IBG-BR", "Bug: " + bug + " already uploaded but has unsent attachments, uploading now");
                            BugSyncer.uploadAttachments(bug, context);
                        }
                    }
                } else {
                    BugSyncer syncer = BugSyncer.instance;
                    // Without an app context no bug is read or sent, and isRunning is left as it
                    // was.
                    SdkLogger.debug("IBG-BR", "Context was null during Bugs syncing");
                }
                return;
            }
            case 5: {
                ArrayList entries = TreatmentUtils.collectActiveEntries();
                ArrayList items = TreatmentUtils.collectEligibleItems();
                // Either list being non-empty is enough to start the pending upload syncer; when
                // both are empty nothing starts.
                if (!entries.isEmpty() || !items.isEmpty()) {
                    PendingUploadSyncer.getInstance().start();
                }
                return;
            }
            case 6:
                if (AppContextHolder.getContext() != null) {
                    try {
                        // Crash records are synced before crash files inside one try, so an
                        // exception from the first skips the second and is only logged.
                        CrashUploader.syncCrashes(AppContextHolder.getContext());
                        CrashUploader.syncCrashFiles(AppContextHolder.getContext());
                    } catch (Exception e) {
                        SdkLogger.errorWithThrowable("IBG-CR", "Error " + e.getMessage() + "occurred while uploading crashes", e);
                    }
                } else {
                    SdkLogger.debug("IBG-CR", "Context was null while uploading Crashes");
                }
                return;
            case 7: {
                if (AppContextHolder.getContext() != null) {
                    ArrayList crashIds = AppHelpers.getCrashIds();
                    // Index 0 is removed on both branches, so the loop runs once per id and ends
                    // even when a crash cannot be loaded.
                    while (crashIds.size() > 0) {
                        String crashId = (String) crashIds.get(0);
                        Crash crash = AppHelpers.getLatestCrash(AppContextHolder.getContext(), crashId);
                        if (crash != null) {
                            DeviceState crashState = crash.state;
                            // The state file is deleted only when the crash has state with a
                            // non-null file URI. Crash files are cleaned either way, and the
                            // record is deleted only when the crash has an id.
                            if (!(crashState == null || crashState.stateFileUri == null)) {
                                DeviceAndScreenHelpers.deleteCrashStateFile(crash.state.stateFileUri);
                            }
                            DeviceAndScreenHelpers.cleanupCrashFiles(crash);
                            String id = crash.id;
                            if (id != null) {
                                AppHelpers.deleteCrash(id);
                            }
                            crashIds.remove(0);
                        } else {
                            SdkLogger.error("IBG-CR", "Something went wrong while retrieving crash " + crashId + " while deleting all crashes");
                            crashIds.remove(0);
                        }
                    }
                }
                return;
            }
            case 8: {
                CrashSyncer syncer = CrashSyncer.instance;
                // Sync is started before cleanup; clean receives whatever context is held, and
                // that context is not null-checked here.
                CrashSyncer.start();
                CrashCleaner.clean(0, AppContextHolder.getContext());
                return;
            }
            case 9:
                FeaturesRequestPlugin.a();
                return;
            case 10:
                TaskScheduler.getInstance().runPending();
                return;
            case 11: {
                int ignored = com.instabug.library.networkv2.detectors.b_2.a;
                ConnectivityEvents.bus.post(ConnectivityEvent.instance);
                return;
            }
            case 12: {
                SessionController controller = SessionController.instance;
                ((Executor) SessionController.executor.getValue()).execute(new BackgroundTask(13));
                return;
            }
            case 13: {
                // Stores the elapsed duration of the current session.
                SessionController controller = SessionController.instance;
                // Stays null when there is no session, no context or no editor. It becomes
                // Completed.value after a write, or whatever e_2.C returns for a caught Throwable.
                Object result = null;
                try {
                    SessionInfo session = SessionController.currentSession;
                    if (session != null) {
                        SessionTime time = session.time;
                        // The session start is the primary time when present, otherwise the
                        // secondary one; it is subtracted from a microsecond clock.
                        long start = time.hasPrimary() ? time.primary : time.secondary;
                        Number duration = Long.valueOf(TimeUtils.currentTimeStampMicroSeconds() - start);
                        // A negative gap means the start lies after now, so nothing is stored.
                        // With start 1,000,000 and now 4,000,000, the value 3,000,000 is written
                        // under the session key in the ibg_session_duration preferences.
                        if (duration.longValue() < 0) {
                            duration = null;
                        }
                        if (duration != null) {
                            long longValue = duration.longValue();
                            SessionConfig config = SessionConfig.instance;
                            Context context = AppContextHolder.getContext();
                            SharedPreferences sharedPreferences = context != null ? context.getSharedPreferences("ibg_session_duration", 0) : null;
                            SharedPreferences.Editor editor = sharedPreferences != null ? sharedPreferences.edit() : null;
                            if (editor != null) {
                                SharedPreferences.Editor updated = editor.putLong(session.key, longValue);
                                if (updated != null) {
                                    // apply queues the preference write without blocking this
                                    // thread.
                                    updated.apply();
                                    result = Completed.value;
                                }
                            }
                        }
                    }
                } catch (Throwable th) {
                    result = com.bumptech.glide.e_2.C(th);
                }
                // An error is logged only when Results.failureOf finds one in the result.
                Throwable error = Results.failureOf(result);
                if (error != null) {
                    AnalyticsLogger.logError("Something went wrong while updating session duration", error, 0, error, "IBG-Core", error);
                }
                return;
            }
            case 14: {
                Object result;
                try {
                    SessionConfig config = SessionConfig.instance;
                    // SyncStarter.start runs before SessionSyncer.sync, and any Throwable from
                    // either is caught and logged, not propagated.
                    SyncStarter.start();
                    SessionSyncer.sync();
                    result = Completed.value;
                } catch (Throwable th) {
                    result = com.bumptech.glide.e_2.C(th);
                }
                Throwable error = Results.failureOf(result);
                if (error != null) {
                    AnalyticsLogger.logError("Something Went Wrong while syncing Sessions", error, 0, error, "IBG-Core", error);
                }
                return;
            }
            case 15: {
                StateTracker.getInstance().update();
                SessionController controller = SessionController.instance;
                SessionController.onEvent(new SessionEvent(false), false);
                return;
            }
            case 16: {
                SettingsManager manager = SettingsManager.getInstance();
                long currentTimeMillis = System.currentTimeMillis();
                manager.getClass();
                if (SettingsStore.getInstance() != null) {
                    SharedPreferences.Editor editor = SettingsStore.getInstance().editor;
                    if (editor != null) {
                        // The time is stored only when both the store and its editor exist; commit
                        // writes synchronously, unlike the apply calls elsewhere in this class.
                        editor.putLong("ib_last_foreground_time", currentTimeMillis).commit();
                    }
                }
                return;
            }
            case 17:
                StateTracker.getInstance().update();
                return;
            case 18:
                SettingsManager.getInstance().getClass();
                // Disabling happens only when the DISABLE_ON_LOW_MEMORY feature is ENABLED, with
                // false as the default; otherwise this task does nothing.
                if (SettingsManager.getFeatureState("DISABLE_ON_LOW_MEMORY", false) == FeatureState.ENABLED) {
                    NonFatalReporter.report(1, "Disabling Instabug temporaily", new SdkException("Device is running low on memory", 4));
                    AppContextHolder.disable();
                    DateUtils.lowMemoryDisabled = true;
                }
                return;
            case 19: {
                SdkLogger.debug("IBG-Core", "migrate UUID");
                SettingsManager.getInstance().getClass();
                String newUuid = null;
                if (SettingsStore.getInstance() != null) {
                    SdkPreferences preferences = SettingsStore.getInstance().preferences;
                    if (preferences != null) {
                        // The new UUID comes from the stored ib_md5_uuid value and stays null when
                        // the store or its preferences are missing.
                        newUuid = preferences.getString("ib_md5_uuid", null);
                    }
                }
                long lastActivityTime;
                synchronized (com.instabug.library.core.plugin.d_2.a) {
                    // Takes the largest last-activity time across the plugin list while holding
                    // the lock on d_2.a. It stays 0 when the check on d_2 fails or no plugin
                    // reports a positive time.
                    if (com.instabug.library.core.plugin.d_2.c("getLastActivityTime()")) {
                        lastActivityTime = 0;
                        for (com.instabug.library.core.plugin.a_2 plugin : (ArrayList<com.instabug.library.core.plugin.a_2>) com.instabug.library.core.plugin.d_2.b) {
                            long pluginActivityTime = plugin.getLastActivityTime();
                            if (pluginActivityTime > lastActivityTime) {
                                lastActivityTime = pluginActivityTime;
                            }
                        }
                    } else {
                        lastActivityTime = 0;
                    }
                }
                // Any non-zero time counts as activity. Only then is migration tried; otherwise
                // the saved migration is cleared.
                boolean hasActivity = lastActivityTime != 0;
                SdkLogger.verbose("IBG-Core", "isUserHasActivity: " + hasActivity);
                if (hasActivity) {
                    SettingsManager.getInstance().getClass();
                    SettingsManager.setHasActivity(true);
                    try {
                        if (false) {
                            throw (JSONException) null;
                        }
                        SettingsManager.getInstance().getClass();
                        String oldUuid = SettingsManager.getUuid();
                        // Migration needs both UUIDs, the old one from SettingsManager and the new
                        // one from preferences; if either is null, it is only logged.
                        if (oldUuid == null) {
                            SdkLogger.verbose("IBG-Core", "old uuid is null");
                        } else if (newUuid == null) {
                            SdkLogger.verbose("IBG-Core", "New UUID is null");
                        } else {
                            // The old and new pair is saved before the migration request is sent.
                            // The request goes through the shared MigrationService, which is
                            // created lazily under its class lock so concurrent callers share one
                            // instance.
                            UuidStore.saveMigration(oldUuid, newUuid);
                            MigrationService migrationService;
                            synchronized (MigrationService.class) {
                                if (MigrationService.instance == null) {
                                    MigrationService.instance = new MigrationService(0);
                                }
                                migrationService = MigrationService.instance;
                            }
                            migrationService.migrateUuid(oldUuid, newUuid, new MigrationCallback(15, oldUuid, newUuid));
                        }
                    } catch (JSONException e) {
                        SdkLogger.errorWithThrowable("IBG-Core", "Something went wrong while do UUID migration request", e);
                    }
                } else {
                    UuidStore.clearMigration();
                    if (newUuid == null) {
                        SdkLogger.verbose("IBG-Core", "New UUID is null");
                    }
                }
                return;
            }
            case 20: {
                File directory = ((DirectoryHolder) DirectoryProvider.get()).getDirectory();
                if (directory != null) {
                    for (File file : (ArrayList<File>) ComposeUtils.listFilesSafe(directory)) {
                        if (!ImageLoaders.isKnownPath(file.getPath())) {
                            file.getPath();
                        }
                    }
                }
                return;
            }
            case 21:
                SurveyPlugin.d();
                return;
            case 22: {
                Iterator it = RecordStore.getAll().iterator();
                while (it.hasNext()) {
                    StoredRecord record = (StoredRecord) it.next();
                    // Each stored record is reset to state 0 and written back one at a time, so a
                    // failure partway leaves the earlier records already reset.
                    record.state = 0;
                    RecordStore.update(record);
                }
                return;
            }
            default:
                // The announcement syncer starts only when d_2.A() returns a non-empty collection.
                if (!com.bumptech.glide.d_2.A().isEmpty()) {
                    AnnouncementSyncer.getInstance().start();
                }
                return;
        }
    }
}
