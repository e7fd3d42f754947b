/*
 * Orders records through one Comparator whose mode selects both the cast and the key: natural
 * order on fields or strings, swapped arguments for descending order, lowercased or space-stripped
 * names, leading numbers, view elevation, and calendar dates derived from epoch times. Each call
 * casts both arguments to the type the mode expects, so a list must hold only that type or compare
 * throws. Most modes use compareValues, which puts null before any non-null value, so in the
 * swapped modes nulls sort last.
 */
package app.ui.state

import app.compose.support.ImageLoaders
import android.view.View
import androidx.core.view.ViewCompat
import app.dairy.util.DairyUtils
import app.land.AgriProductRequest
import app.land.AllaLix
import app.elrinex.history.SortKey
import treatment.TreatmentRecord
import app.withholding.WithholdingCalculator
import block.Item
import recent.RecentItem
import sobject.SObjectRecord
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import k0.*
import u1.*

// Comparators for sorting; the mode picks the key and the order
class KeyComparator(val mode: Int) : Comparator<Any?> {
    override fun compare(left: Any?, right: Any?): Int {
        return when (mode) {
            0 -> compareValues((left as k0.t0_2).b, (right as k0.t0_2).b)
            1 -> {
                val first = left as p1.e0_2
                val second = right as p1.e0_2
                // Equal m values fall back to hashCode, so the result is 0 only when both hash
                // codes also match.
                val byLevel = first.m.compareTo(second.m)
                if (byLevel == 0) first.hashCode().compareTo(second.hashCode()) else byLevel
            }
            2 -> compareValues((left as u1.d_2).b, (right as u1.d_2).b)
            3 -> {
                // higher elevation sorts first
                val first = ViewCompat.getZ(left as View)
                val second = ViewCompat.getZ(right as View)
                if (first > second) -1 else if (first < second) 1 else 0
            }
            // The sign of the difference gives the order; for example, 3 - 7 = -4 puts the first
            // item ahead.
            4 -> (left as b5.f_2).b - (right as b5.f_2).b
            5 -> compareValues((left as RecentItem).label, (right as RecentItem).label)
            // The arguments are swapped, so record names sort descending, and a missing record or
            // name, being null, sorts last.
            6 -> compareValues((right as RecentItem).record?.name, (left as RecentItem).record?.name)
            7 -> compareValues((left as RecentItem).label, (right as RecentItem).label)
            8 -> compareValues((right as RecentItem).record?.name, (left as RecentItem).record?.name)
            // Modes 9 to 13 use the same natural String order; a null element fails the cast to
            // non-null String.
            9 -> compareValues(left as String, right as String)
            10 -> compareValues(left as String, right as String)
            11 -> compareValues(left as String, right as String)
            12 -> compareValues(left as String, right as String)
            13 -> compareValues(left as String, right as String)
            // Lowercasing with Locale.ROOT makes the order ignore case the same way under every
            // device locale.
            14 -> compareValues(
                (left as Item).name?.lowercase(Locale.ROOT),
                (right as Item).name?.lowercase(Locale.ROOT)
            )
            15 -> {
                // leading digits of the name, items without a number go last
                val first = (left as Item).name?.takeWhile { it.isDigit() }?.toIntOrNull() ?: Int.MAX_VALUE
                // Example: "12 Cows" gives 12, "3A" gives 3, and "Barn" has an empty prefix, so it
                // becomes Int.MAX_VALUE; the order is 3A, 12 Cows, Barn. A digit run too long for
                // Int also becomes Int.MAX_VALUE.
                val second = (right as Item).name?.takeWhile { it.isDigit() }?.toIntOrNull() ?: Int.MAX_VALUE
                compareValues(first, second)
            }
            // Spaces are removed before lowercasing, so "Paddock 2" and "paddock2" compare equal.
            16 -> compareValues(
                (left as Item).name?.replace(" ", "")?.lowercase(Locale.ROOT),
                (right as Item).name?.replace(" ", "")?.lowercase(Locale.ROOT)
            )
            17 -> compareValues(
                ((left as Pair<*, *>).first as String).lowercase(Locale.ROOT),
                ((right as Pair<*, *>).first as String).lowercase(Locale.ROOT)
            )
            // Swapped arguments sort by rank, highest first.
            18 -> compareValues(
                ((right as SObjectRecord).sObject as TreatmentRecord).rank,
                ((left as SObjectRecord).sObject as TreatmentRecord).rank
            )
            // Both keys are resolved with the current config on every comparison, so each call
            // runs ImageLoaders.resolveImageKey twice.
            19 -> compareValues(
                ImageLoaders.resolveImageKey(left as String, WithholdingCalculator.getCurrentConfig()),
                ImageLoaders.resolveImageKey(right as String, WithholdingCalculator.getCurrentConfig())
            )
            20 -> compareValues((left as Pair<*, *>).first as String, (right as Pair<*, *>).first as String)
            // Compares the second component as a nullable Double with the arguments swapped:
            // largest first, nulls last.
            21 -> compareValues((right as Pair<*, *>).second as Double?, (left as Pair<*, *>).second as Double?)
            22 -> compareValues((right as AllaLix).agrichemicalApplication.sortOrder, (left as AllaLix).agrichemicalApplication.sortOrder)
            23 -> {
                val firstFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
                // The epoch time is formatted and parsed back as yyyy-MM-dd, so two times on the
                // same calendar day compare equal; a null sortTime counts as 0, and
                // LocalDate.parse throws if the formatDate output does not match the pattern.
                val firstDate = LocalDate.parse(
                    DairyUtils.formatDate(DairyUtils.toDate((left as SortKey).sortTime ?: 0L)),
                    firstFormatter
                )
                val secondFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
                val secondDate = LocalDate.parse(
                    DairyUtils.formatDate(DairyUtils.toDate((right as SortKey).sortTime ?: 0L)),
                    secondFormatter
                )
                compareValues(firstDate, secondDate)
            }
            // Raw times in ascending order, with a null sortTime first, unlike mode 23, which maps
            // null to 0.
            24 -> compareValues((left as SortKey).sortTime, (right as SortKey).sortTime)
            25 -> {
                val firstFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
                // The same day-only comparison as mode 23, with the arguments swapped so later
                // days come first.
                val firstDate = LocalDate.parse(
                    DairyUtils.formatDate(DairyUtils.toDate((right as SortKey).sortTime ?: 0L)),
                    firstFormatter
                )
                val secondFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
                val secondDate = LocalDate.parse(
                    DairyUtils.formatDate(DairyUtils.toDate((left as SortKey).sortTime ?: 0L)),
                    secondFormatter
                )
                compareValues(firstDate, secondDate)
            }
            // Mode 24 reversed: newest time first, null last.
            26 -> compareValues((right as SortKey).sortTime, (left as SortKey).sortTime)
            27 -> compareValues((left as AgriProductRequest).name, (right as AgriProductRequest).name)
            28 -> compareValues((left as AgriProductRequest).name, (right as AgriProductRequest).name)
            else -> {
                // Every mode above 28 or below 0 lands here. The applications' dates (sortOrder) are
                // compared as parsed times, newest first, and a null date is parsed as "".
                val second = (right as AllaLix).agrichemicalApplication.sortOrder
                val secondValue = DairyUtils.parseIsoDateTimeMillis(second ?: "")
                val first = (left as AllaLix).agrichemicalApplication.sortOrder
                compareValues(secondValue, DairyUtils.parseIsoDateTimeMillis(first ?: ""))
            }
        }
    }
}
