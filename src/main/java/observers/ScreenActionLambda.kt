/*
 * Packs many small callbacks into one Function1 chosen by an integer kind: navigation option
 * builders, string quoting, and sort keys read from item labels or from the treatment record in a
 * SortKey's first group. Any kind without its own branch reaches extractSortValue. The companion
 * exposes three kinds already cast to NavOptionsBuilder lambdas.
 */
package observers

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import com.application.dairy.diary.ReportsItem
import reporting.CrashReporter
import model.Item
import app.elrinex.history.SortKey
import treatment.TreatmentRecord

class ScreenActionLambda(private val kind: Int) : Function1<Any?, Any?> {
    companion object {
        // MainActivity's navigations after a herd treatment or a sick cow's record returns: Reports afresh (its
        // entry popped), a record's page on top of it.
        @Suppress("UNCHECKED_CAST")
        private fun options(kind: Int) = ScreenActionLambda(kind) as (NavOptionsBuilder) -> Unit

        @JvmField val WHT_REPORTS_OPTIONS = options(1)
        @JvmField val WHT_DETAIL_OPTIONS = options(4)
        @JvmField val OSAM_REMOVED_OPTIONS = options(3)
    }

    override fun invoke(param: Any?): Any? = when (kind) {
        // Kinds 0, 2 and 5 configure a popUpTo block, so the target entry is removed as well.
        0, 2, 5 -> { (param as PopUpToBuilder).inclusive = true; Unit }
        // Kinds 1, 3 and 6 also pop back to Reports, removing it as well.
        1, 3, 4, 6, 7 -> { (param as NavOptionsBuilder).launchSingleTop = true; if (kind == 1 || kind == 3 || kind == 6) { param.popUpTo(ReportsItem.INSTANCE.route) { inclusive = true } }; Unit }
        // "abc" gives "'abc'"; a null param fails the cast here, while kind 9 turns null into
        // "'null'".
        8 -> { "'" + param as String + "'" }
        9 -> { "'" + (param as String?) + "'" }
        // Label "Milk Yield" gives "milkyield"; a null label gives null.
        14 -> (param as Pair<*, *>).let { _ -> val title = (param.second as Item).label?.replace(" ", "")?.lowercase()
            title }
        // "12 cows" gives 12, while "cows" has no leading digits and so gives Int.MAX_VALUE.
        15 -> (param as Pair<*, *>).let { _ -> val label = (param.second as Item).label
            // Fallback to large number to ensure it goes to the end
            label?.takeWhile { it.isDigit() }?.toIntOrNull() ?: Int.MAX_VALUE }
        else -> { extractSortValue(kind, param as SortKey) }
    }

    internal fun extractSortValue(mode: Int, key: SortKey): Comparable<*>? {
        // Every mode reads the record from the first group, cast to TreatmentRecord.
        val sObject = key.groups[0].first.sObject as TreatmentRecord
        return when (mode) {
            10, 12, 19, 22 -> sObject.number.toString()
            11, 13, 17, 20, 23, 27 -> sObject.drugName
            // Drops the text before the first hyphen: "A-12-3" gives "12-3", and "Bess" gives an
            // empty string.
            16, 26 -> { val stringList: List<String> = sObject.name.toString().split("-")
                val listSubList: List<String>? =
                    if (stringList.isNotEmpty()) stringList.subList(fromIndex = 1, toIndex = stringList.size) else null
                listSubList?.joinToString("-") ?: "" }
            18, 21, 24, 28 -> key.groupKey
            // Mode 25 and every unlisted mode parse the same way and differ only in the message
            // reported on failure.
            25 -> parseNumberText(key, "HandledException NumberFormat18 ")
            else -> parseNumberText(key, "HandledException NumberFormat19 ")
        }
    }

    private fun parseNumberText(key: SortKey, errorMessage: String): Comparable<*> {
        val numberText = (key.groups[0].first.sObject as TreatmentRecord).animalId
        return if (!numberText.isNullOrEmpty()) {
            // "42" gives 42; "4a" is reported as a handled exception and gives 0; null or empty
            // gives Int.MAX_VALUE, the largest Int.
            try { numberText.toInt() } catch (e: Exception) { CrashReporter.getInstance().reportHandledException(null, null, errorMessage + key); 0 }
        } else { Int.MAX_VALUE }
    }
}
