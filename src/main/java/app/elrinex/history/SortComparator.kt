/*
 * Orders list elements of several shapes, with the integer mode given at construction choosing
 * which field is read and how it is compared. Each mode casts both arguments to the shape it
 * expects, so a list must be sorted with the mode that matches its contents. The shapes are Pairs
 * holding an Item, a String key, a Double or a List, numeric strings, Actions with end times,
 * AllaLix values, or objects whose recordId is passed on for lookup. Many modes share identical
 * bodies. Descending orders come from passing right before left to compareValues, which treats
 * null as smaller than any value.
 */
package app.elrinex.history

import com.application.dairy.diary.paddock.model.Actions
import reporting.CrashReporter
import block.Item
import app.land.AllaLix
import sobject.SObjectRecord
import app.compose.support.ImageLoaders
import treatment.TreatmentRecord
import app.dairy.util.DairyUtils
import app.withholding.WithholdingCalculator

/**
 * Holds several sort orders and picks one by [mode]. Orders that read the
 * second argument first sort in descending order.
 */
class SortComparator : Comparator<Any?> {
    /**
     * Set once in the constructor and never reassigned, so each instance applies one order for its
     * whole life.
     */
    @JvmField
    val mode: Int

    constructor(mode: Int) {
        this.mode = mode
    }

    /**
     * A failed cast throws ClassCastException instead of returning a result, so every element in
     * one sort must have the shape the mode expects.
     */
    override fun compare(left: Any?, right: Any?): Int {
        return when (mode) {
            // For "12 Cow" the digit prefix is "12", giving 12. For "Cow 12" the prefix is empty,
            // so toIntOrNull gives null and the name maps to Int.MAX_VALUE, tying with null names
            // and with prefixes too large for Int.
            0 -> {
                // Sort by the leading digits of the name; names without them go last
                val leftNumber = ((left as Pair<*, *>).second as Item).name
                    ?.takeWhile { it.isDigit() }?.toIntOrNull() ?: Int.MAX_VALUE
                val rightNumber = ((right as Pair<*, *>).second as Item).name
                    ?.takeWhile { it.isDigit() }?.toIntOrNull() ?: Int.MAX_VALUE
                compareValues(leftNumber, rightNumber)
            }
            // Spaces are removed and case is folded before comparing, so "Block A" and "blocka"
            // compare equal. A null name sorts before every non-null name.
            1 -> {
                val leftName = ((left as Pair<*, *>).second as Item).name?.replace(" ", "")?.lowercase()
                val rightName = ((right as Pair<*, *>).second as Item).name?.replace(" ", "")?.lowercase()
                compareValues(leftName, rightName)
            }
            // Same numeric-prefix order as mode 0; mode 4 repeats it again.
            2 -> {
                val leftNumber = ((left as Pair<*, *>).second as Item).name
                    ?.takeWhile { it.isDigit() }?.toIntOrNull() ?: Int.MAX_VALUE
                val rightNumber = ((right as Pair<*, *>).second as Item).name
                    ?.takeWhile { it.isDigit() }?.toIntOrNull() ?: Int.MAX_VALUE
                compareValues(leftNumber, rightNumber)
            }
            3 -> {
                val leftName = ((left as Pair<*, *>).second as Item).name?.replace(" ", "")?.lowercase()
                val rightName = ((right as Pair<*, *>).second as Item).name?.replace(" ", "")?.lowercase()
                compareValues(leftName, rightName)
            }
            4 -> {
                val leftNumber = ((left as Pair<*, *>).second as Item).name
                    ?.takeWhile { it.isDigit() }?.toIntOrNull() ?: Int.MAX_VALUE
                val rightNumber = ((right as Pair<*, *>).second as Item).name
                    ?.takeWhile { it.isDigit() }?.toIntOrNull() ?: Int.MAX_VALUE
                compareValues(leftNumber, rightNumber)
            }
            5 -> {
                val leftName = ((left as Pair<*, *>).second as Item).name?.replace(" ", "")?.lowercase()
                val rightName = ((right as Pair<*, *>).second as Item).name?.replace(" ", "")?.lowercase()
                compareValues(leftName, rightName)
            }
            // Ascending by the value field of each TreatmentRecord, compared by its natural order.
            6 -> compareValues((left as TreatmentRecord).value, (right as TreatmentRecord).value)
            // Ascending by the Pair's first element cast to String. Modes 7, 8, 11, 12, 16, 17, 25
            // and the fallback all use this order, with nulls first.
            7 -> compareValues((left as Pair<*, *>).first as String?, (right as Pair<*, *>).first as String?)
            8 -> compareValues((left as Pair<*, *>).first as String?, (right as Pair<*, *>).first as String?)
            // Both strings must be whole integers. "42" becomes 42, but "4a" or " 42" makes toInt
            // throw. That input is then reported as a non-fatal event carrying its raw text and
            // counts as 0, so it sorts among real zeros.
            9 -> {
                val leftText = left as String
                val leftNumber = try {
                    leftText.toInt()
                } catch (e: Exception) {
                    val error = "HandledException NumberFormat4 $leftText"
                    CrashReporter.getInstance().logNonFatal(null, null, error)
                    0
                }
                val rightText = right as String
                val rightNumber = try {
                    rightText.toInt()
                } catch (e: Exception) {
                    val error = "HandledException NumberFormat4 $rightText"
                    CrashReporter.getInstance().logNonFatal(null, null, error)
                    0
                }
                compareValues(leftNumber, rightNumber)
            }
            // Same parsing and fallback to 0 as mode 9; only the tag text in the report differs.
            10 -> {
                val leftText = left as String
                val leftNumber = try {
                    leftText.toInt()
                } catch (e: Exception) {
                    val error = "HandledException NumberFormat7 $leftText"
                    CrashReporter.getInstance().logNonFatal(null, null, error)
                    0
                }
                val rightText = right as String
                val rightNumber = try {
                    rightText.toInt()
                } catch (e: Exception) {
                    val error = "HandledException NumberFormat7 $rightText"
                    CrashReporter.getInstance().logNonFatal(null, null, error)
                    0
                }
                compareValues(leftNumber, rightNumber)
            }
            11 -> compareValues((left as Pair<*, *>).first as String?, (right as Pair<*, *>).first as String?)
            12 -> compareValues((left as Pair<*, *>).first as String?, (right as Pair<*, *>).first as String?)
            // Descending by the Double in second place. With 2.5 and 7.0, comparing right first
            // puts 7.0 ahead, and a null counts as smallest, so it lands last.
            13 -> compareValues((right as Pair<*, *>).second as Double?, (left as Pair<*, *>).second as Double?)
            // Descending by list size, so the Pair whose second element holds the most entries
            // comes first.
            14 -> compareValues(
                ((right as Pair<*, *>).second as List<*>).size,
                ((left as Pair<*, *>).second as List<*>).size
            )
            // Each argument's recordId is passed to dq.p_2.a1, and the result is cast to a Pair
            // whose first element must be an SObjectRecord wrapping a TreatmentRecord. The records
            // are then ordered by rank, highest first.
            15 -> compareValues(
                (((dq.p_2.a1((right as DividerSemantics).recordId) as Pair<*, *>).first as SObjectRecord).sObject as TreatmentRecord).rank,
                (((dq.p_2.a1((left as DividerSemantics).recordId) as Pair<*, *>).first as SObjectRecord).sObject as TreatmentRecord).rank
            )
            // Modes 16 to 20 repeat the bodies of modes 11 to 15 case for case.
            16 -> compareValues((left as Pair<*, *>).first as String?, (right as Pair<*, *>).first as String?)
            17 -> compareValues((left as Pair<*, *>).first as String?, (right as Pair<*, *>).first as String?)
            18 -> compareValues((right as Pair<*, *>).second as Double?, (left as Pair<*, *>).second as Double?)
            19 -> compareValues(
                ((right as Pair<*, *>).second as List<*>).size,
                ((left as Pair<*, *>).second as List<*>).size
            )
            20 -> compareValues(
                (((dq.p_2.a1((right as DividerSemantics).recordId) as Pair<*, *>).first as SObjectRecord).sObject as TreatmentRecord).rank,
                (((dq.p_2.a1((left as DividerSemantics).recordId) as Pair<*, *>).first as SObjectRecord).sObject as TreatmentRecord).rank
            )
            // Only an endTime that is non-null and empty is mapped straight to Long.MAX_VALUE. A
            // null endTime does not get this treatment and is handed to
            // DairyUtils.parseIsoDateTimeMillis as an empty string, so its place depends on what
            // the parser returns.
            21 -> {
                // An empty end time sorts last
                val leftActions = left as Actions
                val leftEndTime = leftActions.endTime
                val leftMillis = if (leftEndTime != null && leftEndTime.length == 0) {
                    Long.MAX_VALUE
                } else {
                    DairyUtils.parseIsoDateTimeMillis(leftActions.endTime ?: "")
                }
                val rightActions = right as Actions
                val rightEndTime = rightActions.endTime
                val rightMillis = if (rightEndTime != null && rightEndTime.length == 0) {
                    Long.MAX_VALUE
                } else {
                    DairyUtils.parseIsoDateTimeMillis(rightActions.endTime ?: "")
                }
                compareValues(leftMillis, rightMillis)
            }
            // Identical to mode 21: ascending by the millisecond value
            // DairyUtils.parseIsoDateTimeMillis gives for each end time.
            22 -> {
                val leftActions = left as Actions
                val leftEndTime = leftActions.endTime
                val leftMillis = if (leftEndTime != null && leftEndTime.length == 0) {
                    Long.MAX_VALUE
                } else {
                    DairyUtils.parseIsoDateTimeMillis(leftActions.endTime ?: "")
                }
                val rightActions = right as Actions
                val rightEndTime = rightActions.endTime
                val rightMillis = if (rightEndTime != null && rightEndTime.length == 0) {
                    Long.MAX_VALUE
                } else {
                    DairyUtils.parseIsoDateTimeMillis(rightActions.endTime ?: "")
                }
                compareValues(leftMillis, rightMillis)
            }
            // The match on "none" ignores case, so "NONE" also sorts first. For "5 days" the first
            // two characters "5 " trim to 5, and "14 days" gives 14, so 5 sorts before 14. Any
            // other input needs at least two characters that trim to an integer, or substring or
            // toInt throws.
            23 -> {
                // "none" sorts first, otherwise by the number in the first two characters
                val leftText = left as String
                val leftNumber = if (leftText.equals("none", true)) {
                    Int.MIN_VALUE
                } else {
                    leftText.substring(0, 2).trim().toInt()
                }
                val rightText = right as String
                val rightNumber = if (rightText.equals("none", true)) {
                    Int.MIN_VALUE
                } else {
                    rightText.substring(0, 2).trim().toInt()
                }
                compareValues(leftNumber, rightNumber)
            }
            // Both strings are mapped through ImageLoaders.resolveImageKey, with the current
            // WithholdingCalculator config fetched once per argument, and the resolved keys are
            // compared by natural order. Mode 28 repeats this.
            24 -> compareValues(
                ImageLoaders.resolveImageKey(left as String, WithholdingCalculator.getCurrentConfig()),
                ImageLoaders.resolveImageKey(right as String, WithholdingCalculator.getCurrentConfig())
            )
            25 -> compareValues((left as Pair<*, *>).first as String?, (right as Pair<*, *>).first as String?)
            // Same descending Double order as modes 13 and 18, with nulls last.
            26 -> compareValues((right as Pair<*, *>).second as Double?, (left as Pair<*, *>).second as Double?)
            // Descending by the sortOrder of each AllaLix's agrichemicalApplication, so the
            // highest sortOrder comes first.
            27 -> compareValues(
                (right as AllaLix).agrichemicalApplication.sortOrder,
                (left as AllaLix).agrichemicalApplication.sortOrder
            )
            28 -> compareValues(
                ImageLoaders.resolveImageKey(left as String, WithholdingCalculator.getCurrentConfig()),
                ImageLoaders.resolveImageKey(right as String, WithholdingCalculator.getCurrentConfig())
            )
            else -> compareValues((left as Pair<*, *>).first as String?, (right as Pair<*, *>).first as String?)
        }
    }
}
