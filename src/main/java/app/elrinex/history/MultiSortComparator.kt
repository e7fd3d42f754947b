/*
 * Provides one Comparator for many list sorts. The selector passed at construction fixes which
 * branch of compare runs for the comparator's whole life. Each branch casts both arguments to one
 * expected type and compares a key taken from them. Most branches hand their keys to Kotlin's
 * compareValues, which ranks null below any value, and passing o2 first turns a branch into a
 * descending sort. Several branches reach their key by looking a record key up in RecordLookup and
 * unwrapping DoseGroup, SObjectRecord and TreatmentRecord in turn. Some parse failures are logged
 * to CrashReporter and replaced by 0 so the sort can go on.
 */
package app.elrinex.history

import android.view.View
import app.land.AgriProductRequest
import app.land.AllaLix
import app.ui.category.ScoredItem
import com.application.dairy.diary.monthlyhyginecheck.presentation.AddAnotherVatState
import com.application.dairy.diary.paddock.model.Actions
import com.application.dairy.diary.paddock.model.PaddockHistoryModel
import common.DoseGroup
import common.record
import common.value
import lookup.RecordLookup
import reporting.CrashReporter
import sobject.SObjectRecord
import strings.StringUtils
import treatment.TreatmentRecord
import java.io.File
import java.util.Comparator

/**
 * Comparator whose ordering is chosen by [selector]; each value sorts a different kind of item.
 */
class MultiSortComparator(val selector: Int) : Comparator<Any?> {
    /**
     * An argument of another type than the branch expects throws ClassCastException from its cast,
     * and only the parse steps inside try blocks are caught. So the list being sorted must hold
     * just the type that matches selector.
     */
    override fun compare(o1: Any?, o2: Any?): Int {
        return when (selector) {
            // Descending by the Double in value, because o2 goes first: 2.5 sorts before 1.0, and
            // a null value, which compareValues ranks lowest, ends up last.
            0 -> compareValues(((o2 as DoseGroup).value as Double?), ((o1 as DoseGroup).value as Double?))
            // Descending by the sortKey of the agrichemical application.
            1 -> compareValues(
                (o2 as AllaLix).agrichemicalApplication.sortKey,
                (o1 as AllaLix).agrichemicalApplication.sortKey
            )

            // Ascending by the treatment number found through RecordLookup. The cast to
            // DividerSemantics sits outside the try, but a failed lookup cast, a null number or a
            // non-numeric one is caught, logged and counted as 0. So "12" against "x" compares 12
            // with 0 and returns a positive result.
            2 -> {
                return compareValues(
                    (o1 as DividerSemantics).let { item ->
                        try {
                            (RecordLookup.lookup(item.recordKey) as DoseGroup).record.let { (it as SObjectRecord).sObject as TreatmentRecord }.number!!.toInt()
                        } catch (_: Exception) {
                            // Each side logs its own item, so the crash log shows which element
                            // failed to give a number.
                            CrashReporter.getInstance().log(null, null, "HandledException NumberFormat22 " + item)
                            0
                        }
                    },
                    (o2 as DividerSemantics).let { item ->
                        try {
                            (RecordLookup.lookup(item.recordKey) as DoseGroup).record.let { (it as SObjectRecord).sObject as TreatmentRecord }.number!!.toInt()
                        } catch (_: Exception) {
                            CrashReporter.getInstance().log(null, null, "HandledException NumberFormat22 " + item)
                            0
                        }
                    }
                )
            }

            // Ascending by treatment name in case-sensitive String order. Unlike branch 2 nothing
            // is caught here, so a null name throws NullPointerException from !! and stops the
            // sort.
            3 -> compareValues(
                (RecordLookup.lookup(((o1 as DividerSemantics).recordKey)) as DoseGroup).record.let { (it as SObjectRecord).sObject as TreatmentRecord }.name!!,
                (RecordLookup.lookup(((o2 as DividerSemantics).recordKey)) as DoseGroup).record.let { (it as SObjectRecord).sObject as TreatmentRecord }.name!!
            )

            // Numeric order for strings: "10" against "9" compares 10 with 9 and returns a
            // positive result, where plain String order would put "10" first. A string that toInt
            // rejects is logged and treated as 0.
            4 -> return compareValues(
                try {
                    (o1 as String).toInt()
                } catch (_: NumberFormatException) {
                    CrashReporter.getInstance().log(null, null, "HandledException NumberFormat1 " + o1)
                    0
                },
                try {
                    (o2 as String).toInt()
                } catch (_: NumberFormatException) {
                    CrashReporter.getInstance().log(null, null, "HandledException NumberFormat1 " + o2)
                    0
                }
            )

            // Values like "a-b" are ordered by the number after the last dash
            5 ->
                return compareValues(
                    if (StringUtils.contains((o1 as DoseGroup).record as CharSequence, "-", false)) {
                        // The dash check and its CharSequence cast run outside any try. A dashed
                        // record is split on the dash and the part at the index from d_2.V is
                        // parsed; any failure there is logged as NumberFormat10 and counts as 0.
                        val parts = StringUtils.split(o1.record as CharSequence, "-")
                        try {
                            parts[com.bumptech.glide.d_2.V(parts)].toInt()
                        } catch (_: Exception) {
                            CrashReporter.getInstance().log(null, null, "HandledException NumberFormat10 " + parts)
                            0
                        }
                    } else {
                        // Without a dash the whole record must parse as an Int, so "15" gives 15.
                        // A record that is not a String or not numeric is logged as NumberFormat11
                        // and counts as 0.
                        try {
                            (o1.record as String).toInt()
                        } catch (_: Exception) {
                            CrashReporter.getInstance().log(null, null, "HandledException NumberFormat11 " + o1)
                            0
                        }
                    },
                    if (StringUtils.contains((o2 as DoseGroup).record as CharSequence, "-", false)) {
                        val parts = StringUtils.split(o2.record as CharSequence, "-")
                        try {
                            parts[com.bumptech.glide.d_2.V(parts)].toInt()
                        } catch (_: Exception) {
                            CrashReporter.getInstance().log(null, null, "HandledException NumberFormat10 " + parts)
                            0
                        }
                    } else {
                        try {
                            (o2.record as String).toInt()
                        } catch (_: Exception) {
                            CrashReporter.getInstance().log(null, null, "HandledException NumberFormat11 " + o2)
                            0
                        }
                    }
                )

            // Same keys as branch 5. Only the log tags differ, NumberFormat14 for the dashed path
            // and NumberFormat15 for the plain one, so crash logs tell the two sort sites apart.
            6 ->
                return compareValues(
                    if (StringUtils.contains((o1 as DoseGroup).record as CharSequence, "-", false)) {
                        val parts = StringUtils.split(o1.record as CharSequence, "-")
                        try {
                            parts[com.bumptech.glide.d_2.V(parts)].toInt()
                        } catch (_: Exception) {
                            CrashReporter.getInstance().log(null, null, "HandledException NumberFormat14 " + parts)
                            0
                        }
                    } else {
                        try {
                            (o1.record as String).toInt()
                        } catch (_: Exception) {
                            CrashReporter.getInstance().log(null, null, "HandledException NumberFormat15 " + o1)
                            0
                        }
                    },
                    if (StringUtils.contains((o2 as DoseGroup).record as CharSequence, "-", false)) {
                        val parts = StringUtils.split(o2.record as CharSequence, "-")
                        try {
                            parts[com.bumptech.glide.d_2.V(parts)].toInt()
                        } catch (_: Exception) {
                            CrashReporter.getInstance().log(null, null, "HandledException NumberFormat14 " + parts)
                            0
                        }
                    } else {
                        try {
                            (o2.record as String).toInt()
                        } catch (_: Exception) {
                            CrashReporter.getInstance().log(null, null, "HandledException NumberFormat15 " + o2)
                            0
                        }
                    }
                )

            // Descending by sortDate.
            7 -> compareValues(
                (o2 as PaddockHistoryModel).sortDate, (o1 as PaddockHistoryModel).sortDate
            )

            // Ascending by product name without regard to case, since both names are lowercased
            // first; a null name sorts first.
            8 -> return compareValues(
                (o1 as AgriProductRequest).productName?.lowercase(),
                (o2 as AgriProductRequest).productName?.lowercase()
            )

            // Mirror of branch 8: descending, so null names sort last.
            9 -> return compareValues(
                (o2 as AgriProductRequest).productName?.lowercase(),
                (o1 as AgriProductRequest).productName?.lowercase()
            )

            // Ascending by name in compareValues' natural, case-sensitive order.
            10 -> return compareValues(
                (o1 as AddAnotherVatState).name,
                (o2 as AddAnotherVatState).name
            )

            // An empty end time sorts last
            11 -> return compareValues(
                if ((o1 as Actions).endTime?.isEmpty() == true) Long.MAX_VALUE else app.dairy.util.DairyUtils.parseIsoDateTimeMillis(o1.endTime.orEmpty()),
                if ((o2 as Actions).endTime?.isEmpty() == true) Long.MAX_VALUE else app.dairy.util.DairyUtils.parseIsoDateTimeMillis(o2.endTime.orEmpty())
            )

            // Branches 11 through 14 build the same keys: ascending by endTime parsed with
            // parseIsoDateTimeMillis, with an empty string mapped to Long.MAX_VALUE so it sorts
            // last. A null endTime fails the isEmpty() == true test and reaches the parser as ""
            // through orEmpty instead.
            12 -> return compareValues(
                if ((o1 as Actions).endTime?.isEmpty() == true) Long.MAX_VALUE else app.dairy.util.DairyUtils.parseIsoDateTimeMillis(o1.endTime.orEmpty()),
                if ((o2 as Actions).endTime?.isEmpty() == true) Long.MAX_VALUE else app.dairy.util.DairyUtils.parseIsoDateTimeMillis(o2.endTime.orEmpty())
            )

            13 -> return compareValues(
                if ((o1 as Actions).endTime?.isEmpty() == true) Long.MAX_VALUE else app.dairy.util.DairyUtils.parseIsoDateTimeMillis(o1.endTime.orEmpty()),
                if ((o2 as Actions).endTime?.isEmpty() == true) Long.MAX_VALUE else app.dairy.util.DairyUtils.parseIsoDateTimeMillis(o2.endTime.orEmpty())
            )

            14 -> return compareValues(
                if ((o1 as Actions).endTime?.isEmpty() == true) Long.MAX_VALUE else app.dairy.util.DairyUtils.parseIsoDateTimeMillis(o1.endTime.orEmpty()),
                if ((o2 as Actions).endTime?.isEmpty() == true) Long.MAX_VALUE else app.dairy.util.DairyUtils.parseIsoDateTimeMillis(o2.endTime.orEmpty())
            )

            // Descending by parsed startTime, the larger parsed value first; a null startTime is
            // parsed as the empty string.
            15 -> return compareValues(
                app.dairy.util.DairyUtils.parseIsoDateTimeMillis((o2 as Actions).startTime.orEmpty()),
                app.dairy.util.DairyUtils.parseIsoDateTimeMillis((o1 as Actions).startTime.orEmpty())
            )

            // Descending by parsed clearDate.
            16 -> return compareValues(
                app.dairy.util.DairyUtils.parseIsoDateTimeMillis((o2 as PaddockHistoryModel).clearDate),
                app.dairy.util.DairyUtils.parseIsoDateTimeMillis((o1 as PaddockHistoryModel).clearDate)
            )

            // Descending by score, highest first.
            17 -> return compareValues(
                (o2 as ScoredItem).score,
                (o1 as ScoredItem).score
            )

            // Ascending counterpart of branch 0: nulls first, then 1.0 before 2.5.
            18 -> return compareValues(
                ((o1 as DoseGroup).value as Double?),
                ((o2 as DoseGroup).value as Double?)
            )

            // Descending by record read as a String, case-sensitive. A null record sorts last, and
            // a record of another type throws ClassCastException.
            19 -> return compareValues(
                (o2 as DoseGroup).record as String?,
                (o1 as DoseGroup).record as String?
            )

            // Ascending by treatment code, resolved as in branch 3 but without !!, so a null code,
            // if any, sorts first rather than throwing.
            20 -> return compareValues(
                (RecordLookup.lookup((o1 as DividerSemantics).recordKey) as DoseGroup).record.let { (it as SObjectRecord).sObject as TreatmentRecord }.code,
                (RecordLookup.lookup((o2 as DividerSemantics).recordKey) as DoseGroup).record.let { (it as SObjectRecord).sObject as TreatmentRecord }.code
            )

            // Ascending by duration, parsed to Int after StringUtils.replace is given " hr" and
            // "". A null duration skips the let and sorts first, and text that toInt rejects
            // throws an uncaught NumberFormatException.
            21 -> return compareValues(
                (o1 as SObjectRecord).sObject.let { (it as TreatmentRecord).duration }?.let {
                    StringUtils.replace(
                        it, " hr", "", false
                    ).toInt()
                },
                (o2 as SObjectRecord).sObject.let { (it as TreatmentRecord).duration }?.let {
                    StringUtils.replace(
                        it, " hr", "", false
                    ).toInt()
                }
            )

            // Same key as branch 21, but the argument is the TreatmentRecord itself rather than an
            // SObjectRecord wrapping one.
            22 -> return compareValues(
                (o1 as TreatmentRecord).duration?.let { StringUtils.replace(it, " hr", "", false).toInt() },
                (o2 as TreatmentRecord).duration?.let { StringUtils.replace(it, " hr", "", false).toInt() }
            )

            // Ascending by the View's top edge. The raw difference is returned, so only its sign
            // matters to the sort.
            23 -> return ((o1 as View).top - (o2 as View).top)

            // Descending by a Long value, with nulls last.
            24 -> return compareValues(
                ((o2 as DoseGroup).value as Long?),
                ((o1 as DoseGroup).value as Long?)
            )

            // Descending by a Long taken from the file name through StringUtils.substringAfter
            // with "-sst". A null file sorts last, and a result that toLong rejects throws an
            // uncaught NumberFormatException.
            25 -> return compareValues(
                ((o2 as DoseGroup).value as File?)?.name?.let { StringUtils.substringAfter("-sst", it).toLong() },
                ((o1 as DoseGroup).value as File?)?.name?.let { StringUtils.substringAfter("-sst", it).toLong() }
            )

            // Ascending by thread id; branch 27 reverses it.
            26 -> compareValues((o1 as Thread).id, (o2 as Thread).id)
            27 -> compareValues((o2 as Thread).id, (o1 as Thread).id)
            // Most recently modified file first, and File.lastModified returns 0 for a missing
            // file, so such files sort last. Every other selector value, negative ones included,
            // falls to the else branch, which sorts oldest first.
            28 -> compareValues((o2 as File).lastModified(), (o1 as File).lastModified())
            else -> return compareValues(
                (o1 as File).lastModified(),
                (o2 as File).lastModified()
            )
        }
    }
}
