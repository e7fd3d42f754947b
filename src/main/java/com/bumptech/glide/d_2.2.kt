/*
 * Collects four kinds of helper. Two serialize a DexFileProfile's per-class flags into the
 * caller's byte stream. One collects a StateHost's updates as ObservableState inside a keyed
 * composition group, and one paints a ParagraphStack from top to bottom. The other four upgrade a
 * SQLiteDatabase. J0 packs flag bits 2 and 4 into a bitmap sized from classCount, and K0 writes
 * delta-encoded keys for entries with bit 1; both read profile.classFlags and neither writes a
 * length prefix. L, L0, M0 and N each map oldVersion to a tail of one shared chain of
 * ColumnMigration, IndexMigration, BugReportStore and TriggerMigration steps. They differ only in
 * where that chain stops, and any version without a case goes to t.
 */
package com.bumptech.glide

import android.database.sqlite.SQLiteDatabase
import bugreport.BugReportStore
import collect.StateCollectors
import columns.ColumnMigration
import composition.GroupComposer
import composition.GroupComposerImpl
import composition.ObservableState
import decoration.LineDecoration
import drawing.PaintStyle
import graphics.DrawCanvas
import graphics.DropShadow
import graphics.Fill
import host.StateHost
import indexes.IndexMigration
import java.io.ByteArrayOutputStream
import java.io.IOException
import migration.Migration
import profile.DexFileProfile
import lorrinex.MigrationRunner
import streams.ByteWriter
import textlayout.ParagraphStack
import triggers.TriggerMigration

object d_2 {

    // Two flag bits per class, rounded up to whole bytes.
    @JvmStatic
    @Throws(IOException::class)
    fun J0(stream: ByteArrayOutputStream, profile: DexFileProfile) {
        // Read once here to size the bitmap. The loop reads it again for each entry and passes it
        // to i0, so sizing and placement use the same count.
        val classCount = profile.classCount
        // Adding 7 and masking with -8 rounds the bit count up to a multiple of 8 before the
        // divide. For 5 classes: 10 bits, (10 + 7) and -8 = 16, 16 / 8 = 2 bytes. Kotlin's infix
        // and binds looser than + and -, so the mask applies to the whole sum.
        val bitmapSize = (classCount * 2 + 8 - 1 and (-8)) / 8
        // A new ByteArray starts all zero, so a class with neither flag leaves its bits cleared
        // without any write.
        val bitmap = ByteArray(bitmapSize)

        // Each classFlags entry destructures to a class index and its flag word. Only bits 2 and 4
        // are looked at here; bit 1 belongs to K0, and any other bits are ignored.
        for ((classIndex, flags) in profile.classFlags) {
            val count = profile.classCount
            if ((flags and 2).toShort() != 0.toShort()) {
                // i0 receives the flag, the class index and the count, and its result is used as
                // an absolute bit position. The byte is that position divided by 8, and the bit
                // inside it is the remainder, counted from the low bit. For example, position 11
                // sets bit 3 of byte 1.
                val bitOffset = i0(2, classIndex, count)
                val byteIndex = bitOffset / 8
                // OR keeps bits already set in the same byte by other classes or by the other flag
                // of this class.
                bitmap[byteIndex] = (bitmap[byteIndex].toInt() or (1 shl bitOffset % 8)).toByte()
            }
            // Same placement for flag 4. An entry with both bits set marks two positions, one from
            // each i0 call.
            if ((flags and 4).toShort() != 0.toShort()) {
                val bitOffset = i0(4, classIndex, count)
                val byteIndex = bitOffset / 8
                bitmap[byteIndex] = (bitmap[byteIndex].toInt() or (1 shl bitOffset % 8)).toByte()
            }
        }
        // Exactly bitmapSize bytes go out with no length prefix, so a reader has to derive the
        // size from the same class count.
        stream.write(bitmap)
    }

    /**
     * Casts composer to GroupComposerImpl, which throws ClassCastException for any other
     * GroupComposer. It then opens a group with the fixed key -120375203 and collects the
     * receiver's updates through StateCollectors.collectState with two null arguments and 2.
     * Finally it closes the group with endGroup(false) before returning the state. startGroup and
     * endGroup stay paired around the collect call, so the group brackets exactly what
     * collectState does with the same composer.
     */
    @JvmStatic
    fun StateHost.K(composer: GroupComposer): ObservableState {
        val composerImpl = composer as GroupComposerImpl
        composerImpl.startGroup(-120375203)
        val state = StateCollectors.collectState(updates, null, null, composerImpl, 2)
        composerImpl.endGroup(false)
        return state
    }

    // Writes the key delta of each entry with flag bit 1 set, each followed by a zero.
    @JvmStatic
    @Throws(IOException::class)
    fun K0(stream: ByteArrayOutputStream, profile: DexFileProfile) {
        // Entries are visited in the map's iteration order, and each delta is taken against the
        // previous entry written in that order.
        val itr = profile.classFlags.iterator()
        // Starts at 0, so the first written key goes out as its own value.
        var prevKey = 0
        while (itr.hasNext()) {
            val (key, value) = itr.next()
            // Only entries with bit 1 set are written. A skipped entry does not move prevKey, so
            // the next delta spans it. Keys 3, 5 and 9 with bit 1 on 3 and 9 only write 3, 0, 6,
            // 0.
            if ((value and 1).toShort() != 0.toShort()) {
                ByteWriter.writeShortBytes(stream, key - prevKey)
                // The second short is always 0 in this writer.
                ByteWriter.writeShortBytes(stream, 0)
                // Advanced only after a write, which keeps the deltas relative to written keys.
                prevKey = key
            }
        }
    }

    /**
     * Upgrades from oldVersion by running a tail of a fixed migration chain that ends with
     * TriggerMigration(23). The later the old version, the shorter the tail, down to a single step
     * at 29. newVersion is used only when the call falls through to t.
     */
    @JvmStatic
    fun L(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Each case starts one step later in the same chain than the case before it. Versions 13
        // and 16 have no case of their own, so they reach the else branch like any other unlisted
        // version.
        val migrations: Array<Migration> = when (oldVersion) {
            // Version 12 gets the whole chain here, 16 steps from ColumnMigration(16) through
            // TriggerMigration(23).
            12 -> arrayOf(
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
                TriggerMigration(23)
            )
            // Version 14 drops only ColumnMigration(16). Each later case drops one more leading
            // step in the same way.
            14 -> arrayOf(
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
                TriggerMigration(23)
            )
            15 -> arrayOf(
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
                TriggerMigration(23)
            )
            17 -> arrayOf(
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
                TriggerMigration(23)
            )
            18 -> arrayOf(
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
                TriggerMigration(23)
            )
            19 -> arrayOf(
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
                TriggerMigration(23)
            )
            20 -> arrayOf(
                ColumnMigration(19),
                IndexMigration(21, null),
                ColumnMigration(20),
                BugReportStore(22),
                IndexMigration(22, null),
                TriggerMigration(22),
                ColumnMigration(21),
                BugReportStore(23),
                IndexMigration(23, null),
                TriggerMigration(23)
            )
            21 -> arrayOf(
                IndexMigration(21, null),
                ColumnMigration(20),
                BugReportStore(22),
                IndexMigration(22, null),
                TriggerMigration(22),
                ColumnMigration(21),
                BugReportStore(23),
                IndexMigration(23, null),
                TriggerMigration(23)
            )
            22 -> arrayOf(
                ColumnMigration(20),
                BugReportStore(22),
                IndexMigration(22, null),
                TriggerMigration(22),
                ColumnMigration(21),
                BugReportStore(23),
                IndexMigration(23, null),
                TriggerMigration(23)
            )
            // Example: oldVersion 23 skips everything before BugReportStore(22) and hands seven
            // steps to the runner.
            23 -> arrayOf(
                BugReportStore(22),
                IndexMigration(22, null),
                TriggerMigration(22),
                ColumnMigration(21),
                BugReportStore(23),
                IndexMigration(23, null),
                TriggerMigration(23)
            )
            24 -> arrayOf(
                IndexMigration(22, null),
                TriggerMigration(22),
                ColumnMigration(21),
                BugReportStore(23),
                IndexMigration(23, null),
                TriggerMigration(23)
            )
            25 -> arrayOf(
                TriggerMigration(22),
                ColumnMigration(21),
                BugReportStore(23),
                IndexMigration(23, null),
                TriggerMigration(23)
            )
            26 -> arrayOf(
                ColumnMigration(21),
                BugReportStore(23),
                IndexMigration(23, null),
                TriggerMigration(23)
            )
            27 -> arrayOf(
                BugReportStore(23),
                IndexMigration(23, null),
                TriggerMigration(23)
            )
            // Two steps remain at version 28, which still go through MigrationRunner.
            28 -> arrayOf(
                IndexMigration(23, null),
                TriggerMigration(23)
            )
            // With one step left, migrate is called on it directly instead of building a
            // MigrationRunner.
            29 -> {
                TriggerMigration(23).migrate(db)
                return
            }
            else -> {
                // Any version not matched above, including every value over 29, is passed to t
                // with the original arguments.
                t(db, oldVersion, newVersion)
                return
            }
        }
        // Every multi-step case reaches this single call, which passes the chosen array and 27 to
        // MigrationRunner.
        MigrationRunner(migrations, 27).migrate(db)
    }

    /**
     * Same scheme as L, but the chain stops at TriggerMigration(22), leaving out
     * ColumnMigration(21) and all the steps constructed with 23. Because the chain is shorter, the
     * last listed version is 25 and anything from 26 up goes to t.
     */
    @JvmStatic
    fun L0(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        val migrations: Array<Migration> = when (oldVersion) {
            // Twelve steps for version 12: the first twelve entries of L's chain.
            12 -> arrayOf(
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
                TriggerMigration(22)
            )
            14 -> arrayOf(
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
                TriggerMigration(22)
            )
            15 -> arrayOf(
                ColumnMigration(17),
                IndexMigration(19, null),
                ColumnMigration(18),
                IndexMigration(20, null),
                ColumnMigration(19),
                IndexMigration(21, null),
                ColumnMigration(20),
                BugReportStore(22),
                IndexMigration(22, null),
                TriggerMigration(22)
            )
            17 -> arrayOf(
                IndexMigration(19, null),
                ColumnMigration(18),
                IndexMigration(20, null),
                ColumnMigration(19),
                IndexMigration(21, null),
                ColumnMigration(20),
                BugReportStore(22),
                IndexMigration(22, null),
                TriggerMigration(22)
            )
            18 -> arrayOf(
                ColumnMigration(18),
                IndexMigration(20, null),
                ColumnMigration(19),
                IndexMigration(21, null),
                ColumnMigration(20),
                BugReportStore(22),
                IndexMigration(22, null),
                TriggerMigration(22)
            )
            19 -> arrayOf(
                IndexMigration(20, null),
                ColumnMigration(19),
                IndexMigration(21, null),
                ColumnMigration(20),
                BugReportStore(22),
                IndexMigration(22, null),
                TriggerMigration(22)
            )
            20 -> arrayOf(
                ColumnMigration(19),
                IndexMigration(21, null),
                ColumnMigration(20),
                BugReportStore(22),
                IndexMigration(22, null),
                TriggerMigration(22)
            )
            21 -> arrayOf(
                IndexMigration(21, null),
                ColumnMigration(20),
                BugReportStore(22),
                IndexMigration(22, null),
                TriggerMigration(22)
            )
            // Example: oldVersion 22 runs four steps, starting at ColumnMigration(20).
            22 -> arrayOf(
                ColumnMigration(20),
                BugReportStore(22),
                IndexMigration(22, null),
                TriggerMigration(22)
            )
            23 -> arrayOf(
                BugReportStore(22),
                IndexMigration(22, null),
                TriggerMigration(22)
            )
            // Version 24 is the last case built as an array; 25 takes the direct path below.
            24 -> arrayOf(
                IndexMigration(22, null),
                TriggerMigration(22)
            )
            // A single remaining step runs without MigrationRunner, as in L.
            25 -> {
                TriggerMigration(22).migrate(db)
                return
            }
            else -> {
                // Unlisted versions, including 13, 16 and 26 or higher, are handed to t.
                t(db, oldVersion, newVersion)
                return
            }
        }
        // Same runner call and constant as in L.
        MigrationRunner(migrations, 27).migrate(db)
    }

    // Paints each entry in turn, moving the canvas down by the entry's height after each.
    @JvmStatic
    fun M(
        stack: ParagraphStack,
        canvas: DrawCanvas,
        fill: Fill?,
        alpha: Float,
        shadow: DropShadow?,
        decoration: LineDecoration?,
        style: PaintStyle?,
        mode: Int
    ) {
        // Every paragraph receives the same fill, alpha, shadow, decoration, style and mode. Only
        // the canvas position changes between them.
        val entries = stack.entries
        val size = entries.size
        // The entry count is read once before the loop, so entries are visited in index order from
        // 0.
        for (index in 0 until size) {
            val entry = entries[index]
            entry.paragraph.paint(canvas, fill, alpha, shadow, decoration, style, mode)
            // Translating after painting puts each paragraph under the one before. With heights 20
            // and 30, the second paints after a 20 offset. No translate back follows the loop, so
            // the offset applied here stays on the canvas when M returns.
            canvas.translate(0.0f, entry.paragraph.measuredHeight())
        }
    }

    /**
     * Uses L0's chain plus a final ColumnMigration(21), so each case is one step longer than in
     * L0. The single-step case moves to version 26, and versions from 27 up go to t.
     */
    @JvmStatic
    fun M0(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        val migrations: Array<Migration> = when (oldVersion) {
            // Thirteen steps for version 12, ending with ColumnMigration(21).
            12 -> arrayOf(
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
                ColumnMigration(21)
            )
            14 -> arrayOf(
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
                ColumnMigration(21)
            )
            15 -> arrayOf(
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
                ColumnMigration(21)
            )
            17 -> arrayOf(
                IndexMigration(19, null),
                ColumnMigration(18),
                IndexMigration(20, null),
                ColumnMigration(19),
                IndexMigration(21, null),
                ColumnMigration(20),
                BugReportStore(22),
                IndexMigration(22, null),
                TriggerMigration(22),
                ColumnMigration(21)
            )
            18 -> arrayOf(
                ColumnMigration(18),
                IndexMigration(20, null),
                ColumnMigration(19),
                IndexMigration(21, null),
                ColumnMigration(20),
                BugReportStore(22),
                IndexMigration(22, null),
                TriggerMigration(22),
                ColumnMigration(21)
            )
            19 -> arrayOf(
                IndexMigration(20, null),
                ColumnMigration(19),
                IndexMigration(21, null),
                ColumnMigration(20),
                BugReportStore(22),
                IndexMigration(22, null),
                TriggerMigration(22),
                ColumnMigration(21)
            )
            20 -> arrayOf(
                ColumnMigration(19),
                IndexMigration(21, null),
                ColumnMigration(20),
                BugReportStore(22),
                IndexMigration(22, null),
                TriggerMigration(22),
                ColumnMigration(21)
            )
            21 -> arrayOf(
                IndexMigration(21, null),
                ColumnMigration(20),
                BugReportStore(22),
                IndexMigration(22, null),
                TriggerMigration(22),
                ColumnMigration(21)
            )
            22 -> arrayOf(
                ColumnMigration(20),
                BugReportStore(22),
                IndexMigration(22, null),
                TriggerMigration(22),
                ColumnMigration(21)
            )
            // Example: oldVersion 23 runs four steps, from BugReportStore(22) to
            // ColumnMigration(21).
            23 -> arrayOf(
                BugReportStore(22),
                IndexMigration(22, null),
                TriggerMigration(22),
                ColumnMigration(21)
            )
            24 -> arrayOf(
                IndexMigration(22, null),
                TriggerMigration(22),
                ColumnMigration(21)
            )
            // Version 25 still builds a two-step array for MigrationRunner; only version 26 skips
            // the runner.
            25 -> arrayOf(
                TriggerMigration(22),
                ColumnMigration(21)
            )
            // Only ColumnMigration(21) remains, so it is migrated directly.
            26 -> {
                ColumnMigration(21).migrate(db)
                return
            }
            else -> {
                // Versions 13, 16 and anything outside 12 to 26 fall through to t with newVersion.
                t(db, oldVersion, newVersion)
                return
            }
        }
        // Runs the selected steps with the same runner constant 27 as the other upgrade routines.
        MigrationRunner(migrations, 27).migrate(db)
    }


    /**
     * The longest variant: L's chain followed by ColumnMigration(22). That gives 17 steps from
     * version 12, down to a single step at version 30.
     */
    @JvmStatic
    fun N(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        val migrations: Array<Migration> = when (oldVersion) {
            // Version 12 runs all 17 steps, ending with ColumnMigration(22).
            12 -> arrayOf(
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
                ColumnMigration(22)
            )
            14 -> arrayOf(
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
                ColumnMigration(22)
            )
            15 -> arrayOf(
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
                ColumnMigration(22)
            )
            17 -> arrayOf(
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
                ColumnMigration(22)
            )
            18 -> arrayOf(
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
                ColumnMigration(22)
            )
            19 -> arrayOf(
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
                ColumnMigration(22)
            )
            20 -> arrayOf(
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
                ColumnMigration(22)
            )
            21 -> arrayOf(
                IndexMigration(21, null),
                ColumnMigration(20),
                BugReportStore(22),
                IndexMigration(22, null),
                TriggerMigration(22),
                ColumnMigration(21),
                BugReportStore(23),
                IndexMigration(23, null),
                TriggerMigration(23),
                ColumnMigration(22)
            )
            22 -> arrayOf(
                ColumnMigration(20),
                BugReportStore(22),
                IndexMigration(22, null),
                TriggerMigration(22),
                ColumnMigration(21),
                BugReportStore(23),
                IndexMigration(23, null),
                TriggerMigration(23),
                ColumnMigration(22)
            )
            // Example: oldVersion 23 runs eight steps, from BugReportStore(22) through
            // ColumnMigration(22).
            23 -> arrayOf(
                BugReportStore(22),
                IndexMigration(22, null),
                TriggerMigration(22),
                ColumnMigration(21),
                BugReportStore(23),
                IndexMigration(23, null),
                TriggerMigration(23),
                ColumnMigration(22)
            )
            24 -> arrayOf(
                IndexMigration(22, null),
                TriggerMigration(22),
                ColumnMigration(21),
                BugReportStore(23),
                IndexMigration(23, null),
                TriggerMigration(23),
                ColumnMigration(22)
            )
            25 -> arrayOf(
                TriggerMigration(22),
                ColumnMigration(21),
                BugReportStore(23),
                IndexMigration(23, null),
                TriggerMigration(23),
                ColumnMigration(22)
            )
            26 -> arrayOf(
                ColumnMigration(21),
                BugReportStore(23),
                IndexMigration(23, null),
                TriggerMigration(23),
                ColumnMigration(22)
            )
            27 -> arrayOf(
                BugReportStore(23),
                IndexMigration(23, null),
                TriggerMigration(23),
                ColumnMigration(22)
            )
            28 -> arrayOf(
                IndexMigration(23, null),
                TriggerMigration(23),
                ColumnMigration(22)
            )
            // At version 29, TriggerMigration(23) and ColumnMigration(22) still go through
            // MigrationRunner as a two-step array.
            29 -> arrayOf(
                TriggerMigration(23),
                ColumnMigration(22)
            )
            // Version 30 needs only ColumnMigration(22), which is called directly.
            30 -> {
                ColumnMigration(22).migrate(db)
                return
            }
            else -> {
                // Any version not listed, including values over 30 and the gaps at 13 and 16, goes
                // to t.
                t(db, oldVersion, newVersion)
                return
            }
        }
        // Same runner construction as in L, L0 and M0; only the chosen array differs.
        MigrationRunner(migrations, 27).migrate(db)
    }
}
