/*
 * Rebuilds a date-grouped list of diary entries in the given model source. It empties the source
 * and turns each date key of entriesByDate into an English heading. It maps that date's entries to
 * DiaryState rows whose category code is replaced by its picklist label. It then adds the groups
 * back, sorted by MultiSortComparator(17), as ScoredItems holding the heading, the rows and the
 * key as epoch milliseconds from DairyUtils.
 */
package app.ui.category

import app.dairy.tasks.TreatmentViewModel
import app.elrinex.model.ElrinexModelSource
import app.dairy.util.DairyUtils
import app.elrinex.history.MultiSortComparator
import com.google.gson.internal.LinkedTreeMap
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import java.util.Locale

class DiaryEntriesLoader(
    private val categories: ElrinexModelSource,
    private val viewModel: TreatmentViewModel,
) {
    suspend fun load() {
        // Clearing happens before any group is built, so a picklist cast failure below propagates
        // and leaves the source empty.
        categories.clear()
        val loadedCategories = viewModel.entriesByDate.value.map { (dateKey, entries) ->
            val displayDate = try {
                val parsed = LocalDate.parse(dateKey, DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                // A key that does not parse as yyyy-MM-dd yields an empty heading instead of
                // failing the load.
                DateTimeFormatter.ofPattern("EE dd MMMM yyyy", Locale.ENGLISH).format(parsed).toString()
            } catch (_: Exception) {
                ""
            }

            val dairyList = entries.map { drataNo ->
                val diaryName = drataNo.name ?: ""
                // When no picklist value matches, the raw code is shown, and a missing category
                // becomes an empty string.
                val rawCategory = drataNo.category ?: ""
                // Look up the label of the entry's category among the (label, value) picklist pairs
                val resolvedCategory = viewModel.fields.value
                    .filter { it.name?.contains("Category__c") == true }
                    .flatMap { field ->
                        field.picklistValues?.map { pv ->
                            Pair(
                                (pv as LinkedTreeMap<*, *>)["label"] as String,
                                (pv as LinkedTreeMap<*, *>)["value"] as String,
                            )
                        } ?: emptyList()
                    }
                    .firstOrNull { it.second == rawCategory }
                    ?.first ?: rawCategory

                // creationDate is filled from documentId, the same value given to elrinexId.
                DiaryState(
                    diaryName = diaryName,
                    category = resolvedCategory,
                    elrinexId = drataNo.documentId ?: "",
                    syncVersionId = drataNo.sourceSystemId ?: "",
                    creationDate = drataNo.documentId ?: "",
                    notes = drataNo.notes ?: "",
                    drataNo = drataNo,
                    invoiceDate = drataNo.invoiceDate ?: "",
                )
            }

            ScoredItem(displayDate, dairyList, DairyUtils.parseIsoDateToMillis(dateKey))
        }.sortedWith(MultiSortComparator(17))

        categories.addAll(loadedCategories)
    }
}
