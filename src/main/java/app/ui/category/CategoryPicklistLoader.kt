/*
 * Loads category choices from the treatment view model into three Compose states, in a fixed
 * order. First come the (label, value) pairs of every Category__c picklist, with an All Categories
 * pair added last. Then the same list is copied into the options, and then the view model's
 * selected category index is copied into selectedCategory.
 */
package app.ui.category

import app.dairy.tasks.TreatmentViewModel
import androidx.compose.runtime.MutableState
import com.google.gson.internal.LinkedTreeMap

class CategoryPicklistLoader(
    private val viewModel: TreatmentViewModel,
    private val categoryState: MutableState<List<Pair<String, String>>>,
    private val categoryOptions: MutableState<List<Pair<String, String>>>,
    private val selectedCategory: MutableState<Int>,
) {
    suspend fun load() {
        if (viewModel.fields.value.isEmpty()) return
        try {
            // Because All Categories is appended, a field with two picklist values yields three
            // pairs, and All Categories sits at index 2.
            categoryState.value = viewModel.fields.value
                .filter { it.name?.contains("Category__c") == true }
                .flatMap { field ->
                    field.picklistValues?.map { pv ->
                        Pair(
                            (pv as LinkedTreeMap<*, *>)["label"] as String,
                            (pv as LinkedTreeMap<*, *>)["value"] as String,
                        )
                    } ?: emptyList()
                } + listOf(Pair("All Categories", "All Categories"))


            categoryOptions.value = categoryState.value
            selectedCategory.value = viewModel.selectedCategoryIndex.value
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
