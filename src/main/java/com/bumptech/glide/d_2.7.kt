/*
 * Reads a compressed baseline profile and then its metadata into DexFileProfile objects, and also
 * offers unrelated static helpers for rounding, bit packing, binary search, list freezing,
 * database writes, a background Modifier and a remembered NavController. Profile reading runs t0,
 * then u0, then q0: t0 checks the version, inflates the body and hands it to u0, which parses the
 * dex headers and method data. q0 must receive the array t0 returned, because r0 and s0 match
 * metadata against those profiles and overwrite their class counts, class index lists and
 * typeIdsSize in place. p0 decodes the delta-encoded index lists that u0, r0 and s0 all read.
 */
package com.bumptech.glide

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.compose.ui.platform.m0_2
import bugreport.BugReportStore
import builders.MutableListBuilder
import collections.ArrayCollection
import database.DatabaseManager
import entries.LabeledEntry
import foundation.BackgroundElement
import geometry.GeometryFlags
import graphics.Color
import graphics.Shape
import matching.MatchTarget
import matching.TransformInput
import navhost.CreateControllerLambda
import navhost.RestoreStateLambda
import navigation.NavController
import navigation.NavigatorProvider
import pairs.KeyValue
import profiles.DexFileProfile
import app.ui.state.Composer
import runtime.ComposerImpl
import runtime.RecomposeScope
import runtime.RecomposeScopeBase
import saveable.SaverDefaults
import saveable.SaverImpl
import saving.SaveStateLambda
import app.dairy.treatment.TreatmentScreenKt
import ui.Modifier
import withholding.WithholdingLogger
import java.io.ByteArrayInputStream
import java.io.FileInputStream
import java.nio.charset.StandardCharsets
import java.util.ArrayList
import java.util.BitSet
import java.util.TreeMap
import runtime.*
import app.ui.state.*
import navigation.*
import k0.*

// Static helpers that read baseline profile data, round and pack numbers and
// build UI and database values; subclasses supply H and T.
abstract class d_2 {
    abstract fun H(candidate: MatchTarget): Boolean

    abstract fun T(input: TransformInput): Any?

    companion object {

        @JvmStatic
        fun u(vararg elements: Any?): ArrayList<Any?> {
            return if (elements.isEmpty()) ArrayList() else ArrayList(
                ArrayCollection(elements, true)
            )
        }

        @JvmStatic
        fun r(pair: KeyValue): LabeledEntry {
            return LabeledEntry(pair.key as String, 1, pair.value)
        }

        @JvmStatic
        fun t(database: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            WithholdingLogger.log("IBG-Core", "Did not migrate from v$oldVersion to v$newVersion. Falling back to destructive migration")
            BugReportStore(17).resetDatabase(database)
        }

        @JvmStatic
        fun t0(stream: FileInputStream, bs: ByteArray, string: String): Array<DexFileProfile> {
            val version = e_2.b

            if (bs.contentEquals(version)) {
                val numDexFiles = TreatmentScreenKt.readLittleEndianLong(stream , 1).toInt()
                val decompressedProfileSize = TreatmentScreenKt.readLittleEndianLong(stream, 4)
                val compressedDexProfileSize = TreatmentScreenKt.readLittleEndianLong(stream, 4).toInt()
                val dexProfileData = TreatmentScreenKt.inflate(stream, compressedDexProfileSize, decompressedProfileSize.toInt())
                if(stream.read() > 0 ){
                    throw IllegalStateException("Content found after the end of file")
                }
                ByteArrayInputStream(dexProfileData).use {
                    return u0(it, string, numDexFiles)
                }
            } else {
                throw IllegalStateException("Unsupported version")
            }
        }

        @JvmStatic
        fun s(announceStatus: Int, announcementId: Long) {
            val selectionArgs = arrayOf(announcementId.toString())
            val contentValues = ContentValues()
            contentValues.put("announceAssetsStatus", announceStatus)

            val databaseHelperFactory = DatabaseManager.getInstance()
            val databaseCache = databaseHelperFactory.getDatabase()

            databaseCache.update("announcement_table", contentValues, "announcement_id=? ", selectionArgs)

        }

        @JvmStatic
        fun u0(inputStream: ByteArrayInputStream, key: String, numDexFiles: Int): Array<DexFileProfile> {
            if (inputStream.available() == 0) {
                return arrayOf()
            }

            val files = arrayOfNulls<DexFileProfile>(numDexFiles)
            // Each header holds a 2-byte path length, a 2-byte class count, three 4-byte values
            // and then the UTF-8 path. The path bytes come after the numbers, so the read order
            // here must match the stream.
            for (k in 0 until numDexFiles) {
                val pathSize = TreatmentScreenKt.readUnsignedShort(inputStream)
                val numClasses = TreatmentScreenKt.readUnsignedShort(inputStream)
                val checksum = TreatmentScreenKt.readLittleEndianLong(inputStream, 4)
                val numMethodIds = TreatmentScreenKt.readLittleEndianLong(inputStream, 4)
                val bitmapSize = TreatmentScreenKt.readLittleEndianLong(inputStream, 4)

                val profileData = DexFileProfile(
                    key,
                    String(TreatmentScreenKt.readFully(inputStream, pathSize), StandardCharsets.UTF_8),
                    numMethodIds,
                    numClasses,
                    checksum.toInt(),
                    bitmapSize.toInt(),
                    IntArray(numClasses),
                    TreeMap<Int, Int>()
                )

                files[k] = profileData
            }

            for (fileIdx in 0 until numDexFiles) {
                val profileData = files[fileIdx]!!
                // The method section ends when methodDataSize more bytes have been consumed, so
                // the loop stops on a byte count rather than an entry count. The check after the
                // loop rejects a section that overran that boundary.
                val endMethods = inputStream.available() - profileData.methodDataSize

                var classIndex = 0
                val methodIndexes = profileData.methodFlags

                while (inputStream.available() > endMethods) {
                    // Class indexes are stored as gaps from the previous one. For example, gaps 3
                    // then 2 mark indexes 3 and 5 with 1.
                    val classDifference = TreatmentScreenKt.readUnsignedShort(inputStream)
                    classIndex += classDifference
                    methodIndexes[classIndex] = 1
                    val methods = TreatmentScreenKt.readUnsignedShort(inputStream)

                    // Each method entry is read only so the stream advances past it; its index and
                    // its inline type data are discarded. For each of encodedTypes groups, a type
                    // byte is read, then a count byte, then that many 2-byte values.
                    for (i in 0 until methods) {
                        val methodIndex = TreatmentScreenKt.readUnsignedShort(inputStream)
                        val encodedTypes = TreatmentScreenKt.readLittleEndianLong(inputStream, 1).toInt()

                        // Types 6 and 7 carry no further entries
                        if (encodedTypes != 6 && encodedTypes != 7) {
                            for (j in 0 until encodedTypes) {
                                val paramType = TreatmentScreenKt.readLittleEndianLong(inputStream, 1).toInt()

                                for (k in 0 until TreatmentScreenKt.readLittleEndianLong(inputStream, 1).toInt()) {
                                    TreatmentScreenKt.readUnsignedShort(inputStream)
                                }
                            }
                        }
                    }
                }
                if (!(inputStream.available() == endMethods)) {
                    throw IllegalStateException("Read too much data during profile line parse")
                }
                // The class index list follows the method section and has classCount entries, as
                // set from the header.
                profileData.classIndexes = p0(inputStream, profileData.classCount)
                // Worked size for the bitmap read below: with 5 methods, 5*2 = 10 bits, (10 + 7)
                // and not 7 = 16 bits, which is 2 bytes.
                val bitmapSize = profileData.methodCount
                // Two flag bits per method, rounded up to whole bytes
                val bitmap = BitSet.valueOf(TreatmentScreenKt.readFully(inputStream , ((bitmapSize * 2 + 8 - 1) and 7.inv()) / Byte.SIZE_BITS))
                for (j in 0 until bitmapSize) {
                    // Each method has a bit for flag 2 and a bit for flag 4, and i0 gives the bit
                    // position of each. The combined value is ORed into methodFlags[j] only when
                    // at least one bit is set.
                    val flagsForMethod = (if (bitmap[i0(2, j, bitmapSize)]) 2 else 0) or
                            (if (bitmap[i0(4, j, bitmapSize)]) 4 else 0)
                    if (flagsForMethod != 0) {
                        val classIndexObject: Int = methodIndexes[j] ?: 0
                        methodIndexes[j] = classIndexObject or flagsForMethod
                    }
                }
            }
            // Every slot was filled by the first loop, so requireNoNulls only converts the array
            // type.
            return files.requireNoNulls()
        }

        /** Reads [size] delta-encoded unsigned shorts and returns their running sums. */
        @JvmStatic
        fun p0(inputStream: ByteArrayInputStream, size: Int): IntArray {
            // Example: stored deltas 4, 0, 7 give 4, 4, 11. A size of 0 returns an empty array
            // without reading anything.
            val ints = IntArray(size)
            var pos = 0
            for (k in 0 until size) {
                pos += TreatmentScreenKt.readUnsignedShort(inputStream)
                ints[k] = pos
            }
            return ints
        }

        @JvmStatic
        fun q0(inputStream: FileInputStream, metaVersion: ByteArray, tagsVersion: ByteArray, files: Array<DexFileProfile>): Array<DexFileProfile> {
            return if (metaVersion.contentEquals(e_2.f)) {
                if (tagsVersion.contentEquals(e_2.a)) {
                    throw IllegalStateException("Requires new Baseline Profile Metadata. Please rebuild the APK with Android Gradle Plugin 7.2 Canary 7 or higher")
                } else {
                    if (metaVersion.contentEquals(e_2.f)) {
                        val numDexFiles = TreatmentScreenKt.readLittleEndianLong(inputStream, 1).toInt()
                        val decompressedProfileSize = TreatmentScreenKt.readLittleEndianLong(inputStream, 4)
                        val compressedDexProfileSize = TreatmentScreenKt.readLittleEndianLong(inputStream, 4).toInt()
                        val dexProfileData = TreatmentScreenKt.inflate(inputStream, compressedDexProfileSize, decompressedProfileSize.toInt())
                        if (inputStream.read() > 0) {
                            throw IllegalStateException("Content found after the end of file")
                        }
                        ByteArrayInputStream(dexProfileData).use {
                            return r0(it, numDexFiles, files)
                        }
                    } else {
                        throw IllegalStateException("Unsupported meta version")
                    }
                }
            } else if (metaVersion.contentEquals(e_2.g)) {
                val numDexFiles = TreatmentScreenKt.readUnsignedShort(inputStream)
                val decompressedProfileSize = TreatmentScreenKt.readLittleEndianLong(inputStream, 4)
                val compressedDexProfileSize = TreatmentScreenKt.readLittleEndianLong(inputStream, 4).toInt()
                val dexProfileData = TreatmentScreenKt.inflate(inputStream, compressedDexProfileSize, decompressedProfileSize.toInt())
                if (inputStream.read() > 0) {
                    throw IllegalStateException("Content found after the end of file")
                }
                ByteArrayInputStream(dexProfileData).use {
                    return s0(it, tagsVersion, numDexFiles, files)
                }
            } else {
                throw IllegalStateException("Unsupported meta version")
            }
        }

        @JvmStatic
        fun r0(inputStream: ByteArrayInputStream, numDexFiles: Int, files: Array<DexFileProfile>): Array<DexFileProfile> {
            if (inputStream.available() == 0) {
                return arrayOf()
            }
            if (numDexFiles != files.size) {
                throw IllegalStateException("Mismatched number of dex files found in metadata")
            }
            val dexNames = arrayOfNulls<String>(numDexFiles)
            val numClasses = IntArray(numDexFiles)
            for (k in 0 until numDexFiles) {
                val pathSize = TreatmentScreenKt.readUnsignedShort(inputStream)
                // Despite its name, this value becomes the class count for the dex file and sets
                // how many class index deltas p0 reads later.
                val numMethodIds = TreatmentScreenKt.readUnsignedShort(inputStream)
                dexNames[k] = String(TreatmentScreenKt.readFully(inputStream, pathSize), StandardCharsets.UTF_8)
                numClasses[k] = numMethodIds
            }
            for (k in 0 until numDexFiles) {
                // Names are read in a first loop and class lists in a second because the stream
                // stores all names before any class list.
                val profile = files[k]
                if (profile.dexName != dexNames[k]) {
                    throw IllegalStateException("Order of dexfiles in metadata did not match baseline")
                }
                profile.classCount = numClasses[k]
                profile.classIndexes = p0(inputStream, profile.classCount)
            }
            return files
        }

        @JvmStatic
        fun s0(inputStream: ByteArrayInputStream, tagsVersion: ByteArray, numDexFiles: Int, files: Array<DexFileProfile>): Array<DexFileProfile> {
            if (inputStream.available() == 0) {
                return arrayOf()
            }
            if (numDexFiles != files.size) {
                throw IllegalStateException("Mismatched number of dex files found in metadata")
            }
            for (k in 0 until numDexFiles) {
                TreatmentScreenKt.readUnsignedShort(inputStream)
                val dexPathSize = TreatmentScreenKt.readUnsignedShort(inputStream)
                val dexPath = String(TreatmentScreenKt.readFully(inputStream, dexPathSize), StandardCharsets.UTF_8)
                val typeIdsSize = TreatmentScreenKt.readLittleEndianLong(inputStream, 4)
                val classesSize = TreatmentScreenKt.readUnsignedShort(inputStream)
                // The profile key may carry an "apk!" or "apk:" prefix before the dex name
                var matchingProfile: DexFileProfile? = null
                if (files.isNotEmpty()) {
                    // The search uses the first "!", or else the first ":". For example,
                    // "base.apk!classes2.dex" yields "classes2.dex". A separator at index 0 keeps
                    // the whole path.
                    var lastIndexOf: Int = dexPath.indexOf("!")
                    if (lastIndexOf < 0) {
                        lastIndexOf = dexPath.indexOf(":")
                    }
                    val dexName = if (lastIndexOf > 0) dexPath.substring(lastIndexOf + 1) else dexPath

                    for (i in files.indices) {
                        val baselineProfile: DexFileProfile = files[i]
                        if (baselineProfile.dexName == dexName) {
                            matchingProfile = baselineProfile
                            break
                        }
                    }
                }
                if (matchingProfile == null) {
                    throw IllegalStateException("Missing profile key: $dexPath")
                }
                // typeIdsSize is stored for every version, while the class list is kept only when
                // tagsVersion equals e_2.e_4.
                matchingProfile.typeIdsSize = typeIdsSize
                // The class list is read even when it is then discarded, so the stream stays
                // aligned for the next entry.
                val classIndexes = p0(inputStream, classesSize)
                if (tagsVersion.contentEquals(e_2.e_4)) {
                    matchingProfile.classCount = classesSize
                    matchingProfile.classIndexes = classIndexes
                }
            }
            return files
        }

        /** Packs the bits of [x] into the high half and of [y] into the low half of a long. */
        @JvmStatic
        fun q(x: Float, y: Float): Long {
            // Example: x = 1f (bits 0x3F800000) and y = 0f pack to 0x3F80000000000000.
            val xBits: Long = java.lang.Float.floatToIntBits(x).toLong()
            // The mask is needed because toLong sign-extends. A negative y such as -1f would
            // otherwise fill the high 32 bits with ones and overwrite x.
            val packed = java.lang.Float.floatToIntBits(y).toLong() and 0xffffffffL or (xBits shl 32)
            val flags = GeometryFlags.flags
            return packed
        }

        // True when there is no scope, or the scope is invalid, the same one, or shares its anchor
        @JvmStatic
        fun w0(scope: RecomposeScopeBase?, current: RecomposeScope): Boolean {
            // A scope that is not a RecomposeScope makes this return false. For a RecomposeScope,
            // it is true when owner is null, when the anchor is null or invalid, when the scope
            // equals current, or when it shares current's anchor.
            return !(scope != null && (
                    (scope !is RecomposeScope ||
                    (scope.owner != null && scope.anchor?.isValid() == true) &&
                    scope != current &&
                    scope.anchor != current.anchor) ))
        }

        @JvmStatic
        fun v(
            modifier: Modifier,
            color: Long,
            shape: Shape
        ): Modifier {
            // The color is boxed into Color and added after any elements already in the modifier
            // chain.
            return modifier.then(BackgroundElement(Color(color), shape))
        }

        /**
         * Applies a background color to a Composable.
         *
         * @param modifier [Modifier] to apply the background to.
         * @param color the background color.
         * @return a [Modifier] with the background applied.
         */
        @JvmStatic
        fun w(
            modifier: Modifier,
            color: Long
        ): Modifier {
            // Uses c_2.a as the shape passed to v.
            return v(modifier, color, c_2.a)
        }

        @JvmStatic
        fun x0(d: Double): Int {
            return when {
                d.isNaN() -> throw IllegalArgumentException("Cannot round NaN value.")
                d > Int.MAX_VALUE -> Int.MAX_VALUE
                d < Int.MIN_VALUE -> Int.MIN_VALUE
                else -> Math.round(d).toInt()
            }
        }

        @JvmStatic
        fun z0(d: Double): Long {
            // Math.round saturates at Long.MIN_VALUE and Long.MAX_VALUE, so only NaN needs an
            // explicit check.
            if (d.isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
            return Math.round(d)
        }

        @JvmStatic
        fun y0(f: Float): Int {
            // Math.round on a Float returns an Int and saturates at the Int limits. NaN is the
            // only input rejected.
            if (f.isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
            return Math.round(f)
        }

        @JvmStatic
        fun x(list: ArrayList<*>, element: Comparable<*>?): Int {
            val toIndex = list.size
            val size = list.size
            if (toIndex < 0) {
                throw IllegalArgumentException("fromIndex (0) is greater than toIndex ($toIndex).")
            }
            if (toIndex > size) {
                throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
            }
            var low = 0
            var high = toIndex - 1
            while (low <= high) {
                // Unsigned shift halves the sum without going negative if low + high exceeds
                // Int.MAX_VALUE.
                val mid = (low + high) ushr 1
                val midVal = list[mid] as Comparable<*>?
                val cmp = app.parked.k_2.G(midVal, element)
                if (cmp < 0) low = mid + 1
                else if (cmp > 0) high = mid - 1
                else return mid
            }
            return -(low + 1)
        }

        // Shifts value left by three bits per slot (slots 0..9), plus one
        @JvmStatic
        fun y(value: Int, slot: Int): Int {
             // Example: slot 12 becomes 12 % 10 = 2, a shift of 2*3 + 1 = 7, so value 1 becomes
             // 128.
             return value shl (slot % 10 * 3 + 1)
        }

        @JvmStatic
        fun z(target: MutableListBuilder): MutableListBuilder {
            if (target.parent != null) throw IllegalStateException()

            target.checkIsMutable()
            target.isReadOnly = true

            return if (target.length <= 0) {
                MutableListBuilder.EMPTY
            } else {
                target
            }
        }

        @JvmStatic
        fun v0(screens: Array<NavigatorProvider>, nullIndicator: Composer): NavController {
            nullIndicator as ComposerImpl
            nullIndicator.startReplaceableGroup(-312215566)
            val context = nullIndicator.consume(m0_2.b) as Context
            val elements = screens.copyOf()
            val save = SaveStateLambda.INSTANCE
            val restore = RestoreStateLambda(0, context)
            val defaultSaver = SaverDefaults.autoSaver
            // A copy of the screens array is passed as the remember inputs, so a later change to
            // the caller's array does not alter those inputs. The controller survives saved-state
            // restoration through SaverImpl.
            val navController = WithholdingLogger.rememberSaveable(
                elements,
                SaverImpl(save, restore),
                CreateControllerLambda(0, context),
                nullIndicator,
                4
            ) as NavController
            // This runs on every call, including recompositions that reuse the remembered
            // controller, so each navigator is added to its provider again on every call.
            screens.forEach { navController.navigators.addNavigator(it) }
            nullIndicator.end(false)
            return navController

        }

    }
}
