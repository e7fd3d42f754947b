/*
 * Turns the photo evidence form state held in viewModel into background work, launched on the
 * scope from TreatmentUtils.getViewModelScope with k0_2.b. The non-zero path reads the name,
 * notes, Aspire id, category, fields, photos and edit state. It resolves the category value and
 * the date, then builds one RensaTor and one PhotoDocument pair per photo. It hands these, with
 * CompositeLambda(17), to DocumentSyncCoroutine. The isLoading state is shared: kind 0 writes
 * false to it, while other kinds read it as the date text.
 */
package app.ui.category

import android.os.Bundle
import androidx.compose.runtime.MutableState
import app.dairy.support.TreatmentUtils
import rensator.RensaTor
import sobject.SObjectRecord
import app.dratano.DocumentSyncCoroutine
import app.dratano.MarkDeletedDocumentsCoroutine
import app.dratano.PhotoEvidenceItem
import app.dratano.PhotoEvidenceViewModel
import app.sync.PhotoDocument
import com.application.dairy.diary.MainApplication
import com.application.dairy.diary.animaltreatment.models.FieldsItem
import com.application.dairy.diary.animaltreatment.presentation.AnimalTreatmentComposables
import com.application.dairy.diary.customproduct.NavigationCallback
import app.ui.lambdas.CompositeLambda
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.internal.LinkedTreeMap
import kotlinx.coroutines.k0_2
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.io.File
import java.text.SimpleDateFormat
import java.util.UUID
import a2.*
import u1.*
import i4.*

/**
 * Click handler for the photo evidence screen. Kind 0 launches MarkDeletedDocumentsCoroutine; any
 * other kind builds a RensaTor with its photos and launches DocumentSyncCoroutine.
 */
internal class PhotoEvidenceSaveAction(
    private val viewModel: PhotoEvidenceViewModel,
    private val isLoading: MutableState<Any?>,
    private val callbacks: i4.z_2,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        invoke_2()
    }

    fun invoke_2() {
        when (kind) {
            0 -> {
                val c = NavigationCallback(callbacks, 29)
                TreatmentUtils.getViewModelScope(viewModel).launch(k0_2.b, block = MarkDeletedDocumentsCoroutine(viewModel, c, null))
                // Runs right after launch, which does not wait for the coroutine, so isLoading is
                // false while MarkDeletedDocumentsCoroutine may still be running.
                isLoading.value = false
                return
            }
            else -> {
                val bundle = Bundle()
                val g = TreatmentUtils.cachedLabel
                // A null or empty cachedLabel is logged as "Unknown", so the PhotoEvidenceSave
                // event always has Farm_Source_ID.
                bundle.putString("Farm_Source_ID", g?.takeIf { it.isNotEmpty() } ?: "Unknown")
                FirebaseAnalytics.getInstance(MainApplication.helper.appContext).logEvent("PhotoEvidenceSave", bundle)

                // Precondition: isLoading must hold a non-null String here; any other value makes
                // this cast throw after the analytics event is already logged and before anything
                // is launched.
                val reasonId = isLoading.value as String
                val b = CompositeLambda(17, callbacks, viewModel)

                // d1 here and r2 below are the .a.d of the name and notes input values, which must
                // both be a2.f0_2 instances or the cast throws.
                val d1 = (viewModel.nameInput.value as a2.f0_2).a.d
                val value = viewModel.aspireId.value as String
                val aspire = JSONObject().put("Aspire_ID__c", viewModel.aspireId.value)
                val jSONObject = JSONObject().put("Name", "Farmer Feed Docket")
                // s and s121 each come from their own System.currentTimeMillis() call, formatted
                // with the same full timestamp pattern.
                val s = AnimalTreatmentComposables.formatTime(System.currentTimeMillis(), SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ"), "requiredFormat.format(currentime)")
                val value2 = viewModel.aspireId.value as String
                val s121 = AnimalTreatmentComposables.formatTime(System.currentTimeMillis(), SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ"), "requiredFormat.format(currentime)")
                val r2 = (viewModel.notesInput.value as a2.f0_2).a.d
                val value3 = viewModel.selectedCategory.value as String
                val value22 = viewModel.fields.value as Iterable<*>
                // Only the fields whose name marks them as category fields
                val arrayList0 = ArrayList<FieldsItem>()
                for (item in value22) {
                    val name = (item as FieldsItem).name
                    // A field with a null name is treated as not matching, so it is dropped.
                    val fieldsForCategories = if (name != null) xq.m_2.U0(name, "Category__c", false) else false
                    if (fieldsForCategories) {
                        arrayList0.add(item)
                    }
                }
                // All picklist entries of those fields as (label, value) pairs
                val arrayList = ArrayList<Pair<String, String>>()
                for (e in arrayList0) {
                    val picklistValues = e.picklistValues
                    val arrayList2 = if (picklistValues != null) {
                        picklistValues.map { element ->
                            val map = element as LinkedTreeMap<*, *>
                            // Each picklist entry must be a LinkedTreeMap whose "label" and
                            // "value" are Strings; a missing key gives null and the cast throws.
                            val str = map["label"] as String
                            val obj = map["value"] as String
                            Pair(str, obj)
                        }
                    } else {
                        emptyList()
                    }
                    arrayList.addAll(arrayList2)
                }
                val s3 = arrayList.iterator()
                var doseGroup2: Pair<String, String>? = null
                // The first match wins: the scan stops at the first pair whose label equals the
                // selected category, taking the category fields in their original order.
                while (s3.hasNext()) {
                    val next = s3.next()
                    if (next.first == value3) {
                        doseGroup2 = next
                        break
                    }
                }
                val label = doseGroup2?.second
                // Example: with selected "A" and a pair ("A", "a1"), "a1" is sent; if no label
                // matches, the selected text "A" itself is sent.
                val value4 = label ?: value3
                // An edited record keeps its id, a new one gets a fresh one
                val s2 = if (viewModel.isEditMode && viewModel.existingRecord.value != null && !(viewModel.existingRecord.value as SObjectRecord).recordId.isNullOrEmpty()) {
                    ((viewModel.existingRecord.value as SObjectRecord).sObject as RensaTor).externalId
                } else {
                    // The null and isNullOrEmpty checks run before the casts, so a new record, or
                    // one with no recordId, falls through to a fresh random UUID.
                    UUID.randomUUID().toString()
                }
                val currentimeStr = System.currentTimeMillis()
                val requiredFormatDate = SimpleDateFormat("yyyy-MM-dd")
                var formattedDateString: String
                // Text in dd/MM/yyyy form is rewritten as yyyy-MM-dd; empty text, or a parse that
                // throws, falls back to formatTime of the current time with the yyyy-MM-dd
                // pattern.
                if (reasonId.isNotEmpty()) {
                    try {
                        // SimpleDateFormat.parse(String) may stop before the end of the text, so
                        // trailing characters after a valid day/month/year prefix are ignored
                        // rather than rejected.
                        val date = SimpleDateFormat("dd/MM/yyyy").parse(reasonId)
                        formattedDateString = requiredFormatDate.format(date)
                    } catch (e2: Exception) {
                        formattedDateString = AnimalTreatmentComposables.formatTime(currentimeStr, requiredFormatDate, "requiredFormat.format(currentime)")
                    }
                } else {
                    formattedDateString = AnimalTreatmentComposables.formatTime(currentimeStr, requiredFormatDate, "requiredFormat.format(currentime)")
                }
                // Each file record (UploadFile) built below carries rensaTor.externalId to link it to this
                // document.
                val rensaTor = RensaTor(null, d1, null, null, "Farmer Feed Docket", value2, value, s, s121, null, r2, formattedDateString, null, "DQMS_FS_APP", s2, value4, jSONObject, aspire, 21005)
                // Holds one (file record, photo label) pair per photo, kept in the same order as
                // viewModel.photos.
                val arrayList5 = ArrayList<Pair<PhotoDocument, String?>>()
                (viewModel.photos.value as Iterable<*>).forEachIndexed { _, e3 ->
                    val photoEvidenceItem = e3 as PhotoEvidenceItem
                    val e12 = photoEvidenceItem.uploadFile
                    val str2 = photoEvidenceItem.filePath
                    val s4 = photoEvidenceItem.label
                    // A photo that already has its stored file record (UploadFile) is copied with new metadata;
                    // otherwise a new one is built. Both stamp ContentModifiedDate with the
                    // current time and pair the file with the photo label.
                    if (e12 != null) {
                        val str4 = photoEvidenceItem.title
                        val property = JSONObject().put("ContentModifiedDate", SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(System.currentTimeMillis()))
                        val s6 = rensaTor.externalId
                        // File(str2).name keeps only the last path segment, so "/a/b/p.jpg" gives
                        // "p.jpg", while uri keeps the full path.
                        arrayList5.add(Pair(e12.copy(contentDocument = property.put("Title", str4), fileName = File(str2).name, uri = str2, linkedEntityExternalId = s6), s4))
                    } else {
                        val str5 = photoEvidenceItem.title
                        val property2 = JSONObject().put("ContentModifiedDate", SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(System.currentTimeMillis()))
                        val s8 = rensaTor.externalId
                        // A new record is typed "Sales_Document__c" with status "Created"; its
                        // title goes into the same contentDocument JSON as the modified timestamp.
                        arrayList5.add(Pair(PhotoDocument(linkedEntityType = "Sales_Document__c", contentDocument = property2.put("Title", str5), status = "Created",
                            fileName = File(str2).name, uri = str2, linkedEntityExternalId = s8), s4))
                    }
                }
                // The document, the photo pairs and b are all handed over in a single launch;
                // unlike kind 0, this path leaves isLoading unchanged.
                TreatmentUtils.getViewModelScope(viewModel).launch(k0_2.b, block = DocumentSyncCoroutine(viewModel, rensaTor, arrayList5, b, null))
                return
            }
        }
    }
}
