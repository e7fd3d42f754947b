package app.dratano

import android.content.Context
import android.net.ConnectivityManager
import android.net.Uri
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
import com.google.gson.internal.LinkedTreeMap
import com.salesforce.androidsdk.accounts.UserAccount
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import rensator.RensaTor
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

    /** Label and value of each entry of the category pick lists (the fields whose name begins with Category__c). */
    fun categoryValues(): List<Pair<String, String>> = fieldsState.value.filter { it.name.orEmpty().startsWith("Category__c") }
        .flatMap { field -> field.picklistValues.orEmpty().map { (it as LinkedTreeMap<*, *>).let { e -> e["label"] as String to e["value"] as String } } }

    /** Reads the category pick lists from the store. */
    fun loadCategories() {
        if (currentUser == null) return
        viewModelScope.launch { pickListLoaderCoroutine(this@PhotoEvidenceViewModel) }
    }

    /**
     * Opens the stored evidence [externalId] (its Source_System_Id__c) to edit: its title, notes, category (by its
     * label), date and photos.
     */
    fun loadRecord(externalId: String) {
        if (currentUser == null) return
        isEditing = true
        viewModelScope.launch {
            pickListLoaderCoroutine(this@PhotoEvidenceViewModel)
            val store = rensaTorRepo.store
            val (record, links) = withContext(Dispatchers.IO) {
                val entry = if (store.hasSoup("Sales_Document__c")) store.lookupSoupEntryId("Sales_Document__c", "Source_System_Id__c", externalId) else -1L
                val record = if (entry < 0) null else runCatching { rensaTorRepo.getSyncTable().parse(store.retrieve("Sales_Document__c", entry).getJSONObject(0)) }.getOrNull()
                record to DocumentIdRepo.refreshRecordsListFromSmartStore().filter { (it.sObject as PhotoDocument).linkedEntityExternalId == externalId }
            }
            val document = record?.sObject as RensaTor? ?: return@launch
            currentRecord.value = record
            nameState.value = TextFieldValue(document.name.orEmpty())
            notesState.value = TextFieldValue(document.notes.orEmpty())
            categoryState.value = categoryValues().firstOrNull { it.second == document.category }?.first ?: document.category.orEmpty()
            runCatching { invoiceDateState.value = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(document.invoiceDate)!!) }
            uploadStatusState.value = links.map { PhotoEvidenceItem((it.sObject as PhotoDocument).uri.orEmpty(), "Uploaded", it.recordId, it.sObject as PhotoDocument) }
        }
    }

    /** Adds the photo at [path] (a file of the app's); [uploaded] marks one the store already holds. */
    fun selectFile(path: String, uploaded: Boolean) {
        uploadStatusState.value += PhotoEvidenceItem(path, if (uploaded) "Uploaded" else "Created")
    }

    /** Copies the picked image [uri] into the app's photo folder and adds it. */
    fun addPhoto(context: Context, uri: Uri) {
        viewModelScope.launch {
            val path = withContext(Dispatchers.IO) {
                val folder = File(context.filesDir, "PhotoEvidence").apply { mkdirs() }
                val name = uri.lastPathSegment.orEmpty().substringAfterLast('/').ifEmpty { "photo" }
                val file = File(folder, "${System.currentTimeMillis()}_$name")
                context.contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
                file.path
            }
            selectFile(path, false)
        }
    }

    /**
     * Saves the document (a new one gets a fresh Source_System_Id__c) and a file link per new photo, then sends
     * the document to the org when a network is there; [onSaved] gets the stored document on the main thread.
     */
    fun save(onSaved: (SObjectRecord) -> Unit) {
        val user = currentUser ?: return
        viewModelScope.launch {
            val stampFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ENGLISH)
            val now = stampFormat.format(System.currentTimeMillis())
            // The category is stored as its pick list value; a label no pick list has is stored as it is.
            val categoryValue = categoryValues().firstOrNull { it.first == categoryState.value }?.second ?: categoryState.value
            val sourceSystemId = (currentRecord.value?.sObject as RensaTor?)?.sourceSystemId?.takeIf { isEditing } ?: UUID.randomUUID().toString()
            // The dd/MM/yyyy text is stored as yyyy-MM-dd; empty or unparseable text counts as today.
            val requiredFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            val invoiceDate = runCatching { requiredFormat.format(SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).parse(invoiceDateState.value)!!) }
                .getOrElse { requiredFormat.format(Date()) }
            val aspire = aspireId.value
            val document = RensaTor(null, nameState.value.text, null, null, "Farmer Feed Docket", aspire, aspire, now, now, null,
                notesState.value.text, invoiceDate, null, "DQMS_FS_APP", sourceSystemId, categoryValue,
                JSONObject().put("Name", "Farmer Feed Docket"), JSONObject().put("Aspire_ID__c", aspire), 21005)
            // A file link per new photo, tied to the document by its Source_System_Id__c.
            val documents = uploadStatusState.value.filter { it.status == "Created" }.map { photo ->
                val file = File(photo.uriString)
                PhotoDocument(
                    linkedEntityType = "Sales_Document__c", fileName = file.name, uri = file.path, status = "Created",
                    contentDocument = JSONObject().put("Title", file.nameWithoutExtension).put("FileExtension", file.extension)
                        .put("ContentModifiedDate", stampFormat.format(file.lastModified())),
                    linkedEntityExternalId = sourceSystemId,
                ) to photo.recordId
            }
            withContext(Dispatchers.IO) {
                documentSyncCoroutine(this@PhotoEvidenceViewModel, document, documents) { saved ->
                    viewModelScope.launch {
                        val connectivity = ComposeUtils.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        if (connectivity.activeNetwork != null) rensaTorRepo.syncUpOnly()
                        onSaved(saved)
                    }
                }
            }
        }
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
}
