/*
 * Upgrades an SQLiteDatabase from an older schema version by running fixed, ordered lists of
 * column, index, trigger and BugReportStore migration steps, chosen by oldVersion. W and X each
 * hold one long master sequence, and every oldVersion case runs the tail of that sequence starting
 * at its own position, so a higher oldVersion runs fewer leading steps; X's sequence is W's with
 * ColumnMigration(23) appended. Z, a0 and b0 stack on one another: b0 calls a0, a0 calls Z, and Z
 * calls X, and each layer adds one trailing step. Each layer also has a case for the single
 * version just past its inner method's range, which runs only that step. a and b run short leading
 * parts of the same sequence, and any oldVersion a method does not list is forwarded, with db and
 * newVersion unchanged, to t.
 */
package com.bumptech.glide

import kotlinx.coroutines.c
import android.database.sqlite.SQLiteDatabase
import bugreport.BugReportStore
import columns.ColumnMigration
import contextkeys.ElementKey
import coroutinecontext.ElementContext
import indexes.IndexMigration
import triggers.TriggerMigration
import lorrinex.MigrationRunner

// Version-step migration routines that run between database schema versions.
object d_2 {

    @JvmField
    val a = flags.BooleanFlag(false)

    @JvmField
    var b: jobs.JobHandle? = null

    /**
     * Reports whether the context holds an a1_2 element under ElementKey.KEY whose c() call
     * returns true.
     */
    @JvmStatic
    fun Y(context: ElementContext): Boolean {
        // The cast to the nullable type turns a missing element into null, and the safe call then
        // gives null, which is not equal to true, so Y returns false. An element of some other
        // non-null type makes the cast throw ClassCastException instead of returning false.
        return (context.get(ElementKey.KEY) as kotlinx.coroutines.a1_2?)?.c() == true
    }

    /**
     * Runs X's chain followed by BugReportStore(25) for oldVersion 12 to 34, and only
     * BugReportStore(25) for 35, which is the first version X has no case for.
     */
    @JvmStatic
    fun Z(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Example: oldVersion 20 makes X run its 15-step runner list, and then BugReportStore(25)
        // runs, for 16 steps in all; 36 and above go to t.
        when (oldVersion) {
            in 12..34 -> {
                // X must return before the next line runs, so if X throws, BugReportStore(25) is
                // skipped. For 13 and 16, which X does not list, X hands off to t and
                // BugReportStore(25) still runs afterwards.
                X(db, oldVersion, newVersion)
                BugReportStore(25).migrate(db)
            }
            // This case skips X entirely, because by 35 every step in X's sequence, up to its last
            // case 34, is already behind.
            35 -> BugReportStore(25).migrate(db)
            else -> t(db, oldVersion, newVersion)
        }
    }

    /**
     * Covers oldVersion 12, 14, 15 and 17 through 33. Each case's list is the list of the next
     * listed version with one more step in front, so every case ends with TriggerMigration(24).
     */
    @JvmStatic
    fun W(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // The same 27 is passed as the second MigrationRunner argument in every runner case; case
        // 33 calls migrate directly, so it never uses target.
        val target = 27
        when (oldVersion) {
            // 12 runs all 20 steps. Dropping ColumnMigration(16) from the front gives exactly the
            // list for 14, so a change to a shared step has to be repeated in every case that
            // contains it, or versions will diverge.
            12 -> MigrationRunner(
                arrayOf(
                    ColumnMigration(16),
                    IndexMigration(18, null),
                    ColumnMigration(17),
                    IndexMigration(19, null),
                    ColumnMigration(18),
                    IndexMigration(20, null),
                    ColumnMigration(19),
                    IndexMigration(21, null),
                    ColumnMigration(20),
                    BugReportStore(22),
                    IndexMigration(22, null),
                    TriggerMigration(22),
                    ColumnMigration(21),
                    BugReportStore(23),
                    IndexMigration(23, null),
                    TriggerMigration(23),
                    ColumnMigration(22),
                    BugReportStore(24),
                    IndexMigration(24, null),
                    TriggerMigration(24)
                ),
                target
            ).migrate(db)

            // 14 runs 19 steps; 13 has no case and falls through to t.
            14 -> MigrationRunner(
                arrayOf(
                    IndexMigration(18, null),
                    ColumnMigration(17),
                    IndexMigration(19, null),
                    ColumnMigration(18),
                    IndexMigration(20, null),
                    ColumnMigration(19),
                    IndexMigration(21, null),
                    ColumnMigration(20),
                    BugReportStore(22),
                    IndexMigration(22, null),
                    TriggerMigration(22),
                    ColumnMigration(21),
                    BugReportStore(23),
                    IndexMigration(23, null),
                    TriggerMigration(23),
                    ColumnMigration(22),
                    BugReportStore(24),
                    IndexMigration(24, null),
                    TriggerMigration(24)
                ),
                target
            ).migrate(db)

            // 15 starts at ColumnMigration(17) and runs 18 steps; 16 has no case and goes to t.
            15 -> MigrationRunner(
                arrayOf(
                    ColumnMigration(17),
                    IndexMigration(19, null),
                    ColumnMigration(18),
                    IndexMigration(20, null),
                    ColumnMigration(19),
                    IndexMigration(21, null),
                    ColumnMigration(20),
                    BugReportStore(22),
                    IndexMigration(22, null),
                    TriggerMigration(22),
                    ColumnMigration(21),
                    BugReportStore(23),
                    IndexMigration(23, null),
                    TriggerMigration(23),
                    ColumnMigration(22),
                    BugReportStore(24),
                    IndexMigration(24, null),
                    TriggerMigration(24)
                ),
                target
            ).migrate(db)

            // From 17 onward each oldVersion drops exactly one more leading step: 17 runs 17
            // steps, 18 runs 16, and so on down to 32 with 2.
            17 -> MigrationRunner(
                arrayOf(
                    IndexMigration(19, null),
                    ColumnMigration(18),
                    IndexMigration(20, null),
                    ColumnMigration(19),
                    IndexMigration(21, null),
                    ColumnMigration(20),
                    BugReportStore(22),
                    IndexMigration(22, null),
                    TriggerMigration(22),
                    ColumnMigration(21),
                    BugReportStore(23),
                    IndexMigration(23, null),
                    TriggerMigration(23),
                    ColumnMigration(22),
                    BugReportStore(24),
                    IndexMigration(24, null),
                    TriggerMigration(24)
                ),
                target
            ).migrate(db)

            // 18 begins with ColumnMigration(18), the step that 17 runs right after its leading
            // IndexMigration(19, null).
            18 -> MigrationRunner(
                arrayOf(
                    ColumnMigration(18),
                    IndexMigration(20, null),
                    ColumnMigration(19),
                    IndexMigration(21, null),
                    ColumnMigration(20),
                    BugReportStore(22),
                    IndexMigration(22, null),
                    TriggerMigration(22),
                    ColumnMigration(21),
                    BugReportStore(23),
                    IndexMigration(23, null),
                    TriggerMigration(23),
                    ColumnMigration(22),
                    BugReportStore(24),
                    IndexMigration(24, null),
                    TriggerMigration(24)
                ),
                target
            ).migrate(db)

            // 19 runs 15 steps, starting at IndexMigration(20, null).
            19 -> MigrationRunner(
                arrayOf(
                    IndexMigration(20, null),
                    ColumnMigration(19),
                    IndexMigration(21, null),
                    ColumnMigration(20),
                    BugReportStore(22),
                    IndexMigration(22, null),
                    TriggerMigration(22),
                    ColumnMigration(21),
                    BugReportStore(23),
                    IndexMigration(23, null),
                    TriggerMigration(23),
                    ColumnMigration(22),
                    BugReportStore(24),
                    IndexMigration(24, null),
                    TriggerMigration(24)
                ),
                target
            ).migrate(db)

            // 20 runs 14 steps; from here on the lists no longer include any IndexMigration below
            // 21.
            20 -> MigrationRunner(
                arrayOf(
                    ColumnMigration(19),
                    IndexMigration(21, null),
                    ColumnMigration(20),
                    BugReportStore(22),
                    IndexMigration(22, null),
                    TriggerMigration(22),
                    ColumnMigration(21),
                    BugReportStore(23),
                    IndexMigration(23, null),
                    TriggerMigration(23),
                    ColumnMigration(22),
                    BugReportStore(24),
                    IndexMigration(24, null),
                    TriggerMigration(24)
                ),
                target
            ).migrate(db)

            // 21 runs 13 steps, the last version whose list still includes IndexMigration(21,
            // null).
            21 -> MigrationRunner(
                arrayOf(
                    IndexMigration(21, null),
                    ColumnMigration(20),
                    BugReportStore(22),
                    IndexMigration(22, null),
                    TriggerMigration(22),
                    ColumnMigration(21),
                    BugReportStore(23),
                    IndexMigration(23, null),
                    TriggerMigration(23),
                    ColumnMigration(22),
                    BugReportStore(24),
                    IndexMigration(24, null),
                    TriggerMigration(24)
                ),
                target
            ).migrate(db)

            // 22 runs 12 steps, beginning at ColumnMigration(20).
            22 -> MigrationRunner(
                arrayOf(
                    ColumnMigration(20),
                    BugReportStore(22),
                    IndexMigration(22, null),
                    TriggerMigration(22),
                    ColumnMigration(21),
                    BugReportStore(23),
                    IndexMigration(23, null),
                    TriggerMigration(23),
                    ColumnMigration(22),
                    BugReportStore(24),
                    IndexMigration(24, null),
                    TriggerMigration(24)
                ),
                target
            ).migrate(db)

            // From 23 the list opens with BugReportStore(22). Each BugReportStore step comes just
            // before the IndexMigration and TriggerMigration with the same number, and a
            // ColumnMigration sits between these groups.
            23 -> MigrationRunner(
                arrayOf(
                    BugReportStore(22),
                    IndexMigration(22, null),
                    TriggerMigration(22),
                    ColumnMigration(21),
                    BugReportStore(23),
                    IndexMigration(23, null),
                    TriggerMigration(23),
                    ColumnMigration(22),
                    BugReportStore(24),
                    IndexMigration(24, null),
                    TriggerMigration(24)
                ),
                target
            ).migrate(db)

            // 24 runs 10 steps, starting one step further along at IndexMigration(22, null).
            24 -> MigrationRunner(
                arrayOf(
                    IndexMigration(22, null),
                    TriggerMigration(22),
                    ColumnMigration(21),
                    BugReportStore(23),
                    IndexMigration(23, null),
                    TriggerMigration(23),
                    ColumnMigration(22),
                    BugReportStore(24),
                    IndexMigration(24, null),
                    TriggerMigration(24)
                ),
                target
            ).migrate(db)

            // 25 runs 9 steps, beginning with TriggerMigration(22).
            25 -> MigrationRunner(
                arrayOf(
                    TriggerMigration(22),
                    ColumnMigration(21),
                    BugReportStore(23),
                    IndexMigration(23, null),
                    TriggerMigration(23),
                    ColumnMigration(22),
                    BugReportStore(24),
                    IndexMigration(24, null),
                    TriggerMigration(24)
                ),
                target
            ).migrate(db)

            // 26 runs 8 steps, and none of the version-22 index or trigger steps remain.
            26 -> MigrationRunner(
                arrayOf(
                    ColumnMigration(21),
                    BugReportStore(23),
                    IndexMigration(23, null),
                    TriggerMigration(23),
                    ColumnMigration(22),
                    BugReportStore(24),
                    IndexMigration(24, null),
                    TriggerMigration(24)
                ),
                target
            ).migrate(db)

            // 27 equals target but still runs seven steps, because target is only handed to
            // MigrationRunner and the when does not compare oldVersion against it.
            27 -> MigrationRunner(
                arrayOf(
                    BugReportStore(23),
                    IndexMigration(23, null),
                    TriggerMigration(23),
                    ColumnMigration(22),
                    BugReportStore(24),
                    IndexMigration(24, null),
                    TriggerMigration(24)
                ),
                target
            ).migrate(db)

            // 28 runs 6 steps, starting at IndexMigration(23, null).
            28 -> MigrationRunner(
                arrayOf(
                    IndexMigration(23, null),
                    TriggerMigration(23),
                    ColumnMigration(22),
                    BugReportStore(24),
                    IndexMigration(24, null),
                    TriggerMigration(24)
                ),
                target
            ).migrate(db)

            // 29 runs 5 steps, beginning with TriggerMigration(23).
            29 -> MigrationRunner(
                arrayOf(
                    TriggerMigration(23),
                    ColumnMigration(22),
                    BugReportStore(24),
                    IndexMigration(24, null),
                    TriggerMigration(24)
                ),
                target
            ).migrate(db)

            // 30 runs 4 steps: ColumnMigration(22) and then the three version-24 steps.
            30 -> MigrationRunner(
                arrayOf(
                    ColumnMigration(22),
                    BugReportStore(24),
                    IndexMigration(24, null),
                    TriggerMigration(24)
                ),
                target
            ).migrate(db)

            // 31 runs 3 steps: BugReportStore(24), IndexMigration(24, null) and
            // TriggerMigration(24).
            31 -> MigrationRunner(
                arrayOf(
                    BugReportStore(24),
                    IndexMigration(24, null),
                    TriggerMigration(24)
                ),
                target
            ).migrate(db)

            // 32 runs only the final index and trigger steps.
            32 -> MigrationRunner(
                arrayOf(
                    IndexMigration(24, null),
                    TriggerMigration(24)
                ),
                target
            ).migrate(db)

            // With one step left, 33 calls TriggerMigration(24).migrate directly instead of
            // wrapping it in a MigrationRunner. Versions 34 and above go to t.
            33 -> TriggerMigration(24).migrate(db)

            else -> t(db, oldVersion, newVersion)
        }
    }

    /**
     * Same case table as W, with ColumnMigration(23) appended to every list, plus one more case,
     * 34, which runs only that appended step. Z calls X for all of 12 to 34, so the cases here
     * decide which versions get real steps before BugReportStore(25).
     */
    @JvmStatic
    fun X(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // The same target 27 is given to every runner below, including the one-step case for 34.
        val target = 27
        // Gaps match W: 13 and 16 have no case and go to t, as does anything below 12 or above 34.
        when (oldVersion) {
            // 12 runs 21 steps: W's 20 for the same version, then ColumnMigration(23).
            12 -> MigrationRunner(
                arrayOf(
                    ColumnMigration(16),
                    IndexMigration(18, null),
                    ColumnMigration(17),
                    IndexMigration(19, null),
                    ColumnMigration(18),
                    IndexMigration(20, null),
                    ColumnMigration(19),
                    IndexMigration(21, null),
                    ColumnMigration(20),
                    BugReportStore(22),
                    IndexMigration(22, null),
                    TriggerMigration(22),
                    ColumnMigration(21),
                    BugReportStore(23),
                    IndexMigration(23, null),
                    TriggerMigration(23),
                    ColumnMigration(22),
                    BugReportStore(24),
                    IndexMigration(24, null),
                    TriggerMigration(24),
                    ColumnMigration(23)
                ),
                target
            ).migrate(db)

            // 14 runs 20 steps, which is 12's list without its leading ColumnMigration(16).
            14 -> MigrationRunner(
                arrayOf(
                    IndexMigration(18, null),
                    ColumnMigration(17),
                    IndexMigration(19, null),
                    ColumnMigration(18),
                    IndexMigration(20, null),
                    ColumnMigration(19),
                    IndexMigration(21, null),
                    ColumnMigration(20),
                    BugReportStore(22),
                    IndexMigration(22, null),
                    TriggerMigration(22),
                    ColumnMigration(21),
                    BugReportStore(23),
                    IndexMigration(23, null),
                    TriggerMigration(23),
                    ColumnMigration(22),
                    BugReportStore(24),
                    IndexMigration(24, null),
                    TriggerMigration(24),
                    ColumnMigration(23)
                ),
                target
            ).migrate(db)

            // 15 runs 19 steps and again starts at ColumnMigration(17).
            15 -> MigrationRunner(
                arrayOf(
                    ColumnMigration(17),
                    IndexMigration(19, null),
                    ColumnMigration(18),
                    IndexMigration(20, null),
                    ColumnMigration(19),
                    IndexMigration(21, null),
                    ColumnMigration(20),
                    BugReportStore(22),
                    IndexMigration(22, null),
                    TriggerMigration(22),
                    ColumnMigration(21),
                    BugReportStore(23),
                    IndexMigration(23, null),
                    TriggerMigration(23),
                    ColumnMigration(22),
                    BugReportStore(24),
                    IndexMigration(24, null),
                    TriggerMigration(24),
                    ColumnMigration(23)
                ),
                target
            ).migrate(db)

            // 17 runs 18 steps; each later case below removes one more leading step.
            17 -> MigrationRunner(
                arrayOf(
                    IndexMigration(19, null),
                    ColumnMigration(18),
                    IndexMigration(20, null),
                    ColumnMigration(19),
                    IndexMigration(21, null),
                    ColumnMigration(20),
                    BugReportStore(22),
                    IndexMigration(22, null),
                    TriggerMigration(22),
                    ColumnMigration(21),
                    BugReportStore(23),
                    IndexMigration(23, null),
                    TriggerMigration(23),
                    ColumnMigration(22),
                    BugReportStore(24),
                    IndexMigration(24, null),
                    TriggerMigration(24),
                    ColumnMigration(23)
                ),
                target
            ).migrate(db)

            18 -> MigrationRunner(
                arrayOf(
                    ColumnMigration(18),
                    IndexMigration(20, null),
                    ColumnMigration(19),
                    IndexMigration(21, null),
                    ColumnMigration(20),
                    BugReportStore(22),
                    IndexMigration(22, null),
                    TriggerMigration(22),
                    ColumnMigration(21),
                    BugReportStore(23),
                    IndexMigration(23, null),
                    TriggerMigration(23),
                    ColumnMigration(22),
                    BugReportStore(24),
                    IndexMigration(24, null),
                    TriggerMigration(24),
                    ColumnMigration(23)
                ),
                target
            ).migrate(db)

            19 -> MigrationRunner(
                arrayOf(
                    IndexMigration(20, null),
                    ColumnMigration(19),
                    IndexMigration(21, null),
                    ColumnMigration(20),
                    BugReportStore(22),
                    IndexMigration(22, null),
                    TriggerMigration(22),
                    ColumnMigration(21),
                    BugReportStore(23),
                    IndexMigration(23, null),
                    TriggerMigration(23),
                    ColumnMigration(22),
                    BugReportStore(24),
                    IndexMigration(24, null),
                    TriggerMigration(24),
                    ColumnMigration(23)
                ),
                target
            ).migrate(db)

            20 -> MigrationRunner(
                arrayOf(
                    ColumnMigration(19),
                    IndexMigration(21, null),
                    ColumnMigration(20),
                    BugReportStore(22),
                    IndexMigration(22, null),
                    TriggerMigration(22),
                    ColumnMigration(21),
                    BugReportStore(23),
                    IndexMigration(23, null),
                    TriggerMigration(23),
                    ColumnMigration(22),
                    BugReportStore(24),
                    IndexMigration(24, null),
                    TriggerMigration(24),
                    ColumnMigration(23)
                ),
                target
            ).migrate(db)

            21 -> MigrationRunner(
                arrayOf(
                    IndexMigration(21, null),
                    ColumnMigration(20),
                    BugReportStore(22),
                    IndexMigration(22, null),
                    TriggerMigration(22),
                    ColumnMigration(21),
                    BugReportStore(23),
                    IndexMigration(23, null),
                    TriggerMigration(23),
                    ColumnMigration(22),
                    BugReportStore(24),
                    IndexMigration(24, null),
                    TriggerMigration(24),
                    ColumnMigration(23)
                ),
                target
            ).migrate(db)

            22 -> MigrationRunner(
                arrayOf(
                    ColumnMigration(20),
                    BugReportStore(22),
                    IndexMigration(22, null),
                    TriggerMigration(22),
                    ColumnMigration(21),
                    BugReportStore(23),
                    IndexMigration(23, null),
                    TriggerMigration(23),
                    ColumnMigration(22),
                    BugReportStore(24),
                    IndexMigration(24, null),
                    TriggerMigration(24),
                    ColumnMigration(23)
                ),
                target
            ).migrate(db)

            // Each list here is W's list for the same oldVersion followed by ColumnMigration(23);
            // for 23 that is W's 11 steps plus one, 12 in all.
            23 -> MigrationRunner(
                arrayOf(
                    BugReportStore(22),
                    IndexMigration(22, null),
                    TriggerMigration(22),
                    ColumnMigration(21),
                    BugReportStore(23),
                    IndexMigration(23, null),
                    TriggerMigration(23),
                    ColumnMigration(22),
                    BugReportStore(24),
                    IndexMigration(24, null),
                    TriggerMigration(24),
                    ColumnMigration(23)
                ),
                target
            ).migrate(db)

            24 -> MigrationRunner(
                arrayOf(
                    IndexMigration(22, null),
                    TriggerMigration(22),
                    ColumnMigration(21),
                    BugReportStore(23),
                    IndexMigration(23, null),
                    TriggerMigration(23),
                    ColumnMigration(22),
                    BugReportStore(24),
                    IndexMigration(24, null),
                    TriggerMigration(24),
                    ColumnMigration(23)
                ),
                target
            ).migrate(db)

            25 -> MigrationRunner(
                arrayOf(
                    TriggerMigration(22),
                    ColumnMigration(21),
                    BugReportStore(23),
                    IndexMigration(23, null),
                    TriggerMigration(23),
                    ColumnMigration(22),
                    BugReportStore(24),
                    IndexMigration(24, null),
                    TriggerMigration(24),
                    ColumnMigration(23)
                ),
                target
            ).migrate(db)

            26 -> MigrationRunner(
                arrayOf(
                    ColumnMigration(21),
                    BugReportStore(23),
                    IndexMigration(23, null),
                    TriggerMigration(23),
                    ColumnMigration(22),
                    BugReportStore(24),
                    IndexMigration(24, null),
                    TriggerMigration(24),
                    ColumnMigration(23)
                ),
                target
            ).migrate(db)

            27 -> MigrationRunner(
                arrayOf(
                    BugReportStore(23),
                    IndexMigration(23, null),
                    TriggerMigration(23),
                    ColumnMigration(22),
                    BugReportStore(24),
                    IndexMigration(24, null),
                    TriggerMigration(24),
                    ColumnMigration(23)
                ),
                target
            ).migrate(db)

            // 28 runs 7 steps: W's 6 for this version plus the trailing ColumnMigration(23).
            28 -> MigrationRunner(
                arrayOf(
                    IndexMigration(23, null),
                    TriggerMigration(23),
                    ColumnMigration(22),
                    BugReportStore(24),
                    IndexMigration(24, null),
                    TriggerMigration(24),
                    ColumnMigration(23)
                ),
                target
            ).migrate(db)

            29 -> MigrationRunner(
                arrayOf(
                    TriggerMigration(23),
                    ColumnMigration(22),
                    BugReportStore(24),
                    IndexMigration(24, null),
                    TriggerMigration(24),
                    ColumnMigration(23)
                ),
                target
            ).migrate(db)

            30 -> MigrationRunner(
                arrayOf(
                    ColumnMigration(22),
                    BugReportStore(24),
                    IndexMigration(24, null),
                    TriggerMigration(24),
                    ColumnMigration(23)
                ),
                target
            ).migrate(db)

            // 31 runs 4 steps, the three version-24 steps and then ColumnMigration(23).
            31 -> MigrationRunner(
                arrayOf(
                    BugReportStore(24),
                    IndexMigration(24, null),
                    TriggerMigration(24),
                    ColumnMigration(23)
                ),
                target
            ).migrate(db)

            32 -> MigrationRunner(
                arrayOf(
                    IndexMigration(24, null),
                    TriggerMigration(24),
                    ColumnMigration(23)
                ),
                target
            ).migrate(db)

            // Unlike W, 33 goes through a runner here, because its list now has two steps:
            // TriggerMigration(24) and then ColumnMigration(23).
            33 -> MigrationRunner(
                arrayOf(
                    TriggerMigration(24),
                    ColumnMigration(23)
                ),
                target
            ).migrate(db)

            // 34 wraps a single step in a runner with target 27, while the one-step cases in W, a
            // and b call migrate directly.
            34 -> MigrationRunner(
                arrayOf(
                    ColumnMigration(23)
                ),
                target
            ).migrate(db)

            else -> t(db, oldVersion, newVersion)
        }
    }

    /**
     * Adds IndexMigration(25, null) after Z's chain for oldVersion 12 to 35, and runs it alone for
     * 36, the version just past Z's range.
     */
    @JvmStatic
    fun a0(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Example: for oldVersion 35, Z runs only BugReportStore(25) and then IndexMigration(25,
        // null) runs, two steps in total; 37 and above go to t.
        when (oldVersion) {
            in 12..35 -> {
                Z(db, oldVersion, newVersion)
                // This runs only after Z returns, so it follows everything Z and X applied; an
                // exception thrown inside Z prevents it from running.
                IndexMigration(25, null).migrate(db)
            }
            // 36 already has everything up to BugReportStore(25), so only the new index step is
            // left.
            36 -> IndexMigration(25, null).migrate(db)
            else -> t(db, oldVersion, newVersion)
        }
    }

    /**
     * Top of the stacked chain, adding TriggerMigration(16) after a0. Example: oldVersion 12 runs
     * X's 21 steps, then BugReportStore(25), IndexMigration(25, null) and TriggerMigration(16), 24
     * in all, while 36 runs two steps and 37 runs one.
     */
    @JvmStatic
    fun b0(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Valid range is 12 to 37; anything else, including 38, goes to t untouched by these
        // steps.
        when (oldVersion) {
            in 12..36 -> {
                a0(db, oldVersion, newVersion)
                // TriggerMigration(16) carries a lower number than the TriggerMigration(22) to
                // (24) steps earlier in the chain but still runs last, because run order here
                // comes from call order, not from the constructor number.
                TriggerMigration(16).migrate(db)
            }
            // For 37 every inner step is already behind, so only the trigger step runs.
            37 -> TriggerMigration(16).migrate(db)
            else -> t(db, oldVersion, newVersion)
        }
    }

    /**
     * Covers only 12, 14 and 15. For each it runs the leading steps that W's list for that version
     * has before the point where W's case-17 list begins; 13, 16 and every version from 17 up go
     * to t.
     */
    @JvmStatic
    fun a(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Passed to both runner cases below; the one-step case for 15 does not use it.
        val target = 27
        when (oldVersion) {
            // 12 runs three steps: ColumnMigration(16), IndexMigration(18, null) and
            // ColumnMigration(17).
            12 -> MigrationRunner(
                arrayOf(
                    ColumnMigration(16),
                    IndexMigration(18, null),
                    ColumnMigration(17)
                ),
                target
            ).migrate(db)

            // 14 runs two steps, which is 12's list without ColumnMigration(16).
            14 -> MigrationRunner(
                arrayOf(
                    IndexMigration(18, null),
                    ColumnMigration(17)
                ),
                target
            ).migrate(db)

            // 15 has a single step left, so it calls migrate directly with no runner.
            15 -> ColumnMigration(17).migrate(db)

            else -> t(db, oldVersion, newVersion)
        }
    }

    /**
     * Same pattern as a, one step further: each list also ends with IndexMigration(19, null),
     * which stops exactly where W's case-18 list begins, and 17 is covered as well.
     */
    @JvmStatic
    fun b(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        val target = 27
        when (oldVersion) {
            // 12 runs four steps: a's three for the same version, then IndexMigration(19, null).
            12 -> MigrationRunner(
                arrayOf(
                    ColumnMigration(16),
                    IndexMigration(18, null),
                    ColumnMigration(17),
                    IndexMigration(19, null)
                ),
                target
            ).migrate(db)

            // 14 runs three steps, starting at IndexMigration(18, null).
            14 -> MigrationRunner(
                arrayOf(
                    IndexMigration(18, null),
                    ColumnMigration(17),
                    IndexMigration(19, null)
                ),
                target
            ).migrate(db)

            // 15 runs two steps: ColumnMigration(17) and IndexMigration(19, null).
            15 -> MigrationRunner(
                arrayOf(
                    ColumnMigration(17),
                    IndexMigration(19, null)
                ),
                target
            ).migrate(db)

            // 17 runs the single remaining IndexMigration(19, null) directly; 18 and above, as
            // well as 13 and 16, go to t.
            17 -> IndexMigration(19, null).migrate(db)

            else -> t(db, oldVersion, newVersion)
        }
    }
}
