/*
 * Formats and parses the app's date strings and turns treatment fields into display text. Date
 * strings come in three forms: an offset ISO pattern yyyy-MM-dd'T'HH:mm:ss.SSSZ, a plain
 * yyyy-MM-dd fallback, and the dd/MM/yyyy form values. Most date helpers try the ISO pattern
 * first, fall back to the date-only one, and return "", -1 or 0 on failure. Several Calendar-based
 * helpers instead let the second ParseException reach the caller. Milking periods travel as hours
 * of the day: combineDateAndTime writes 0, 12, 6, 14 or 22, and periodLabel, timeOfDayCode and
 * calcTimeSlot read them back. The companion also holds mutable timing fields shared by
 * calculateElapsed and minActiveTimestamp, several preset DairyUtils objects, and
 * textFieldTransition, which derives label and placeholder values from a transition while tracking
 * argument bits.
 */
package app.dairy.util

import a2.s_2
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.ui.platform.AndroidComposeView
import b8.c0_2
import b8.t_2
import b8.z_2
import cache.UserSettingsCache
import cl.n_2
import com.application.dairy.diary.MainApplication
import com.instabug.library.core.plugin.c_2
import com.rollbar.api.payload.data.Level
import dr.b_2
import e0.h1_2
import app.sync.ElrinexItem
import farms.MilkingPeriods
import app.land.FeedApplication
import forms.TreatmentFormState
import g0.l3_2
import g0.r8_2
import g0.s8_2
import g0.t8_2
import gs.a
import gs.b
import gs.c
import gs.d
import gs.e
import gs.f
import gs.g
import gs.j
import gs.K
import gs.l
import gs.m
import gs.n
import gs.s
import gs.u
import gs.v
import gs.y
import `is`.b
import `is`.e
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.math.BigDecimal
import java.math.RoundingMode
import java.security.MessageDigest
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import app.ui.state.w_2
import app.parked.k_2
import kr.d0_2
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
import od.o_2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import prefs.PreferenceUtils
import com.application.dairy.diary.MainApplication.Companion.appContext
import sobject.SObjectRecord
import request.TreatmentRequest
import settings.UserSetting
import app.dose.SsoLoginManager
import treatment.Diagnostic
import treatments.DoseDetails
import treatments.ProductDetails
import treatment.TreatmentRecord
import treatments.WithholdingDetails
import app.ui.a0_2
import app.ui.r1_2
import app.ui.t1_2
import v7.j_2
import x.d1_2
import k0.*
import a2.*
import u1.*
import a1.*
import g0.*
import app.ui.state.*
import e0.*
import com.instabug.library.core.plugin.*
import od.*

class DairyUtils : s_2, t_2, n_2, b_2, androidx.activity.result.a_2, d0_2, j_2, d1_2 {

    // Casts the result to Boolean and then discards it, so a non-Boolean or null result throws
    // instead of being ignored.
    override fun a(result: Any?) {
        result as Boolean
    }

    // Does nothing with the key bytes, the value or the digest, so no bytes are ever added to the
    // digest through this method.
    override fun b(keyBytes: ByteArray, value: Any?, messageDigest: MessageDigest) {}

    // Returns the offset unchanged; d below does the same, so both directions of this offset
    // mapping are the identity.
    override fun c(offset: Int): Int {
        return offset
    }

    override fun d(offset: Int): Int {
        return offset
    }

    // Ignores the factory argument and returns the shared c0_2.a value on every call.
    override fun h(factory: z_2): b8.s_2 {
        return c0_2.a
    }

    // Works out four values from the transition built over inputState: label progress, placeholder
    // opacity, label text-style color and label content color. It then hands all four to
    // content.l0. The changed argument packs a three-bit slot for each argument, starting at bit
    // 1: 0xe for inputState, 0x70 for focusedTextStyleColor, then 0x380, 0x1c00, 0xe000 and
    // 0x70000 for the next four arguments. Any slot the caller left at zero is filled in here
    // before the skip test.
    fun textFieldTransition(
        inputState: l3_2,
        focusedTextStyleColor: Long,
        unfocusedTextStyleColor: Long,
        contentColor: oq.f_2,
        showLabel: Boolean,
        content: oq.i_2,
        composer: k0.i_2,
        changed: Int
    ) {
        val composerImpl = composer as w_2
        composerImpl.e0(1988729962)
        // For each slot still zero in changed, the code sets 4 in that slot when the composerImpl
        // check on the argument returns true, and 2 otherwise. Each slot sits three bits above the
        // last, so 4 and 2 in the first slot become 32 and 16 in the second, 256 and 128 in the
        // third, and so on by a factor of 8.
        var dirty = if ((changed and 0xe) == 0) {
            (if (composerImpl.e(inputState)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or if (composerImpl.d(focusedTextStyleColor)) 32 else 16
        }
        if ((changed and 0x380) == 0) {
            dirty = dirty or if (composerImpl.d(unfocusedTextStyleColor)) 256 else 128
        }
        if ((changed and 0x1c00) == 0) {
            dirty = dirty or if (composerImpl.g(contentColor)) 2048 else 1024
        }
        if ((changed and 0xe000) == 0) {
            dirty = dirty or if (composerImpl.f(showLabel)) 16384 else 8192
        }
        if ((changed and 0x70000) == 0) {
            dirty = dirty or if (composerImpl.g(content)) 131072 else 65536
        }
        // The mask 0x5b6db keeps bit 0 plus the low and high bit of every slot. 74898 equals 2 +
        // 16 + 128 + 1024 + 8192 + 65536, which is the value dirty reaches when every composerImpl
        // check above returned false and changed was zero. Only in that case, and only when
        // composerImpl.D() is also true, is the body skipped through X(), and content.l0 is not
        // called at all.
        if ((dirty and 0x5b6db) == 74898 && composerImpl.D()) {
            composerImpl.X()
        } else {
            // Only the three inputState bits are passed on here, with 0x30 set in the next slot
            // up.
            val transition = h1_2.S0(inputState, "TextFieldInputState", composerImpl, (dirty and 0xe) or 0x30, 0)

            // Label progress: 1 while focused or filled, 0 while unfocused and empty
            composerImpl.d0(-1338768149)
            // Each d0 call in this branch is closed by a later s(false), and the counts match
            // within every block below (five of each here). Any new d0 therefore needs its own
            // s(false) at the same nesting level.
            val floatConverter = t1_2.a
            composerImpl.d0(-142660079)
            val currentLabelPhase = transition.b() as l3_2
            composerImpl.d0(-1158004136)
            // Ordinals 0 and 2 of l3_2 map to 1f and ordinal 1 maps to 0f; any other ordinal ends
            // in the throw. The target phase below goes through the same mapping, and both results
            // feed h1_2.a0 under the name "LabelProgress".
            val initialLabelProgress = when (currentLabelPhase.ordinal) {
                0 -> 1.0f
                1 -> 0.0f
                2 -> 1.0f
                else -> throw androidx.fragment.app.y_2(10, 0)
            }
            composerImpl.s(false)
            // The value read through transition.b() fills the first value argument of h1_2.a0, and
            // the one read through transition.d() fills the second. All four values in this method
            // keep that order.
            val targetLabelPhase = transition.d() as l3_2
            composerImpl.d0(-1158004136)
            val targetLabelProgress = when (targetLabelPhase.ordinal) {
                0 -> 1.0f
                1 -> 0.0f
                2 -> 1.0f
                else -> throw androidx.fragment.app.y_2(10, 0)
            }
            composerImpl.s(false)
            composerImpl.d0(-611722692)
            val labelProgressSpec = h1_2.Q0(150, 0, null, 6)
            composerImpl.s(false)
            val labelProgress = h1_2.a0(
                transition, initialLabelProgress, targetLabelProgress, labelProgressSpec, floatConverter,
                "LabelProgress", composerImpl
            )
            composerImpl.s(false)
            composerImpl.s(false)

            // Placeholder opacity depends on whether the label is shown
            val placeholderSpec = s8_2.d
            composerImpl.d0(-1338768149)
            composerImpl.d0(-142660079)
            val currentPlaceholderPhase = transition.b() as l3_2
            composerImpl.d0(-1376159017)
            // Ordinal 0 gives 1f and ordinal 2 gives 0f. Ordinal 1 depends on showLabel: 1f when
            // showLabel is false and 0f when it is true.
            val initialOpacity = when (currentPlaceholderPhase.ordinal) {
                0 -> 1.0f
                1 -> if (!showLabel) 1.0f else 0.0f
                2 -> 0.0f
                else -> throw androidx.fragment.app.y_2(10, 0)
            }
            composerImpl.s(false)
            val targetPlaceholderPhase = transition.d() as l3_2
            composerImpl.d0(-1376159017)
            val targetOpacity = when (targetPlaceholderPhase.ordinal) {
                0 -> 1.0f
                1 -> if (!showLabel) 1.0f else 0.0f
                2 -> 0.0f
                else -> throw androidx.fragment.app.y_2(10, 0)
            }
            composerImpl.s(false)
            // Unlike the other three values, the spec here comes from placeholderSpec invoked with
            // transition.c(), not from h1_2.Q0.
            val placeholderOpacity = h1_2.a0(
                transition, initialOpacity, targetOpacity,
                placeholderSpec.invoke(transition.c(), composerImpl, 0) as a0_2, floatConverter,
                "PlaceholderOpacity", composerImpl
            )
            composerImpl.s(false)
            composerImpl.s(false)

            // Label text style color
            composerImpl.d0(-1939694975)
            // This phase only chooses the color space for the converter; the initial and target
            // colors are chosen again below from b() and d().
            val labelColorPhase = transition.d() as l3_2
            composerImpl.d0(-1490209928)
            val phaseMapping = t8_2.`$SwitchMap$g0$l3_2`
            // The switch map translates the ordinal before the match. Only an entry of 1 picks
            // focusedTextStyleColor; every other entry picks unfocusedTextStyleColor.
            val labelTargetColor = when (phaseMapping[labelColorPhase.ordinal]) {
                1 -> focusedTextStyleColor
                else -> unfocusedTextStyleColor
            }
            composerImpl.s(false)
            // The color space comes from the target color alone, and the initial color is
            // converted through the same converter.
            val labelColorSpace = a1.s_2.f(labelTargetColor)
            composerImpl.d0(1157296644)
            val labelSpaceChanged = composerImpl.e(labelColorSpace)
            // The converter is cached in the composer slot. It is rebuilt through
            // androidx.activity.w_2.h and stored with q0 only when composerImpl.e(labelColorSpace)
            // is true or G() still returns the emptySlot sentinel; otherwise the stored converter
            // is reused. The === test depends on emptySlot being one shared object.
            var labelConverter = composerImpl.G()
            if (labelSpaceChanged || labelConverter === emptySlot) {
                labelConverter = androidx.activity.w_2.h.invoke(labelColorSpace) as r1_2
                composerImpl.q0(labelConverter)
            }
            composerImpl.s(false)
            composerImpl.d0(-142660079)
            val initialStylePhase = transition.b() as l3_2
            composerImpl.d0(-1490209928)
            val initialStyleColor = when (phaseMapping[initialStylePhase.ordinal]) {
                1 -> focusedTextStyleColor
                else -> unfocusedTextStyleColor
            }
            composerImpl.s(false)
            val initialLabelColor = a1.s_2(initialStyleColor)
            val targetStylePhase = transition.d() as l3_2
            composerImpl.d0(-1490209928)
            val targetStyleColor = when (phaseMapping[targetStylePhase.ordinal]) {
                1 -> focusedTextStyleColor
                else -> unfocusedTextStyleColor
            }
            composerImpl.s(false)
            val targetLabelColor = a1.s_2(targetStyleColor)
            composerImpl.d0(-130058045)
            val labelColorSpec = h1_2.Q0(150, 0, null, 6)
            composerImpl.s(false)
            val labelTextStyleColor = h1_2.a0(
                transition, initialLabelColor, targetLabelColor, labelColorSpec, labelConverter as r1_2,
                "LabelTextStyleColor", composerImpl
            )
            composerImpl.s(false)
            composerImpl.s(false)

            // Label content color
            val contentColorDirty = (dirty and 0x1c00) or 0x180
            composerImpl.d0(-1939694975)
            val contentColorSpace = a1.s_2.f(
                (contentColor.invoke(transition.d(), composerImpl, (contentColorDirty shr 6) and 0x70) as a1.s_2).a
            )
            composerImpl.d0(1157296644)
            val contentSpaceChanged = composerImpl.e(contentColorSpace)
            var contentConverter = composerImpl.G()
            if (contentSpaceChanged || contentConverter === emptySlot) {
                contentConverter = androidx.activity.w_2.h.invoke(contentColorSpace) as r1_2
                composerImpl.q0(contentConverter)
            }
            composerImpl.s(false)
            // Both invokes below receive the same bits as the first one. With contentColorDirty at
            // 2432, shiftedDirty is 19456 and animationDirty is 64 + 3072 + 16384 = 19520. Then
            // 19520 shr 9 is 38, which masks to 32.
            val shiftedDirty = contentColorDirty shl 3
            val animationDirty = (contentColorDirty and 0xe) or 0x40 or (shiftedDirty and 0x380) or
                (shiftedDirty and 0x1c00) or (shiftedDirty and 0xe000)
            composerImpl.d0(-142660079)
            val colorDirty = (animationDirty shr 9) and 0x70
            // contentColor is invoked three times in this block: twice with transition.d() and
            // once with transition.b().
            val initialContentColor = contentColor.invoke(transition.b(), composerImpl, colorDirty)
            val targetContentColor = contentColor.invoke(transition.d(), composerImpl, colorDirty)
            composerImpl.d0(-32667848)
            val contentColorSpec = h1_2.Q0(150, 0, null, 6)
            composerImpl.s(false)
            val labelContentColor = h1_2.a0(
                transition, initialContentColor, targetContentColor, contentColorSpec, contentConverter as r1_2,
                "LabelContentColor", composerImpl
            )
            composerImpl.s(false)
            composerImpl.s(false)

            // The two Number values are unboxed to Float and the two colors are cast to a1.s_2.
            // The shift by 3 and the 0xe000 mask move the content slot from bits 16 to 18 down to
            // bits 13 to 15.
            content.l0(
                (labelProgress.value as Number).toFloat(),
                labelTextStyleColor.value as a1.s_2,
                labelContentColor.value as a1.s_2,
                (placeholderOpacity.value as Number).toFloat(),
                composerImpl,
                (dirty shr 3) and 0xe000
            )
        }
        // Runs after both branches, so a skipped call also registers an r8_2. That r8_2 holds this
        // and every original argument, including the caller's changed rather than dirty.
        val scope = composerImpl.w()
        if (scope != null) {
            scope.d = r8_2(
                this, inputState, focusedTextStyleColor, unfocusedTextStyleColor, contentColor, showLabel,
                content, changed
            )
        }
    }

    companion object {

        @JvmField
        var instance: DairyUtils? = null

        /**
         * The timing fields below are plain shared fields that calculateElapsed and
         * minActiveTimestamp read without locking. In firstTouchTime and secondMarkTime, 0 means
         * not set, which switches off the terms that depend on them.
         */
        @JvmField
        var startTime: Long = 0

        @JvmField
        var pauseTime: Long = 0

        @JvmField
        var resumeTime: Long = 0

        @JvmField
        var stopTime: Long = 0

        @JvmField
        var firstTouchTime: Long = 0

        @JvmField
        var lastTouchTime: Long = 0

        @JvmField
        var secondMarkTime: Long = 0

        @JvmField
        var thirdMarkTime: Long = 0

        @JvmField
        var baseElapsed: Long = 0

        @JvmField
        var endTime: Long = 0

        @JvmField
        var isTracking: Boolean = false

        /**
         * Each preset field below holds its own DairyUtils object, created when the companion
         * loads. getInstance returns one of these only if instance has been set to it.
         */
        @JvmField
        val resultCallback = DairyUtils()

        @JvmField
        val cacheKeyUpdater = DairyUtils()

        @JvmField
        val identityMapping = DairyUtils()

        @JvmField
        val transitionScope = DairyUtils()

        // Sentinel the composer returns for an empty slot
        @JvmField
        val emptySlot = eg.a_2(7)

        @JvmField
        val unitLoaderFactory = DairyUtils()

        @JvmField
        val defaultHandler = DairyUtils()

        @JvmField
        val sharedHandler = DairyUtils()

        /** The org ids (else External_GUID__c) of the treatments [records] (TreatmentListSplitter). */
        @JvmStatic
        fun collectTreatmentKeys(records: List<SObjectRecord>?): ArrayList<String> =
            ArrayList(records.orEmpty().mapNotNull { (it.sObject as TreatmentRecord).let { record -> record.id ?: record.externalGuid } })

        /** Each treatment of [records] as its farm and its product (TreatmentListSplitter). */
        @JvmStatic
        fun buildFarmLabelPairs(records: List<SObjectRecord>?): ArrayList<Pair<String?, String?>> =
            ArrayList(records.orEmpty().map { (it.sObject as TreatmentRecord).let { record -> record.farmAspireId to (record.drugName ?: record.productName) } })

        /**
         * Copies a TreatmentRecord into a new Diagnostic wrapped in an SObjectRecord. The
         * Diagnostic gets a fresh random UUID as externalGuid and the current device-zone time
         * from currentIsoTimestamp as lastModifiedDate; id and active stay null. Several fields
         * pair across different names: repeatValue takes meatWithholdingPeriod, count takes
         * repeatCount, notes takes quantity and comments takes notes. Keep these pairings when
         * either class changes.
         */
        @JvmStatic
        fun buildTreatmentRecord(treatment: TreatmentRecord, recordType: String): SObjectRecord {
            val recordId = UUID.randomUUID().toString()
            // The record type goes in twice: as the recordTypeName text, and as a JSON object
            // holding it under "Name" in recordType.
            val recordTypeJson = JSONObject().put("Name", recordType)
            val diagnostic = Diagnostic(
                id = null,
                administeredBy = treatment.administeredBy,
                animalId = treatment.animalId,
                birthId = treatment.birthId,
                withholdingFlag = treatment.withholdingFlag,
                repeatValue = treatment.meatWithholdingPeriod,
                count = treatment.repeatCount,
                notes = treatment.quantity,
                unit = treatment.unitLabel,
                dataSourceVersion = "",
                diseaseCondition = treatment.diseaseCondition,
                comments = treatment.notes,
                status = treatment.status,
                startDate = treatment.startDate,
                externalGuid = recordId,
                lastModifiedDate = currentIsoTimestamp(),
                farmAspireId = treatment.farmId,
                mobName = treatment.mobName,
                mobAnimalId = treatment.mobAnimalId,
                recordTypeName = recordType,
                active = null,
                farm = treatment.farm,
                recordType = recordTypeJson
            )
            // The wrapper receives an empty string and 1 as its first two arguments.
            return SObjectRecord("", 1, diagnostic)
        }

        /**
         * Null or empty input returns "" at once. Otherwise the offset ISO pattern is tried first,
         * then plain yyyy-MM-dd, and if both fail the result is "". The output uses "EEEE d MMM
         * yyyy" with English names. On the ISO path the instant is shifted to the device zone, so
         * the day shown can differ from the day written in the text.
         */
        @JvmStatic
        fun formatIsoDateLong(isoDate: String?): String {
            if (isoDate.isNullOrEmpty()) return ""
            return try {
                val instant = gs.f_2.m(`is`.b_2.c("yyyy-MM-dd'T'HH:mm:ss.SSSZ").e(isoDate))
                val zoneId = gs.r_2.p(TimeZone.getDefault().id)
                val localDateTime = gs.u_2.o(instant, zoneId).d
                `is`.b_2.d("EEEE d MMM yyyy", Locale.ENGLISH).b(localDateTime).toString()
            } catch (e: Exception) {
                try {
                    val localDate = gs.g_2.H(isoDate, `is`.b_2.c("yyyy-MM-dd"))
                    `is`.b_2.d("EEEE d MMM yyyy", Locale.ENGLISH).b(localDate).toString()
                } catch (e: Exception) {
                    ""
                }
            }
        }

        /**
         * There is no date-only fallback here, so a plain yyyy-MM-dd string yields "". The suffix
         * comes from periodLabel, so a time at an hour it does not name leaves a trailing space
         * after the date.
         */
        @JvmStatic
        fun formatIsoDateTimeWithPeriod(isoDate: String): String {
            return try {
                val instant = gs.f_2.m(`is`.b_2.c("yyyy-MM-dd'T'HH:mm:ss.SSSZ").e(isoDate))
                val zoneId = gs.r_2.p(TimeZone.getDefault().id)
                val localDateTime = gs.u_2.o(instant, zoneId).d

                val period = periodLabel(localDateTime.e.d.toInt())
                val date = `is`.b_2.d("EEEE d MMM yyyy", Locale.ENGLISH).b(localDateTime)

                "$date $period"
            } catch (e: Exception) {
                ""
            }
        }

        /**
         * Reverses the hour mapping that combineDateAndTime writes: 0 is AM, 12 is PM, 6 is
         * Morning, 14 is Midday and 22 is Evening. Every other hour gives "", so a time stored at
         * 09:00 shows no period.
         */
        @JvmStatic
        fun periodLabel(hour: Int): String = when (hour) {
            0 -> "AM"
            12 -> "PM"
            6 -> "Morning"
            14 -> "Midday"
            22 -> "Evening"
            else -> ""
        }

        /**
         * Follows the same two-pattern fallback as formatIsoDateLong, but prints dd/MM/yyyy. The
         * parameter is non-null, so only empty text is screened before parsing.
         */
        @JvmStatic
        fun formatIsoToDayMonthYear(isoDate: String): String {
            if (isoDate.isEmpty()) return ""
            return try {
                val instant = gs.f_2.m(`is`.b_2.c("yyyy-MM-dd'T'HH:mm:ss.SSSZ").e(isoDate))
                val zoneId = gs.r_2.p(TimeZone.getDefault().id)
                val localDateTime = gs.u_2.o(instant, zoneId).d
                `is`.b_2.d("dd/MM/yyyy", Locale.ENGLISH).b(localDateTime)
            } catch (e: Exception) {
                try {
                    val localDate = gs.g_2.H(isoDate, `is`.b_2.c("yyyy-MM-dd"))
                    `is`.b_2.d("dd/MM/yyyy", Locale.ENGLISH).b(localDate)
                } catch (e: Exception) {
                    ""
                }
            }
        }

        /**
         * Same flow with "EEE dd MMM yyyy": abbreviated English weekday and a two-digit day.
         * formatIsoWeekdayDayMonthYear uses the identical pattern, so keep the two in step.
         */
        @JvmStatic
        fun formatIsoDayMonthYear(isoDate: String?): String {
            if (isoDate.isNullOrEmpty()) return ""
            try {
                val instant = gs.f_2.m(`is`.b_2.c("yyyy-MM-dd'T'HH:mm:ss.SSSZ").e(isoDate))
                val zoneId = gs.r_2.p(TimeZone.getDefault().id)
                val localDateTime = gs.u_2.o(instant, zoneId).d
                return `is`.b_2.d("EEE dd MMM yyyy", Locale.ENGLISH).b(localDateTime).toString()
            } catch (e: Exception) {
                try {
                    val localDate = gs.g_2.H(isoDate, `is`.b_2.c("yyyy-MM-dd"))
                    return `is`.b_2.d("EEE dd MMM yyyy", Locale.ENGLISH).b(localDate).toString()
                } catch (e: Exception) {
                    return ""
                }
            }
        }

        /**
         * The pattern "d MMM yyyy" drops the weekday and the leading zero on the day.
         */
        @JvmStatic
        fun formatIsoDayMonthYearShort(isoDate: String?): String {
            if (isoDate.isNullOrEmpty()) return ""
            try {
                val instant = gs.f_2.m(`is`.b_2.c("yyyy-MM-dd'T'HH:mm:ss.SSSZ").e(isoDate))
                val zoneId = gs.r_2.p(TimeZone.getDefault().id)
                val localDateTime = gs.u_2.o(instant, zoneId).d
                return `is`.b_2.d("d MMM yyyy", Locale.ENGLISH).b(localDateTime).toString()
            } catch (e: Exception) {
                try {
                    val localDate = gs.g_2.H(isoDate, `is`.b_2.c("yyyy-MM-dd"))
                    return `is`.b_2.d("d MMM yyyy", Locale.ENGLISH).b(localDate).toString()
                } catch (e: Exception) {
                    return ""
                }
            }
        }

        /**
         * Full weekday name with a two-digit day. Unlike its neighbours, the inner catch is empty
         * and falls through to the final return of "".
         */
        @JvmStatic
        fun formatIsoDateWeekdayFull(isoDate: String?): String {
            if (isoDate.isNullOrEmpty()) return ""
            try {
                val instant = gs.f_2.m(`is`.b_2.c("yyyy-MM-dd'T'HH:mm:ss.SSSZ").e(isoDate))
                val zoneId = gs.r_2.p(TimeZone.getDefault().id)
                val localDateTime = gs.u_2.o(instant, zoneId).d
                return `is`.b_2.d("EEEE dd MMM yyyy", Locale.ENGLISH).b(localDateTime)
            } catch (e: Exception) {
                try {
                    val localDate = gs.g_2.H(isoDate, `is`.b_2.c("yyyy-MM-dd"))
                    return `is`.b_2.d("EEEE dd MMM yyyy", Locale.ENGLISH).b(localDate)
                } catch (e: Exception) {
                }
            }
            return ""
        }

        /**
         * Uses the same output pattern and fallback as formatIsoDayMonthYear, so both return the
         * same text for the same input.
         */
        @JvmStatic
        fun formatIsoWeekdayDayMonthYear(isoDate: String?): String {
            if (isoDate.isNullOrEmpty()) return ""
            try {
                val instant = gs.f_2.m(`is`.b_2.c("yyyy-MM-dd'T'HH:mm:ss.SSSZ").e(isoDate))
                val zoneId = gs.r_2.p(TimeZone.getDefault().id)
                val localDateTime = gs.u_2.o(instant, zoneId).d
                return `is`.b_2.d("EEE dd MMM yyyy", Locale.ENGLISH).b(localDateTime)
            } catch (e: Exception) {
                try {
                    val localDate = gs.g_2.H(isoDate, `is`.b_2.c("yyyy-MM-dd"))
                    return `is`.b_2.d("EEE dd MMM yyyy", Locale.ENGLISH).b(localDate)
                } catch (e: Exception) {
                    return ""
                }
            }
        }

        /**
         * Accepts only the offset ISO pattern; a date-only string returns "" instead of passing
         * through. The output is the local calendar day in the device zone.
         */
        @JvmStatic
        fun formatIsoToDate(isoDate: String?): String {
            if (isoDate.isNullOrEmpty()) return ""
            try {
                val instant = gs.f_2.m(`is`.b_2.c("yyyy-MM-dd'T'HH:mm:ss.SSSZ").e(isoDate))
                val zoneId = gs.r_2.p(TimeZone.getDefault().id)
                val localDateTime = gs.u_2.o(instant, zoneId).d
                return `is`.b_2.d("yyyy-MM-dd", Locale.ENGLISH).b(localDateTime)
            } catch (e: Exception) {
                return ""
            }
        }

        // Formats a date with an optional milking period suffix
        @JvmStatic
        fun formatShortDate(
            formatter: org.threeten.bp.format.DateTimeFormatter,
            date: String,
            withPeriod: Boolean,
            isDateOnly: Boolean,
            withYear: Boolean
        ): String {
            // withYear chooses between "EEE d MMM yyyy" and "EEE d MMM". Both use English names
            // and no leading zero on the day.
            val outputFormatter = if (withYear) {
                `is`.b_2.d("EEE d MMM yyyy", Locale.ENGLISH)
            } else {
                `is`.b_2.d("EEE d MMM", Locale.ENGLISH)
            }
            val zoneId = gs.r_2.p(TimeZone.getDefault().id)
            // When isDateOnly is true, the text is parsed with formatter straight to a date, with
            // no zone step. Otherwise it is read as an instant and shifted to the device zone
            // before formatting. Parse failures throw to the caller, and formatIsoShortDate relies
            // on that to try its second pattern.
            return if (isDateOnly) {
                val localDate = gs.g_2.H(date, formatter)
                outputFormatter.b(localDate)
            } else {
                val instant = gs.f_2.m(formatter.e(date))
                val localDateTime = gs.u_2.o(instant, zoneId).d
                val period = if (withPeriod) periodLabel(localDateTime.e.d.toInt()) else ""
                // The space is always appended. Without withPeriod, or for an hour periodLabel
                // does not name, the result ends in a space.
                outputFormatter.b(localDateTime) + " " + period
            }
        }

        /**
         * Tries the offset ISO pattern as a timestamp first, then yyyy-MM-dd as date only.
         * withPeriod has no effect in the second case, because isDateOnly skips the period.
         * Returns "" when both attempts throw.
         */
        @JvmStatic
        fun formatIsoShortDate(date: String, withPeriod: Boolean = false, withYear: Boolean = false): String {
            return try {
                formatShortDate(`is`.b_2.c("yyyy-MM-dd'T'HH:mm:ss.SSSZ"), date, withPeriod, false, withYear)
            } catch (e: Exception) {
                try {
                    formatShortDate(`is`.b_2.c("yyyy-MM-dd"), date, withPeriod, true, withYear)
                } catch (e: Exception) {
                    ""
                }
            }
        }

        /**
         * doseAmount, doseUnit and noOfDoses must all hold non-blank text or the result is "".
         * doseInterval is not checked and is inserted as given. Example: "2", "tablet", "3", "12"
         * gives "2 tablets every 12 Hours for 3 Doses", while a noOfDoses of "1" gives "1 Dose of
         * 2 tablets".
         */
        @JvmStatic
        fun describeDosage(
            doseAmount: String,
            doseUnit: String,
            noOfDoses: String,
            doseInterval: String
        ): String {
            var describeDosage = doseAmount + " " + doseUnit
            if (checkAllNonEmpty(doseAmount, doseUnit, noOfDoses)) {
                // The units ml, mg and bolus never take a plural s. An amount that does not parse
                // counts as -1 and stays singular.
                if (parseDoubleOrNegative(doseAmount) > 1 && doseUnit != "ml" && doseUnit != "mg" && doseUnit != "bolus") {
                    describeDosage = "$doseAmount $doseUnit" + "s"
                }
                // A noOfDoses that does not parse counts as -1, so it takes the "1 Dose of" branch
                // even though the text is non-blank.
                if (parseDoubleOrNegative(noOfDoses) > 1) {
                    describeDosage += " every " + doseInterval + " Hours" + " for " + noOfDoses + " Doses"
                } else {
                    describeDosage = "1 Dose of $describeDosage"
                }
                return describeDosage
            }
            return ""
        }

        /** describeDosage under the name of the details form (PopulateTreatmentFormAction, TreatmentSummaryItem). */
        @JvmStatic
        fun formatWithdrawal(doseAmount: String, doseUnit: String, noOfDoses: String, doseInterval: String): String =
            describeDosage(doseAmount, doseUnit, noOfDoses, doseInterval)

        /** describeHoldingPeriod under the name of the details form. */
        @JvmStatic
        fun formatHoldingPeriod(holdingPeriod: String, holdingUnits: String, holdingInterval: String, yesOrNo: String): String =
            describeHoldingPeriod(holdingPeriod, holdingUnits, holdingInterval, yesOrNo)

        /** A drug's details are complete (TreatmentSummaryItem's Continue): each of [values] holds text. */
        @JvmStatic
        fun isValidTreatment(vararg values: String): Boolean = checkAllNonEmpty(*values)

        /** The Continue buttons' check (ContinueButtonItem): each of [values] holds text. */
        @JvmStatic
        fun isFilled(vararg values: String?): Boolean = values.all { !it.isNullOrBlank() }

        /** parseIntOrNegative and parseDoubleOrNegative under the Continue buttons' names. */
        @JvmStatic
        fun parseInt(value: String?): Int = parseIntOrNegative(value)

        /**
         * Gives -1.0 for text that is not a number, just like parseDoubleOrNegative, which it
         * forwards to.
         */
        @JvmStatic
        fun parseDouble(value: String?): Double = parseDoubleOrNegative(value)

        /**
         * Only holdingPeriod is required; holdingUnits passes through unless the period makes it
         * singular or plural. Examples: "1", "Days" gives "1 Day"; "3", "Milking" with yesOrNo
         * "Yes" gives "3 Milkings + Ext.24 Hrs"; "0" gives "None" whatever the other arguments
         * are. A period that is not an integer, such as "1.5", parses as -1 and keeps the unit as
         * written.
         */
        @JvmStatic
        fun describeHoldingPeriod(
            holdingPeriod: String,
            holdingUnits: String,
            holdingInterval: String,
            yesOrNo: String
        ): String {
            if (!checkAllNonEmpty(holdingPeriod)) {
                return ""
            }
            var holdingUnit = holdingUnits
            if (parseIntOrNegative(holdingPeriod) == 1) {
                if (holdingUnit == "Days") {
                    holdingUnit = "Day"
                } else if (holdingUnit == "Hours") {
                    holdingUnit = "Hour"
                }
            } else if (parseIntOrNegative(holdingPeriod) > 1 && holdingUnit == "Milking") {
                holdingUnit = "Milkings"
            }
            // The zero check runs after the unit adjustments but returns before yesOrNo is read,
            // so a zero period never shows the extension.
            if (parseIntOrNegative(holdingPeriod) == 0) {
                return "None"
            } else if (yesOrNo == "Yes") {
                return "$holdingPeriod $holdingUnit + Ext.24 Hrs"
            }
            return "$holdingPeriod $holdingUnit"
        }

        /**
         * Finds the quarter names as substrings, so any separator in holdingUnits works. Matches
         * are listed in the fixed order LF, RF, LB, RB, whatever their order in the input, and no
         * match gives "None". drop(1) removes only the first character of the joined text, which
         * is a comma.
         */
        @JvmStatic
        fun abbreviateHoldingUnitsText(holdingUnits: String): String {
            var abbreviations = ""
            if (holdingUnits.contains("Left Front")) abbreviations = ", LF"
            if (holdingUnits.contains("Right Front")) abbreviations += ", RF"
            if (holdingUnits.contains("Left Back")) abbreviations += ", LB"
            if (holdingUnits.contains("Right Back")) abbreviations += ", RB"
            return if (abbreviations.isNotBlank()) abbreviations.drop(1) else "None"
        }

        /**
         * Index form of the same output: 0 is LF, 1 is RF, 2 is LB and 3 is RB, matching
         * decodeHoldingUnits and encodeHoldingUnits. Duplicates and nulls in the list have no
         * effect, and other indexes are ignored.
         */
        @JvmStatic
        fun abbreviateHoldingUnits(holdingUnits: List<@JvmSuppressWildcards Int?>): String {
            var abbreviations = ""
            if (holdingUnits.contains(0)) abbreviations = ", LF"
            if (holdingUnits.contains(1)) abbreviations += ", RF"
            if (holdingUnits.contains(2)) abbreviations += ", LB"
            if (holdingUnits.contains(3)) abbreviations += ", RB"
            return if (abbreviations.isNotBlank()) abbreviations.drop(1) else "None"
        }

        /**
         * Turns the stored text into indexes 0 to 3, always in ascending order and without
         * duplicates. Example: "Right Back;Left Front" gives [0, 3], and encodeHoldingUnits turns
         * that back into "Left Front;Right Back".
         */
        @JvmStatic
        fun decodeHoldingUnits(holdingUnits: String): ArrayList<Int> {
            val options = ArrayList<Int>()
            if (holdingUnits.contains("Left Front")) options.add(0)
            if (holdingUnits.contains("Right Front")) options.add(1)
            if (holdingUnits.contains("Left Back")) options.add(2)
            if (holdingUnits.contains("Right Back")) options.add(3)
            return options
        }

        /**
         * Catches every exception, so a missing key, a null payload and a value getString cannot
         * return as text all come back as "".
         */
        @JvmStatic
        fun getJsonStringOrEmpty(payload: JSONObject?, key: String?): String {
            return try {
                if (payload == null) {
                    ""
                } else {
                    payload.getString(key)
                }
            } catch (e: Exception) {
                ""
            }
        }

        /**
         * Both formatters use the device's default zone and locale, so the output shows the local
         * day of the instant, not the day written in the text. Text that does not match the offset
         * ISO pattern, including a plain date, gives "".
         */
        @JvmStatic
        fun isoToDdMmYyyy(isoTimeStamp: String): String {
            return try {
                val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                val date = sdf.parse(isoTimeStamp)
                if (date != null) SimpleDateFormat("dd/MM/yyyy").format(date) else ""
            } catch (e: Exception) {
                ""
            }
        }

        /**
         * Converts a dd/MM/yyyy form value to yyyy-MM-dd; the Calendar round trip keeps the same
         * day. SimpleDateFormat parses leniently by default, so out-of-range values roll over into
         * the next month or year instead of failing. Failures print a stack trace and return "".
         */
        @JvmStatic
        fun dateToIsoDay(fetchedDate: String): String {
            try {
                val calendar = Calendar.getInstance()
                val calDate = SimpleDateFormat("dd/MM/yyyy").parse(fetchedDate)
                calendar.time = calDate!!

                return SimpleDateFormat("yyyy-MM-dd").format(calendar.time)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return ""
        }

        /**
         * Accepts the offset ISO pattern or, after any failure, yyyy-MM-dd; if both fail, the
         * second ParseException reaches the caller. Both calendars are cut to local midnight.
         * Their year, month and day then go into gs.g_2.E, with Calendar's zero-based month raised
         * by one.
         */
        @JvmStatic
        fun daysBetweenDates(toDate: String): Long {
            var date: Date? = null
            try {
                val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                date = sdf.parse(toDate)
            } catch (e: Exception) {
                date = SimpleDateFormat("yyyy-MM-dd").parse(toDate)
            }
            val calToDate = Calendar.getInstance()
            val calBetDate = Calendar.getInstance()
            if (date != null) {
                calToDate.setTimeInMillis(date.time)
                calToDate.set(Calendar.HOUR_OF_DAY, 0)
                calToDate.set(Calendar.MINUTE, 0)
                calToDate.set(Calendar.SECOND, 0)
                calToDate.set(Calendar.MILLISECOND, 0)

                calBetDate.set(Calendar.HOUR_OF_DAY, 0)
                calBetDate.set(Calendar.MINUTE, 0)
                calBetDate.set(Calendar.SECOND, 0)
                calBetDate.set(Calendar.MILLISECOND, 0)

                val d1 = gs.g_2.E(
                    calToDate.get(Calendar.YEAR),
                    calToDate.get(Calendar.MONTH) + 1,
                    calToDate.get(Calendar.DAY_OF_MONTH)
                )
                val d2 = gs.g_2.E(
                    calBetDate.get(Calendar.YEAR),
                    calBetDate.get(Calendar.MONTH) + 1,
                    calBetDate.get(Calendar.DAY_OF_MONTH)
                )
                // Days from the given date until today
                return d1.j(d2, ks.b_2.DAYS)
            }
            return 0
        }

        /**
         * Adds the given days and then 12 more hours to the parsed instant, in the device zone;
         * negative days move backwards. It uses the same two-pattern parse as daysBetweenDates, so
         * text matching neither pattern throws. Example: a date-only input parses as local
         * midnight, so adding 2 gives 12:00 two days later.
         */
        @JvmStatic
        fun addDaysToDate(appDate: String, days: Int): Calendar {
            var date: Date? = null
            try {
                val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                date = sdf.parse(appDate)
            } catch (e: Exception) {
                date = SimpleDateFormat("yyyy-MM-dd").parse(appDate)
            }
            val c = Calendar.getInstance()
            if (date != null) {
                c.setTime(date)
            }
            c.add(Calendar.DAY_OF_YEAR, days)
            c.add(Calendar.HOUR_OF_DAY, 12)
            return c
        }

        /**
         * Steps back one year, and a second year when the month is January to May (Calendar months
         * 0 to 4), then moves to the first of June. A second candidate is set 48 months before
         * now. The chosen one is cut to its local date by formatting and reparsing as yyyy-MM-dd,
         * then printed in UTC with a literal .000+0000 suffix.
         */
        @JvmStatic
        @Throws(ParseException::class)
        fun defaultStartDate(): String {
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.000+0000")
            val calTimeZone = Calendar.getInstance(TimeZone.getTimeZone(TimeZone.getDefault().getID()))
            // The formatter is set to UTC, so local midnight in a zone ahead of UTC prints as the
            // previous day. For example, at +12:00 it reads 12:00 on the day before.
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"))
            val cal = Calendar.getInstance()
            val to = SimpleDateFormat("yyyy-MM-dd")
            cal.add(Calendar.YEAR, -1)
            val currentMonth = cal.get(Calendar.MONTH)
            if (currentMonth < 5) {
                cal.add(Calendar.YEAR, -1)
            }
            cal.set(Calendar.MONTH, 5)
            cal.set(Calendar.DATE, cal.getActualMinimum(Calendar.DAY_OF_MONTH))
            val cal48Mnth = Calendar.getInstance()
            cal48Mnth.add(Calendar.MONTH, -48)

            if (cal.before(cal48Mnth)) {
                val date = to.parse(to.format(cal.getTimeInMillis())) as Date
                calTimeZone.setTime(date)
            } else {
                val date = to.parse(to.format(cal48Mnth.getTimeInMillis())) as Date
                calTimeZone.setTime(date)
            }
            return sdf.format(calTimeZone.getTime())
        }

        /**
         * Reads a dd/MM/yyyy form value as local midnight and prints that instant in UTC with a
         * literal .000+0000. The same day shift as in defaultStartDate applies. Failure prints a
         * stack trace and returns "".
         */
        @JvmStatic
        fun isoToUTCTimeStamp(fetchedDate: String): String {
            return try {
                val calendar = Calendar.getInstance()
                val calDate = SimpleDateFormat("dd/MM/yyyy").parse(fetchedDate)
                calendar.time = calDate!!
                val isoFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.000+0000")
                isoFormat.setTimeZone(TimeZone.getTimeZone("UTC"))
                isoFormat.format(calendar.time)
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }

        /**
         * Tries the offset ISO pattern, then yyyy-MM-dd, which is read as local midnight. Null,
         * empty or unparseable text gives 0, which a caller cannot tell apart from the epoch
         * itself.
         */
        @JvmStatic
        fun parseToMillis(unknownDate: String?): Long {
            if (unknownDate.isNullOrEmpty()) {
                return 0L
            }
            val formats = listOf(
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ"),
                SimpleDateFormat("yyyy-MM-dd")
            )
            for (format in formats) {
                try {
                    val date = format.parse(unknownDate)
                    if (date != null) {
                        return date.time
                    }
                } catch (_: Exception) {
                }
            }
            return 0L
        }

        /**
         * Formats the millis as "EEEE d MMM yyyy" followed by the periodLabel of the local hour,
         * so values written by combineDateAndTime get their period back. Other hours leave a
         * trailing space.
         */
        @JvmStatic
        fun formatEpochDate(epochMillis: Long): String {
            return try {
                val instant = gs.f_2.n(epochMillis)
                val zoneId = gs.r_2.p(TimeZone.getDefault().id)
                val localDate = gs.u_2.o(instant, zoneId).d.d
                val period = periodLabel(gs.u_2.o(instant, zoneId).d.e.d.toInt())
                val datePart = `is`.b_2.d("EEEE d MMM yyyy", Locale.ENGLISH).b(localDate)
                "$datePart $period"
            } catch (e: Exception) {
                ""
            }
        }

        /** [epochMillis] as a Date (KeyComparator's day order). */
        @JvmStatic
        fun toDate(epochMillis: Long): Date = Date(epochMillis)

        /** [date]'s day as yyyy-MM-dd in the device's time zone. */
        @JvmStatic
        fun formatDate(date: Date): String = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(date)

        /**
         * Prints the millis in the device zone with the offset ISO pattern. Any exception prints a
         * stack trace and returns "".
         */
        @JvmStatic
        fun formatEpochIso(epochMillis: Long): String {
            return try {
                val instant = gs.f_2.n(epochMillis)
                val zoneId = gs.r_2.p(TimeZone.getDefault().id)
                `is`.b_2.c("yyyy-MM-dd'T'HH:mm:ss.SSSZ").b(gs.u_2.o(instant, zoneId))
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }

        /**
         * Whitespace-only text counts as empty. With no arguments the loop never runs and the
         * result is true.
         */
        @JvmStatic
        fun checkAllNonEmpty(vararg values: String): Boolean {
            for (value in values) {
                if (value.isBlank()) {
                    return false // Returns false as soon as one value is blank
                }
            }
            return true // All values contain non-blank text
        }

        /**
         * -1.0 is the failure value, so null, "abc" and the real input "-1" all give -1.0. The
         * callers shown here only test for values above 1, where all three behave the same.
         */
        @JvmStatic
        fun parseDoubleOrNegative(value: String?): Double {
            if (value != null) {
                try {
                    return value.toDouble()
                } catch (e: Exception) {
                }
            }
            return -1.0
        }

        /**
         * Decimal text such as "2.5" fails toInt and gives -1, as does null. A real "-1" cannot be
         * told apart from a failure.
         */
        @JvmStatic
        fun parseIntOrNegative(value: String?): Int {
            if (value != null) {
                try {
                    return value.toInt()
                } catch (e: Exception) {
                }
            }
            return -1
        }

        @JvmStatic
        fun isNumericOrEmpty(value: String?): Boolean {
            if (value != null) {
                try {
                    if (value.isEmpty()) {
                        return true
                    }
                    value.toDouble()
                    return true
                } catch (e: NumberFormatException) {
                    return false
                }
            }
            return false
        }

        /**
         * Reads only yyyy-MM-dd, as local midnight, and returns -1 on failure. SimpleDateFormat
         * ignores text after the pattern, so a full ISO timestamp also parses here, to midnight of
         * its written date.
         */
        @JvmStatic
        fun parseIsoDateToMillis(isoDate: String): Long {
            return try {
                val format = SimpleDateFormat("yyyy-MM-dd")
                val date = format.parse(isoDate)
                date?.time ?: -1
            } catch (e: Exception) {
                e.printStackTrace()
                -1
            }
        }

        /**
         * Empty text gives -1 directly. Otherwise the offset ISO pattern is tried, and any
         * exception falls back to the date-only parse, which also returns -1 on failure.
         */
        @JvmStatic
        fun parseIsoDateTimeMillis(isoDate: String): Long {
            if (isoDate.isEmpty()) {
                return -1L
            }
            return try {
                val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                val date = sdf.parse(isoDate)
                date?.time ?: -1L
            } catch (e: Exception) {
                parseIsoDateToMillis(isoDate)
            }
        }

        // Parses an ISO timestamp and returns the start of its calendar day in millis
        @JvmStatic
        fun parseIsoToDayStartMillis(isoDate: String): Long {
            if (isoDate.isEmpty()) {
                return -1L
            }
            // On the ISO path the day is taken in the device zone after applying the offset, then
            // reparsed as local midnight. A date-only input fails the first parse and is read
            // directly by parseIsoDateToMillis.
            return try {
                val date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").parse(isoDate)
                val day = SimpleDateFormat("yyyy-MM-dd").format(date)
                parseIsoDateToMillis(day)
            } catch (e: Exception) {
                parseIsoDateToMillis(isoDate)
            }
        }

        /**
         * Returns -1 for empty text, for text neither pattern parses, and for any exception in the
         * conversion chain. A date-only input parses as local midnight before the conversion.
         */
        @JvmStatic
        fun hourOfIsoDate(isoDate: String): Int {
            if (isoDate.isNotEmpty()) {
                return try {
                    val millis = parseIsoDateTimeMillis(isoDate)
                    if (millis == -1L) return -1
                    val instant = gs.f_2.n(millis)
                    val zoneId = gs.r_2.p(TimeZone.getDefault().id)
                    gs.u_2.o(instant, zoneId).d.e.d.toInt()
                } catch (e: Exception) {
                    e.printStackTrace()
                    -1
                }
            }
            return -1
        }

        /**
         * Uses the device zone and default locale, so the offset reads like +1200 rather than Z.
         * buildTreatmentRecord stores this value as lastModifiedDate.
         */
        @JvmStatic
        fun currentIsoTimestamp(): String {
            val currentime = System.currentTimeMillis()
            val requiredFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
            return requiredFormat.format(currentime)
        }

        /**
         * The final text comes from SimpleDateFormat in the device's zone and default locale,
         * whatever zone the intermediate values carry.
         */
        @JvmStatic
        fun currentZonedIsoTimestamp(): String {
            val zoneId = gs.r_2.p(TimeZone.getDefault().id)
            k_2.V(zoneId, "zone")
            val clock = gs.a_2(zoneId)
            val instant = gs.f_2.n(System.currentTimeMillis())
            val clockOffset = clock.d.n().a(instant)
            val now = gs.h_2.r(instant.d, instant.e, clockOffset)
            val zoneOffSet = zoneId.n().b(now)
            val requiredFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
            return requiredFormat.format(gs.f_2.o(now.l(zoneOffSet), now.e.g.toLong()).s())
        }

        /**
         * Uppercases only the first character, using Locale.ROOT so that a device language with
         * special casing rules, such as Turkish dotless i, does not change the result. The rest of
         * the text is untouched, and empty input comes back as it is.
         */
        @JvmStatic
        fun capitalize(name: String): String {
            return try {
                if (name.isNotEmpty()) {
                    val firstLetter = name[0].toString().uppercase(Locale.ROOT)
                    val restOfString = name.substring(1)
                    firstLetter + restOfString
                } else {
                    name
                }
            } catch (e: Exception) {
                ""
            }
        }

        /**
         * Builds an o_2 tree mirroring plugin and its children, depth first. Each converted child
         * gets the new node assigned to i, so the links run both ways. A d of -1 selects od.a_2
         * for the node and any other value selects o_2; the value is copied into k either way.
         * Null entries in the child list are skipped, a null list gives an empty j, and recursion
         * depth equals tree depth.
         */
        @JvmStatic
        fun convertPluginTree(plugin: c_2, parent: o_2?): o_2 {
            val result: o_2
            val category = plugin.d

            if (category == -1) {
                result = od.a_2()
                result.k = -1
            } else {
                result = o_2()
                result.k = category
            }

            result.g = plugin.g
            result.d = plugin.e
            result.e = plugin.f
            result.f = plugin.h
            result.h = plugin.l

            if (parent != null) result.i = parent
            val children = plugin.k
            val resultChildren = ArrayList<o_2>()
            var index = 0
            while (index < (children?.size ?: 0)) {
                val child = children!![index]
                if (child != null) {
                    resultChildren.add(convertPluginTree(child as c_2, result))
                }
                index++
            }
            result.j = resultChildren
            result.l = plugin.j

            return result
        }

        @JvmStatic
        @Synchronized
        fun getInstance(): DairyUtils {
            var current = instance
            if (current == null) {
                current = DairyUtils()
                instance = current
            }
            return current
        }

        /**
         * Adds five terms: endTime − baseElapsed; pauseTime − startTime; lastTouchTime −
         * firstTouchTime and thirdMarkTime − secondMarkTime, each only when its start field is
         * non-zero; and minActiveTimestamp. Example: baseElapsed 100, endTime 400, startTime 0,
         * pauseTime 50 and both marks unset give 300 + 50 + 0 + 0 + 100 = 450. The fields are read
         * without a lock, so a concurrent writer can mix values from two updates.
         */
        @JvmStatic
        fun calculateElapsed(): Long {
            val duration1 = endTime - baseElapsed
            val duration2 = pauseTime - startTime

            val duration3: Long = if (firstTouchTime != 0L) {
                lastTouchTime - firstTouchTime
            } else {
                0L
            }
            val duration4: Long = if (secondMarkTime != 0L) {
                thirdMarkTime - secondMarkTime
            } else {
                0L
            }

            val duration5 = minActiveTimestamp()

            return duration5 + duration3 + duration4 + duration1 + duration2
        }

        /**
         * Returns the smallest of baseElapsed and whichever of firstTouchTime and secondMarkTime
         * are non-zero. Because 0 means unset, those fields never pull the minimum down to 0.
         * Example: baseElapsed 500, firstTouchTime 300 and secondMarkTime 0 give 300.
         */
        @JvmStatic
        fun minActiveTimestamp(): Long {
            return if (firstTouchTime == 0L && secondMarkTime == 0L) {
                baseElapsed
            } else if (firstTouchTime == 0L) {
                Math.min(baseElapsed, secondMarkTime)
            } else if (secondMarkTime == 0L) {
                Math.min(baseElapsed, firstTouchTime)
            } else {
                Math.min(Math.min(baseElapsed, firstTouchTime), secondMarkTime)
            }
        }

        /**
         * isNull is true both for a JSON null and for an index outside the array, so both give "".
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun getStringOrEmpty(jsonArray: JSONArray, index: Int): String {
            return if (jsonArray.isNull(index)) "" else jsonArray.getString(index)
        }

        /**
         * split always returns at least one element, so text without "@" comes back whole and
         * empty text gives "". Example: "ab@cd" gives "ab".
         */
        @JvmStatic
        fun takeFirstSegment(input: String): String {
            return try {
                val parts = input.split("@")
                parts.first()
            } catch (e: Exception) {
                ""
            }
        }

        /**
         * Maps the four-letter text "null" to "", as well as null and empty strings.
         */
        @JvmStatic
        fun emptyIfNull(s: String?): String {
            return if (s.isNullOrEmpty() || s == "null") "" else s
        }

        /**
         * Returns JSONObject.NULL instead of a Kotlin null, so a put keeps the key with a JSON
         * null value. The screening is the same as in emptyIfNull.
         */
        @JvmStatic
        fun nullableJsonValue(s: String?): Any {
            return if (s.isNullOrEmpty() || s == "null") JSONObject.NULL else s
        }

        /**
         * Joins the quarter names with ";" in the fixed order 0 to 3 and drops the leading
         * separator. An empty or unmatched list gives "", and decodeHoldingUnits reads the result
         * back.
         */
        @JvmStatic
        fun encodeHoldingUnits(holdingUnits: List<@JvmSuppressWildcards Int?>): String {
            var encoded = ""
            if (holdingUnits.contains(0)) encoded += ";" + "Left Front"
            if (holdingUnits.contains(1)) encoded += ";" + "Right Front"
            if (holdingUnits.contains(2)) encoded += ";" + "Left Back"
            if (holdingUnits.contains(3)) encoded += ";" + "Right Back"
            return if (encoded.isNotBlank()) encoded.substring(1) else ""
        }

        /**
         * Only the two exact phrases are rewritten; any other text, including the same phrase in a
         * different case, passes through.
         */
        @JvmStatic
        fun normalizeFrequency(map: String): String {
            return when (map) {
                "Once a Day" -> "Once Daily"
                "Twice a Day" -> "Twice Daily"
                else -> map
            }
        }

        /**
         * groupBy keeps groups in order of first appearance, so the result holds the id of the
         * first request for each treatmentId, in that order. Requests with a null treatmentId
         * share one group, and a null id drops its group from the result.
         */
        @JvmStatic
        fun collectRecordIds(list: ArrayList<TreatmentRequest>): ArrayList<String> {
            return list.groupBy { it.treatmentId }
                .values
                .mapNotNullTo(ArrayList()) { it.first().id }
        }

        /**
         * Works like collectRecordIds, but on records wrapping TreatmentRequest; any sObject of
         * another type throws ClassCastException.
         */
        @JvmStatic
        fun collectRecordIdsByTreatment(listByTreatmentId: List<SObjectRecord>): ArrayList<String> {
            return listByTreatmentId.groupBy { (it.sObject as TreatmentRequest).treatmentId }
                .values
                .mapNotNullTo(ArrayList()) { (it.first().sObject as TreatmentRequest).id }
        }

        /**
         * Builds one pair per treatmentId from the first request's name and dateAdministered, with
         * null fields as "". Unlike the id lists, no group is dropped.
         */
        @JvmStatic
        fun collectTitlePairs(listByTreatmentId: List<SObjectRecord>): ArrayList<Pair<String, String>> {
            return listByTreatmentId.groupBy { (it.sObject as TreatmentRequest).treatmentId }
                .values
                .mapTo(ArrayList()) { group ->
                    val request = group.first().sObject as TreatmentRequest
                    Pair(request.name ?: "", request.dateAdministered ?: "")
                }
        }

        /**
         * Writes into a folder named after the app_name string under the app's files directory. If
         * a file of the same name already exists, it is kept as it is and its path is returned
         * without reading the stream. Copying goes in 1024-byte chunks, and any failure prints a
         * stack trace and returns null. The input stream is closed on every path.
         */
        @Throws(IOException::class)
        @JvmStatic
        fun saveStreamToAppFiles(fileName: String, inputStream: ByteArrayInputStream): String? {
            try {
                var finalPath: String? = null
                val parentAppName = appContext.getString(R.string.app_name)
                val signatureFile =
                    File(appContext.getFilesDir().toString() + "/" + parentAppName)

                val file = File(
                    signatureFile.toString() + "/" + fileName
                )
                if (file.exists()) {
                    finalPath = file.absolutePath
                    inputStream.close()
                    return finalPath
                }
                if (!signatureFile.exists()) {
                    // mkdir creates only one directory level and its result is not checked, so a
                    // failure shows up when FileOutputStream opens the file.
                    signatureFile.mkdir()
                }
                finalPath = signatureFile.absolutePath + File.separator + fileName
                val outStream = FileOutputStream(File(finalPath))
                try {
                    val data = ByteArray(1024)
                    var count: Int
                    // read returns -1 at the end of the stream, and each pass writes exactly count
                    // bytes, so the last short chunk is not padded.
                    while ((inputStream.read(data)).also { count = it } != -1) {
                        outStream.write(data, 0, count)
                    }
                    outStream.flush()
                } catch (e: Exception) {
                    e.printStackTrace()
                    inputStream.close()
                    outStream.close()
                    return null
                }
                inputStream.close()
                outStream.close()
                return finalPath
            } catch (e: Exception) {
                e.printStackTrace()
                inputStream.close()
                return null
            }
        }

        /**
         * Fills the form's milking fields from value.recordDate. onTime is 1 only when the local
         * hour is 12, the hour combineDateAndTime writes for "PM", and 0 otherwise. Day, month and
         * year come from parseIsoDateParts, so the month is zero-based. A recordDate that neither
         * pattern parses makes that call throw after milkingId, milkingDate and onTime are already
         * set.
         */
        @JvmStatic
        fun fillDateFields(value: Diagnostic, currentCalf: TreatmentFormState) {
            currentCalf.milkingId = value.id ?: ""
            currentCalf.milkingDate = isoToDdMmYyyy(value.recordDate ?: "")
            val time = parseIsoDateTimeMillis(value.recordDate ?: "")
            val cal = Calendar.getInstance()
            // An empty recordDate makes time -1, which sets the calendar to just before the epoch
            // instead of failing.
            cal.timeInMillis = (time)
            val hr = cal.get(Calendar.HOUR_OF_DAY)
            cal.clear()
            currentCalf.onTime = if ((hr == 12)) 1 else 0
            val timeArray = parseIsoDateParts(value.recordDate ?: "")
            currentCalf.milkingDay = timeArray[0]
            currentCalf.milkingMonth = timeArray[1]
            currentCalf.milkingYear = timeArray[2]
        }

        /**
         * Null or empty input gives the current time. Otherwise the offset ISO pattern is tried,
         * then yyyy-MM-dd, and if both fail the second exception propagates.
         */
        @JvmStatic
        fun parseIsoToCalendar(isoString: String?): Calendar {
            val cal = Calendar.getInstance()

            if (isoString.isNullOrEmpty()) return cal

            try {
                val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                cal.time = sdf.parse(isoString)!!
            } catch (e: Exception) {
                val sdf = SimpleDateFormat("yyyy-MM-dd")
                cal.time = sdf.parse(isoString)!!
            }

            return cal
        }

        /**
         * The list must be non-empty, since first() is called. The form fields are overwritten on
         * every iteration, so the last record's product name, tags and notes win. The products
         * list is rebuilt rather than appended to. Every product takes the drugId argument, as
         * TreatmentRecord holds no drug id.
         */
        @JvmStatic
        fun fillTreatmentDetails(
            list: List<TreatmentRecord>,
            currentCalf: TreatmentFormState,
            drugId: String
        ) {
            // The treatmentDate text and the day, month and year fields come from the first record
            // only. An empty date leaves the three date parts untouched.
            currentCalf.treatmentDate = isoToDdMmYyyy(list.first().treatmentDate ?: "")

            val dateStr = list.first().treatmentDate ?: ""
            if (dateStr.isNotEmpty()) {
                val dateArray = parseIsoDateParts(dateStr)
                // The month from parseIsoDateParts is zero-based, as Calendar returns it.
                currentCalf.treatmentDay = dateArray[0]
                currentCalf.treatmentMonth = dateArray[1]
                currentCalf.treatmentYear = dateArray[2]
            }

            currentCalf.isPrefilled = true

            // Ensure no duplicates
            currentCalf.products.clear()

            // The new products are collected here first and replace the list contents in a single
            // addAll after the loop.
            val entrySet: MutableList<ProductDetails> = mutableListOf()

            list.forEach { record ->
                currentCalf.treatments = list
                currentCalf.productName = record.productName ?: ""
                currentCalf.animalTags = record.animalId

                currentCalf.notes = record.notes ?: ""
                // The interval label loses " hr", so "12 hr" becomes "12", the bare number that
                // describeDosage expects before adding its own " Hours".
                val injDet = DoseDetails(
                    record.amountPerDose ?: "", record.amountType ?: "",
                    record.count ?: "", (record.intervalLabel ?: "").replace(" hr", "")
                )
                entrySet.add(
                    ProductDetails(
                        drugId,
                        record.drugName ?: "",
                        record.category ?: "",
                        injDet,
                        record.endDate ?: "",
                        WithholdingDetails(record.repeatCount ?: "", record.unitLabel ?: ""),
                        record.quantity ?: "",
                        record.status ?: "",
                        record.recordTypeName ?: ""
                    )
                )
            }
            // Products appear in the same order as the records in list.
            currentCalf.products.addAll(entrySet)
        }

        /**
         * Returns [day, month, year] in the device zone, with the month zero-based (January is 0).
         * The -1 defaults are never returned: if neither pattern parses, the second exception
         * propagates.
         */
        @JvmStatic
        fun parseIsoDateParts(isoDate: String): Array<Int> {
            val result = arrayOf(-1, -1, -1) // [day, month, year]

            val cal = Calendar.getInstance()
            try {
                val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                cal.time = sdf.parse(isoDate)!!
            } catch (e: Exception) {
                val sdf = SimpleDateFormat("yyyy-MM-dd")
                cal.time = sdf.parse(isoDate)!!
            }
            result[0] = cal[Calendar.DAY_OF_MONTH]
            result[1] = cal[Calendar.MONTH]
            result[2] = cal[Calendar.YEAR]
            cal.clear()

            return result
        }

        /**
         * Takes the day from a dd/MM/yyyy value and the current hour, minute and second from the
         * device clock, with milliseconds at zero, then prints the result with the offset ISO
         * pattern in the device zone. The deprecated Date fields pair up: year holds the year
         * minus 1900 and the constructor expects the same, so no correction is needed. Failure
         * gives "".
         */
        @JvmStatic
        fun formatDateToIsoStartOfDay(fetchedDate: String): String {
            return try {
                val calDate = SimpleDateFormat("dd/MM/yyyy").parse(fetchedDate)
                val calTime = Calendar.getInstance()
                val finalDate = Date(
                    calDate!!.year,
                    calDate.month,
                    calDate.date,
                    calTime[Calendar.HOUR_OF_DAY],
                    calTime[Calendar.MINUTE],
                    calTime[Calendar.SECOND]
                )
                val isoFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                calTime.clear()
                isoFormat.format(finalDate)
            } catch (e: Exception) {
                ""
            }
        }

        @JvmStatic
        fun formatQuantityUnit(quantity: String, unit: String): String {
            var unit = unit
            unit = unit.replace("Tube(s)", "tube")
            try {
                when (unit) {
                    "ml", "mg", "bolus" -> return "$quantity $unit"
                }
                if (quantity.isNotEmpty() && quantity.toDouble() > 1) unit += "s"
                return "$quantity $unit"
            } catch (e: Exception) {
                return "$quantity $unit"
            }
        }

        @JvmStatic
        fun formatQuantityDefault(quantity: String, unit: String): String {
            return formatQuantity(quantity, unit, false)
        }

        /**
         * Branch order matters: TNE first, then EA, then kgm in any case, then any quantity
         * containing "." regardless of unit, then gm. Examples: "2.500", "kgm" gives "2.5 kg";
         * "3.50", "gm" gives "3.5" with no unit; "3", "gm" with removeUnit true gives "3". In the
         * TNE and kgm branches, a non-numeric quantity throws NumberFormatException to the caller.
         */
        @JvmStatic
        fun formatQuantity(quantity: String, unit: String, removeUnit: Boolean): String {
            var unit = unit
            if (unit == "TNE") {
                val expectedZero = quantity.toBigDecimal()
                val roundoffQuantity = quantity.toFloat().toInt()
                // Positive tonnage keeps the quantity as written, and only the exact text "1" is
                // singular. Zero or negative values print the integer part instead.
                if (expectedZero > BigDecimal(0)) {
                    if ((quantity == "1")) {
                        unit = "Tonne"
                    } else {
                        unit = "Tonnes"
                    }
                    return "$quantity $unit"
                } else {
                    if (roundoffQuantity > 1 || roundoffQuantity == 0) unit = "Tonnes" else unit =
                        "Tonne"
                    return "$roundoffQuantity $unit"
                }
            } else if (unit == "EA") {
                unit = "EA"
                return "$quantity $unit"
            } else if (unit.equals("kgm", ignoreCase = true)) {
                return (quantity.toBigDecimal()).stripTrailingZeros().toPlainString() + " " + "kg"
            } else if (quantity.contains(".")) {
                return (quantity.toBigDecimal()).stripTrailingZeros().toPlainString()
            } else if (unit.equals("gm", ignoreCase = true)) {
                unit = if (removeUnit) "" else " $unit"
                return quantity + unit
            } else {
                return "$quantity $unit"
            }
        }

        /**
         * Parses with the offset ISO pattern in the device zone, using the given locale. Any
         * failure gives null rather than throwing.
         */
        @JvmStatic
        fun parseDate(appDate: String, locale: Locale): Date? {
            val timezone = TimeZone.getDefault()
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", locale)
            sdf.setTimeZone(timezone)
            try {
                var appDate = appDate
                if (appDate.isEmpty()) appDate = Date().toString()
                return sdf.parse(appDate)
            } catch (e: Exception) {
                return null
            }
        }

        /**
         * Swaps #, & and / for placeholder words, and encodeSpecialChars undoes the swap. Text
         * that already contains one of the placeholder words does not survive the round trip,
         * because encodeSpecialChars turns it into the symbol.
         */
        @JvmStatic
        fun escapeUrlCharsReverse(value: String?): String? {
            return value?.replace("#", "hashEdData")
                ?.replace("&", "amperSand")
                ?.replace("/", "sLaSh")
        }

        @JvmStatic
        fun encodeSpecialChars(value: String?): String? {
            return value?.replace("hashEdData", "#")
                ?.replace("amperSand", "&")
                ?.replace("sLaSh", "/")
        }

        /**
         * Returns true once the device clock reaches epochMillis, so changing the device clock
         * changes the answer.
         */
        @JvmStatic
        fun isNowAtOrAfter(epochMillis: Long): Boolean {
            try {
                if (System.currentTimeMillis() >= epochMillis) {
                    return true
                }
            } catch (_: Exception) {
            }
            return false
        }

        // Drops "(T)" and, for a count of one, removes the last "s" from the text
        @JvmStatic
        fun String.cordinalReplaceLast(count: String?): String {
            try {
                val cleaned = this.replace("(T)", "")
                // A count of "1", or any text that parses to exactly 1.0 such as "1.0", removes
                // the last s; a null count keeps the plural. Example: "Tubes(T)" with "1" gives
                // "Tube", and with "2" gives "Tubes".
                if (count != "1") {
                    val value = count?.toDouble()
                    if (!(value != null && value == 1.0)) {
                        return cleaned
                    }
                }
                val lastIndex = cleaned.lastIndexOf("s")
                if (lastIndex == -1) {
                    return cleaned
                }
                return cleaned.substring(0, lastIndex) + cleaned.substring(lastIndex + 1)
            } catch (e: Exception) {
                val reporter = wn.a_2.b()
                reporter.c(Level.INFO, "Handled Exception - " + "cordinalReplaceLast method", e, null)
                return this
            }
        }

        /**
         * Only one branch runs: text containing "COWS" has every "COWS" replaced, otherwise every
         * "COW" is replaced. Matching is case-sensitive, so "cows" passes through, and null gives
         * "".
         */
        @JvmStatic
        fun pluralizeCow(input: String?): String {
            var input = input
            if (input == null) return ""
            else if (input.contains("COWS")) input = input.replace("COWS", "Cows")
            else if (input.contains("COW")) input = input.replace("COW", "Cow")
            return input
        }

        /**
         * Compares era, year and day of year as each Calendar sees them, so calendars in different
         * zones compare their own local days. Either argument null gives false.
         */
        @JvmStatic
        fun isSameDay(calendar: Calendar?, other: Calendar?): Boolean {
            return calendar != null && other != null &&
                calendar.get(Calendar.ERA) == other.get(Calendar.ERA) &&
                calendar.get(Calendar.YEAR) == other.get(Calendar.YEAR) &&
                calendar.get(Calendar.DAY_OF_YEAR) == other.get(Calendar.DAY_OF_YEAR)
        }

        /**
         * Compares only the day-of-month number. If tomorrow is the 5th, any timestamp that falls
         * on a 5th in the device zone matches.
         */
        @JvmStatic
        fun isDayOfMonthTomorrow(timestamp: Long): Boolean {
            val tomorrow = Calendar.getInstance()
            val target = Calendar.getInstance()
            tomorrow.add(Calendar.DATE, 1)
            target.setTimeInMillis(timestamp)
            return tomorrow.get(Calendar.DATE) == target.get(Calendar.DATE)
        }

        /**
         * The size is first whole kilobytes (integer division by 1024), then megabytes from those
         * kilobytes. Examples: 500 KB gives "SIZE (KB) 500" and 2048 KB gives "SIZE (MB) 2.00".
         * format uses the default locale, so the decimal separator can be a comma. A missing file
         * or any error gives "".
         */
        @JvmStatic
        fun describeFileSize(filePath: String): String {
            try {
                val file = File(filePath)
                if (file.exists()) {
                    val sizeKb = (file.length() / 1024)
                    val size = sizeKb.toDouble() / 1024
                    return if (size < 1) {
                        "SIZE (KB) $sizeKb"
                    } else {
                        val formattedSize = "(MB) %.2f".format(size)
                        "SIZE $formattedSize"
                    }
                }
            } catch (e: Exception) {
            }
            return ""
        }

        /**
         * Truncates toward zero to two places and pads with zeros: "2.349" gives "2.34" and "5"
         * gives "5.00". Null or empty gives "", and non-numeric text throws NumberFormatException.
         */
        @JvmStatic
        fun formatBigDecimal2(quantity: String?): String {
            return if (quantity.isNullOrEmpty()) "" else (quantity.toBigDecimal())
                .setScale(
                    2,
                    RoundingMode.DOWN
                ).toString()
        }

        /**
         * Keeps the text before the first "_", after first cutting at "_VAT_". Example:
         * "ABC_VAT_15" and "ABC_DEF" both give "ABC"; text without "_" is unchanged.
         */
        @JvmStatic
        fun stripVatSuffix(input: String): String {
            val vatIndex = input.indexOf("_VAT_")
            val cleaned = if (vatIndex != -1) input.take(vatIndex) else input
            val underscoreIndex = cleaned.indexOf('_')
            return if (underscoreIndex != -1) cleaned.take(underscoreIndex) else cleaned
        }

        /**
         * Reads the system property debug.layout through reflection on
         * android.os.SystemProperties. After the first lookup, the class and its getBoolean method
         * are kept in AndroidComposeView.I0 and J0, so later calls only invoke. Any failure, such
         * as the hidden method being unavailable, returns false.
         */
        @JvmStatic
        fun isLayoutDebugEnabled(): Boolean {
            var enabled = false
            try {
                if (AndroidComposeView.I0 == null) {
                    AndroidComposeView.I0 = Class.forName("android.os.SystemProperties")
                    AndroidComposeView.J0 = AndroidComposeView.I0!!
                        .getDeclaredMethod(
                            "getBoolean",
                            String::class.java, java.lang.Boolean.TYPE
                        )
                }
                val method = AndroidComposeView.J0
                val result = method?.invoke(null, "debug.layout", java.lang.Boolean.FALSE)
                val flag = result as? Boolean
                if (flag != null) {
                    enabled = flag
                }
            } catch (e: Exception) {
            }
            return enabled
        }

        /**
         * Builds a deep link carrying farmId, a destination (navScreen, or "default" when it is
         * empty) and the login source from SsoLoginManager, limited to the package named by
         * app_my_coop. If no activity in that package takes the link, the package's launch intent
         * opens instead; if neither exists, nothing happens. A null farmId goes into the link as
         * the text "null".
         */
        @JvmStatic
        fun openFarmApp(context: Context, farmId: String?, navScreen: String) {
            val farmAppName = MainApplication.appContext.getString(R.string.app_my_coop)
            val deeplink = Uri.parse(if (navScreen.isNotEmpty()) {
                "partnerfarmapp://?originatingApp=dairy-dairy&destination=${navScreen}&farmId=${farmId}&idpProvider=${SsoLoginManager.getLoginSourcePackage(farmAppName)}"
            } else {
                "partnerfarmapp://?originatingApp=dairy-dairy&destination=default&farmId=${farmId}&idpProvider=${SsoLoginManager.getLoginSourcePackage(farmAppName)}"
            })
            val intent = Intent(Intent.ACTION_VIEW, deeplink)
            intent.setPackage(farmAppName)
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent, null)
            } else {
                val launchIntent = context.packageManager.getLaunchIntentForPackage(farmAppName)
                if (launchIntent != null) {
                    context.startActivity(launchIntent)
                }
            }
        }

        /**
         * Uses createdDate when it holds text, otherwise applicationDate. Either goes through
         * parseToMillis, so text that does not parse gives 0 instead of falling back to the other
         * field.
         */
        @JvmStatic
        fun feedTimestampMillis(app: FeedApplication): Long {
            val created = app.createdDate
            if (created.isNullOrEmpty()) return parseToMillis(app.applicationDate)

            return parseToMillis(app.createdDate)
        }

        /**
         * Replaces UserSettingsCache.userSettings with the settings whose farmId belongs to one of
         * farms, in userSetting order. Each kept setting is copied with farmName from the first
         * farm that has the same id. Settings for other farms are dropped from the cache, and an
         * empty farms list empties it.
         */
        @JvmStatic
        fun filterUserSettingsForFarms(farms: List<ElrinexItem>, userSetting: List<UserSetting>) {
            val farmIds = farms.map { it.farmId }
            val matchingSettings = userSetting.filter { farmIds.contains(it.farmId) }
            UserSettingsCache.userSettings = matchingSettings.map { setting ->
                val farm = farms.firstOrNull { it.farmId == setting.farmId }
                setting.copy(farmName = farm?.appFarmName)
            }
        }

        /** The animal or mob id of a route as the start and end use pages name it ("" for none). */
        @JvmStatic
        fun displayText(animalId: String?): String = animalId?.trim().orEmpty()

        /** The time of an ISO date-time in ms, 0 when it does not parse. */
        @JvmStatic
        fun toMillis(isoDate: String): Long = parseIsoDateTimeMillis(isoDate).coerceAtLeast(0L)

        /** A time as "hh:mm AM" / "hh:mm PM" in the device's zone. */
        @JvmStatic
        fun formatTime(millis: Long): String = SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(Date(millis))

        /**
         * Reads a dd/MM/yyyy form value as local midnight and sets the hour for the chosen period:
         * Morning 6, Midday 14, Evening 22, AM 0, PM 12, anything else 0. The instant is then
         * printed in UTC with a literal .000+0000. In a zone at +12:00, "Morning" prints as 18:00
         * of the previous day; periodLabel and timeOfDayCode recover the period only after
         * converting back to the device zone.
         */
        @JvmStatic
        fun combineDateAndTime(fetchedDate: String, time: String): String {
            return try {
                val sdfDate = SimpleDateFormat("dd/MM/yyyy")
                val parsedDate = sdfDate.parse(fetchedDate)

                val calendar = Calendar.getInstance()
                calendar.setTime(parsedDate!!)

                val hour = when (time) {
                    "Morning" -> 6
                    "Midday" -> 14
                    "Evening" -> 22
                    "AM" -> 0
                    "PM" -> 12
                    else -> 0
                }
                calendar.set(Calendar.HOUR_OF_DAY, hour)

                val sdfIso = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.000+0000")
                sdfIso.setTimeZone(TimeZone.getTimeZone("UTC"))
                sdfIso.format(calendar.time)
            } catch (e: Exception) {
                ""
            }
        }

        /**
         * Hours 0 and 12, the AM and PM hours, choose the twice-daily list; every other local hour
         * chooses the three-times-daily list.
         */
        @JvmStatic
        fun timePeriodList(timestamp: Long): List<*> {
            val calendar = Calendar.getInstance()
            calendar.setTimeInMillis(timestamp)
            val hour: Int = calendar.get(Calendar.HOUR_OF_DAY)
            calendar.clear()
            return if (hour != 0 && hour != 12) {
                MilkingPeriods.threeTimesDaily
            } else {
                MilkingPeriods.twiceDaily
            }
        }

        /**
         * Maps both schemes onto slot indexes: AM 0 and Morning 6 give 0, PM 12 and Midday 14 give
         * 1, Evening 22 gives 2, and any other hour gives -1.
         */
        @JvmStatic
        fun timeOfDayCode(timestamp: Long): Int {
            val calendar = Calendar.getInstance()
            calendar.setTimeInMillis(timestamp)
            val hour: Int = calendar.get(Calendar.HOUR_OF_DAY)
            calendar.clear()
            return when (hour) {
                0, 6 -> 0
                12, 14 -> 1
                22 -> 2
                else -> -1
            }
        }

        /**
         * A timestamp already in the past that falls on a period hour keeps its own slot.
         * Otherwise the current hour picks the slot: with two periods, before 12 gives 0 and from
         * 12 gives 1; with three, before 10 gives 0, before 16 gives 1 and later gives 2. Example:
         * a future timestamp at 06:00 selects the three-period list, and at 15:00 now the result
         * is 1. A list of any other size leaves -1.
         */
        @JvmStatic
        fun calcTimeSlot(timestamp: Long): Int {
            val toggleSlotList = timePeriodList(timestamp)
            var toggleSlot = -1
            if (timeOfDayCode(timestamp) > -1 && System.currentTimeMillis() > timestamp) {
                toggleSlot = timeOfDayCode(timestamp)
            } else {
                val calendar = Calendar.getInstance()
                val hourOfDay: Int = calendar.get(Calendar.HOUR_OF_DAY)

                if (toggleSlotList.size == 2) {
                    toggleSlot = if (hourOfDay < 12) {
                        0
                    } else {
                        1
                    }
                } else if (toggleSlotList.size == 3) {
                    if (hourOfDay < 10) toggleSlot = 0
                    else toggleSlot = if ((hourOfDay < 16)) 1 else 2
                }
            }
            return toggleSlot
        }

        /**
         * Builds a yyyyMMdd key for the first of the month, with month counted from 1. Values down
         * to -23 are brought into range by two passes of adding 12 and lowering the year, but
         * months above 12 are not reduced. Example: month 0 of year Y gives December of Y − 1,
         * "(Y−1)1201", and month -13 gives November of Y − 2.
         */
        @JvmStatic
        fun monthStartKey(month: Int, year: Int): String {
            var month = month
            var year = year
            if (month <= 0) {
                month += 12
                year--
            }
            if (month <= 0) {
                month += 12
                year--
            }
            return if (month < 10) "${year}0${month}01" else "$year${month}01"
        }

        /**
         * Applies the same month correction as monthStartKey and prints MM/yyyy; month 3 of year Y
         * gives "03/Y".
         */
        @JvmStatic
        fun monthYearLabel(month: Int, year: Int): String {
            var month = month
            var year = year
            if (month <= 0) {
                month += 12
                year--
            }
            if (month <= 0) {
                month += 12
                year--
            }
            return if (month < 10) "0$month/$year" else "$month/$year"
        }

        // Returns the month offset from January of the current year (1-based) and the current year
        @JvmStatic
        fun monthOffsetFromYearStart(month: Int, year: Int): Pair<Int, Int> {
            val yearStart = gs.g_2.E(gs.g_2.B().d, 1, 1)
            val target = gs.g_2.E(year, month, 1)
            val endDate = gs.g_2.q(target)
            var totalMonths = endDate.u() - yearStart.u()
            var days = endDate.f - yearStart.f
            if (totalMonths > 0L && days < 0) {
                totalMonths -= 1L
                val adjusted = yearStart.K(totalMonths)
                days = (endDate.l() - adjusted.l()).toInt()
            } else if (totalMonths < 0L && days > 0) {
                totalMonths += 1L
                days -= endDate.y()
            }
            val years = totalMonths / 12L
            val months = (totalMonths % 12L).toInt()
            val period = gs.n_2.b(k_2.b0(years), months, days)
            // The second value is the year read again through gs.g_2.B(), not the year argument.
            return Pair(period.e + 1, gs.g_2.B().d)
        }

        /**
         * Takes a zero-based month index: 0 is January and 11 is December. Negative values get 12
         * added up to twice, so -1 and -13 both give December and -24 gives January. Values below
         * -24 or above 11 give null.
         */
        @JvmStatic
        fun monthName(month: Int): String? {
            var index = month
            if (index < 0) {
                index += 12
            }
            return when (if (index < 0) index + 12 else index) {
                0 -> "January"
                1 -> "February"
                2 -> "March"
                3 -> "April"
                4 -> "May"
                5 -> "June"
                6 -> "July"
                7 -> "August"
                8 -> "September"
                9 -> "October"
                10 -> "November"
                11 -> "December"
                else -> null
            }
        }

        /**
         * Inverse of monthName for its exact English names, matched case-sensitively. Anything
         * else, null included, gives -1.
         */
        @JvmStatic
        fun monthIndex(monthName: String?): Int {
            return when (monthName) {
                "January" -> 0
                "February" -> 1
                "March" -> 2
                "April" -> 3
                "May" -> 4
                "June" -> 5
                "July" -> 6
                "August" -> 7
                "September" -> 8
                "October" -> 9
                "November" -> 10
                "December" -> 11
                else -> -1
            }
        }

        // Start of the season (1 June) two or three years back, as an ISO timestamp
        @JvmStatic
        fun seasonStartIso(date: Date): String {
            val calendar = Calendar.getInstance()
            calendar.time = date
            // Month is counted from 1 here: before June the year goes back three, from June on it
            // goes back two, and the date is 1 June of that year.
            val seasonStart = gs.g_2.E(
                calendar.get(Calendar.YEAR) - (if (calendar.get(Calendar.MONTH) + 1 < 6) 3 else 2), 6, 1
            )
            val zoneId = gs.r_2.p(TimeZone.getDefault().id)
            k_2.V(zoneId, "zone")
            var startOfDay = gs.h_2.q(seasonStart, gs.i_2.j)
            if (zoneId !is gs.s_2) {
                val transition = zoneId.n().c(startOfDay)
                if (transition != null && transition.b()) {
                    val gapSeconds = (transition.f.e - transition.e.e).toLong()
                    startOfDay = transition.d.v(gapSeconds)
                }
            }
            val zonedDateTime = gs.u_2.p(startOfDay, zoneId, null)
            return `is`.b_2.c("yyyy-MM-dd'T'HH:mm:ss.SSSZ").b(zonedDateTime)
        }

        /**
         * Month is counted from 1, and June onward belongs to the season starting that year.
         * Example: month 6 of year Y gives "Y/Y+1", and month 5 gives "Y−1/Y".
         */
        @JvmStatic
        fun seasonLabel(month: Int, year: Int): String {
            return if (month >= 6) "$year/${year + 1}" else "${year - 1}/$year"
        }

        /**
         * Returns the current season and the one before, each with the prefix. With the current
         * month June or later and prefix P, this is "P-Y/Y+1" and "P-Y−1/Y".
         */
        @JvmStatic
        fun seasonNamePair(prefix: String): Pair<String, String> {
            val calendar = Calendar.getInstance()
            val year = calendar.get(Calendar.YEAR)
            return if (calendar.get(Calendar.MONTH) + 1 >= 6) {
                Pair("$prefix-$year/${year + 1}", "$prefix-${year - 1}/$year")
            } else {
                val previousYear = year - 1
                Pair("$prefix-$previousYear/$year", "$prefix-${year - 2}/$previousYear")
            }
        }

        /**
         * Month is counted from 1 and converted to Calendar's zero-based field. The time is fixed
         * at 12:00:00.000 local and printed with the device's locale and zone offset.
         */
        @JvmStatic
        fun monthStartIso(month: Int, year: Int): String {
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.YEAR, year)
            calendar.set(Calendar.MONTH, month - 1)
            calendar.set(Calendar.DATE, 1)
            calendar.set(Calendar.HOUR_OF_DAY, 12)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            val requiredFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault())
            return requiredFormat.format(calendar.time)
        }

        // Sums the treated days over date ranges, merging overlaps and rounding to half days
        @JvmStatic
        fun countTreatmentDays(periods: ArrayList<Pair<String, String>>): Double {
            // The list must hold at least one pair, or periods[0] throws. Every string must match
            // the offset ISO pattern, or parsing throws.
            val merged = ArrayList<Pair<org.threeten.bp.LocalDateTime, org.threeten.bp.LocalDateTime>>()
            val formatter = `is`.b_2.c("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
            var total: Double
            if (periods.size == 1) {
                val period = periods[0]
                val start = gs.h_2.s(period.first, formatter)
                val end = gs.h_2.s(period.second, formatter)
                val hours = start.j(end, ks.b_2.HOURS)
                if (hours < 0L) {
                    total = 0.0
                } else {
                    // Hours become days with the fraction rounded to halves: up to 0.25 is
                    // dropped, above 0.25 and below 0.75 counts 0.5, and 0.75 or more counts 1.
                    // Examples: 30 hours is 1.25 days and gives 1.0, 36 hours gives 1.5, and 42
                    // hours is 1.75 days and gives 2.0. A negative span counts as 0.
                    val days = hours.toDouble() / 24
                    total = days.toInt().toDouble()
                    val fraction = days - total
                    if (fraction > 0.25 && fraction < 0.75) {
                        total += 0.5
                    } else if (!(fraction <= 0.25)) {
                        total += 1.0
                    }
                }
            } else {
                var start = gs.h_2.s(periods[0].first, formatter)
                var end = gs.h_2.s(periods[0].second, formatter)
                // When nextStart.m(end) is zero or less, the period merges into the current range,
                // and end moves to nextEnd only if nextEnd.m(end) is positive. Otherwise the
                // current range is added to merged and a new one starts at nextStart.
                for (period in periods.subList(1, periods.size)) {
                    val nextStart = gs.h_2.s(period.first, formatter)
                    val nextEnd = gs.h_2.s(period.second, formatter)
                    if (nextStart.m(end) <= 0) {
                        if (nextEnd.m(end) <= 0) {
                            continue
                        }
                    } else {
                        merged.add(Pair(start, end))
                        start = nextStart
                    }
                    end = nextEnd
                }
                merged.add(Pair(start, end))
                total = 0.0
                // Each merged range is rounded separately with the same half-day rule before
                // summing. Three ranges of 30 hours therefore give 3.0, not the 4.0 that 90 hours
                // would round to.
                for (range in merged) {
                    val hours = range.first.j(range.second, ks.b_2.HOURS)
                    var rangeDays: Double
                    if (hours < 0L) {
                        rangeDays = 0.0
                    } else {
                        val days = hours.toDouble() / 24
                        rangeDays = days.toInt().toDouble()
                        val fraction = days - rangeDays
                        if (fraction > 0.25 && fraction < 0.75) {
                            rangeDays += 0.5
                        } else if (!(fraction <= 0.25)) {
                            rangeDays += 1.0
                        }
                    }
                    total += rangeDays
                }
            }
            return total
        }

        /**
         * Only 1, 2 and 3 get their own suffixes; every other value, including 0 and negatives,
         * gets "th" appended.
         */
        @JvmStatic
        fun ordinalSuffix(day: Int): String {
            return when (day) {
                1 -> "1st"
                2 -> "2nd"
                3 -> "3rd"
                else -> day.toString() + "th"
            }
        }

        /**
         * Returns today's date in the device zone as "EEE d MMM yyyy"; any exception gives "".
         */
        @JvmStatic
        fun todayDisplayDate(): String {
            return try {
                val today = gs.g_2.D(gs.r_2.p(TimeZone.getDefault().id))
                `is`.b_2.c("EEE d MMM yyyy").b(today)
            } catch (e: Exception) {
                ""
            }
        }

        /**
         * The first three groups match case-sensitively in the when, while the teat and natural
         * remedy names match ignoring case; everything else, null included, is "General".
         * Vaccines, vitamins, hormones and metabolic treatments all map to "Non-RVM" here.
         */
        @JvmStatic
        fun categorizeTreatment(recordType: String?): String {
            return when (recordType) {
                "Drenches" -> "Drench"
                "Internal Teat Sealants", "Dry Cow" -> "Dry Cow Treatment"
                "Vaccines", "Vitamins/Minerals", "Hormones", "Metabolic Treatments" -> "Non-RVM"
                else -> if ((recordType.equals(
                        "Teat Sprays",
                        ignoreCase = true
                    ) || recordType.equals("Teat Salves/Ointments", ignoreCase = true))
                )
                    "Teat Spray"
                else if (recordType.equals(
                        "Natural/Homeopathic Remedies",
                        ignoreCase = true
                    )
                ) "Non-RVM"
                else "General"
            }
        }

        /**
         * Differs from categorizeTreatment only for the four non-RVM groups: "Vaccines" and
         * "Vitamins/Minerals" give "Vaccine", and "Hormones" and "Metabolic Treatments" give
         * "WHT". Natural remedies still give "Non-RVM".
         */
        @JvmStatic
        fun categorizeTreatmentType(recordType: String?): String {
            return when (recordType) {
                "Drenches" -> "Drench"
                "Internal Teat Sealants", "Dry Cow" -> "Dry Cow Treatment"
                "Vaccines", "Vitamins/Minerals" -> "Vaccine"
                "Hormones", "Metabolic Treatments" -> "WHT"
                else -> if ((recordType.equals(
                        "Teat Sprays",
                        ignoreCase = true
                    ) || recordType.equals("Teat Salves/Ointments", ignoreCase = true))
                )
                    "Teat Spray"
                else if (recordType.equals(
                        "Natural/Homeopathic Remedies",
                        ignoreCase = true
                    )
                ) "Non-RVM"
                else "General"
            }
        }

        /**
         * Examples: "1", "Days" gives "1 day"; "3", "Days" gives "3 days"; "0" gives "None". A
         * decimal count such as "1.5" fails toInt, so the catch keeps the plural. An empty unit
         * makes last() throw, and the same catch handles that too.
         */
        @JvmStatic
        fun formatCountWithUnit(number: String, unit: String): String {
            if ((number == "0")) return "None"
            return try {
                // A count of one drops the trailing "s" from the unit
                val unitText = if (number.isNotEmpty() && number.toInt() == 1 && unit.last() == 's') {
                    unit.dropLast(1).lowercase(Locale.ROOT)
                } else {
                    unit.lowercase(Locale.ROOT)
                }
                "$number $unitText"
            } catch (e: Exception) {
                // Fallback for non-numeric inputs or parsing errors
                "$number ${unit.lowercase(Locale.ROOT)}"
            }
        }

        // Treatment type of the Reports screen (observers.MainObserver)
        /**
         * Remembers the treatment type that the Reports screen shows (0 "general", 2 "wht", 8 "mhc"), as
         * ComposeUtils.saveRecordsTab remembers its tab.
         */
        @JvmStatic
        fun updateTreatmentType(type: Int) {
            // apply() saves in the background, so the value reads back at once within this
            // process, but the write to disk can finish later.
            PreferenceUtils.getEncryptedPreferences().edit().putInt("shared_pref_treatment_type", type).apply()
        }

        // localdb (GetDataFromLocalDB to-do and withholding lists)
        /**
         * The doses of [doses] counted once per administered time: doses of several treatments
         * given together in one dose slot count as one given dose.
         */
        @JvmStatic
        fun distinctKeys(doses: List<*>): List<Any?> =
            doses.distinctBy { (it as? request.TreatmentRequest)?.dateAdministered ?: it }
    }
}
