package app.dratano

import android.content.Context
import android.net.ConnectivityManager
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.compose.support.ComposeUtils
import app.sync.PhotoDocument
import app.sync2.ContentDocumentLinkSync
import app.sync2.RensaTorSync
import com.application.dairy.diary.animaltreatment.models.FieldsItem
import com.application.dairy.diary.utils.AccessDateRangeData
import com.salesforce.androidsdk.accounts.UserAccount
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import sobject.SObjectRecord

/**
 * The state of PhotoEvidenceActivity (also called DrataNoViewModel and PhotoEvidenceModel): a titled,
 * categorised sales document of record type "Farmer Feed Docket" with a date, notes and photos, and its save
 * into the store (Sales_Document__c and its ContentDocumentLinkForFD rows). Several members stand under
 * two or three names, as their callers use them.
 */
class PhotoEvidenceViewModel : ViewModel() {
    @JvmField var currentUser: UserAccount? = null

    /** The farm the evidence is for and the user's access dates on it (the activity's extras). */
    @JvmField val aspireId: MutableState<String> = mutableStateOf("")
    @JvmField var accessDates: List<AccessDateRangeData> = emptyList()

    /** The title (nameInput, nameState, title). */
    @JvmField val nameState: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue(""))
    val nameInput: MutableState<TextFieldValue> get() = nameState
    val title: MutableState<TextFieldValue> get() = nameState

    /** The notes (notesInput, notesState). */
    @JvmField val notesState: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue(""))
    val notesInput: MutableState<TextFieldValue> get() = notesState

    /** The category's label (selectedCategory, categoryState, category). */
    @JvmField val categoryState: MutableState<String> = mutableStateOf("")
    val selectedCategory: MutableState<String> get() = categoryState
    val category: MutableState<String> get() = categoryState

    /** The sales document's fields with their pick lists (fields, fieldsState), from the RensaTorMeta soup. */
    @JvmField val fieldsState: MutableState<List<FieldsItem>> = mutableStateOf(emptyList())
    val fields: MutableState<List<FieldsItem>> get() = fieldsState

    /** The date, as dd/MM/yyyy text; today's until another is picked. */
    @JvmField val invoiceDateState: MutableState<String> = mutableStateOf(SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(Date()))

    /** The photos (photos, uploadStatusState). */
    @JvmField val uploadStatusState: MutableState<List<PhotoEvidenceItem>> = mutableStateOf(emptyList())
    val photos: MutableState<List<PhotoEvidenceItem>> get() = uploadStatusState

    /** The stored document being edited (existingRecord, currentRecord), null for a new one. */
    @JvmField val currentRecord: MutableState<SObjectRecord?> = mutableStateOf(null)
    val existingRecord: MutableState<SObjectRecord?> get() = currentRecord

    /** The stored evidence being edited (evidence), null for a new one. */
    val evidence: SObjectRecord? get() = currentRecord.value

    /** The stored photos of the evidence being edited (their ContentDocumentLinkForFD records). */
    @JvmField val documentsState: MutableState<List<SObjectRecord>> = mutableStateOf(emptyList())

    /** What RefreshRensaTorCoroutine opens: the farm (its Aspire id), the category ("" for any), the document's id and the access dates. */
    @JvmField val lookupIdState: MutableState<String> = mutableStateOf("")
    @JvmField val ownerIdState: MutableState<String> = mutableStateOf("")
    @JvmField val searchKeyState: MutableState<String> = mutableStateOf("")
    /** The org id of the evidence being edited ("" for a new one); CompositeLambda 17 hands it on after the save. */
    val sfid: MutableState<String> get() = searchKeyState
    @JvmField val selectedItemsState: MutableState<List<AccessDateRangeData>> = mutableStateOf(emptyList())

    /** The session with the org, for the photos the device does not hold. */
    val restClient: com.salesforce.androidsdk.rest.RestClient get() = com.salesforce.androidsdk.rest.RestClient(currentUser!!)

    /** Whether a stored document is edited (isEditMode, isEditing). */
    @JvmField var isEditing: Boolean = false
    val isEditMode: Boolean get() = isEditing

    /** Whether a save of a stored document updates it (rather than making a new one). */
    @JvmField var isSyncEnabled: Boolean = true

    /** The signed-in user, whose store the pick lists are read from. */
    val userAccountRepo: UserAccount get() = currentUser!!

    /** The sales documents and their file links in the user's store. */
    val rensaTorRepo: RensaTorSync get() = RensaTorSync(currentUser!!)
    val DocumentIdRepo: ContentDocumentLinkSync get() = ContentDocumentLinkSync(currentUser!!)

    /** Reads the category pick lists from the store. */
    fun loadCategories() {
        if (currentUser == null) return
        viewModelScope.launch { pickListLoaderCoroutine(this@PhotoEvidenceViewModel) }
    }

    /**
     * Opens the stored evidence with the org id [sfid] (a local id while not yet synced) to edit: the record of the
     * farm, any category, inside the user's access dates, with its photos (RefreshRensaTorCoroutine).
     */
    fun openRecord(sfid: String) {
        if (currentUser == null) return
        isEditing = true
        lookupIdState.value = aspireId.value
        searchKeyState.value = sfid
        selectedItemsState.value = accessDates
        viewModelScope.launch(block = RefreshRensaTorCoroutine(this, null))
    }

    /** Adds the photo at [path] (a file of the app's); [uploaded] marks one the store already holds. */
    fun selectFile(path: String, uploaded: Boolean) {
        uploadStatusState.value += PhotoEvidenceItem(path, if (uploaded) "Uploaded" else "Created")
    }

    /**
     * Sends the saved document, then its photos (each file to the org, linked to the document), when a network is
     * there; without one they wait in the store for the next sync.
     */
    suspend fun syncUp() {
        val connectivity = ComposeUtils.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (connectivity.activeNetwork == null) return
        rensaTorRepo.syncUpOnly()
        DocumentIdRepo.syncUpOnly()
    }
}

/** A photo of the evidence: its file, and "Created" until stored, "Uploaded" once the store holds it. */
data class PhotoEvidenceItem(
    @JvmField val uriString: String,
    @JvmField val status: String,
    @JvmField val recordId: String? = null,
    @JvmField val doc: PhotoDocument? = null,
) {
    val filePath: String get() = uriString
    val title: String get() = File(uriString).name
    /** The stored file record of a photo the store holds (uploadFile), and its record id (label). */
    val uploadFile: PhotoDocument? get() = doc
    val label: String? get() = recordId
}
