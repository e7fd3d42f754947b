/*
 * Upgrades an SQLite schema by running ordered migration objects chosen from the old schema
 * version, with small helpers for a flag offset, list building and bit packing alongside them. The
 * h, i, j, k and m routines each walk one fixed chain of ColumnMigration, IndexMigration,
 * StepMigration and TriggerMigration steps, each chain longer than the one before. Each starts at
 * the entry that matches oldVersion and hands the rest to a CompositeMigration. The h0, k0, l0 and
 * m0 routines nest instead: each runs the previous routine for a lower range of versions and then
 * adds one more migration, so m0 reaches back through l0, k0 and h0 to b0. Any oldVersion a
 * routine does not match goes to t with the same three arguments.
 */
package com.bumptech.glide

import android.database.sqlite.SQLiteDatabase
import columns.ColumnMigration
import composite.CompositeMigration
import indexes.IndexMigration
import migrations.Migration
import packing.PackedValues
import steps.StepMigration
import triggers.TriggerMigration

// Database upgrade routines: each step runs the migrations that bring the schema from
// oldVersion up to its target; versions it does not handle go to t().
abstract class d_2 {
    companion object {

        /**
         * Runs the part of the chain ColumnMigration 16, IndexMigration 18, ColumnMigration 17,
         * IndexMigration 19, ColumnMigration 18, IndexMigration 20, ColumnMigration 19,
         * IndexMigration 21 that begins at oldVersion's entry. newVersion is not read here and
         * only passes through to t, so the chain fixes the end point, not the caller.
         */
        @JvmStatic
        fun h(database: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            // Versions 13 and 16 have no case and go to t, as do any below 12 or above 21. For
            // example, oldVersion 19 runs only IndexMigration 20, ColumnMigration 19 and
            // IndexMigration 21, the last three entries of the chain.
            when (oldVersion) {
                // Every composite in this file passes 27 as its second argument. The entries keep
                // the chain order used by every shorter case below, so a step added to the chain
                // has to go into each case that should reach it.
                12 -> CompositeMigration(
                    arrayOf<Migration>(
                        ColumnMigration(16), IndexMigration(18, null), ColumnMigration(17), IndexMigration(19, null),
                        ColumnMigration(18), IndexMigration(20, null), ColumnMigration(19), IndexMigration(21, null)
                    ), 27
                ).run(database)

                // Same list as version 12 with its first entry, ColumnMigration 16, dropped.
                14 -> CompositeMigration(
                    arrayOf<Migration>(
                        IndexMigration(18, null), ColumnMigration(17), IndexMigration(19, null), ColumnMigration(18),
                        IndexMigration(20, null), ColumnMigration(19), IndexMigration(21, null)
                    ), 27
                ).run(database)

                // Begins at ColumnMigration 17, two entries further along the chain than version
                // 12.
                15 -> CompositeMigration(
                    arrayOf<Migration>(
                        ColumnMigration(17), IndexMigration(19, null), ColumnMigration(18), IndexMigration(20, null),
                        ColumnMigration(19), IndexMigration(21, null)
                    ), 27
                ).run(database)

                17 -> CompositeMigration(
                    arrayOf<Migration>(
                        IndexMigration(19, null), ColumnMigration(18), IndexMigration(20, null), ColumnMigration(19),
                        IndexMigration(21, null)
                    ), 27
                ).run(database)

                18 -> CompositeMigration(
                    arrayOf<Migration>(
                        ColumnMigration(18), IndexMigration(20, null), ColumnMigration(19), IndexMigration(21, null)
                    ), 27
                ).run(database)

                19 -> CompositeMigration(
                    arrayOf<Migration>(IndexMigration(20, null), ColumnMigration(19), IndexMigration(21, null)), 27
                ).run(database)

                20 -> CompositeMigration(
                    arrayOf<Migration>(ColumnMigration(19), IndexMigration(21, null)), 27
                ).run(database)

                // At 21 only the final IndexMigration 21 is left, so it runs directly with no
                // CompositeMigration around it.
                21 -> IndexMigration(21, null).run(database)

                else -> t(database, oldVersion, newVersion)
            }
        }

        /**
         * Runs b0 and then ColumnMigration 15 for oldVersion 12 through 37, but only
         * ColumnMigration 15 for 38. A database already at 38 therefore skips whatever b0 applies,
         * and every other version goes to t.
         */
        @JvmStatic
        fun h0(database: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            if (oldVersion >= 12 && oldVersion <= 37) {
                // b0 runs first, so for every version in this range ColumnMigration 15 is applied
                // on top of b0's result.
                b0(database, oldVersion, newVersion)
                ColumnMigration(15).run(database)
            } else if (oldVersion == 38) {
                // Version 38 needs only the one step that the lower range adds after b0.
                ColumnMigration(15).run(database)
            } else {
                t(database, oldVersion, newVersion)
            }
        }

        /**
         * Extends the h chain with ColumnMigration 20 at the end and adds case 22, which runs only
         * that entry. Version 21 now runs IndexMigration 21 and then ColumnMigration 20 instead of
         * a single step.
         */
        @JvmStatic
        fun i(database: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            // As in h, 13 and 16 fall through to t, and so does anything below 12 or above 22.
            when (oldVersion) {
                12 -> CompositeMigration(
                    arrayOf<Migration>(
                        ColumnMigration(16), IndexMigration(18, null), ColumnMigration(17), IndexMigration(19, null),
                        ColumnMigration(18), IndexMigration(20, null), ColumnMigration(19), IndexMigration(21, null),
                        ColumnMigration(20)
                    ), 27
                ).run(database)

                14 -> CompositeMigration(
                    arrayOf<Migration>(
                        IndexMigration(18, null), ColumnMigration(17), IndexMigration(19, null), ColumnMigration(18),
                        IndexMigration(20, null), ColumnMigration(19), IndexMigration(21, null), ColumnMigration(20)
                    ), 27
                ).run(database)

                15 -> CompositeMigration(
                    arrayOf<Migration>(
                        ColumnMigration(17), IndexMigration(19, null), ColumnMigration(18), IndexMigration(20, null),
                        ColumnMigration(19), IndexMigration(21, null), ColumnMigration(20)
                    ), 27
                ).run(database)

                17 -> CompositeMigration(
                    arrayOf<Migration>(
                        IndexMigration(19, null), ColumnMigration(18), IndexMigration(20, null), ColumnMigration(19),
                        IndexMigration(21, null), ColumnMigration(20)
                    ), 27
                ).run(database)

                18 -> CompositeMigration(
                    arrayOf<Migration>(
                        ColumnMigration(18), IndexMigration(20, null), ColumnMigration(19), IndexMigration(21, null),
                        ColumnMigration(20)
                    ), 27
                ).run(database)

                19 -> CompositeMigration(
                    arrayOf<Migration>(
                        IndexMigration(20, null), ColumnMigration(19), IndexMigration(21, null), ColumnMigration(20)
                    ), 27
                ).run(database)

                20 -> CompositeMigration(
                    arrayOf<Migration>(ColumnMigration(19), IndexMigration(21, null), ColumnMigration(20)), 27
                ).run(database)

                21 -> CompositeMigration(
                    arrayOf<Migration>(IndexMigration(21, null), ColumnMigration(20)), 27
                ).run(database)

                // Only ColumnMigration 20 remains for 22, so it runs without a composite.
                22 -> ColumnMigration(20).run(database)

                else -> t(database, oldVersion, newVersion)
            }
        }

        // Storage offset of a method flag in the profile bitmap.
        @JvmStatic
        fun i0(flag: Int, offsetSoFar: Int, constraintCount: Int): Int {
            // Flag 1 is rejected first, and any flag other than 1, 2 or 4 also throws, so the
            // function returns a value only for 2 and 4.
            if (flag == 1) {
                throw IllegalStateException("HOT methods are not stored in the bitmap")
            }
            if (flag != 2) {
                if (flag != 4) {
                    // Zero, negative and unlisted flags all end here with the flag value in the
                    // message.
                    throw IllegalStateException("Unexpected flag: $flag")
                }
                // Flag 4 adds constraintCount to the offset. With offsetSoFar 10 and
                // constraintCount 3 it returns 13, while flag 2 with the same inputs returns 10.
                return offsetSoFar + constraintCount
            }
            // Reached only with flag 2, which uses offsetSoFar unchanged.
            return offsetSoFar
        }

        /**
         * Same chain as i with StepMigration 22 appended, plus a case for 23 that runs just that
         * step. Versions 12 through 22 each run their list from i and then StepMigration 22.
         */
        @JvmStatic
        fun j(database: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            // 13, 16 and anything outside 12 to 23 go to t.
            when (oldVersion) {
                12 -> CompositeMigration(
                    arrayOf<Migration>(
                        ColumnMigration(16), IndexMigration(18, null), ColumnMigration(17), IndexMigration(19, null),
                        ColumnMigration(18), IndexMigration(20, null), ColumnMigration(19), IndexMigration(21, null),
                        ColumnMigration(20), StepMigration(22)
                    ), 27
                ).run(database)

                14 -> CompositeMigration(
                    arrayOf<Migration>(
                        IndexMigration(18, null), ColumnMigration(17), IndexMigration(19, null), ColumnMigration(18),
                        IndexMigration(20, null), ColumnMigration(19), IndexMigration(21, null), ColumnMigration(20),
                        StepMigration(22)
                    ), 27
                ).run(database)

                15 -> CompositeMigration(
                    arrayOf<Migration>(
                        ColumnMigration(17), IndexMigration(19, null), ColumnMigration(18), IndexMigration(20, null),
                        ColumnMigration(19), IndexMigration(21, null), ColumnMigration(20), StepMigration(22)
                    ), 27
                ).run(database)

                17 -> CompositeMigration(
                    arrayOf<Migration>(
                        IndexMigration(19, null), ColumnMigration(18), IndexMigration(20, null), ColumnMigration(19),
                        IndexMigration(21, null), ColumnMigration(20), StepMigration(22)
                    ), 27
                ).run(database)

                18 -> CompositeMigration(
                    arrayOf<Migration>(
                        ColumnMigration(18), IndexMigration(20, null), ColumnMigration(19), IndexMigration(21, null),
                        ColumnMigration(20), StepMigration(22)
                    ), 27
                ).run(database)

                19 -> CompositeMigration(
                    arrayOf<Migration>(
                        IndexMigration(20, null), ColumnMigration(19), IndexMigration(21, null), ColumnMigration(20),
                        StepMigration(22)
                    ), 27
                ).run(database)

                20 -> CompositeMigration(
                    arrayOf<Migration>(
                        ColumnMigration(19), IndexMigration(21, null), ColumnMigration(20), StepMigration(22)
                    ), 27
                ).run(database)

                21 -> CompositeMigration(
                    arrayOf<Migration>(IndexMigration(21, null), ColumnMigration(20), StepMigration(22)), 27
                ).run(database)

                22 -> CompositeMigration(
                    arrayOf<Migration>(ColumnMigration(20), StepMigration(22)), 27
                ).run(database)

                // At 23 the appended StepMigration 22 is the only step left.
                23 -> StepMigration(22).run(database)

                else -> t(database, oldVersion, newVersion)
            }
        }

        /**
         * Returns a new ArrayList that holds the arguments in order, or an empty one when called
         * with none. Because the ArrayList constructor copies the elements, the list can grow or
         * shrink without touching the vararg array.
         */
        @JvmStatic
        fun <T> j0(vararg elements: T): ArrayList<T> {
            return if (elements.size == 0) ArrayList() else ArrayList(elements.asList())
        }

        /**
         * Appends IndexMigration 22 to the j chain and adds case 24 for that step alone. 13 and 16
         * still fall through to t, as does anything above 24.
         */
        @JvmStatic
        fun k(database: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            when (oldVersion) {
                12 -> CompositeMigration(
                    arrayOf<Migration>(
                        ColumnMigration(16), IndexMigration(18, null), ColumnMigration(17), IndexMigration(19, null),
                        ColumnMigration(18), IndexMigration(20, null), ColumnMigration(19), IndexMigration(21, null),
                        ColumnMigration(20), StepMigration(22), IndexMigration(22, null)
                    ), 27
                ).run(database)

                14 -> CompositeMigration(
                    arrayOf<Migration>(
                        IndexMigration(18, null), ColumnMigration(17), IndexMigration(19, null), ColumnMigration(18),
                        IndexMigration(20, null), ColumnMigration(19), IndexMigration(21, null), ColumnMigration(20),
                        StepMigration(22), IndexMigration(22, null)
                    ), 27
                ).run(database)

                15 -> CompositeMigration(
                    arrayOf<Migration>(
                        ColumnMigration(17), IndexMigration(19, null), ColumnMigration(18), IndexMigration(20, null),
                        ColumnMigration(19), IndexMigration(21, null), ColumnMigration(20), StepMigration(22),
                        IndexMigration(22, null)
                    ), 27
                ).run(database)

                17 -> CompositeMigration(
                    arrayOf<Migration>(
                        IndexMigration(19, null), ColumnMigration(18), IndexMigration(20, null), ColumnMigration(19),
                        IndexMigration(21, null), ColumnMigration(20), StepMigration(22), IndexMigration(22, null)
                    ), 27
                ).run(database)

                18 -> CompositeMigration(
                    arrayOf<Migration>(
                        ColumnMigration(18), IndexMigration(20, null), ColumnMigration(19), IndexMigration(21, null),
                        ColumnMigration(20), StepMigration(22), IndexMigration(22, null)
                    ), 27
                ).run(database)

                19 -> CompositeMigration(
                    arrayOf<Migration>(
                        IndexMigration(20, null), ColumnMigration(19), IndexMigration(21, null), ColumnMigration(20),
                        StepMigration(22), IndexMigration(22, null)
                    ), 27
                ).run(database)

                20 -> CompositeMigration(
                    arrayOf<Migration>(
                        ColumnMigration(19), IndexMigration(21, null), ColumnMigration(20), StepMigration(22),
                        IndexMigration(22, null)
                    ), 27
                ).run(database)

                21 -> CompositeMigration(
                    arrayOf<Migration>(
                        IndexMigration(21, null), ColumnMigration(20), StepMigration(22), IndexMigration(22, null)
                    ), 27
                ).run(database)

                22 -> CompositeMigration(
                    arrayOf<Migration>(ColumnMigration(20), StepMigration(22), IndexMigration(22, null)), 27
                ).run(database)

                23 -> CompositeMigration(
                    arrayOf<Migration>(StepMigration(22), IndexMigration(22, null)), 27
                ).run(database)

                // Version 24 has only the last chain entry, IndexMigration 22, left to apply.
                24 -> IndexMigration(22, null).run(database)

                else -> t(database, oldVersion, newVersion)
            }
        }

        /**
         * Nests on h0. For oldVersion 12 through 38, h0 runs first (and through it b0 for 12
         * through 37), then IndexMigration 17. For 39 only IndexMigration 17 runs.
         */
        @JvmStatic
        fun k0(database: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            if (oldVersion >= 12 && oldVersion <= 38) {
                // h0 handles every value in this range itself, so its fallback to t is never
                // reached from this call.
                h0(database, oldVersion, newVersion)
                IndexMigration(17, null).run(database)
            } else if (oldVersion == 39) {
                // 39 is one past h0's range, so only the step this routine adds applies.
                IndexMigration(17, null).run(database)
            } else {
                t(database, oldVersion, newVersion)
            }
        }

        // Packs the value into the high 32 bits, with zero in the low 32 bits.
        @JvmStatic
        fun l(high: Int): Long {
            @Suppress("UNUSED_VARIABLE")
            val initialValue = PackedValues.initialValue
            // For example, high 1 gives 4294967296. high -1 sign-extends when widened to a Long,
            // but the shift pushes those extra bits out, giving -4294967296 with the low word
            // zero. The or with 0L masked by 0xffffffff always adds zero bits.
            return (high.toLong() shl 32) or (0L and 0xffffffffL)
        }

        /**
         * Adds TriggerMigration 17 after k0 for versions 12 through 39 and runs it alone for 40.
         * For example, oldVersion 39 goes to k0, which runs only IndexMigration 17, and
         * TriggerMigration 17 follows it.
         */
        @JvmStatic
        fun l0(database: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            if (oldVersion >= 12 && oldVersion <= 39) {
                k0(database, oldVersion, newVersion)
                // Runs after k0 returns, so the trigger step always comes after the index step
                // that k0 added.
                TriggerMigration(17).run(database)
            } else if (oldVersion == 40) {
                TriggerMigration(17).run(database)
            } else {
                t(database, oldVersion, newVersion)
            }
        }

        /**
         * Longest chain: the k list followed by TriggerMigration 22, ColumnMigration 21,
         * StepMigration 23 and IndexMigration 23. There is one case per start point from 12 to 28,
         * apart from 13 and 16.
         */
        @JvmStatic
        fun m(database: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            when (oldVersion) {
                12 -> CompositeMigration(
                    arrayOf<Migration>(
                        ColumnMigration(16), IndexMigration(18, null), ColumnMigration(17), IndexMigration(19, null),
                        ColumnMigration(18), IndexMigration(20, null), ColumnMigration(19), IndexMigration(21, null),
                        ColumnMigration(20), StepMigration(22), IndexMigration(22, null), TriggerMigration(22),
                        ColumnMigration(21), StepMigration(23), IndexMigration(23, null)
                    ), 27
                ).run(database)

                14 -> CompositeMigration(
                    arrayOf<Migration>(
                        IndexMigration(18, null), ColumnMigration(17), IndexMigration(19, null), ColumnMigration(18),
                        IndexMigration(20, null), ColumnMigration(19), IndexMigration(21, null), ColumnMigration(20),
                        StepMigration(22), IndexMigration(22, null), TriggerMigration(22), ColumnMigration(21),
                        StepMigration(23), IndexMigration(23, null)
                    ), 27
                ).run(database)

                15 -> CompositeMigration(
                    arrayOf<Migration>(
                        ColumnMigration(17), IndexMigration(19, null), ColumnMigration(18), IndexMigration(20, null),
                        ColumnMigration(19), IndexMigration(21, null), ColumnMigration(20), StepMigration(22),
                        IndexMigration(22, null), TriggerMigration(22), ColumnMigration(21), StepMigration(23),
                        IndexMigration(23, null)
                    ), 27
                ).run(database)

                17 -> CompositeMigration(
                    arrayOf<Migration>(
                        IndexMigration(19, null), ColumnMigration(18), IndexMigration(20, null), ColumnMigration(19),
                        IndexMigration(21, null), ColumnMigration(20), StepMigration(22), IndexMigration(22, null),
                        TriggerMigration(22), ColumnMigration(21), StepMigration(23), IndexMigration(23, null)
                    ), 27
                ).run(database)

                18 -> CompositeMigration(
                    arrayOf<Migration>(
                        ColumnMigration(18), IndexMigration(20, null), ColumnMigration(19), IndexMigration(21, null),
                        ColumnMigration(20), StepMigration(22), IndexMigration(22, null), TriggerMigration(22),
                        ColumnMigration(21), StepMigration(23), IndexMigration(23, null)
                    ), 27
                ).run(database)

                19 -> CompositeMigration(
                    arrayOf<Migration>(
                        IndexMigration(20, null), ColumnMigration(19), IndexMigration(21, null), ColumnMigration(20),
                        StepMigration(22), IndexMigration(22, null), TriggerMigration(22), ColumnMigration(21),
                        StepMigration(23), IndexMigration(23, null)
                    ), 27
                ).run(database)

                20 -> CompositeMigration(
                    arrayOf<Migration>(
                        ColumnMigration(19), IndexMigration(21, null), ColumnMigration(20), StepMigration(22),
                        IndexMigration(22, null), TriggerMigration(22), ColumnMigration(21), StepMigration(23),
                        IndexMigration(23, null)
                    ), 27
                ).run(database)

                21 -> CompositeMigration(
                    arrayOf<Migration>(
                        IndexMigration(21, null), ColumnMigration(20), StepMigration(22), IndexMigration(22, null),
                        TriggerMigration(22), ColumnMigration(21), StepMigration(23), IndexMigration(23, null)
                    ), 27
                ).run(database)

                22 -> CompositeMigration(
                    arrayOf<Migration>(
                        ColumnMigration(20), StepMigration(22), IndexMigration(22, null), TriggerMigration(22),
                        ColumnMigration(21), StepMigration(23), IndexMigration(23, null)
                    ), 27
                ).run(database)

                23 -> CompositeMigration(
                    arrayOf<Migration>(
                        StepMigration(22), IndexMigration(22, null), TriggerMigration(22), ColumnMigration(21),
                        StepMigration(23), IndexMigration(23, null)
                    ), 27
                ).run(database)

                // Version 24 begins at IndexMigration 22, the same entry that k's case 24 runs
                // alone, then continues with the four steps m adds.
                24 -> CompositeMigration(
                    arrayOf<Migration>(
                        IndexMigration(22, null), TriggerMigration(22), ColumnMigration(21), StepMigration(23),
                        IndexMigration(23, null)
                    ), 27
                ).run(database)

                // Version 25 skips IndexMigration 22 and starts at the first step added by m.
                25 -> CompositeMigration(
                    arrayOf<Migration>(
                        TriggerMigration(22), ColumnMigration(21), StepMigration(23), IndexMigration(23, null)
                    ), 27
                ).run(database)

                26 -> CompositeMigration(
                    arrayOf<Migration>(ColumnMigration(21), StepMigration(23), IndexMigration(23, null)), 27
                ).run(database)

                // Version 27 has only StepMigration 23 and IndexMigration 23 left, in that order.
                27 -> CompositeMigration(
                    arrayOf<Migration>(StepMigration(23), IndexMigration(23, null)), 27
                ).run(database)

                // Version 28 runs only the final IndexMigration 23, with no composite.
                28 -> IndexMigration(23, null).run(database)

                else -> t(database, oldVersion, newVersion)
            }
        }

        /**
         * Outermost of the nested routines. For oldVersion 12 through 40 it runs l0 and then
         * StepMigration 18, and for 41 it runs only StepMigration 18. Tracing oldVersion 30: l0,
         * k0 and h0 all match their ranges, so b0, ColumnMigration 15, IndexMigration 17,
         * TriggerMigration 17 and StepMigration 18 run in that order.
         */
        @JvmStatic
        fun m0(database: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            if (oldVersion >= 12 && oldVersion <= 40) {
                l0(database, oldVersion, newVersion)
                // Comes last, after every step from the nested calls has run.
                StepMigration(18).run(database)
            } else if (oldVersion == 41) {
                StepMigration(18).run(database)
            } else {
                // Below 12 or above 41 none of the nested routines runs, and the call goes
                // straight to t.
                t(database, oldVersion, newVersion)
            }
        }
    }
}
