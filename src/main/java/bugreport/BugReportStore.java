/*
 * Bundles several unrelated behaviours behind one class, with the kind field choosing the branch
 * where one method serves more than one purpose: bug reports kept in bugs_table, SQLite schema
 * creation and migration steps, text selection offset adjustment, app launch metric assembly, web
 * view trace row mapping, cache and theme suppliers, and a core disable task. Each bug write
 * method goes through the DatabaseManager singleton and marks its transaction successful only
 * after the write call returns. Schema work is split so that migrate calls createTables and
 * dropOldTables, whose effect also depends on kind, so one instance's kind drives all three.
 * Selection adjustment for kind 1 calls resolveOffsetFromPrevious, which in turn calls
 * snapToWordBoundary.
 */
package bugreport;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.instabug.apm.APMPlugin;

import core.FeatureManager;
import core.SdkCore;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;

/**
 * Each interface method below is reached through the interface the caller holds; where one method
 * serves several purposes, the kind value picks the branch, so an instance built with the wrong
 * kind runs the wrong branch without any error.
 */
public final class BugReportStore implements SelectionAdjustment, metrics.LaunchMetricBuilder, migrations.Migration,
        bugsdb.BugsDataSource, callbacks.ReturnableRunnable, callbacks.VoidRunnable, mappers.Mapper,
        providers.Provider {
    // Selects which of the bundled behaviours this instance carries out.
    public final int kind;

    /**
     * The kind is fixed at construction; the switches here test 0 to 3 for selection, 8 for the
     * chat cache and 17 to 24 for schema work, and any other value falls into each switch's
     * default branch.
     */
    public BugReportStore(int kind) {
        this.kind = kind;
    }

    /**
     * Gathers install source and feature flags into one FeaturesSnapshot; the result never fails
     * because of APM, since a missing plugin or missing APM classes both turn into a false APM
     * flag.
     */
    public static features.FeaturesSnapshot buildFeaturesSnapshot(requests.Request request) {
        Context context = core.CoreAccess.getContext();
        String installSource;
        // Without a context the install source cannot be read, so both a null context and a null
        // source become the literal "other".
        if (context == null || (installSource = device.DeviceUtils.getInstallSource(context)) == null) {
            installSource = "other";
        }
        boolean bugReportingEnabled = com.bumptech.glide.e_2.j0("BUG_REPORTING");
        boolean surveysEnabled = com.bumptech.glide.e_2.j0("SURVEYS");
        boolean apmEnabled;
        try {
            // Lets the compiler accept the ClassNotFoundException handler below.
            if (false) {
                throw (ClassNotFoundException) null;
            }
            // Touches the APM plugin class so a missing APM module is noticed here.
            Object lock = APMPlugin.lock;
            com.instabug.library.core.plugin.a_2 plugin = com.instabug.library.core.plugin.d_2.a(APMPlugin.class);
            // A null plugin from the lookup is treated the same as a disabled feature.
            if (plugin != null) {
                apmEnabled = plugin.isFeatureEnabled();
            } else {
                apmEnabled = false;
            }
        } catch (ClassNotFoundException | NoClassDefFoundError e) {
            e.printStackTrace();
            apmEnabled = false;
        }
        boolean sdkFeatureEnabled = com.bumptech.glide.e_2.h0();
        boolean featureRequestsEnabled = com.bumptech.glide.e_2.j0("FEATURE_REQUESTS");
        // The constructor takes feature requests before APM, which differs from the order the
        // flags are read in above; keep the argument order matched to the constructor when
        // editing.
        return new features.FeaturesSnapshot(installSource, bugReportingEnabled, surveysEnabled,
                featureRequestsEnabled, apmEnabled, sdkFeatureEnabled);
    }

    /**
     * Loads a saved State for a bug from the URI stored in its row; a null URI leaves the bug
     * untouched, and any failure is logged and reported rather than thrown, so one bad row does
     * not stop the caller.
     */
    public static void restoreState(Context context, bugs.Bug bug, models.State state, String stateUri) {
        if (stateUri != null) {
            // The parsed URI is stored on the state before reading, so the state object keeps it
            // even when the read below fails.
            Uri uri = state.uri = Uri.parse(stateUri);
            try {
                core.UriTask uriTask = new core.UriTask(uri, 4);
                // The disk action's result is cast to a String and handed to fromJson; a
                // non-string result raises ClassCastException, which the handler below catches.
                state.fromJson((String) ((operations.DiskAction) new diskops.DiskTask(uriTask, 4).action).execute(null));
                // The bug receives the state only after parsing succeeded, so a failed read leaves
                // bug.state as it was.
                bug.state = state;
            } catch (OutOfMemoryError | Exception e) {
                dbaccess.Diagnostics.report(0, "retrieving bug state throws error", e);
                app.withholding.Logger.error("IBG-BR", "Retrieving bug state throws an exception", e);
            }
        }
    }

    /**
     * Snaps a selection handle to the start or end of the word at offset, with both ends clamped
     * to the given line, then picks the end nearer to offset. Example: word from 10 to 16 on the
     * line, otherOffset 30, start handle, not crossed: middle is 13, so offset 14 returns 16 and
     * offset 13 returns 10.
     */
    public static int snapToWordBoundary(textlayout.TextLayout layout, int offset, int line, int otherOffset,
            boolean isStartHandle, boolean crossed) {
        // The word boundary comes packed in a long, with the start in the high 32 bits and the end
        // read back through TextRange.getEnd.
        long wordBoundary = layout.getWordBoundary(offset);
        int start = (int) (wordBoundary >> 32);
        // A word that began on an earlier line is cut at this line's start, so the handle never
        // jumps to another line.
        if (layout.getLineForOffset(start) != line) {
            start = layout.getLineStart(line);
        }
        int end;
        if (layout.getLineForOffset(textlayout.TextRange.getEnd(wordBoundary)) == line) {
            end = textlayout.TextRange.getEnd(wordBoundary);
        } else {
            end = layout.getLineEnd(line, false);
        }
        // If one word edge already sits on the other handle, the opposite edge is returned so the
        // selection does not collapse to zero length.
        if (start == otherOffset) {
            return end;
        }
        if (end == otherOffset) {
            return start;
        }
        // When isStartHandle and crossed differ, the offset must be strictly past the middle to
        // pick the end; otherwise a tie on the middle also picks the end. For word 10 to 16,
        // offset 13 gives start in the first case and end in the second.
        int middle = (start + end) / 2;
        return (isStartHandle ^ crossed ? offset > middle : offset >= middle) ? end : start;
    }

    /**
     * Decides a handle's new offset from where it was before: a new line or a previous position on
     * a word edge leads to word snapping, while a previous position inside a word lets the handle
     * move freely by character.
     */
    public static int resolveOffsetFromPrevious(textlayout.TextLayout layout, int newOffset, int previousOffset,
            int otherOffset, boolean isStartHandle, boolean crossed) {
        // An offset of -1 stands for no usable position, so the handle stays where it was.
        if (newOffset == -1) {
            return previousOffset;
        }
        int line = layout.getLineForOffset(newOffset);
        // Crossing to another line always snaps to a word on the new line.
        if (line != layout.getLineForOffset(previousOffset)) {
            return snapToWordBoundary(layout, newOffset, line, otherOffset, isStartHandle, crossed);
        }
        long wordBoundary = layout.getWordBoundary(previousOffset);
        // The previous offset was not on a word edge, so the new offset is kept as it is.
        if (previousOffset != (int) (wordBoundary >> 32) && previousOffset != textlayout.TextRange.getEnd(wordBoundary)) {
            return newOffset;
        }
        // The previous offset was on a word edge, so the new position is snapped as well and the
        // handle keeps moving word by word.
        return snapToWordBoundary(layout, newOffset, line, otherOffset, isStartHandle, crossed);
    }

    @Override
    public final launch.AppLaunchMetric build(androidx.emoji2.text.y_2[] timestamps) {
        TimeUnit timeUnit;
        long endTime;
        androidx.emoji2.text.y_2 firstStage;
        launchstages.MissingStage missingStage = new launchstages.MissingStage();
        int length = timestamps.length;
        // Null entries are replaced in the caller's own array by a MissingStage, so the caller
        // sees the array changed after this call.
        for (int i = 0; i < length; i++) {
            if (timestamps[i] == null) {
                timestamps[i] = missingStage;
            }
        }
        launch.AppLaunchMetric result = null;
        // The length check comes after the null replacement, so even a rejected array has its
        // nulls filled.
        if (timestamps.length == 11) {
            launch.AppLaunchMetric metric = new launch.AppLaunchMetric();
            metric.startTime = timestamps[0].c();
            TimeUnit nanoseconds = TimeUnit.NANOSECONDS;
            androidx.emoji2.text.y_2 lastStage = timestamps[10];
            // Stage 10 ends the launch only when it is present and later than stage 8; otherwise
            // stage 8 ends it. Example: stage 0 at 1,000,000 ns, stage 8 at 3,000,000 ns, stage 10
            // at 5,000,000 ns gives a duration of 4,000 microseconds.
            if (!(lastStage instanceof launchstages.MissingStage) && lastStage.b() > timestamps[8].b()) {
                timeUnit = nanoseconds;
                endTime = timestamps[10].b();
                firstStage = timestamps[0];
            } else {
                timeUnit = nanoseconds;
                endTime = timestamps[8].b();
                firstStage = timestamps[0];
            }
            metric.duration = timeUnit.toMicros(endTime - firstStage.b());
            // Three sub-durations are measured from stage pairs 0 to 2, 3 to 5 and 6 to 8, each
            // with the c() value of its first stage as its start attribute.
            metric.putAttribute("ac_on_c_mus", nanoseconds.toMicros(timestamps[2].b() - timestamps[0].b()));
            metric.putAttribute("ac_on_c_mus_st", timestamps[0].c());
            metric.putAttribute("ac_on_st_mus", nanoseconds.toMicros(timestamps[5].b() - timestamps[3].b()));
            metric.putAttribute("ac_on_st_mus_st", timestamps[3].c());
            metric.putAttribute("ac_on_r_mus", nanoseconds.toMicros(timestamps[8].b() - timestamps[6].b()));
            metric.putAttribute("ac_on_r_mus_st", timestamps[6].c());
            androidx.emoji2.text.y_2 endStage = timestamps[10];
            if (!(endStage instanceof launchstages.MissingStage)) {
                // The extra span after stage 8 is clamped to zero when stage 10 is not later than
                // stage 8; with the numbers above it is 2,000 microseconds.
                long micros = nanoseconds.toMicros(endStage.b() > timestamps[8].b() ? timestamps[10].b() - timestamps[8].b() : 0L);
                metric.putAttribute("esl_mus", micros);
                // The start attribute for the extra span is written only when that span is
                // nonzero.
                if (micros != 0) {
                    metric.putAttribute("esl_mus_st", timestamps[8].c());
                }
            }
            result = metric;
        }
        return result;
    }

    @Override
    public final ArrayList retrieveBugs(Context context) {
        ArrayList bugList = new ArrayList();
        dbaccess.DatabaseManager manager = dbaccess.DatabaseManager.getInstance();
        // Without a database manager there is nothing to read, so an empty list is returned before
        // the context is even checked.
        if (manager == null) {
            return bugList;
        }
        if (context == null) {
            app.withholding.Logger.warn("IBG-BR", "Context was null while retrieving bugs from DB.");
            return new ArrayList();
        }
        dbaccess.DatabaseCursor cursor = null;
        try {
            try {
                // The query has no selection, ordering or limit, so every stored bug row is
                // loaded.
                cursor = manager.query("bugs_table", null, null, null, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        bugs.Bug bug = new bugs.Bug();
                        bug.id = cursor.getString(cursor.getColumnIndex("id"));
                        bug.message = cursor.getString(cursor.getColumnIndex("message"));
                        // Enum.valueOf throws for a stored name that matches no BugState, which
                        // ends the loop through the catch below with the earlier rows kept.
                        bug.bugState = Enum.valueOf(bugs.BugState.class, cursor.getString(cursor.getColumnIndex("bug_state")));
                        bug.temporaryServerToken = cursor.getString(cursor.getColumnIndex("temporary_server_token"));
                        bug.type = cursor.getString(cursor.getColumnIndex("type"));
                        // The categories column holds the JSON text written by insertBug and is
                        // parsed back into a JSONArray here.
                        bug.setCategories(new JSONArray(cursor.getString(cursor.getColumnIndex("categories_list"))));
                        bug.viewHierarchy = cursor.getString(cursor.getColumnIndex("view_hierarchy"));
                        String stateUri = cursor.getString(cursor.getColumnIndex("state"));
                        restoreState(context, bug, new models.State(), stateUri);
                        // Rows whose id is null are dropped, since attachments are looked up by
                        // bug id.
                        if (bug.id != null) {
                            // Attachments are copied into a CopyOnWriteArrayList, the type
                            // insertBug casts getAttachments to when iterating.
                            bug.attachments = new CopyOnWriteArrayList<>(storage.AttachmentsDbHelper.retrieve(
                                    dbprovider.DatabaseProvider.getInstance().openDatabase(), bug.id));
                            bugList.add(bug);
                        }
                    } while (cursor.moveToNext());
                }
                // A null cursor returns directly, because the close below would otherwise be
                // called on null.
                if (cursor == null) {
                    return bugList;
                }
            } catch (Exception e) {
                app.withholding.Logger.error("IBG-BR", "retrieve bug reports failed: ", e);
                dbaccess.Diagnostics.report(0, "retrieve bug reports failed: " + e.getMessage(), e);
                if (cursor == null) {
                    return bugList;
                }
            }
        } catch (Throwable throwable) {
            if (cursor != null) {
                cursor.close();
            }
            throw throwable;
        }
        cursor.close();
        return bugList;
    }

    @Override
    public final long insertBug(bugs.Bug bug) {
        dbaccess.DatabaseManager manager = dbaccess.DatabaseManager.getInstance();
        if (manager == null) {
            return -1L;
        }
        // A bug without an id is refused, since its attachments and later updates are keyed by
        // that id.
        if (bug.id == null) {
            app.withholding.Logger.warn("IBG-BR", "Couldn't save the bug to DB because its ID is null");
            return -1L;
        }
        // The attachment inserts and the bug insert all run while this transaction is open, and it
        // is marked successful only if none of them threw.
        manager.beginTransaction();
        try {
            dbaccess.DbContentValues values = new dbaccess.DbContentValues();
            values.put("id", bug.id, (Boolean) bugsdb.BugColumns.ID.second);
            values.put("message", bug.message, (Boolean) bugsdb.BugColumns.MESSAGE.second);
            values.put("bug_state", bug.bugState.name(), (Boolean) bugsdb.BugColumns.BUG_STATE.second);
            String token = bug.temporaryServerToken;
            // Token, view hierarchy and state columns are written only when present, so a null in
            // any of them leaves the column unset on insert.
            if (token != null) {
                values.put("temporary_server_token", token, (Boolean) bugsdb.BugColumns.TEMPORARY_SERVER_TOKEN.second);
            }
            values.put("type", bug.type, (Boolean) bugsdb.BugColumns.TYPE.second);
            values.put("categories_list", bug.getCategories().toString(), (Boolean) bugsdb.BugColumns.CATEGORIES_LIST.second);
            String viewHierarchy = bug.viewHierarchy;
            if (viewHierarchy != null) {
                values.put("view_hierarchy", viewHierarchy, (Boolean) bugsdb.BugColumns.VIEW_HIERARCHY.second);
            }
            models.State state = bug.state;
            if (state != null) {
                Uri uri = state.uri;
                if (uri != null) {
                    values.put("state", uri.toString(), (Boolean) bugsdb.BugColumns.STATE.second);
                }
            }
            // Each attachment is inserted with the bug id as its report key before the bug row
            // itself is written.
            for (models.Attachment attachment : (CopyOnWriteArrayList<models.Attachment>) bug.getAttachments()) {
                long attachmentId = storage.AttachmentsDbHelper.insert(attachment, bug.id);
                // A -1 result leaves the attachment's existing id as it was.
                if (attachmentId != -1) {
                    attachment.id = attachmentId;
                }
            }
            long rowId = manager.insert("bugs_table", values);
            manager.setTransactionSuccessful();
            return rowId;
        } catch (Exception e) {
            app.withholding.Logger.error("IBG-BR", "Something went wrong while inserting bug", e);
            return -1L;
        } finally {
            manager.endTransaction();
        }
    }

    @Override
    public final void migrate(SQLiteDatabase database) {
        switch (this.kind) {
            // Drops every table and then recreates the full schema, so all stored data in those
            // tables is discarded.
            case 17:
                dropOldTables(database);
                createTables(database);
                return;
            case 18:
                // For kind 18, dropOldTables adds network_latency_spans to
                // dangling_apm_network_log and createTables adds it to apm_network_log.
                if (database != null) {
                    dropOldTables(database);
                    createTables(database);
                }
                return;
            case 19:
                // For kind 19, createTables adds external_trace_id and dropOldTables adds
                // external_trace_start_time_millis to apm_network_log, then the same two columns
                // are added to dangling_apm_network_log.
                if (database != null) {
                    createTables(database);
                    dropOldTables(database);
                    database.execSQL("ALTER TABLE dangling_apm_network_log ADD COLUMN external_trace_id  INTEGER DEFAULT NULL ");
                    database.execSQL("ALTER TABLE dangling_apm_network_log ADD COLUMN external_trace_start_time_millis  INTEGER DEFAULT NULL ");
                }
                return;
            case 20:
                if (database == null) {
                    return;
                }
                // Only the two legacy log tables are removed; no data is moved elsewhere first.
                database.execSQL("DROP TABLE IF EXISTS network_logs");
                database.execSQL("DROP TABLE IF EXISTS instabug_logs");
                return;
            case 21:
                if (database == null) {
                    return;
                }
                // With kind 21, createTables falls to its default branch and adds v2_session_sent
                // to session_table with a default of 1.
                createTables(database);
                return;
            case 22:
                // IF NOT EXISTS makes this step harmless when the full schema already created
                // experiments_table.
                database.execSQL("CREATE TABLE IF NOT EXISTS experiments_table ( experiment_id INTEGER PRIMARY KEY AUTOINCREMENT,experiment TEXT)");
                return;
            case 23:
                // Each attributes table points at its log table with ON DELETE CASCADE, so
                // deleting a log row removes its attributes when foreign keys are enforced.
                database.execSQL("CREATE TABLE IF NOT EXISTS apm_network_traces_attributes ( attribute_id INTEGER PRIMARY KEY AUTOINCREMENT,trace_id INTEGER,attribute_key TEXT,attribute_value TEXT,CONSTRAINT trace_id FOREIGN KEY (trace_id) REFERENCES apm_network_log(log_id) ON DELETE CASCADE )");
                database.execSQL("CREATE TABLE IF NOT EXISTS dangling_apm_network_traces_attributes ( attribute_id INTEGER PRIMARY KEY AUTOINCREMENT,trace_id INTEGER,attribute_key TEXT,attribute_value TEXT,CONSTRAINT trace_id FOREIGN KEY (trace_id) REFERENCES dangling_apm_network_log(log_id) ON DELETE CASCADE )");
                return;
            case 24: {
                boolean hasProductionUsage = false;
                Cursor cursor = null;
                try {
                    // LIMIT 0 returns no rows but still exposes the column list, which is all the
                    // check needs.
                    cursor = database.rawQuery("SELECT * FROM session_table LIMIT 0", new String[0]);
                    hasProductionUsage = cursor.getColumnIndex("production_usage") != -1;
                } catch (Exception e) {
                    // A failed probe, such as a missing table, counts as the column being absent
                    // and leads to the rebuild below.
                    hasProductionUsage = false;
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                // SQLite's ALTER TABLE cannot add this column with the wanted layout here, so the
                // table is copied into a temporary one that has production_usage with an empty
                // default, the old table is dropped and the copy is renamed in its place.
                if (!hasProductionUsage) {
                    analytics.AnalyticsLogger.execAll(database,
                            "CREATE TABLE IF NOT EXISTS session_table_temp ( session_id TEXT, started_at INTEGER, duration INTEGER, user_events TEXT, user_attributes TEXT, user_events_keys TEXT, user_attributes_keys TEXT, user_email TEXT, uuid TEXT, user_name TEXT, os TEXT, app_token TEXT, device TEXT, sdk_version TEXT, app_version TEXT, crash_reporting_enabled INTEGER, users_page_enabled INTEGER, sync_status INTEGER, production_usage TEXT DEFAULT \"\", stitched_session_lead INTEGER )",
                            "INSERT INTO session_table_temp(session_id,started_at,duration,user_events,user_attributes,user_events_keys,user_attributes_keys,user_email,uuid,user_name,os,app_token,device,sdk_version,app_version,crash_reporting_enabled,users_page_enabled,sync_status,stitched_session_lead) SELECT session_id,started_at,duration,user_events,user_attributes,user_events_keys,user_attributes_keys,user_email,uuid,user_name,os,app_token,device,sdk_version,app_version,crash_reporting_enabled,users_page_enabled,sync_status,stitched_session_lead FROM session_table",
                            "DROP TABLE IF EXISTS session_table", "ALTER TABLE session_table_temp RENAME TO session_table");
                }
                return;
            }
            // Adds the fingerprint column to crashes_table only when a LIMIT 0 probe shows it
            // missing, so running this step twice does not fail on a duplicate column.
            default: {
                // Holds either the lookup result or a failure marker.
                Object hasFingerprint;
                try {
                    boolean columnFound = false;
                    Cursor cursor = database.rawQuery("SELECT * FROM crashes_table LIMIT 0", new String[0]);
                    if (cursor != null) {
                        try {
                            columnFound = cursor.getColumnIndex("fingerprint") != -1;
                        } finally {
                            cursor.close();
                        }
                    }
                    hasFingerprint = columnFound;
                } catch (Throwable throwable) {
                    hasFingerprint = com.bumptech.glide.e_2.C(throwable);
                }
                // A Failure result is read as false, so a probe that threw still leads to the
                // ALTER below, which then raises its own error if the table is absent.
                if (!(Boolean) (hasFingerprint instanceof common.Failure ? Boolean.FALSE : hasFingerprint)) {
                    database.execSQL("ALTER TABLE crashes_table ADD COLUMN fingerprint TEXT DEFAULT NULL;");
                }
                return;
            }
        }
    }

    /**
     * Applies the given values to the bug row whose id matches, inside a transaction; without a
     * manager it does nothing, and an id with no row updates nothing.
     */
    public final void updateBugById(dbaccess.DbContentValues values, String id) {
        dbaccess.DatabaseManager manager = dbaccess.DatabaseManager.getInstance();
        if (manager == null) {
            return;
        }
        ArrayList selectionArgs = new ArrayList();
        // The id is passed as a bound argument for the placeholder in the where clause instead of
        // being joined into the SQL text.
        selectionArgs.add(new dbaccess.SelectionArg(id, true));
        manager.beginTransaction();
        try {
            manager.update("bugs_table", values, "id=? ", selectionArgs);
            manager.setTransactionSuccessful();
        } finally {
            manager.endTransaction();
        }
    }

    /**
     * Adjusts a packed selection range, with the start in the high 32 bits, according to kind;
     * kinds 0 and 1 keep a collapsed range at least one character long and kind 1 also snaps
     * handles to words.
     */
    public final long adjustOffset(textlayout.TextLayout layout, long range, boolean isStartHandle,
            textlayout.TextRange previousSelection) {
        textlayout.LayoutInput layoutInput = layout.layoutInput;
        switch (this.kind) {
            case 0:
                if (textlayout.TextRange.isCollapsed(range)) {
                    // With no earlier selection the direction is taken as not reversed.
                    boolean previousReversed = previousSelection != null
                            ? textlayout.TextRange.isReversed(previousSelection.packedValue) : false;
                    textlayout.StyledText styledText = layoutInput.text;
                    // A collapsed range is widened from its start so the selection covers at least
                    // one character, bounded by the text's last index.
                    range = selection.SelectionUtils.ensureAtLeastOneChar(styledText.value, (int) (range >> 32),
                            strings.StringUtils.lastIndex(styledText), isStartHandle, previousReversed);
                }
                return range;
            case 1: {
                long adjusted;
                // Without an earlier selection there is no previous handle position to compare
                // against, so the default adjustment handles the range.
                if (previousSelection == null) {
                    adjusted = app.withholding.WithholdingCalculator.defaultAdjustment.adjustOffset(layout, range,
                            isStartHandle, previousSelection);
                } else {
                    boolean collapsed = textlayout.TextRange.isCollapsed(range);
                    long previousRange = previousSelection.packedValue;
                    if (collapsed) {
                        textlayout.StyledText styledText = layoutInput.text;
                        adjusted = selection.SelectionUtils.ensureAtLeastOneChar(styledText.value, (int) (range >> 32),
                                strings.StringUtils.lastIndex(styledText), isStartHandle,
                                textlayout.TextRange.isReversed(previousRange));
                    } else {
                        int start;
                        int end;
                        // Only the handle being dragged is resolved; the other end is kept and
                        // passed as otherOffset so the dragged end does not land on it.
                        if (isStartHandle) {
                            start = resolveOffsetFromPrevious(layout, (int) (range >> 32), (int) (previousRange >> 32),
                                    textlayout.TextRange.getEnd(range), true, textlayout.TextRange.isReversed(range));
                            end = textlayout.TextRange.getEnd(range);
                        } else {
                            start = (int) (range >> 32);
                            end = resolveOffsetFromPrevious(layout, textlayout.TextRange.getEnd(range),
                                    textlayout.TextRange.getEnd(previousRange), start, false,
                                    textlayout.TextRange.isReversed(range));
                        }
                        // The two ends are packed back into one long in the same layout the range
                        // came in.
                        adjusted = app.dairy.support.TreatmentUtils.packRange(start, end);
                    }
                }
                return adjusted;
            }
            case 2:
                // Kind 2 returns the range unchanged.
                return range;
            case 3:
                // Kind 3 and the default branch both go through getRangeText and differ only in
                // the BoundaryLookup they pass, built from the text with 0 here and from the
                // layout with 1 below.
                return app.withholding.WithholdingCalculator.getRangeText(layout, range, new BoundaryLookup(layoutInput.text, 0));
            default:
                return app.withholding.WithholdingCalculator.getRangeText(layout, range, new BoundaryLookup(layout, 1));
        }
    }

    /**
     * Creates or extends the schema according to kind: 17 creates every table, 18 and 19 add one
     * column to apm_network_log each and any other kind adds v2_session_sent to session_table.
     */
    public final void createTables(SQLiteDatabase database) {
        switch (this.kind) {
            case 17:
                // Each CREATE uses IF NOT EXISTS, so an existing table keeps its old columns; new
                // columns on existing tables need the ALTER steps instead.
                analytics.AnalyticsLogger.execAll(database,
                        "CREATE TABLE IF NOT EXISTS crashes_table ( crash_id TEXT, temporary_server_token TEXT, crash_message TEXT, crash_state TEXT, state TEXT, handled INTEGER, retry_count INTEGER,threads_details TEXT,fingerprint TEXT DEFAULT NULL,level INTEGER DEFAULT NULL,uuid TEXT DEFAULT NULL)",
                        "CREATE TABLE IF NOT EXISTS anrs_table ( anr_id TEXT, anr_main_thread_data TEXT, anr_rest_of_threads_data TEXT, anr_upload_state INTEGER, temporary_server_token TEXT, state TEXT, long_message TEXT DEFAULT \"\", anr_version TEXT DEFAULT \"v1\" ,early_anr BOOLEAN DEFAULT 0,uuid TEXT DEFAULT NULL)",
                        "CREATE TABLE IF NOT EXISTS user ( uuid TEXT PRIMARY KEY,last_seen INTEGER,session_count INTEGER )",
                        "CREATE TABLE IF NOT EXISTS surveys_table ( survey_id INTEGER PRIMARY KEY,survey_type INTEGER,in_app_rating INTEGER,survey_title TEXT,survey_token TEXT,conditions_operator TEXT,answered INTEGER,dismissed_at INTEGER,shown_at INTEGER,isCancelled INTEGER,attemptCount INTEGER,eventIndex INTEGER,shouldShowAgain INTEGER,paused INTEGER,sessionCounter INTEGER,questions TEXT,thanks_list TEXT,targetAudiences TEXT,customAttributes TEXT,userEvents TEXT,surveyState TEXT,surveyTargeting TEXT,surveyTriggerEvent TEXT,isLocalized BOOLEAN,currentLocale TEXT,supportedLocales TEXT,isDismissible BOOLEAN,session_id TEXT)");
                analytics.AnalyticsLogger.execAll(database,
                        "CREATE TABLE IF NOT EXISTS session_table ( session_id TEXT,started_at INTEGER,duration INTEGER,user_events TEXT,user_attributes TEXT,user_events_keys TEXT,user_attributes_keys TEXT,user_email TEXT,uuid TEXT,user_name TEXT,os TEXT,app_token TEXT,device TEXT,sdk_version TEXT,app_version TEXT,crash_reporting_enabled INTEGER,users_page_enabled INTEGER,sync_status INTEGER,production_usage TEXT,stitched_session_lead INTEGER,v2_session_sent BOOLEAN )",
                        "CREATE TABLE IF NOT EXISTS user_events_logs ( uuid TEXT,is_anonymous BOOLEAN,event_identifier TEXT,event_logging_count INTEGER, CONSTRAINT uuid     FOREIGN KEY (uuid)     REFERENCES user (uuid)     ON DELETE CASCADE, PRIMARY KEY (uuid,event_identifier))",
                        "CREATE TABLE IF NOT EXISTS attachments ( _id INTEGER PRIMARY KEY, name TEXT UNIQUE, local_path TEXT, url TEXT, type TEXT, attachment_state TEXT, video_encoded INTEGER, duration TEXT, encrypted INTEGER, report_id TEXT )",
                        "CREATE TABLE IF NOT EXISTS user_interaction ( survey_id INTEGER,uuid TEXT,surveyTargeting TEXT,action_on_type INTEGER,answered INTEGER,dismissed_at INTEGER,shown_at INTEGER,isCancelled INTEGER,attemptCount INTEGER,eventIndex INTEGER,shouldShowAgain INTEGER,sessionCounter INTEGER,is_already_shown INTEGER,CONSTRAINT uuid     FOREIGN KEY (uuid)     REFERENCES user (uuid)     ON DELETE CASCADE,  PRIMARY KEY (survey_id,uuid,action_on_type))");
                analytics.AnalyticsLogger.execAll(database,
                        "CREATE TABLE IF NOT EXISTS announcement_table ( announcement_id INTEGER PRIMARY KEY,announcement_title TEXT,announcement_type INTEGER,conditions_operator TEXT,answered INTEGER,dismissed_at INTEGER,shown_at INTEGER,isCancelled INTEGER,eventIndex INTEGER,shouldShowAgain INTEGER,paused INTEGER,sessionCounter INTEGER,announcement TEXT,isAlreadyShown INTEGER,targetAudiences TEXT,surveyEvents TEXT,announceAssetsStatus INTEGER,surveyState TEXT,isLocalized BOOLEAN,supportedLocales TEXT,currentLocale TEXT)",
                        "CREATE TABLE IF NOT EXISTS user_attributes_table ( uuid TEXT,key TEXT,value TEXT,type INTEGER,is_anonymous BOOLEAN,CONSTRAINT uuid     FOREIGN KEY (uuid)     REFERENCES user (uuid)     ON DELETE CASCADE, PRIMARY KEY (uuid,key ))",
                        "CREATE TABLE IF NOT EXISTS feature_requests_table ( _id INTEGER PRIMARY KEY,title TEXT,description TEXT,status TEXT,likes_count INTEGER,comments_count INTEGER,liked INTEGER,date INTEGER,color_code TEXT,creator_name TEXT,ib_user_vote_status TEXT )",
                        "CREATE TABLE IF NOT EXISTS announcement_assets_table ( asset_id INTEGER PRIMARY KEY,announcement_item_id INTEGER,asset_path TEXT)");
                // Several APM tables reference apm_session_table with ON DELETE CASCADE, so
                // removing a session removes its traces, launches and logs when foreign keys are
                // enforced.
                analytics.AnalyticsLogger.execAll(database,
                        "CREATE TABLE IF NOT EXISTS execution_traces ( trace_id INTEGER PRIMARY KEY,name TEXT,session_id INTEGER,start_time INTEGER,started_on_background INTEGER,ended_on_background INTEGER,duration INTEGER default -1, CONSTRAINT session_id, FOREIGN KEY (session_id) REFERENCES apm_session_table(session_id) ON DELETE CASCADE )",
                        "CREATE TABLE IF NOT EXISTS execution_traces_attributes ( attribute_id INTEGER PRIMARY KEY AUTOINCREMENT,trace_id INTEGER,attribute_key TEXT,attribute_value TEXT,CONSTRAINT trace_id FOREIGN KEY (trace_id) REFERENCES execution_traces(trace_id) ON DELETE CASCADE )",
                        "CREATE TABLE IF NOT EXISTS app_launch ( app_launch_id INTEGER PRIMARY KEY AUTOINCREMENT,session_id INTEGER,name TEXT,screen_name TEXT,start_time INTEGER,duration INTEGER default -1, CONSTRAINT session_id, FOREIGN KEY (session_id) REFERENCES apm_session_table(session_id) ON DELETE CASCADE )",
                        "CREATE TABLE IF NOT EXISTS app_launch_attributes ( attribute_id INTEGER PRIMARY KEY AUTOINCREMENT,app_launch_id INTEGER,attribute_key TEXT,attribute_value TEXT,CONSTRAINT app_launch_id FOREIGN KEY (app_launch_id) REFERENCES app_launch (app_launch_id) ON DELETE CASCADE )");
                analytics.AnalyticsLogger.execAll(database,
                        "CREATE TABLE IF NOT EXISTS apm_network_log ( log_id INTEGER PRIMARY KEY AUTOINCREMENT,session_id INTEGER,start_time INTEGER,executed_on_background INTEGER,url TEXT,method TEXT,request_headers TEXT,response_headers TEXT,request_content_type TEXT,response_content_type TEXT,duration INTEGER,response_code INTEGER,request_body_size INTEGER,response_body_size INTEGER,radio TEXT,error_message TEXT,carrier TEXT,graph_ql_query_name TEXT,server_side_error_message TEXT,client_side_error_code INTEGER,grpc_method_name TEXT,user_modified BOOLEAN DEFAULT 0,network_latency_spans TEXT,external_trace_id INTEGER DEFAULT  NULL ,external_trace_start_time_millis INTEGER DEFAULT  NULL , CONSTRAINT session_id, FOREIGN KEY (session_id) REFERENCES apm_session_table(session_id) ON DELETE CASCADE )",
                        "CREATE TABLE IF NOT EXISTS apm_network_traces_attributes ( attribute_id INTEGER PRIMARY KEY AUTOINCREMENT,trace_id INTEGER,attribute_key TEXT,attribute_value TEXT,CONSTRAINT trace_id FOREIGN KEY (trace_id) REFERENCES apm_network_log(log_id) ON DELETE CASCADE )",
                        "CREATE TABLE IF NOT EXISTS dangling_apm_network_traces_attributes ( attribute_id INTEGER PRIMARY KEY AUTOINCREMENT,trace_id INTEGER,attribute_key TEXT,attribute_value TEXT,CONSTRAINT trace_id FOREIGN KEY (trace_id) REFERENCES dangling_apm_network_log(log_id) ON DELETE CASCADE )",
                        "CREATE TABLE IF NOT EXISTS apm_ui_traces (id INTEGER PRIMARY KEY AUTOINCREMENT,session_id INTEGER,trace_name TEXT,screen_title TEXT,duration INTEGER,small_drops_duration INTEGER,large_drop_duration INTEGER,batter_level INTEGER,power_save_more_enabled BOOLEAN,display_refresh_rate INTEGER,container_name TEXT,module_name TEXT,orientation TEXT,user_defined BOOLEAN,start_time INTEGER, CONSTRAINT session_id, FOREIGN KEY (session_id) REFERENCES apm_session_table(session_id) ON DELETE CASCADE )");
                analytics.AnalyticsLogger.execAll(database,
                        "CREATE TABLE IF NOT EXISTS apm_ui_loading ( id INTEGER PRIMARY KEY AUTOINCREMENT,ui_trace_id INTEGER UNIQUE ,duration_micro INTEGER,start_timestamp INTEGER,type TEXT, FOREIGN KEY (ui_trace_id) REFERENCES apm_ui_traces(id) ON DELETE CASCADE )",
                        "CREATE TABLE IF NOT EXISTS apm_ui_loading_stages ( id INTEGER PRIMARY KEY AUTOINCREMENT,ui_loading_metric_id INTEGER,stage TEXT,duration INTEGER, FOREIGN KEY (ui_loading_metric_id) REFERENCES apm_ui_loading(id) ON DELETE CASCADE )",
                        "CREATE TABLE IF NOT EXISTS apm_session_table ( session_id INTEGER PRIMARY KEY AUTOINCREMENT,core_session_id TEXT,core_session_version TEXT,os TEXT,uuid TEXT,app_version TEXT,started_at INTEGER,duration INTEGER,termination_code INTEGER,sync_status INTEGER default -1 )",
                        "CREATE TABLE IF NOT EXISTS apm_session_meta_data ( session_id INTEGER NOT NULL UNIQUE,traces_total_count INTEGER default 0,app_launch_total_count INTEGER default 0,network_logs_total_count INTEGER default 0,ui_traces_total_count INTEGER default 0,traces_dropped_count INTEGER default 0,app_launch_dropped_count INTEGER default 0,network_logs_dropped_count INTEGER default 0,ui_traces_dropped_count INTEGER default 0,experiments_total_count INTEGER default 0,fragment_spans_total_count INTEGER default 0,fragment_spans_dropped_count INTEGER default 0,compose_spans_total_count INTEGER DEFAULT 0,compose_spans_dropped_count INTEGER DEFAULT 0,web_view_traces_total_count INTEGER DEFAULT 0,web_view_traces_dropped_count INTEGER DEFAULT 0, CONSTRAINT session_id, FOREIGN KEY (session_id) REFERENCES apm_session_table(session_id) ON DELETE CASCADE )");
                analytics.AnalyticsLogger.execAll(database,
                        "CREATE TABLE IF NOT EXISTS dangling_apm_network_log ( log_id INTEGER PRIMARY KEY AUTOINCREMENT,start_time INTEGER,executed_on_background INTEGER,url TEXT,method TEXT,request_headers TEXT,response_headers TEXT,request_content_type TEXT,response_content_type TEXT,duration INTEGER,response_code INTEGER,request_body_size INTEGER,response_body_size INTEGER,radio TEXT,error_message TEXT,carrier TEXT,graph_ql_query_name TEXT,server_side_error_message TEXT,client_side_error_code INTEGER,grpc_method_name TEXT,user_modified BOOLEAN DEFAULT 0,network_latency_spans TEXT,external_trace_id INTEGER DEFAULT  NULL ,external_trace_start_time_millis INTEGER DEFAULT  NULL  )",
                        "CREATE TABLE IF NOT EXISTS dangling_execution_traces ( trace_id INTEGER PRIMARY KEY,name TEXT,start_time INTEGER,started_on_background INTEGER,ended_on_background INTEGER,duration INTEGER default -1 )",
                        "CREATE TABLE IF NOT EXISTS dangling_execution_traces_attributes ( attribute_id INTEGER PRIMARY KEY AUTOINCREMENT,trace_id INTEGER,attribute_key TEXT,attribute_value TEXT,CONSTRAINT trace_id FOREIGN KEY (trace_id) REFERENCES dangling_execution_traces(trace_id) ON DELETE CASCADE )",
                        "CREATE TABLE IF NOT EXISTS experiments_table ( experiment_id INTEGER PRIMARY KEY AUTOINCREMENT,experiment TEXT)");
                analytics.AnalyticsLogger.execAll(database,
                        "CREATE TABLE IF NOT EXISTS ndk_crashes_table ( session_id TEXT PRIMARY KEY,crash_stack_trace TEXT,temp_server_token TEXT,sync_state INTEGER default 0,state_file TEXT,uuid TEXT DEFAULT NULL)",
                        "CREATE TABLE IF NOT EXISTS apm_experiment ( id INTEGER PRIMARY KEY AUTOINCREMENT,experiment_array BLOB,session_id INTEGER UNIQUE , CONSTRAINT session_id_foreign_key FOREIGN KEY (session_id) REFERENCES apm_session_table(session_id) ON DELETE CASCADE )",
                        "CREATE TABLE IF NOT EXISTS apm_fragment_spans ( id INTEGER PRIMARY KEY AUTOINCREMENT,fragment_name TEXT,session_id INTEGER, CONSTRAINT session_id FOREIGN KEY (session_id) REFERENCES apm_session_table(session_id) ON DELETE CASCADE )",
                        "CREATE TABLE IF NOT EXISTS apm_fragment_spans_events ( id INTEGER PRIMARY KEY AUTOINCREMENT,event_name TEXT,start_time INTEGER,duration INTEGER,fragment_id INTEGER, CONSTRAINT fragment_id FOREIGN KEY (fragment_id) REFERENCES apm_fragment_spans(id) ON DELETE CASCADE )");
                database.execSQL("CREATE TABLE IF NOT EXISTS apm_compose_spans ( span_id INTEGER PRIMARY KEY AUTOINCREMENT,composable_name TEXT,spans TEXT,session_id INTEGER, CONSTRAINT session_id FOREIGN KEY (session_id) REFERENCES apm_session_table(session_id) ON DELETE CASCADE )");
                database.execSQL("CREATE TABLE IF NOT EXISTS apm_web_view_trace ( id INTEGER PRIMARY KEY  AUTOINCREMENT ,url TEXT,start_timestamp_micro INTEGER,duration_micro INTEGER,vitals_json TEXT DEFAULT  NULL ,is_full_screen BOOLEAN,ui_trace_id INTEGER, CONSTRAINT ui_trace_id, FOREIGN KEY  ( ui_trace_id ) REFERENCES apm_ui_traces ( id ) ON DELETE CASCADE );");
                return;
            case 18:
                // Adding a column that already exists makes execSQL throw, so this step must run
                // only once per database.
                database.execSQL("ALTER TABLE apm_network_log ADD COLUMN network_latency_spans  TEXT");
                return;
            case 19:
                database.execSQL("ALTER TABLE apm_network_log ADD COLUMN external_trace_id  INTEGER DEFAULT NULL ");
                return;
            default:
                // Existing session rows receive 1 for the new column, while new rows also default
                // to 1 unless a value is given.
                database.execSQL("ALTER TABLE session_table ADD COLUMN v2_session_sent  BOOLEAN  DEFAULT  1");
                return;
        }
    }

    @Override
    public final Object map(Object source) {
        common.TableRow row = (common.TableRow) source;
        ContentValues contentValues = new ContentValues();
        webview.WebViewTrace trace = (webview.WebViewTrace) row.first;
        contentValues.put("url", trace.url);
        contentValues.put("start_timestamp_micro", Long.valueOf(trace.startTimestampMicro));
        contentValues.put("duration_micro", Long.valueOf(trace.durationMicro));
        contentValues.put("vitals_json", trace.vitalsJson);
        contentValues.put("is_full_screen", Boolean.valueOf(trace.fullScreen));
        contentValues.put("ui_trace_id", (Long) row.second);
        return contentValues;
    }

    /**
     * For kind 17 drops every table the full schema creates; for other kinds it performs an ALTER
     * instead, which migrate relies on for kinds 18 and 19.
     */
    public final void dropOldTables(SQLiteDatabase database) {
        switch (this.kind) {
            case 17:
                // IF EXISTS lets the drops run on a database where some tables were never created.
                analytics.AnalyticsLogger.execAll(database, "DROP TABLE IF EXISTS instabug_logs", "DROP TABLE IF EXISTS network_logs",
                        "DROP TABLE IF EXISTS announcement_assets_table", "DROP TABLE IF EXISTS feature_requests_table");
                analytics.AnalyticsLogger.execAll(database, "DROP TABLE IF EXISTS user_attributes_table",
                        "DROP TABLE IF EXISTS announcement_table", "DROP TABLE IF EXISTS user_interaction",
                        "DROP TABLE IF EXISTS attachments");
                analytics.AnalyticsLogger.execAll(database, "DROP TABLE IF EXISTS user_events_logs", "DROP TABLE IF EXISTS session_table",
                        "DROP TABLE IF EXISTS surveys_table", "DROP TABLE IF EXISTS user");
                analytics.AnalyticsLogger.execAll(database, "DROP TABLE IF EXISTS crashes_table", "DROP TABLE IF EXISTS anrs_table",
                        "DROP TABLE IF EXISTS execution_traces", "DROP TABLE IF EXISTS execution_traces_attributes");
                analytics.AnalyticsLogger.execAll(database, "DROP TABLE IF EXISTS app_launch", "DROP TABLE IF EXISTS app_launch_attributes",
                        "DROP TABLE IF EXISTS apm_network_log", "DROP TABLE IF EXISTS apm_network_traces_attributes");
                analytics.AnalyticsLogger.execAll(database, "DROP TABLE IF EXISTS dangling_apm_network_traces_attributes",
                        "DROP TABLE IF EXISTS apm_session_table", "DROP TABLE IF EXISTS apm_session_meta_data",
                        "DROP TABLE IF EXISTS apm_ui_loading");
                analytics.AnalyticsLogger.execAll(database, "DROP TABLE IF EXISTS apm_ui_loading_stages", "DROP TABLE IF EXISTS apm_ui_traces",
                        "DROP TABLE IF EXISTS dangling_apm_network_log",
                        "DROP TABLE IF EXISTS dangling_execution_traces");
                analytics.AnalyticsLogger.execAll(database, "DROP TABLE IF EXISTS dangling_execution_traces_attributes",
                        "DROP TABLE IF EXISTS experiments_table", "DROP TABLE IF EXISTS ndk_crashes_table",
                        "DROP TABLE IF EXISTS apm_experiment");
                database.execSQL("DROP TABLE IF EXISTS apm_fragment_spans");
                database.execSQL("DROP TABLE IF EXISTS apm_fragment_spans_events");
                return;
            case 18:
                // Adds network_latency_spans to the dangling log table, the counterpart of
                // createTables adding it to apm_network_log.
                database.execSQL("ALTER TABLE dangling_apm_network_log ADD COLUMN network_latency_spans  TEXT");
                return;
            default:
                // Adds external_trace_start_time_millis to apm_network_log for the kind 19 step.
                database.execSQL("ALTER TABLE apm_network_log ADD COLUMN external_trace_start_time_millis  INTEGER DEFAULT NULL ");
                return;
        }
    }

    @Override
    public final Object apply() {
        switch (this.kind) {
            case 8:
                // Migration from the disk cache happens only when the memory cache is missing, so
                // later calls reuse the one already built.
                if (storage.CacheManager.getInstance().getCache("chats_memory_cache") == null) {
                    storage.CacheManager.getInstance().migrateCache("chats_disk_cache", "chats_memory_cache",
                            new treatment.CacheMigration(this, 0));
                }
                return (storage.InMemoryCache) storage.CacheManager.getInstance().getCache("chats_memory_cache");
            default:
                // getInstance is called for its side effect of making sure theme settings exist
                // before the refresh reads them.
                theme.ThemeSettings.getInstance();
                theme.ThemeHelper.refresh();
                return core.ColorTheme.InstabugColorThemeLight;
        }
    }

    @Override
    public final void run() {
        if (core.CoreAccess.getInstance() != null) {
            SdkCore sdkCore = core.CoreAccess.getInstance().sdkCore;
            if (SdkCore.getState() != core.SdkState.NOT_BUILT && FeatureManager.getInstance().isFeatureAvailable("INSTABUG")
                    && FeatureManager.getInstance().getFeatureState("INSTABUG") == core.FeatureState.ENABLED) {
                // Posting while holding the sdkCore monitor keeps this step from interleaving with
                // other code that locks the same object.
                synchronized (sdkCore) {
                    threading.PoolProvider.postTask(new core.CoreTask(sdkCore, 4));
                }
            }
        }
        app.withholding.Logger.debug("IBG-Core", "disable");
    }

    @Override
    public final void deleteAll() {
        dbaccess.DatabaseManager manager = dbaccess.DatabaseManager.getInstance();
        if (manager == null) {
            return;
        }
        manager.beginTransaction();
        try {
            // A null where clause matches all rows, so the table stays but becomes empty.
            manager.delete("bugs_table", null, null);
            manager.setTransactionSuccessful();
        } finally {
            manager.endTransaction();
        }
    }

    @Override
    public final void deleteBug(String id) {
        dbaccess.DatabaseManager manager = dbaccess.DatabaseManager.getInstance();
        if (manager == null) {
            return;
        }
        ArrayList selectionArgs = new ArrayList();
        selectionArgs.add(new dbaccess.SelectionArg(id, true));
        manager.beginTransaction();
        try {
            manager.delete("bugs_table", "id=? ", selectionArgs);
            manager.setTransactionSuccessful();
        } finally {
            manager.endTransaction();
        }
    }

    @Override
    public final void dropTable() {
        dbaccess.DatabaseManager manager = dbaccess.DatabaseManager.getInstance();
        if (manager == null) {
            return;
        }
        manager.beginTransaction();
        try {
            // The DROP statement is handed to the pool executor inside a DatabaseTask, and the
            // transaction here is marked successful once execute returns.
            threading.PoolProvider.getExecutor().execute(new tasks.DatabaseTask(6, manager, "DROP TABLE IF EXISTS bugs_table"));
            manager.setTransactionSuccessful();
        } finally {
            manager.endTransaction();
        }
    }
}
