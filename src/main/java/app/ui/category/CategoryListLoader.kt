/*
 * Builds (label, value) pairs from the view model's field descriptions and stores them in the
 * caller's categories state. It only uses fields whose name contains Category__c, and it reads
 * each of their picklist entries as a map with label and value keys.
 */
package app.ui.category

import app.dratano.PhotoEvidenceViewModel
import androidx.compose.runtime.MutableState
import com.google.gson.internal.LinkedTreeMap

class CategoryListLoader(
    private val viewModel: PhotoEvidenceViewModel,
    private val categories: MutableState<List<Pair<String, String>>>,
) {
    suspend fun load() {
        // With no fields loaded the state keeps its previous list.
        if (viewModel.fields.value.isEmpty()) return
        // The whole list is built before it is assigned, so a failing cast is swallowed and leaves
        // the state unchanged.
        try {
            categories.value = viewModel.fields.value
                .filter { it.name?.contains("Category__c") == true }
                .flatMap { field ->
                    field.picklistValues?.map { pv ->
                        Pair(
                            (pv as LinkedTreeMap<*, *>)["label"] as String,
                            (pv as LinkedTreeMap<*, *>)["value"] as String,
                        )
                    } ?: emptyList()
                }
        } catch (_: Exception) { }
    }
}
