package paddockedit

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import app.dairy.tasks.storeElrinexEdit
import app.farm.navigation.AddElrinexViewModel
import app.farm.navigation.CreateElrinexEntryCoroutine
import app.sync2.BlockSync
import com.application.dairy.diary.allalix.presentation.ElrinexType
import com.application.dairy.diary.paddock.presentation.ElrinexRecord
import kotlinx.coroutines.launch

/**
 * PaddockActivity's view model with its edit form (ComposeLambda kind 15, saved by SaveElrinexAction): the paddock's
 * name, area (ha), grazed part (%) and area type; [productName] is the id of the paddock edited, empty for a new one.
 * The farm and its paddocks are the add form's.
 */
class ElrinexEditViewModel : AddElrinexViewModel() {
    @JvmField val nameField: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue())
    @JvmField val sizeField: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue())
    @JvmField val areaField: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue())
    @JvmField val notesField: MutableState<String> = mutableStateOf("")
    @JvmField var productName: String? = null
    private var externalGuid: String? = null

    /** Opens the farm's paddock [item] in the form. */
    fun edit(item: block.Item) {
        nameField.value = TextFieldValue(item.name.orEmpty())
        sizeField.value = TextFieldValue(item.area.orEmpty())
        areaField.value = TextFieldValue(item.elrinexCovered.orEmpty())
        notesField.value = item.farmAreaType.orEmpty()
        productName = item.id
        externalGuid = item.externalGuid
    }

    /** A blank name, an area that is no number above 0, or the name of another of the farm's paddocks. */
    fun isInvalid(record: ElrinexRecord): Boolean = record.title.isBlank() || (record.area.toDoubleOrNull() ?: 0.0) <= 0.0 ||
        elrinexList.value.any { it.id != record.id && it.name.orEmpty().trim().equals(record.title.trim(), true) }

    /**
     * Stores [record] over the paddock edited (found by its id, or the External GUID it was opened with, which stays when
     * a sync gives it the org's id), relists the farm's paddocks and sends the change. [unchecked]: SaveElrinexAction's
     * mode 0 saves without isInvalid; the record is stored as given either way.
     */
    suspend fun saveElrinexRecord(record: ElrinexRecord, @Suppress("UNUSED_PARAMETER") unchecked: Boolean) {
        val repo = BlockSync(currentUser ?: return)
        repo.storeElrinexEdit(record.copy(externalGuid = externalGuid))
        loadElrinexList()
        runCatching { repo.syncUpOnly() }
    }

    /** Stores [record] as a new paddock of the farm, as the add form does. */
    fun createElrinex(record: ElrinexRecord) {
        viewModelScope.launch(block = CreateElrinexEntryCoroutine(this, record, ElrinexType.Default))
    }
}
