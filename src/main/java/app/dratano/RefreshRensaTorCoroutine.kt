/*
 * Loads a stored RensaTor and its photos into the view model's form state for editing. Pick lists
 * are fetched first because the category lookup below reads fieldsState. The record is then
 * refreshed through currentRecord, and its name, notes, category and invoice date are copied into
 * form states. Last, the photo documents are refreshed into documentsState and each one is added
 * to uploadStatusState as an "Uploaded" item.
 */
package app.dratano

import androidx.compose.ui.text.input.TextFieldValue
import app.dairy.util.DairyUtils
import app.sync.PhotoDocument
import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import com.google.gson.internal.LinkedTreeMap
import kotlinx.coroutines.Dispatchers
import rensator.RensaTor

private suspend fun refreshRensaTorCoroutine(viewModel: PhotoEvidenceViewModel) {
    val getDataFromLocalDB = GetDataFromLocalDB(viewModel.userAccountRepo)
    getDataFromLocalDB.fetchPickListValues(
        pickListState = viewModel.fieldsState,
        objectName = "RensaTorMeta"
    )
    getDataFromLocalDB.refreshSalesDocumenRecord(
        Dispatchers.IO,
        viewModel.currentRecord,
        viewModel.lookupIdState.value,
        viewModel.ownerIdState.value,
        viewModel.searchKeyState.value,
        viewModel.selectedItemsState.value
    )
    viewModel.currentRecord.value?.apply {
        viewModel.nameState.value = TextFieldValue(
            (sObject as RensaTor?)?.name ?: ""
        )
        viewModel.notesState.value = TextFieldValue(
            (sObject as RensaTor?)?.notes ?: ""
        )
        // Starts as the stored value. For example, a stored "a_b" with a pick list entry labelled
        // "A B" becomes "A B"; with no match it stays "a_b".
        var category = (sObject as RensaTor?)?.category.orEmpty()
        // Label/value pairs of every category pick list
        val list = viewModel.fieldsState.value.filter {
            // Every field whose name begins with "Category__c" contributes, and mapNotNull drops
            // fields with no picklistValues.
            it.name.orEmpty().startsWith("Category__c")
        }.mapNotNull {
            it.picklistValues?.map { data ->
                val data = data as LinkedTreeMap<*, *>
                // Each entry must be a Gson LinkedTreeMap with String label and value, or the cast
                // throws.
                Pair(data["label"] as String, data["value"] as String)
            }
        }.flatten()


        // The stored value is shown by its label
        val getItem = list.find {
            it.second == category
        }
        getItem?.let {
            category = it.first as String? ?: category
        }
        viewModel.categoryState.value = category
        // The store holds the date as yyyy-MM-dd, the form as dd/MM/yyyy text.
        viewModel.invoiceDateState.value = DairyUtils.formatIsoToDayMonthYear((sObject as RensaTor?)?.invoiceDate ?: "")
    }


    // Documents are looked up with the same search key, lookup id and owner id as the record.
    getDataFromLocalDB.refreshPhotoDocumentIdFromSmartStore(
        recordState = viewModel.documentsState,
        searchKey = viewModel.searchKeyState.value,
        lookupId = viewModel.lookupIdState.value,
        ownerId = viewModel.ownerIdState.value,
        restClient = viewModel.restClient
    )
    viewModel.documentsState.value.forEach {
        (it.sObject as PhotoDocument).apply {
            // += combines the item with the current value instead of replacing it.
            viewModel.uploadStatusState.value += PhotoEvidenceItem(
                uriString = uri ?: "",
                status = "Uploaded",
                recordId = it.recordId,
                doc = this
            )
        }
    }
}

/** The opening of a stored evidence to edit, as the block its caller launches. */
class RefreshRensaTorCoroutine(
    private val viewModel: PhotoEvidenceViewModel,
    continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = refreshRensaTorCoroutine(viewModel)
}
