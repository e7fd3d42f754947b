/*
 * Runs one deferred action or factory, chosen by the stored kind, against the single stored target
 * when the zero-argument lambda is invoked. invoke handles most kinds directly, such as building a
 * database helper, a Retrofit API, a Handler or a regex matcher. It sends kinds 4 to 7 to
 * runAction, kinds 18, 19, 21 and 22 to createSchema, and kind 27 and above to getCertificates.
 * Each helper switches on the same kind again, so it is called only from invoke's matching branch.
 * A target of the wrong type for its kind fails with a ClassCastException.
 */
package androidx.lifecycle

import access.AccessibilityActionItem
import android.app.ApplicationExitInfo
import android.database.sqlite.SQLiteOpenHelper
import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import binding.HostBinding
import buffers.CapacityBuffer
import capture.CaptorExecutors
import checkitems.CheckItem
import checks.CheckDialogState
import checks.CheckListState
import com.application.dairy.diary.monthlyhyginecheck.MHCActivity
import com.appupgrade.app_upgrade_android_sdk.AppUpgradeApi
import com.instabug.survey.R
import configs.ReportConfig
import connection.SecureConnection
import db.DatabaseAccess
import dbref.DatabaseRef
import dbwrap.DatabaseSession
import files.FileLocator
import host.HostComponent
import java.io.File
import java.security.cert.X509Certificate
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import java.util.regex.Pattern
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import navigation.EntryState
import navigation.NavigationEntry
import picker.ItemFilter
import picker.PickerItem
import picker.PickerLayout
import picker.PickerState
import provider.ValueProvider
import retrofit2.Retrofit
import scheduling.PeriodicTask
import scroll.ScrollTarget
import sessions.SessionTracker
import settings.SettingsHolder
import shared.LifecycleSupport
import sqlite.DatabaseHelperSource
import sqlite.DatabaseOpenHelper
import statefiles.StateFiles
import surveys.SurveyController
import threads.ThreadHeader
import upgrade.UpgradeClient
import navigation.*

class q0_2(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : Lambda<Any?>(0), Function0<Any?> {
    // Kinds 18 and 19 use CREATE TABLE IF NOT EXISTS, so running them again leaves existing tables
    // and rows in place. In each pair, the parent table is created before the child table whose
    // foreign key cascades deletes from it.
    fun createSchema() {
        when (kind) {
            18 -> {
                (target as DatabaseAccess).database.execSQL("CREATE TABLE IF NOT EXISTS non_fatal ( id INTEGER PRIMARY KEY AUTOINCREMENT,exception_type TEXT,declaring_class TEXT,file_name TEXT,method_name TEXT,message TEXT,stackTrace TEXT,line_number INTEGER,priority INTEGER DEFAULT 0)")
                target.database.execSQL("CREATE TABLE IF NOT EXISTS non_fatal_occurrence ( id INTEGER PRIMARY KEY AUTOINCREMENT,reported_at INTEGER,state_file TEXT,non_fatal_id INTEGER, CONSTRAINT non_fatal_id, FOREIGN KEY (non_fatal_id) REFERENCES non_fatal(id) ON DELETE CASCADE )")
            }
            19 -> {
                (target as DatabaseAccess).database.execSQL("CREATE TABLE IF NOT EXISTS diagnostics_custom_traces ( trace_id INTEGER PRIMARY KEY AUTOINCREMENT,name TEXT,start_time INTEGER,started_on_bg INTEGER,ended_on_bg INTEGER,duration INTEGER default -1 )")
                target.database.execSQL("CREATE TABLE IF NOT EXISTS custom_traces_attributes ( attribute_id INTEGER PRIMARY KEY AUTOINCREMENT,trace_id INTEGER,attribute_key TEXT,attribute_value TEXT,CONSTRAINT trace_id FOREIGN KEY (trace_id) REFERENCES diagnostics_custom_traces(trace_id) ON DELETE CASCADE )")
            }
            21 -> {
                // Kind 21 clears the "non_fatal_state" files first, then drops both tables and
                // recreates them empty in parent-then-child order.
                StateFiles.clear("non_fatal_state")
                (target as DatabaseAccess).database.execSQL("DROP TABLE IF EXISTS non_fatal")
                val database = target.database
                database.execSQL("DROP TABLE IF EXISTS non_fatal_occurrence")
                database.execSQL("CREATE TABLE IF NOT EXISTS non_fatal ( id INTEGER PRIMARY KEY AUTOINCREMENT,exception_type TEXT,declaring_class TEXT,file_name TEXT,method_name TEXT,message TEXT,stackTrace TEXT,line_number INTEGER,priority INTEGER DEFAULT 0)")
                database.execSQL("CREATE TABLE IF NOT EXISTS non_fatal_occurrence ( id INTEGER PRIMARY KEY AUTOINCREMENT,reported_at INTEGER,state_file TEXT,non_fatal_id INTEGER, CONSTRAINT non_fatal_id, FOREIGN KEY (non_fatal_id) REFERENCES non_fatal(id) ON DELETE CASCADE )")
            }
            else -> {
                // Cancel the pending run and start the task again.
                val task = target as PeriodicTask
                // cancel(false) lets an execution that is already running finish. The field is
                // cleared before start, so start sees no pending future.
                task.pendingFuture?.cancel(false)
                task.pendingFuture = null
                task.start()
            }
        }
    }

    override fun invoke(): Any? {
        when (kind) {
            0 -> return LifecycleSupport.stateHandles(target as b1_2)
            1 -> {
                val entry = target as NavigationEntry
                // Builds a new EntryState from the entry's host and state.
                return EntryState(entry.host, entry.state)
            }
            2 -> return (target as ValueProvider).provide()
            3 -> {
                val source = target as DatabaseHelperSource
                val helper: SQLiteOpenHelper
                // The database file goes into noBackupFilesDir only when a name exists and the
                // flag is set. Otherwise the name, which may be null, is passed on unchanged.
                if (source.name != null && source.useNoBackupDirectory) {
                    val file = File(source.context.noBackupFilesDir, source.name)
                    helper = DatabaseOpenHelper(
                        source.context,
                        file.absolutePath,
                        DatabaseRef(null, 7),
                        source.callback,
                        source.allowDataLossOnRecovery
                    )
                } else {
                    helper = DatabaseOpenHelper(
                        source.context,
                        source.name,
                        DatabaseRef(null, 7),
                        source.callback,
                        source.allowDataLossOnRecovery
                    )
                }
                // The write-ahead-logging choice is applied to the helper before it is returned to
                // the caller.
                helper.setWriteAheadLoggingEnabled(source.writeAheadLoggingEnabled)
                return helper
            }
            4, 5, 6, 7 -> {
                runAction()
                return Unit
            }
            // Builds an AppUpgradeApi implementation from the client's Retrofit instance.
            8 -> return ((target as UpgradeClient).retrofit.value as Retrofit)
                .create(AppUpgradeApi::class.java)
            9 -> return HostBinding(target as HostComponent, 2)
            10 -> {
                val source = target as ScrollTarget
                // Returns null for any scroll target that is not a PickerState; otherwise it
                // returns its selected index as read.
                val pickerState = if (source is PickerState) source else null
                return if (pickerState != null) pickerState.selectedIndex.value as Int? else null
            }
            11 -> {
                // The groups are the quoted thread name, the prio digits, the tid digits and a
                // final word. For the line "main" prio=5 tid=1 Runnable, they are main, 5, 1 and
                // Runnable.
                val pattern = Pattern.compile(
                    "^\"(.*)\"(?: daemon)*(?: prio=(\\d+))*(?: tid=(\\d+))*(?: ([a-zA-Z]+))*(?: .*)*",
                    0
                )
                val matcher = pattern.matcher((target as ThreadHeader).line)
                // The result of find is not returned, so the caller gets the matcher in its state
                // after the search. Calling group after a failed find throws
                // IllegalStateException.
                matcher.find()
                return matcher
            }
            12 -> {
                // Only checks the type of the stored config; the capacity is a shared constant.
                (target as SettingsHolder).config as ReportConfig
                return CapacityBuffer(ReportConfig.CAPACITY)
            }
            // ApplicationExitInfo.getTraceInputStream can return null when no trace was recorded.
            13 -> return (target as ApplicationExitInfo).traceInputStream
            // The directory function is called first, and its result is passed to the resolver.
            14 -> return ((target as FileLocator).resolver.invoke(
                target.directory.invoke()
            ) as File)
            15 -> {
                // The executor's name is the target's prefix followed by "CaptorExecutor".
                return ((target as CaptorExecutors).executorFactory.invoke(
                    target.prefix() + "CaptorExecutor"
                ) as ScheduledExecutorService)
            }
            // Creates a new Handler that posts to the given looper.
            16 -> return Handler(target as Looper)
            17 -> {
                // Zeroes the elapsed counter and then marks the tracker as not running; both live
                // in the tracker's lazily held atomics.
                val tracker = target as SessionTracker
                (tracker.elapsed.value as AtomicLong).set(0L)
                (tracker.running.value as AtomicBoolean).set(false)
                return Unit
            }
            18, 19, 21, 22 -> {
                createSchema()
                return Unit
            }
            // Wraps the same database in a new DatabaseSession created with 10.
            20 -> return DatabaseSession((target as DatabaseSession).database, 10)
            23 -> return (target as SurveyController).current()
            24 -> {
                // The label is read from the survey resources on every call.
                val label = (target as com.instabug.survey.ui.custom.f_2).q.b().resources
                    .getString(R.string.ib_action_select)
                return AccessibilityActionItem(16, label)
            }
            25 -> {
                val layout = target as PickerLayout
                // Keeps the last filtered item whose offset is at or below the threshold for that
                // item. With offsets 0, 120 and 240 and a threshold of 150, it returns the item at
                // 120. It returns null when nothing qualifies.
                return layout.state.layoutInfo().items().asSequence()
                    .filter(ItemFilter.INSTANCE)
                    .lastOrNull {
                        (it as PickerItem).info.offset <= (layout.threshold.invoke(layout, it) as Number).toInt()
                    } as PickerItem?
            }
            // Returns the target itself, unchanged.
            26 -> return target
            27 -> return getCertificates()
            else -> return getCertificates()
        }
    }

    // Kind 27 returns the stored list as it is; any other kind reads certificates from the
    // connection's handshake.
    fun getCertificates(): List<*> {
        when (kind) {
            27 -> return target as List<*>
            else -> {
                // The !! throws a NullPointerException when the connection has no handshake, and
                // each peer certificate is cast to X509Certificate.
                val handshake = (target as SecureConnection).handshake!!
                return handshake.peerCertificates().map { it as X509Certificate }
            }
        }
    }

    fun runAction() {
        when (kind) {
            // Hides the dialog by setting its visible state to false.
            4 -> (target as CheckDialogState).visible.value = false
            5 -> {
                // Stops at the first unchecked item. Items [checked, unchecked] set hasUnchecked
                // to true; an empty or fully checked list sets it to false. busy is cleared only
                // after hasUnchecked has been updated.
                val state = target as CheckListState
                val hasUnchecked = state.hasUnchecked
                val iterator = state.items.listIterator()
                var found: Any? = null
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    if (!((item as CheckItem).checked.value as Boolean)) {
                        found = item
                        break
                    }
                }
                hasUnchecked.value = found != null
                state.busy.value = false
            }
            // Finishes the monthly check activity.
            6 -> (target as MHCActivity).finish()
            else -> ((target as Ref.ObjectRef<*>).element as WebView?)?.goBack()
        }
    }
}
