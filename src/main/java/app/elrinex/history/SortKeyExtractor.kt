/*
 * Turns a value into a sort key chosen by an integer kind. Kinds 0 to 13 read the first treatment
 * record of a SortKey group, and 14 to 22 take one hyphen-separated part of a string. Kind 23
 * wraps a string in single quotes, and every other kind takes a part of a DoseGroup's first
 * element. invoke casts the input according to the kind, so the wrong input type for a kind throws
 * ClassCastException. Numeric parts that cannot be parsed are reported to CrashReporter and give 0
 * instead of throwing.
 */
package app.elrinex.history

import grouping.DoseGroup
import treatment.TreatmentRecord
import reporting.CrashReporter
import text.TextUtils

// Sort-key selectors; [kind] picks which key is taken from the input.
class SortKeyExtractor(val kind: Int) : (Any?) -> Comparable<*>? {

    /**
     * Splits the entry's first element on "-". Kinds 24 and 27 return the first part as text, 25
     * and 28 the second part as an Int, and 26 with any other kind the third part as an Int. For
     * "A-12-7", kind 25 gives 12 and kind 26 gives 7.
     */
    fun keyOfEntry(entry: DoseGroup<*, *>): Comparable<*> {
        // Fallback key kept when a numeric part is missing or not an integer.
        var key = 0
        return when (kind) {
            24 -> (entry.first as CharSequence).split("-")[0]
            25 -> {
                try {
                    // A missing part throws IndexOutOfBoundsException, which this catch also
                    // handles, so "A" with kind 25 reports and returns 0.
                    key = (entry.first as CharSequence).split("-")[1].toInt()
                } catch (e: Exception) {
                    CrashReporter.getInstance().report(null, null, "HandledException NumberFormat12 $entry")
                }
                key
            }
            26 -> {
                try {
                    key = (entry.first as CharSequence).split("-")[2].toInt()
                } catch (e: Exception) {
                    CrashReporter.getInstance().report(null, null, "HandledException NumberFormat13 $entry")
                }
                key
            }
            27 -> (entry.first as CharSequence).split("-")[0]
            28 -> {
                try {
                    key = (entry.first as CharSequence).split("-")[1].toInt()
                } catch (e: Exception) {
                    CrashReporter.getInstance().report(null, null, "HandledException NumberFormat16 $entry")
                }
                key
            }
            else -> {
                try {
                    key = (entry.first as CharSequence).split("-")[2].toInt()
                } catch (e: Exception) {
                    CrashReporter.getInstance().report(null, null, "HandledException NumberFormat17 $entry")
                }
                key
            }
        }
    }

    /**
     * Applies the same split-on-"-" scheme to plain strings. Kinds 14, 17 and 20 return the first
     * part as text, 15, 18 and 21 the second as an Int, and 16, 19 and all others the third as an
     * Int. For "4-x-7", kind 15 reports and returns 0 while kind 16 returns 7.
     */
    fun keyOfText(text: String): Comparable<*> {
        var key = 0
        return when (kind) {
            // split always yields at least one element, so taking part 0 cannot go out of range.
            14 -> text.split("-")[0]
            15 -> {
                try {
                    key = text.split("-")[1].toInt()
                } catch (e: Exception) {
                    CrashReporter.getInstance().report(null, null, "HandledException NumberFormat8 $text")
                }
                key
            }
            16 -> {
                try {
                    key = text.split("-")[2].toInt()
                } catch (e: Exception) {
                    CrashReporter.getInstance().report(null, null, "HandledException NumberFormat9 $text")
                }
                key
            }
            17 -> text.split("-")[0]
            18 -> {
                try {
                    key = text.split("-")[1].toInt()
                } catch (e: Exception) {
                    CrashReporter.getInstance().report(null, null, "HandledException NumberFormat5 $text")
                }
                key
            }
            19 -> {
                try {
                    key = text.split("-")[2].toInt()
                } catch (e: Exception) {
                    CrashReporter.getInstance().report(null, null, "HandledException NumberFormat6 $text")
                }
                key
            }
            20 -> text.split("-")[0]
            21 -> {
                try {
                    key = text.split("-")[1].toInt()
                } catch (e: Exception) {
                    CrashReporter.getInstance().report(null, null, "HandledException NumberFormat2 $text")
                }
                key
            }
            else -> {
                try {
                    key = text.split("-")[2].toInt()
                } catch (e: Exception) {
                    CrashReporter.getInstance().report(null, null, "HandledException NumberFormat3 $text")
                }
                key
            }
        }
    }

    /**
     * Reads the first entry's sObject as a TreatmentRecord, so entries must be non-empty. Kinds 0
     * and 4 shorten the dateTime text, and 1, 5, 10 and unmatched kinds return the title. Kinds 2,
     * 6, 8 and 11 return the group key, 9 and 12 the category's string form, and 3 and 7 the
     * record number as an Int.
     */
    fun keyOfGroup(group: SortKey): Comparable<*>? {
        // Starting at Int.MAX_VALUE makes groups with a null or empty number sort after every
        // numbered group in ascending order.
        var key = Int.MAX_VALUE
        // Stays 0 when the number text does not parse, so "12a" gives 0 while "12" gives 12.
        var parsed = 0
        return when (kind) {
            0, 4 -> TextUtils.shorten(5, (group.entries[0].first.sObject as TreatmentRecord).dateTime.toString())
            1, 5, 10 -> (group.entries[0].first.sObject as TreatmentRecord).title
            2, 6, 8, 11 -> group.groupKey
            3 -> {
                val entries = group.entries
                val number = (entries[0].first.sObject as TreatmentRecord).number
                // Groups without a number sort last; unparsable numbers sort as 0
                if (!number.isNullOrEmpty()) {
                    try {
                        parsed = (entries[0].first.sObject as TreatmentRecord).number!!.toInt()
                    } catch (e: Exception) {
                        CrashReporter.getInstance().report(null, null, "HandledException NumberFormat20 $group")
                    }
                    key = parsed
                }
                key
            }
            // Same rule as kind 3: a null or empty number gives Int.MAX_VALUE, "7" gives 7 and "x"
            // gives 0.
            7 -> {
                val entries = group.entries
                val number = (entries[0].first.sObject as TreatmentRecord).number
                if (!number.isNullOrEmpty()) {
                    try {
                        parsed = (entries[0].first.sObject as TreatmentRecord).number!!.toInt()
                    } catch (e: Exception) {
                        CrashReporter.getInstance().report(null, null, "HandledException NumberFormat21 $group")
                    }
                    key = parsed
                }
                key
            }
            9, 12 -> (group.entries[0].first.sObject as TreatmentRecord).category.toString()
            else -> (group.entries[0].first.sObject as TreatmentRecord).title
        }
    }

    /**
     * Chooses the helper by kind range and casts p1 to match it. Kind 23 returns the string in
     * single quotes, so abc becomes 'abc'. Kinds above 23, and negative kinds too, go to
     * keyOfEntry.
     */
    override fun invoke(p1: Any?): Comparable<*>? {
        return when (kind) {
            in 0..13 -> keyOfGroup(p1 as SortKey)
            in 14..22 -> keyOfText(p1 as String)
            23 -> "'${p1 as String}'"
            else -> keyOfEntry(p1 as DoseGroup<*, *>)
        }
    }

    /**
     * Shared instances for every kind from 0 to 29, exposed to Java as static fields. Some
     * differently named instances give identical keys because their kinds share a branch, as
     * BY_TITLE and BY_TITLE_2 do.
     */
    companion object {
        @JvmField val BY_DATE_TIME = SortKeyExtractor(0)
        @JvmField val BY_TITLE = SortKeyExtractor(1)
        @JvmField val BY_GROUP_KEY = SortKeyExtractor(2)
        @JvmField val BY_NUMBER = SortKeyExtractor(3)
        @JvmField val BY_DATE_TIME_2 = SortKeyExtractor(4)
        @JvmField val BY_TITLE_2 = SortKeyExtractor(5)
        @JvmField val BY_GROUP_KEY_2 = SortKeyExtractor(6)
        @JvmField val BY_NUMBER_2 = SortKeyExtractor(7)
        @JvmField val BY_GROUP_KEY_3 = SortKeyExtractor(8)
        @JvmField val BY_CATEGORY = SortKeyExtractor(9)
        @JvmField val BY_TITLE_3 = SortKeyExtractor(10)
        @JvmField val BY_GROUP_KEY_4 = SortKeyExtractor(11)
        @JvmField val BY_CATEGORY_2 = SortKeyExtractor(12)
        @JvmField val BY_TITLE_4 = SortKeyExtractor(13)
        @JvmField val TEXT_FIRST_PART = SortKeyExtractor(14)
        @JvmField val TEXT_SECOND_PART = SortKeyExtractor(15)
        @JvmField val TEXT_THIRD_PART = SortKeyExtractor(16)
        @JvmField val TEXT_FIRST_PART_2 = SortKeyExtractor(17)
        @JvmField val TEXT_SECOND_PART_2 = SortKeyExtractor(18)
        @JvmField val TEXT_THIRD_PART_2 = SortKeyExtractor(19)
        @JvmField val TEXT_FIRST_PART_3 = SortKeyExtractor(20)
        @JvmField val TEXT_SECOND_PART_3 = SortKeyExtractor(21)
        @JvmField val TEXT_THIRD_PART_3 = SortKeyExtractor(22)
        @JvmField val QUOTED = SortKeyExtractor(23)
        @JvmField val ENTRY_FIRST_PART = SortKeyExtractor(24)
        @JvmField val ENTRY_SECOND_PART = SortKeyExtractor(25)
        @JvmField val ENTRY_THIRD_PART = SortKeyExtractor(26)
        @JvmField val ENTRY_FIRST_PART_2 = SortKeyExtractor(27)
        @JvmField val ENTRY_SECOND_PART_2 = SortKeyExtractor(28)
        @JvmField val ENTRY_THIRD_PART_2 = SortKeyExtractor(29)
    }

}
