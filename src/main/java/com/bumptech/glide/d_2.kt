/*
 * Groups several unrelated helpers in one object: a query that rebuilds READY_TO_SEND
 * announcements from SQLite rows, a chain of schema migration steps, SDK state guards, preference
 * calls handed to the shared worker pool, a binary profile writer, a translation animator for
 * transitions, and Compose lambda helpers. The migrateV44 to migrateV47 functions call one another
 * from newest to oldest, so each runs every older step a version still needs before adding its
 * own. writeCacheEntries chooses one of five byte layouts by comparing the magic array with e_2
 * fields. It relies on buildPayload, writeEntryHeader and writeDeltaEncodedIds, whose byte counts
 * must add up to the sizes it checks.
 */
package com.bumptech.glide

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.view.View
import android.view.animation.BaseInterpolator
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.transition.Transition
import androidx.transition.TransitionValues
import announcements.Announcement
import announcements.AnnouncementItems
import core.NotEnabledException
import core.NotReadyException
import core.PreferenceSource
import core.PreferenceTarget
import core.PreferenceTask
import database.SalesforceActivityDelegate
import diagnostics.SerializerDispatchers
import encoding.ByteEncoding
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.Serializable
import java.nio.charset.StandardCharsets
import java.util.ArrayList
import java.util.Arrays
import jobs.JobHandle
import kotlin.jvm.internal.Lambda
import logging.SdkLogger
import migration.TriggerMigration
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
import org.json.JSONArray
import profiles.DexFileProfile
import profiles.ProfileSection
import schema.SchemaMigration
import sections.SectionTypes
import state.SdkState
import storage.DatabaseProvider
import survey.TargetAudience
import tasks.PreferenceReadTask
import threading.PoolProvider
import toggles.Toggle

object d_2 {
    /**
     * Four bytes, 'p', 'r' and 'm' followed by a zero terminator.
     */
    val formatTagPrm =
        byteArrayOf(
            'p'.code.toByte(),
            'r'.code.toByte(),
            'm'.code.toByte(),
            0,
        )

    val defaultToggle = Toggle(false)

    // Loads the announcements whose survey state is READY_TO_SEND.
    fun getReadyAnnouncements(): ArrayList<Announcement> {
        // Declared as var so that the catch blocks can swap in a fresh empty list.
        var announcementList = ArrayList<Announcement>()
        var announcement: Announcement
        var instance: DatabaseProvider
        // Kept outside the try block so that the finally block can still reach the cursor and the
        // helper after a failure.
        var dbHelper: SalesforceActivityDelegate? = null
        var cursor: Cursor? = null
        try {
            instance = DatabaseProvider.getInstance()
            dbHelper = instance.openDatabase()
            cursor =
                dbHelper.query(
                    "announcement_table",
                    null,
                    "surveyState=? ",
                    arrayOf("READY_TO_SEND"),
                    null,
                )
            // A null cursor gives an empty list, and no log line is written.
            if (cursor == null) {
                return announcementList
            }
            // Column positions are looked up once, before the loop, and reused for every row;
            // getColumnIndex returns -1 for a column that is not in the result.
            val idIndex = cursor.getColumnIndex("announcement_id")
            val typeIndex = cursor.getColumnIndex("announcement_type")
            val titleIndex = cursor.getColumnIndex("announcement_title")
            val conditionsIndex = cursor.getColumnIndex("conditions_operator")
            val answeredIndex = cursor.getColumnIndex("answered")
            val dismissedAtIndex = cursor.getColumnIndex("dismissed_at")
            val shownAtIndex = cursor.getColumnIndex("shown_at")
            val isCancelledIndex = cursor.getColumnIndex("isCancelled")
            val eventIndexIndex = cursor.getColumnIndex("eventIndex")
            val isAlreadyShownIndex = cursor.getColumnIndex("isAlreadyShown")
            val pausedIndex = cursor.getColumnIndex("paused")
            val targetAudiencesIndex = cursor.getColumnIndex("targetAudiences")
            val announcementIndex = cursor.getColumnIndex("announcement")
            val assetsStatusIndex = cursor.getColumnIndex("announceAssetsStatus")
            val supportedLocalesIndex = cursor.getColumnIndex("supportedLocales")
            val isLocalizedIndex = cursor.getColumnIndex("isLocalized")
            val currentLocaleIndex = cursor.getColumnIndex("currentLocale")
            // moveToFirst is false when no row matched, so the loop and the count log are skipped
            // and an empty list is returned.
            if (cursor.moveToFirst()) {
                do {
                    val id = cursor.getLong(idIndex)
                    val title = cursor.getString(titleIndex)
                    val typeValue = cursor.getInt(typeIndex)
                    val conditionsOperator = cursor.getString(conditionsIndex)
                    val answeredInt = cursor.getInt(answeredIndex)
                    val dismissedAt = cursor.getInt(dismissedAtIndex)
                    val shownAt = cursor.getInt(shownAtIndex)
                    val isCancelledInt = cursor.getInt(isCancelledIndex)
                    val eventIndex = cursor.getInt(eventIndexIndex)
                    val isAlreadyShownInt = cursor.getInt(isAlreadyShownIndex)
                    val pausedInt = cursor.getInt(pausedIndex)
                    val targetAudiences = cursor.getString(targetAudiencesIndex)
                    val announcementStr = cursor.getString(announcementIndex)
                    val assetsStatus = cursor.getInt(assetsStatusIndex)
                    val supportedLocales = cursor.getString(supportedLocalesIndex)
                    val isLocalizedInt = cursor.getInt(isLocalizedIndex)
                    val currentLocale = cursor.getString(currentLocaleIndex)
                    // Each row becomes a new Announcement; flags stored as integers count as true
                    // only when they equal exactly 1, so 2 or -1 read as false.
                    val recoveredAnnouncement = Announcement()
                    recoveredAnnouncement.id = id
                    recoveredAnnouncement.type = typeValue
                    recoveredAnnouncement.title = title
                    val targetAudience = recoveredAnnouncement.state
                    targetAudience.audience.conditionsOperator = conditionsOperator
                    targetAudience.answered = answeredInt == 1
                    targetAudience.dismissedAt = dismissedAt
                    targetAudience.shownAt = shownAt
                    targetAudience.cancelled = isCancelledInt == 1
                    targetAudience.eventIndex = eventIndex
                    targetAudience.alreadyShown = isAlreadyShownInt == 1
                    recoveredAnnouncement.paused = pausedInt == 1
                    // The announcement column holds JSON array text; a malformed value throws, and
                    // the catch block then discards every row read so far.
                    val surveysArray = JSONArray(announcementStr)
                    recoveredAnnouncement.items = AnnouncementItems.fromJson(surveysArray)
                    recoveredAnnouncement.assetsStatus = assetsStatus
                    recoveredAnnouncement.localization.parseSupportedLocales(
                        JSONArray(supportedLocales),
                    )
                    val localeObj = recoveredAnnouncement.localization
                    localeObj.currentLocale = currentLocale
                    localeObj.localized = isLocalizedInt == 1
                    // The audience is rebuilt from the targetAudiences JSON text and replaces the
                    // audience object on the state.
                    val segmentsTest = TargetAudience()
                    segmentsTest.fromJson(targetAudiences)
                    recoveredAnnouncement.state.audience = segmentsTest
                    announcement = recoveredAnnouncement
                    announcementList.add(announcement)
                } while (cursor.moveToNext())
                // The count is logged only when at least one row was read, for example "3
                // announcements have been retrieved from DB".
                val str = StringBuilder()
                str.append(announcementList.size.toString())
                str.append(" announcements have been retrieved from DB")
                SdkLogger.e(
                    "IBG-Surveys",
                    str.toString(),
                )
            }
            cursor.close()
            return announcementList
        } catch (e: Exception) {
            // Any failure, in the query or in parsing any single row, returns an empty list
            // instead of a partial one, and the message is passed to SerializerDispatchers.e with
            // code 0.
            announcementList = ArrayList<Announcement>()
            SerializerDispatchers.e(
                0,
                "announcement conversion failed due to " + e.message,
                e,
            )
        } catch (error: OutOfMemoryError) {
            // OutOfMemoryError is not an Exception, so it needs its own catch; it also ends in an
            // empty list.
            announcementList = ArrayList<Announcement>()
            SerializerDispatchers.e(
                0,
                "announcement conversion failed due to " + error.message,
                error,
            )
        } finally {
            // Runs on every path, including the early return for a null cursor and both catch
            // blocks.
            cursor?.close()
            if (dbHelper != null) {
                synchronized(dbHelper) {
                }
            }
        }
        return announcementList
    }

    /**
     * Versions 12 to 43 first run migrateDatabase2 and then TriggerMigration(19); version 44 runs
     * only TriggerMigration(19); every other version, including anything below 12, goes to
     * fallbackToDestructiveMigration.
     */
    fun migrateV44(
        database: SQLiteDatabase,
        oldVersion: Int,
        newVersion: Int,
    ) {
        if (oldVersion >= 12 && oldVersion <= 43) {
            migrateDatabase2(
                database,
                oldVersion,
                newVersion,
            )
            TriggerMigration(19).migrate(database)
        } else if (oldVersion == 44) {
            TriggerMigration(19).migrate(database)
        } else {
            fallbackToDestructiveMigration(
                database,
                oldVersion,
                newVersion,
            )
        }
    }

    /**
     * Always throws, so a caller never gets a normal return from it.
     */
    fun invalidOperationComparable() {
        throw ArithmeticException("Index overflow has happened.")
    }

    /**
     * Throws NotReadyException whenever SdkState.isReady() is false; the caller's work must come
     * after this call.
     */
    fun checkReady() {
        if (!SdkState.isReady()) {
            throw NotReadyException()
        }
    }

    /**
     * Throws NotEnabledException whenever SdkState.isEnabled() is false.
     */
    fun checkEnabled() {
        if (!SdkState.isEnabled()) {
            throw NotEnabledException()
        }
    }

    // Reads a value on the worker pool and waits for it; warns when called from the main thread.
    fun executeInBackground(
        source: PreferenceSource,
        serializable: Serializable?,
        methodName: String,
    ): Any? {
        // The check is made on the thread name, so it flags any thread called "main". It only
        // logs: the read still runs, and its result is returned.
        if (Thread.currentThread().name == "main") {
            val format =
                String.format("Threading violation: {%s} should only be called from a background thread, but was called from main thread.", methodName)
            SdkLogger.v(
                "IBG-Core",
                format,
            )
        }
        // The result of awaitResult on the pool is returned as it is, typed Any?, so the caller
        // must cast it.
        return PoolProvider.getInstance().awaitResult(PreferenceReadTask(source, methodName, serializable, 7))
    }

    /**
     * Four bytes ending in a zero, the same length and terminator as formatTagPrm.
     */
    val formatTagPro = byteArrayOf(112, 114, 111, 0)
    /**
     * Example: i = 30 first runs the whole migrateV44 chain and then SchemaMigration(20); i = 45
     * runs only SchemaMigration(20); i = 44 reaches the TriggerMigration(19) branch of migrateV44
     * before SchemaMigration(20).
     */
    fun migrateV45(
        sQLiteDatabase: SQLiteDatabase,
        i: Int,
        param: Int,
    ) {
        if (i >= 12 && i <= 44) {
            migrateV44(sQLiteDatabase, i, param)
            SchemaMigration(20).migrate(sQLiteDatabase)
            return
        }
        if (i == 45) {
            SchemaMigration(20).migrate(sQLiteDatabase)
            return
        }
        fallbackToDestructiveMigration(sQLiteDatabase, i, param)
    }

    /**
     * Hands a PreferenceTask to the pool and returns at once; the outcome goes to
     * responseCallback, not to the caller.
     */
    fun executeAsync(
        responseCallback: PreferenceTarget,
        client: String,
    ) {
        PoolProvider.getInstance().execute(PreferenceTask(responseCallback, client, 1))
    }

    /**
     * Any value other than 0 to 3, negatives included, maps to "Invalid".
     */
    fun segmentationTypeName(i: Int): String =
        when (i) {
            0 -> "None"
            1 -> "Characters"
            2 -> "Words"
            3 -> "Sentences"
            else -> "Invalid"
        }

    // Writes the profiles in the layout of the format version named by the magic bytes.
    @Throws(IOException::class)
    fun writeCacheEntries(
        stream: ByteArrayOutputStream,
        magic: ByteArray,
        entries: Array<DexFileProfile>,
    ): Boolean {
        // Each branch compares the whole magic array with Arrays.equals, so a matching prefix
        // alone never selects a layout; if nothing matches, nothing is written and false is
        // returned.
        val versionA = e_2.nullTermCodeA
        if (Arrays.equals(magic, versionA)) {
            val blocks = ArrayList<ProfileSection>(3)
            val out = ArrayList<ByteArray>(3)
            // Section 1 holds a 2-byte profile count, then for each profile the checksum,
            // typeIdCount and methodCount in 4 bytes each, a 2-byte key length and the UTF-8 key.
            // Example: one profile with a 5-byte key gives 2 + 4 + 4 + 4 + 2 + 5 = 21 bytes.
            val path = ByteArrayOutputStream().use { o ->
                ByteEncoding.writeShortBytes(o, entries.size)
                var pos = 2
                for (profile in entries) {
                    val key = resolveEntryPath(profile.apkName, profile.dexName, versionA)
                    val n = key.toByteArray(StandardCharsets.UTF_8).size
                    ByteEncoding.writeLongBytes(o, profile.checksum.toLong(), 4)
                    pos += 4
                    ByteEncoding.writeLongBytes(o, profile.typeIdCount.toLong(), 4)
                    pos += 4
                    ByteEncoding.writeLongBytes(o, profile.methodCount.toLong(), 4)
                    pos += 4
                    ByteEncoding.writeShortBytes(o, n)
                    pos += 2
                    pos += n
                    o.write(key.toByteArray(StandardCharsets.UTF_8))
                }
                val bytes = o.toByteArray()
                // pos is added up by hand alongside the writes; a mismatch means one of the write
                // calls emitted a different width, and the whole call throws.
                if (pos != bytes.size) {
                    val str = "Expected size " + pos + ", does not match actual size " + bytes.size
                    throw IllegalStateException(str)
                }
                ProfileSection(1, bytes, false)
            }
            blocks.add(path)
            // Section 3 holds, per profile, its 2-byte index, a 2-byte classCount and the
            // delta-encoded class ids. The expected size assumes 2 bytes per id, so a classIds
            // list whose length differs from classCount fails the check.
            val methods = ByteArrayOutputStream().use { o ->
                var localPos = 0
                for (index in entries.indices) {
                    val profile = entries[index]
                    ByteEncoding.writeShortBytes(o, index)
                    localPos += 2
                    ByteEncoding.writeShortBytes(o, profile.classCount)
                    localPos += 2
                    localPos += profile.classCount * 2
                    writeDeltaEncodedIds(o = o, profile = profile)
                }
                val arr = o.toByteArray()
                if (localPos != arr.size) {
                    val str = "Expected size " + localPos + ", does not match actual size " + arr.size
                    throw IllegalStateException(str)
                }
                ProfileSection(3, arr, true)
            }
            blocks.add(methods)
            val classes =
                ByteArrayOutputStream().use { o ->
                    var t = 0
                    for (index in entries.indices) {
                        val ent = entries[index]
                        var flagTotal = 0
                        // flagTotal ORs every method's flag bits together; flags 1 and 2 give 3.
                        for (entry in ent.methodFlags.entries) {
                            val bits = entry.value
                            flagTotal = flagTotal or bits
                        }
                        val flagData =
                            ByteArrayOutputStream().use {
                                writeFlagBits(it, ent)
                                it.toByteArray()
                            }
                        val classData =
                            ByteArrayOutputStream().use {
                                writeFlaggedDeltas(it, ent)
                                it.toByteArray()
                            }
                        // valueSize counts the 2-byte flagTotal as well as both blocks, but not
                        // the index or the size field itself.
                        val valueSize = classData.size + 2 + flagData.size
                        ByteEncoding.writeShortBytes(o, index)
                        t += 2
                        ByteEncoding.writeLongBytes(o, valueSize.toLong(), 4)
                        t += 4
                        ByteEncoding.writeShortBytes(o, flagTotal)
                        t += 2
                        o.write(flagData)
                        t += flagData.size
                        o.write(classData)
                        t += classData.size
                    }
                    val arr = o.toByteArray()
                    if (t != arr.size) {
                        val str = "Expected size " + t + ", does not match actual size " + arr.size
                        throw IllegalStateException(str)
                    }
                    ProfileSection(4, arr, true)
                }
            blocks.add(classes)
            // Header: version-independent prefix plus one 16-byte descriptor per section.
            val header = 4 + 4 + 4 + blocks.size * 16
            // Offsets are absolute. For three sections pos starts at 4 + 4 + 4 + 48 = 60, which
            // counts 8 bytes ahead of the 4-byte section count written here.
            var pos = header.toLong()
            ByteEncoding.writeLongBytes(stream, blocks.size.toLong(), 4)
            for (idx in blocks.indices) {
                val entry = blocks[idx]
                // Each section gets a 16-byte descriptor: encoded type, offset, stored size, and
                // either the uncompressed size or 0 when the data is stored as is.
                val type = SectionTypes.encode(entry.type)
                ByteEncoding.writeLongBytes(stream, type.toLong(), 4)
                ByteEncoding.writeLongBytes(stream, pos, 4)
                val raw =
                    if (entry.compress) ByteEncoding.deflate(entry.data)
                        .also { rawData ->
                            out.add(rawData)
                            ByteEncoding.writeLongBytes(stream, rawData.size.toLong(), 4)
                            ByteEncoding.writeLongBytes(stream, entry.data.size.toLong(), 4)
                        } else {
                        entry.data
                            .also {
                                out.add(it)
                                ByteEncoding.writeLongBytes(stream, it.size.toLong(), 4)
                                ByteEncoding.writeLongBytes(stream, 0, 4)
                            }
                    }
                // The next section's offset moves past the stored bytes, so a 21-byte uncompressed
                // section at 60 puts the next one at 81.
                pos += raw.size.toLong()
            }
            // Section data is written only after all descriptors, in the same order as the offsets
            // computed above.
            for (d in out) {
                stream.write(d)
            }
            return true
        }
        val versionB = e_2.nullTermCodeB
        if (Arrays.equals(magic, versionB)) {
            // The payload is built for versionB; then come a 1-byte profile count, the 4-byte
            // uncompressed size, the 4-byte deflated size, and the deflated bytes.
            val payload = buildPayload(entries, versionB)
            ByteEncoding.writeLongBytes(stream, entries.size.toLong(), 1)
            ByteEncoding.writeLongBytes(stream, payload.size.toLong(), 4)
            val compressed = ByteEncoding.deflate(payload)
            ByteEncoding.writeLongBytes(stream, compressed.size.toLong(), 4)
            stream.write(compressed)
            return true
        }
        val versionD = e_2.nullTermCodeD
        if (Arrays.equals(magic, versionD)) {
            // This layout is not compressed: a 1-byte profile count, then per profile the key
            // length, class id count, 4 bytes per method as a 4-byte value, the checksum, the key,
            // each method key padded with a zero short, and the raw class ids.
            ByteEncoding.writeLongBytes(stream, entries.size.toLong(), 1)
            for (profile in entries) {
                val classEntries = profile.methodFlags.size * 4
                val key = resolveEntryPath(profile.apkName, profile.dexName, versionD)
                ByteEncoding.writeShortBytes(stream, key.toByteArray(StandardCharsets.UTF_8).size)
                ByteEncoding.writeShortBytes(stream, profile.classIds.size)
                ByteEncoding.writeLongBytes(stream, classEntries.toLong(), 4)
                ByteEncoding.writeLongBytes(stream, profile.checksum.toLong(), 4)
                stream.write(key.toByteArray(StandardCharsets.UTF_8))
                // Each method takes 2 bytes of key and 2 zero bytes, matching the methodFlags.size
                // * 4 written above.
                for (m in profile.methodFlags.keys) {
                    ByteEncoding.writeShortBytes(stream, m)
                    ByteEncoding.writeShortBytes(stream, 0)
                }
                for (idx in profile.classIds) {
                    ByteEncoding.writeShortBytes(stream, idx)
                }
            }
            return true
        }
        val versionC = e_2.nullTermCodeC
        // Same framing as the versionB branch, but buildPayload writes each profile's header and
        // data together for versionC.
        if (Arrays.equals(magic, versionC)) {
            val payload = buildPayload(entries, versionC)
            ByteEncoding.writeLongBytes(stream, entries.size.toLong(), 1)
            ByteEncoding.writeLongBytes(stream, payload.size.toLong(), 4)
            val compressed = ByteEncoding.deflate(payload)
            ByteEncoding.writeLongBytes(stream, compressed.size.toLong(), 4)
            stream.write(compressed)
            return true
        }
        val versionE = e_2.nullTermCodeE
        if (Arrays.equals(magic, versionE)) {
            // Unlike versionD, the profile count takes 2 bytes, method keys get no padding, and
            // the method count itself is stored instead of a byte length.
            ByteEncoding.writeShortBytes(stream, entries.size)
            for (profile in entries) {
                val key = resolveEntryPath(
                    dexMetadata = profile.apkName,
                    strategy = profile.dexName,
                    provider = versionE,
                )
                ByteEncoding.writeShortBytes(stream, key.toByteArray(StandardCharsets.UTF_8).size)
                ByteEncoding.writeShortBytes(
                    stream,
                    profile.methodFlags.size,
                )
                ByteEncoding.writeShortBytes(stream, profile.classIds.size)
                ByteEncoding.writeLongBytes(stream, profile.checksum.toLong(), 4)
                stream.write(key.toByteArray(StandardCharsets.UTF_8))
                for (i in profile.methodFlags.keys) {
                    ByteEncoding.writeShortBytes(
                        stream,
                        i,
                    )
                }
                for (i in profile.classIds) {
                    ByteEncoding.writeShortBytes(stream, i)
                }
            }
            return true
        }
        return false
    }


    fun migrateV46(
        sQLiteDatabase: SQLiteDatabase,
        i: Int,
        param: Int,
    ) {
        // Same pattern as migrateV45: 12 to 45 runs the older chain and then TriggerMigration(20),
        // 46 runs only TriggerMigration(20), and anything else falls back.
        if (i >= 12 && i <= 45) {
            migrateV45(sQLiteDatabase, i, param)
            TriggerMigration(20).migrate(sQLiteDatabase)
            return
        }
        if (i == 46) {
            TriggerMigration(20).migrate(sQLiteDatabase)
            return
        }
        fallbackToDestructiveMigration(sQLiteDatabase, i, param)
    }

    fun migrateV47(
        sQLiteDatabase: SQLiteDatabase,
        i: Int,
        param: Int,
    ) {
        // Newest step of the chain: 12 to 46 runs migrateV46 and then SchemaMigration(21), and 47
        // runs only SchemaMigration(21).
        if (i >= 12 && i <= 46) {
            migrateV46(
                sQLiteDatabase = sQLiteDatabase,
                i = i,
                param = param,
            )
            SchemaMigration(21).migrate(sQLiteDatabase)
            return
        }
        if (i == 47) {
            SchemaMigration(21).migrate(sQLiteDatabase)
            return
        }
        fallbackToDestructiveMigration(
            sQLiteDatabase,
            i,
            param,
        )
    }

    // Writes each class id as the difference to the previous one.
    @Throws(IOException::class)
    fun writeDeltaEncodedIds(
        o: ByteArrayOutputStream,
        profile: DexFileProfile,
    ) {
        // Example: ids 3, 7, 10 are written as 3, 4, 3; a reader rebuilds them by summing the
        // deltas in order, so the order of classIds matters.
        var prev = 0
        for (index in profile.classIds) {
            val delta = index - prev
            prev = index
            ByteEncoding.writeShortBytes(o, delta)
        }
    }

    /**
     * Returns null when there is nothing to animate; in either case the view is left at the start
     * translation.
     */
    fun createTranslationAnimator(
        view: View,
        values: TransitionValues,
        viewPosX: Int,
        viewPosY: Int,
        startXIn: Float,
        startYIn: Float,
        endX: Float,
        endY: Float,
        baseInterpolator: BaseInterpolator,
        parentTransition: Transition,
    ): ObjectAnimator? {
        var startX = startXIn
        var startY = startYIn
        val startTranslationX = view.translationX
        val startTranslationY = view.translationY
        // A position stored on the end view under R.id.transition_position overrides the start
        // passed in. Example: tag [120, 40], viewPosX 100, viewPosY 30 and translation 5, 2 give
        // start 25, 12.
        val positionNew = values.view.getTag(R.id.transition_position) as IntArray?
        if (positionNew != null) {
            startX = positionNew[0] - viewPosX + startTranslationX
            startY = positionNew[1] - viewPosY + startTranslationY
        }
        // view.translationX is still the original value here, so with the example above this is
        // 100 + round(25 - 5) = 120.
        val sizeChangeQueueIndex = viewPosX + Math.round(startX - view.translationX)
        val statusBarHeightQueueIndex = viewPosY + Math.round(startY - view.translationY)
        view.translationX = startX
        view.translationY = startY
        // Any difference on either axis animates both; equal start and end on both axes give no
        // animator.
        if (startX != endX || startY != endY) {
            val animator =
                ObjectAnimator.ofPropertyValuesHolder(
                    view,
                    PropertyValuesHolder.ofFloat(View.TRANSLATION_X, startX, endX),
                    PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, startY, endY),
                )
            // The listener gets both views, the computed positions and the original translations,
            // and is registered with the transition, as an animator listener and as a pause
            // listener.
            val listener = x4.m0_2(
                view,
                values.view,
                sizeChangeQueueIndex,
                statusBarHeightQueueIndex,
                startTranslationX,
                startTranslationY,
            )
            parentTransition.a(listener)
            animator.addListener(listener)
            animator.addPauseListener(listener)
            animator.interpolator = baseInterpolator
            return animator
        }
        return null
    }

    var sharedJobHandle: JobHandle? = null

    // Reuses the lambda remembered in the current group, or creates and remembers a new one.
    fun rememberComposableLambda(
        composer: Composer,
        key: Int,
        block: Lambda<*>,
    ): ComposableLambdaImpl {
        // The cast assumes the only Composer passed in is a ComposerImpl; any other type throws
        // ClassCastException.
        val composerImpl = composer as ComposerImpl
        composerImpl.d0(key)
        val slot = composerImpl.G()
        val lambda: ComposableLambdaImpl
        // An empty slot means no lambda is stored yet, so a new tracked one is created with this
        // key and passed to q0; otherwise the stored instance is reused.
        if (slot === Composer.Empty) {
            lambda = ComposableLambdaImpl(key, true)
            composerImpl.q0(lambda)
        } else {
            lambda = slot as ComposableLambdaImpl
        }
        // The block is swapped in on every call, so a reused instance always runs the latest
        // lambda.
        lambda.update(block)
        composerImpl.s(false)
        return lambda
    }

   /**
    * Unlike rememberComposableLambda, this makes a new instance on every call and stores nothing
    * in the composer.
    */
   fun createComposableLambda(
        block: Lambda<*>,
        key: Int,
        tracked: Boolean,
    ): ComposableLambdaImpl =
        ComposableLambdaImpl(key, tracked).apply {
            update(block)
        }

    /**
     * Writes 16 fixed bytes, a 2-byte key length, 2-byte classCount and three 4-byte values,
     * followed by the UTF-8 key; buildPayload's size sum relies on this count.
     */
    @Throws(IOException::class)
    fun writeEntryHeader(
        o: ByteArrayOutputStream,
        profile: DexFileProfile,
        n: String,
    ) {
        ByteEncoding.writeShortBytes(o, n.toByteArray(StandardCharsets.UTF_8).size)
        ByteEncoding.writeShortBytes(o,  profile.classCount)
        ByteEncoding.writeLongBytes(o, profile.hotMethodRegionSize.toLong(), 4)
        ByteEncoding.writeLongBytes(o, profile.checksum.toLong(), 4)
        ByteEncoding.writeLongBytes(o, profile.methodCount.toLong(), 4)
        o.write(n.toByteArray(StandardCharsets.UTF_8))
    }

    /**
     * Returns the uncompressed payload that the versionB and versionC branches of
     * writeCacheEntries deflate.
     */
    @Throws(IOException::class)
    fun buildPayload(
        profiles: Array<DexFileProfile>,
        magic: ByteArray,
    ): ByteArray {
        // Per profile the expected size is key bytes + 16 + 2 per class + hotMethodRegionSize +
        // the bytes for 2 bits per method rounded up. Example: methodCount 5 gives 10 bits, (10 +
        // 7) with the low 3 bits cleared is 16, and 16 / 8 = 2 bytes.
        var rawSize = 0
        for (profile in profiles) {
            rawSize +=
                resolveEntryPath(
                    dexMetadata = profile.apkName,
                    strategy = profile.dexName,
                    provider = magic,
                ).toByteArray(StandardCharsets.UTF_8).size + 16 +
                profile.classCount * 2 + profile.hotMethodRegionSize +
                ((profile.methodCount * 2 + 8 - 1) and 7.inv()) / 8
        }
        val o = ByteArrayOutputStream(rawSize)

        // With versionC each profile's header is followed directly by its data; with any other
        // magic all headers come first and all data blocks follow, in the same profile order.
        if (magic.contentEquals(e_2.nullTermCodeC)) {
            for (profile in profiles) {
                writeEntryHeader(
                    o = o,
                    profile = profile,
                    n = resolveEntryPath(
                        dexMetadata = profile.apkName,
                        strategy = profile.dexName,
                        provider = magic,
                    ),
                )
                writeFlaggedDeltas(o, profile)
                writeDeltaEncodedIds(
                    o = o,
                    profile = profile,
                )
                writeFlagBits(o, profile)
            }
        } else {
            for (u in profiles) {
                writeEntryHeader(
                    o = o,
                    profile = u,
                    n = resolveEntryPath(
                        dexMetadata = u.apkName,
                        strategy = u.dexName,
                        provider = magic,
                    ),
                )
            }
            for (classProfiles in profiles) {
                writeFlaggedDeltas(o, classProfiles)
                writeDeltaEncodedIds(o = o, profile = classProfiles)
                writeFlagBits(o, classProfiles)
            }
        }
        // The helpers' output must add up exactly to the precomputed sum; any difference throws
        // before a payload is returned.
        if (o.size() != rawSize) {
            val str = "The bytes saved do not match expectation. actual=" + o.size() + " expected=" + rawSize
            throw IllegalStateException(str)
        }
        return o.toByteArray()
    }

}
