/*
 * Holds static helpers with no shared state, so each method can be called alone and in any order.
 * Three of them upgrade a SQLite database from a stored version. Each picks, by that version, a
 * tail of one fixed sequence of column, index, trigger and bug-report store steps, and runs it
 * through a MigrationRunner. Any version not listed goes to t(). The remaining helpers check or
 * fetch the Job in an ExecutionContext, read a video's duration, join an entry name to a base path
 * using a separator chosen by a byte signature, and return a list's last index.
 */
package com.bumptech.glide

import android.database.sqlite.SQLiteDatabase
import android.media.MediaMetadataRetriever
import android.text.TextUtils
import bugreport.BugReportStore
import columns.ColumnMigration
import coroutine.ExecutionContext
import coroutinekeys.ContextKeys
import indexes.IndexMigration
import java.io.IOException
import java.util.Arrays
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import logging.CoreLog
import migrations.Migration
import lorrinex.MigrationRunner
import textutil.TextBuilders
import triggers.TriggerMigration

abstract class d_2 {

    /**
     * The companion keeps no fields, so its methods share no state and need no setup call first.
     */
    companion object {

        // Runs the remaining upgrade steps for oldVersion; any other version is handed to t().
        @JvmStatic
        fun N0(database: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            // Only this branch uses newVersion, passing it to t(). Versions 13 and 16 have no
            // branch, so they go to t() just like versions below 12 or above 27.
            when (oldVersion) {
                // This branch has the full sequence of 14 steps. Every later branch runs the same
                // sequence with more of its leading steps removed. A change to one step must
                // therefore be made in every branch that contains it, and also in Q and R, which
                // repeat these steps.
                12 -> {
                    // The runner gets the steps in array order and a second argument that is 27 in
                    // every branch of all three upgrade methods. For example, oldVersion 26 runs
                    // ColumnMigration(21) and then BugReportStore(23).
                    MigrationRunner(
                        arrayOf<Migration>(
                            ColumnMigration(16), IndexMigration(18, null), ColumnMigration(17), IndexMigration(19, null),
                            ColumnMigration(18), IndexMigration(20, null), ColumnMigration(19), IndexMigration(21, null),
                            ColumnMigration(20), BugReportStore(22), IndexMigration(22, null), TriggerMigration(22),
                            ColumnMigration(21), BugReportStore(23)
                        ), 27
                    ).migrate(database)
                }

                // This sequence is the version-12 sequence without ColumnMigration(16). Each
                // following branch drops one more leading step.
                14 -> {
                    MigrationRunner(
                        arrayOf<Migration>(
                            IndexMigration(18, null), ColumnMigration(17), IndexMigration(19, null), ColumnMigration(18),
                            IndexMigration(20, null), ColumnMigration(19), IndexMigration(21, null), ColumnMigration(20),
                            BugReportStore(22), IndexMigration(22, null), TriggerMigration(22), ColumnMigration(21),
                            BugReportStore(23)
                        ), 27
                    ).migrate(database)
                }

                15 -> {
                    MigrationRunner(
                        arrayOf<Migration>(
                            ColumnMigration(17), IndexMigration(19, null), ColumnMigration(18), IndexMigration(20, null),
                            ColumnMigration(19), IndexMigration(21, null), ColumnMigration(20), BugReportStore(22),
                            IndexMigration(22, null), TriggerMigration(22), ColumnMigration(21), BugReportStore(23)
                        ), 27
                    ).migrate(database)
                }

                17 -> {
                    MigrationRunner(
                        arrayOf<Migration>(
                            IndexMigration(19, null), ColumnMigration(18), IndexMigration(20, null), ColumnMigration(19),
                            IndexMigration(21, null), ColumnMigration(20), BugReportStore(22), IndexMigration(22, null),
                            TriggerMigration(22), ColumnMigration(21), BugReportStore(23)
                        ), 27
                    ).migrate(database)
                }

                18 -> {
                    MigrationRunner(
                        arrayOf<Migration>(
                            ColumnMigration(18), IndexMigration(20, null), ColumnMigration(19), IndexMigration(21, null),
                            ColumnMigration(20), BugReportStore(22), IndexMigration(22, null), TriggerMigration(22),
                            ColumnMigration(21), BugReportStore(23)
                        ), 27
                    ).migrate(database)
                }

                19 -> {
                    MigrationRunner(
                        arrayOf<Migration>(
                            IndexMigration(20, null), ColumnMigration(19), IndexMigration(21, null), ColumnMigration(20),
                            BugReportStore(22), IndexMigration(22, null), TriggerMigration(22), ColumnMigration(21),
                            BugReportStore(23)
                        ), 27
                    ).migrate(database)
                }

                20 -> {
                    MigrationRunner(
                        arrayOf<Migration>(
                            ColumnMigration(19), IndexMigration(21, null), ColumnMigration(20), BugReportStore(22),
                            IndexMigration(22, null), TriggerMigration(22), ColumnMigration(21), BugReportStore(23)
                        ), 27
                    ).migrate(database)
                }

                21 -> {
                    MigrationRunner(
                        arrayOf<Migration>(
                            IndexMigration(21, null), ColumnMigration(20), BugReportStore(22), IndexMigration(22, null),
                            TriggerMigration(22), ColumnMigration(21), BugReportStore(23)
                        ), 27
                    ).migrate(database)
                }

                22 -> {
                    MigrationRunner(
                        arrayOf<Migration>(
                            ColumnMigration(20), BugReportStore(22), IndexMigration(22, null), TriggerMigration(22),
                            ColumnMigration(21), BugReportStore(23)
                        ), 27
                    ).migrate(database)
                }

                23 -> {
                    MigrationRunner(
                        arrayOf<Migration>(
                            BugReportStore(22), IndexMigration(22, null), TriggerMigration(22), ColumnMigration(21),
                            BugReportStore(23)
                        ), 27
                    ).migrate(database)
                }

                24 -> {
                    MigrationRunner(
                        arrayOf<Migration>(
                            IndexMigration(22, null), TriggerMigration(22), ColumnMigration(21), BugReportStore(23)
                        ), 27
                    ).migrate(database)
                }

                25 -> {
                    MigrationRunner(
                        arrayOf<Migration>(
                            TriggerMigration(22), ColumnMigration(21), BugReportStore(23)
                        ), 27
                    ).migrate(database)
                }

                26 -> {
                    MigrationRunner(
                        arrayOf<Migration>(
                            ColumnMigration(21), BugReportStore(23)
                        ), 27
                    ).migrate(database)
                }

                // Only one step is left here, so it is migrated directly without a
                // MigrationRunner.
                27 -> BugReportStore(23).migrate(database)

                else -> t(database, oldVersion, newVersion)
            }
        }

        // Throws the job's cancellation exception if the context holds a job that is no longer active.
        @OptIn(InternalCoroutinesApi::class)
        @JvmStatic
        fun O(context: ExecutionContext) {
            // The value stored under ContextKeys.JOB is cast to a nullable Job. A context without
            // a job passes this check silently, while a value of another type would make the cast
            // throw a ClassCastException.
            val job = context.get(ContextKeys.JOB) as Job?
            if (job != null && !job.isActive) {
                // A job is inactive once it has completed or been cancelled, so either case throws
                // the job's own cancellation exception. An active job lets the method return
                // normally.
                throw job.getCancellationException()
            }
        }

        // Returns the video duration in milliseconds, or -1 if it cannot be read.
        @JvmStatic
        fun P(path: String): Long {
            // A new retriever is made on every call and released in the finally block. No native
            // retriever outlives the call.
            val retriever = MediaMetadataRetriever()
            // Stays -1 unless a non-empty duration string is read and parsed. This makes -1 the
            // single result for every failure.
            var duration = -1L
            try {
                // A path the retriever cannot open throws here. That exception is caught below, so
                // the method returns -1 instead of failing.
                retriever.setDataSource(path)
                val value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                // TextUtils.isEmpty covers both null and "", so the !! on the next line cannot
                // meet a null.
                if (!TextUtils.isEmpty(value)) {
                    // A non-numeric value makes toLong throw a NumberFormatException. It is caught
                    // below, and duration stays -1. For example, "12345" gives 12345.
                    duration = value!!.toLong()
                }
            } catch (e: Exception) {
                // The broad catch covers data-source failures and parse errors alike, logs them,
                // and lets the method return -1.
                CoreLog.e("IBG-Core", "Error while extracting video duration$e")
            } finally {
                // Release runs even after a failed extraction. Only an IOException from release is
                // caught, so it cannot replace the result already computed.
                try {
                    retriever.release()
                } catch (e: IOException) {
                    CoreLog.e("IBG-Core", "Error while releasing mediaMetadataRetriever$e")
                }
            }
            // The result is a parsed duration or -1, never a partial value.
            return duration
        }

        // Runs the remaining upgrade steps for oldVersion; any other version is handed to t().
        @JvmStatic
        fun Q(database: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            // Q follows the same pattern as N0, but its full sequence adds IndexMigration(23),
            // TriggerMigration(23), ColumnMigration(22) and BugReportStore(24), and it accepts
            // versions up to 31. As in N0, 13 and 16 fall through to t().
            when (oldVersion) {
                // This branch has all 18 steps. The 14-step branch drops ColumnMigration(16), and
                // each later version drops one more leading step, down to BugReportStore(24) alone
                // for 31.
                12 -> {
                    MigrationRunner(
                        arrayOf<Migration>(
                            ColumnMigration(16), IndexMigration(18, null), ColumnMigration(17), IndexMigration(19, null),
                            ColumnMigration(18), IndexMigration(20, null), ColumnMigration(19), IndexMigration(21, null),
                            ColumnMigration(20), BugReportStore(22), IndexMigration(22, null), TriggerMigration(22),
                            ColumnMigration(21), BugReportStore(23), IndexMigration(23, null), TriggerMigration(23),
                            ColumnMigration(22), BugReportStore(24)
                        ), 27
                    ).migrate(database)
                }

                14 -> {
                    MigrationRunner(
                        arrayOf<Migration>(
                            IndexMigration(18, null), ColumnMigration(17), IndexMigration(19, null), ColumnMigration(18),
                            IndexMigration(20, null), ColumnMigration(19), IndexMigration(21, null), ColumnMigration(20),
                            BugReportStore(22), IndexMigration(22, null), TriggerMigration(22), ColumnMigration(21),
                            BugReportStore(23), IndexMigration(23, null), TriggerMigration(23), ColumnMigration(22),
                            BugReportStore(24)
                        ), 27
                    ).migrate(database)
                }

                15 -> {
                    MigrationRunner(
                        arrayOf<Migration>(
                            ColumnMigration(17), IndexMigration(19, null), ColumnMigration(18), IndexMigration(20, null),
                            ColumnMigration(19), IndexMigration(21, null), ColumnMigration(20), BugReportStore(22),
                            IndexMigration(22, null), TriggerMigration(22), ColumnMigration(21), BugReportStore(23),
                            IndexMigration(23, null), TriggerMigration(23), ColumnMigration(22), BugReportStore(24)
                        ), 27
                    ).migrate(database)
                }

                17 -> {
                    MigrationRunner(
                        arrayOf<Migration>(
                            IndexMigration(19, null), ColumnMigration(18), IndexMigration(20, null), ColumnMigration(19),
                            IndexMigration(21, null), ColumnMigration(20), BugReportStore(22), IndexMigration(22, null),
                            TriggerMigration(22), ColumnMigration(21), BugReportStore(23), IndexMigration(23, null),
                            TriggerMigration(23), ColumnMigration(22), BugReportStore(24)
                        ), 27
                    ).migrate(database)
                }

                18 -> {
                    MigrationRunner(
                        arrayOf<Migration>(
                            ColumnMigration(18), IndexMigration(20, null), ColumnMigration(19), IndexMigration(21, null),
                            ColumnMigration(20), BugReportStore(22), IndexMigration(22, null), TriggerMigration(22),
                            ColumnMigration(21), BugReportStore(23), IndexMigration(23, null), TriggerMigration(23),
                            ColumnMigration(22), BugReportStore(24)
                        ), 27
                    ).migrate(database)
                }

                19 -> {
                    MigrationRunner(
                        arrayOf<Migration>(
                            IndexMigration(20, null), ColumnMigration(19), IndexMigration(21, null), ColumnMigration(20),
                            BugReportStore(22), IndexMigration(22, null), TriggerMigration(22), ColumnMigration(21),
                            BugReportStore(23), IndexMigration(23, null), TriggerMigration(23), ColumnMigration(22),
                            BugReportStore(24)
                        ), 27
                    ).migrate(database)
                }

                20 -> {
                    MigrationRunner(
                        arrayOf<Migration>(
                            ColumnMigration(19), IndexMigration(21, null), ColumnMigration(20), BugReportStore(22),
                            IndexMigration(22, null), TriggerMigration(22), ColumnMigration(21), BugReportStore(23),
                            IndexMigration(23, null), TriggerMigration(23), ColumnMigration(22), BugReportStore(24)
                        ), 27
                    ).migrate(database)
                }

                21 -> {
                    MigrationRunner(
                        arrayOf<Migration>(
                            IndexMigration(21, null), ColumnMigration(20), BugReportStore(22), IndexMigration(22, null),
                            TriggerMigration(22), ColumnMigration(21), BugReportStore(23), IndexMigration(23, null),
                            TriggerMigration(23), ColumnMigration(22), BugReportStore(24)
                        ), 27
                    ).migrate(database)
                }

                22 -> {
                    MigrationRunner(
                        arrayOf<Migration>(
                            ColumnMigration(20), BugReportStore(22), IndexMigration(22, null), TriggerMigration(22),
                            ColumnMigration(21), BugReportStore(23), IndexMigration(23, null), TriggerMigration(23),
                            ColumnMigration(22), BugReportStore(24)
                        ), 27
                    ).migrate(database)
                }

                23 -> {
                    MigrationRunner(
                        arrayOf<Migration>(
                            BugReportStore(22), IndexMigration(22, null), TriggerMigration(22), ColumnMigration(21),
                            BugReportStore(23), IndexMigration(23, null), TriggerMigration(23), ColumnMigration(22),
                            BugReportStore(24)
                        ), 27
                    ).migrate(database)
                }

                24 -> {
                    MigrationRunner(
                        arrayOf<Migration>(
                            IndexMigration(22, null), TriggerMigration(22), ColumnMigration(21), BugReportStore(23),
                            IndexMigration(23, null), TriggerMigration(23), ColumnMigration(22), BugReportStore(24)
                        ), 27
                    ).migrate(database)
                }

                25 -> {
                    MigrationRunner(
                        arrayOf<Migration>(
                            TriggerMigration(22), ColumnMigration(21), BugReportStore(23), IndexMigration(23, null),
                            TriggerMigration(23), ColumnMigration(22), BugReportStore(24)
                        ), 27
                    ).migrate(database)
                }

                26 -> {
                    MigrationRunner(
                        arrayOf<Migration>(
                            ColumnMigration(21), BugReportStore(23), IndexMigration(23, null), TriggerMigration(23),
                            ColumnMigration(22), BugReportStore(24)
                        ), 27
                    ).migrate(database)
                }

                27 -> {
                    MigrationRunner(
                        arrayOf<Migration>(
                            BugReportStore(23), IndexMigration(23, null), TriggerMigration(23), ColumnMigration(22),
                            BugReportStore(24)
                        ), 27
                    ).migrate(database)
                }

                // Example: oldVersion 28 runs IndexMigration(23), TriggerMigration(23),
                // ColumnMigration(22) and BugReportStore(24), in that order.
                28 -> {
                    MigrationRunner(
                        arrayOf<Migration>(
                            IndexMigration(23, null), TriggerMigration(23), ColumnMigration(22), BugReportStore(24)
                        ), 27
                    ).migrate(database)
                }

                29 -> {
                    MigrationRunner(
                        arrayOf<Migration>(
                            TriggerMigration(23), ColumnMigration(22), BugReportStore(24)
                        ), 27
                    ).migrate(database)
                }

                30 -> {
                    MigrationRunner(
                        arrayOf<Migration>(
                            ColumnMigration(22), BugReportStore(24)
                        ), 27
                    ).migrate(database)
                }

                // This is the last step of Q's sequence and runs without a runner.
                31 -> BugReportStore(24).migrate(database)

                else -> t(database, oldVersion, newVersion)
            }
        }

        // Runs the remaining upgrade steps for oldVersion; any other version is handed to t().
        @JvmStatic
        fun R(database: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            // R's sequence is Q's with IndexMigration(24, null) appended, giving 19 steps for
            // version 12. Branches reach version 32, and any version not listed, including 13 and
            // 16, goes to t().
            when (oldVersion) {
                // Every branch of R ends with IndexMigration(24, null), the one step Q does not
                // have. Q and R produce the same steps except for this final index step.
                12 -> {
                    MigrationRunner(
                        arrayOf<Migration>(
                            ColumnMigration(16), IndexMigration(18, null), ColumnMigration(17), IndexMigration(19, null),
                            ColumnMigration(18), IndexMigration(20, null), ColumnMigration(19), IndexMigration(21, null),
                            ColumnMigration(20), BugReportStore(22), IndexMigration(22, null), TriggerMigration(22),
                            ColumnMigration(21), BugReportStore(23), IndexMigration(23, null), TriggerMigration(23),
                            ColumnMigration(22), BugReportStore(24), IndexMigration(24, null)
                        ), 27
                    ).migrate(database)
                }

                14 -> {
                    MigrationRunner(
                        arrayOf<Migration>(
                            IndexMigration(18, null), ColumnMigration(17), IndexMigration(19, null), ColumnMigration(18),
                            IndexMigration(20, null), ColumnMigration(19), IndexMigration(21, null), ColumnMigration(20),
                            BugReportStore(22), IndexMigration(22, null), TriggerMigration(22), ColumnMigration(21),
                            BugReportStore(23), IndexMigration(23, null), TriggerMigration(23), ColumnMigration(22),
                            BugReportStore(24), IndexMigration(24, null)
                        ), 27
                    ).migrate(database)
                }

                15 -> {
                    MigrationRunner(
                        arrayOf<Migration>(
                            ColumnMigration(17), IndexMigration(19, null), ColumnMigration(18), IndexMigration(20, null),
                            ColumnMigration(19), IndexMigration(21, null), ColumnMigration(20), BugReportStore(22),
                            IndexMigration(22, null), TriggerMigration(22), ColumnMigration(21), BugReportStore(23),
                            IndexMigration(23, null), TriggerMigration(23), ColumnMigration(22), BugReportStore(24),
                            IndexMigration(24, null)
                        ), 27
                    ).migrate(database)
                }

                17 -> {
                    MigrationRunner(
                        arrayOf<Migration>(
                            IndexMigration(19, null), ColumnMigration(18), IndexMigration(20, null), ColumnMigration(19),
                            IndexMigration(21, null), ColumnMigration(20), BugReportStore(22), IndexMigration(22, null),
                            TriggerMigration(22), ColumnMigration(21), BugReportStore(23), IndexMigration(23, null),
                            TriggerMigration(23), ColumnMigration(22), BugReportStore(24), IndexMigration(24, null)
                        ), 27
                    ).migrate(database)
                }

                18 -> {
                    MigrationRunner(
                        arrayOf<Migration>(
                            ColumnMigration(18), IndexMigration(20, null), ColumnMigration(19), IndexMigration(21, null),
                            ColumnMigration(20), BugReportStore(22), IndexMigration(22, null), TriggerMigration(22),
                            ColumnMigration(21), BugReportStore(23), IndexMigration(23, null), TriggerMigration(23),
                            ColumnMigration(22), BugReportStore(24), IndexMigration(24, null)
                        ), 27
                    ).migrate(database)
                }

                19 -> {
                    MigrationRunner(
                        arrayOf<Migration>(
                            IndexMigration(20, null), ColumnMigration(19), IndexMigration(21, null), ColumnMigration(20),
                            BugReportStore(22), IndexMigration(22, null), TriggerMigration(22), ColumnMigration(21),
                            BugReportStore(23), IndexMigration(23, null), TriggerMigration(23), ColumnMigration(22),
                            BugReportStore(24), IndexMigration(24, null)
                        ), 27
                    ).migrate(database)
                }

                20 -> {
                    MigrationRunner(
                        arrayOf<Migration>(
                            ColumnMigration(19), IndexMigration(21, null), ColumnMigration(20), BugReportStore(22),
                            IndexMigration(22, null), TriggerMigration(22), ColumnMigration(21), BugReportStore(23),
                            IndexMigration(23, null), TriggerMigration(23), ColumnMigration(22), BugReportStore(24),
                            IndexMigration(24, null)
                        ), 27
                    ).migrate(database)
                }

                21 -> {
                    MigrationRunner(
                        arrayOf<Migration>(
                            IndexMigration(21, null), ColumnMigration(20), BugReportStore(22), IndexMigration(22, null),
                            TriggerMigration(22), ColumnMigration(21), BugReportStore(23), IndexMigration(23, null),
                            TriggerMigration(23), ColumnMigration(22), BugReportStore(24), IndexMigration(24, null)
                        ), 27
                    ).migrate(database)
                }

                22 -> {
                    MigrationRunner(
                        arrayOf<Migration>(
                            ColumnMigration(20), BugReportStore(22), IndexMigration(22, null), TriggerMigration(22),
                            ColumnMigration(21), BugReportStore(23), IndexMigration(23, null), TriggerMigration(23),
                            ColumnMigration(22), BugReportStore(24), IndexMigration(24, null)
                        ), 27
                    ).migrate(database)
                }

                23 -> {
                    MigrationRunner(
                        arrayOf<Migration>(
                            BugReportStore(22), IndexMigration(22, null), TriggerMigration(22), ColumnMigration(21),
                            BugReportStore(23), IndexMigration(23, null), TriggerMigration(23), ColumnMigration(22),
                            BugReportStore(24), IndexMigration(24, null)
                        ), 27
                    ).migrate(database)
                }

                24 -> {
                    MigrationRunner(
                        arrayOf<Migration>(
                            IndexMigration(22, null), TriggerMigration(22), ColumnMigration(21), BugReportStore(23),
                            IndexMigration(23, null), TriggerMigration(23), ColumnMigration(22), BugReportStore(24),
                            IndexMigration(24, null)
                        ), 27
                    ).migrate(database)
                }

                25 -> {
                    MigrationRunner(
                        arrayOf<Migration>(
                            TriggerMigration(22), ColumnMigration(21), BugReportStore(23), IndexMigration(23, null),
                            TriggerMigration(23), ColumnMigration(22), BugReportStore(24), IndexMigration(24, null)
                        ), 27
                    ).migrate(database)
                }

                26 -> {
                    MigrationRunner(
                        arrayOf<Migration>(
                            ColumnMigration(21), BugReportStore(23), IndexMigration(23, null), TriggerMigration(23),
                            ColumnMigration(22), BugReportStore(24), IndexMigration(24, null)
                        ), 27
                    ).migrate(database)
                }

                27 -> {
                    MigrationRunner(
                        arrayOf<Migration>(
                            BugReportStore(23), IndexMigration(23, null), TriggerMigration(23), ColumnMigration(22),
                            BugReportStore(24), IndexMigration(24, null)
                        ), 27
                    ).migrate(database)
                }

                28 -> {
                    MigrationRunner(
                        arrayOf<Migration>(
                            IndexMigration(23, null), TriggerMigration(23), ColumnMigration(22), BugReportStore(24),
                            IndexMigration(24, null)
                        ), 27
                    ).migrate(database)
                }

                29 -> {
                    MigrationRunner(
                        arrayOf<Migration>(
                            TriggerMigration(23), ColumnMigration(22), BugReportStore(24), IndexMigration(24, null)
                        ), 27
                    ).migrate(database)
                }

                30 -> {
                    MigrationRunner(
                        arrayOf<Migration>(
                            ColumnMigration(22), BugReportStore(24), IndexMigration(24, null)
                        ), 27
                    ).migrate(database)
                }

                31 -> {
                    MigrationRunner(
                        arrayOf<Migration>(
                            BugReportStore(24), IndexMigration(24, null)
                        ), 27
                    ).migrate(database)
                }

                // Version 32 needs only the appended index step, so it is migrated directly.
                32 -> IndexMigration(24, null).migrate(database)

                else -> t(database, oldVersion, newVersion)
            }
        }

        // Joins an entry name to its base path; the separator depends on which known signature matches.
        @JvmStatic
        fun S(basePath: String, entryName: String, signature: ByteArray): String {
            // The signature is compared by content with two byte arrays held by e_2. Arrays.equals
            // checks length and every byte, not identity.
            val primarySignature = e_2.e_4
            val equals = Arrays.equals(signature, primarySignature)
            val secondarySignature = e_2.d
            // Used only in the no-separator branch below, as the fallback when neither signature
            // matches.
            val defaultSeparator = "!"
            val separator: String
            // A match with either known signature selects ":". Every other signature selects "!".
            // The choice decides both the joining separator and the rewriting of separators
            // already in the entry name.
            if (equals || Arrays.equals(signature, secondarySignature)) {
                separator = ":"
            } else {
                separator = "!"
            }
            // With an empty base path the name is never joined. Its opposite separator characters
            // are rewritten to the chosen one. For example, with ":" chosen, "a!b" becomes "a:b".
            // This check runs before the classes.dex test, so an empty base returns "classes.dex"
            // unchanged.
            if (basePath.length <= 0) {
                return if ("!" == separator) entryName.replace(":", "!")
                else if (":" == separator) entryName.replace("!", ":")
                else entryName
            }
            // An exact "classes.dex" entry returns the base path alone, with no separator or entry
            // name added.
            if (entryName == "classes.dex") {
                return basePath
            }
            // This branch handles names that contain neither separator, so there is nothing to
            // rewrite and the name is either kept or joined.
            if (!entryName.contains("!") && !entryName.contains(":")) {
                // A bare ".apk" name is returned as given, and the base path is dropped.
                if (entryName.endsWith(".apk")) {
                    return entryName
                }
                // Passes a TextBuilders builder started from basePath, the separator (":" for
                // either known signature, else "!"), and the entry name to c_2.n, and returns its
                // result.
                return android.support.v4.media.c_2.n(
                    TextBuilders.start(basePath),
                    if (Arrays.equals(signature, primarySignature) || Arrays.equals(signature, secondarySignature)) ":"
                    else defaultSeparator,
                    entryName
                )
            }
            // Names that already contain a separator skip the base path entirely. Only their
            // separators are normalised: with "!" chosen, "lib:x" becomes "lib!x".
            return if ("!" == separator) entryName.replace(":", "!")
            else if (":" == separator) entryName.replace("!", ":")
            else entryName
        }

        /**
         * Unlike O, this requires a job. A context without one makes error() throw an
         * IllegalStateException whose message includes the context's string form.
         */
        @JvmStatic
        fun U(context: ExecutionContext): Job {
            val jobKey = Job.Key
            // Cancellation state is not checked here, so an inactive job is still returned. A
            // stored value that is not a Job makes the cast throw.
            return context.get(ContextKeys.JOB) as Job?
                ?: error("Current context doesn't contain Job in it: $context")
        }

        /**
         * Returns the index of the last element. For an empty list this is -1, and for three
         * elements it is 2.
         */
        @JvmStatic
        fun V(list: List<*>): Int = list.size - 1
    }
}
