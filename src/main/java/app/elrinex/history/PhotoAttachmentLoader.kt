/*
 * Loads the photo document records for one entity and keeps only those that are photo documents.
 * For each one without a file status, it picks a title and asks the repository whether that file
 * exists. The kept records are then published to the given state in a single assignment.
 */
package app.elrinex.history

import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import app.sync.PhotoDocument
import org.json.JSONObject
import sobject.SObjectRecord
import k0.*
import app.dairy.util2.AppUtils

/**
 * Collects the photo document records, refreshing the file status of those without one,
 * and publishes them to the given state.
 */
suspend fun loadPhotoAttachments(
    repo: GetDataFromLocalDB,
    cursor: kotlinx.coroutines.x_2,
    entityType: String,
    entityId: String,
    field: String,
    photoState: k0.a1_2<List<SObjectRecord?>>
) {
    // The cast throws if the query returns anything other than parsed records.
    val res = repo.runPhotoDocumentIdQuery(cursor, entityType, entityId, field) as AppUtils.ParsedRecords
    val resultList = res.records
    val data = ArrayList<SObjectRecord?>()
    
    resultList.forEachIndexed { _, record ->
        val document = record.sObject
        if (document is PhotoDocument) {
            // Records that already have a status are kept unchanged and not rechecked.
            if (document.fileStatus.isNullOrEmpty()) {
                var fileTitle = ""
                var description = ""
                
                // A missing key makes getString throw, which leaves the title empty.
                try {
                    val json: JSONObject? = document.jsonData
                    fileTitle = json?.getString("Title") ?: ""
                } catch (e: Exception) {
                    fileTitle = ""
                }
                
                try {
                    val json: JSONObject? = document.jsonData
                    description = json?.getString("Description") ?: ""
                } catch (e: Exception) {
                    description = ""
                }
                
                // The generic "Image Attachment" title is replaced only when a fallback title
                // exists. The description is used when the repository reports it exists, otherwise
                // the fallback title.
                if (fileTitle == "Image Attachment") {
                    val fallback = document.fallbackTitle
                    if (!fallback.isNullOrEmpty()) {
                        fileTitle = if (description.isNotEmpty() && repo.isDespExist(description)) {
                            description
                        } else {
                            document.fallbackTitle ?: ""
                        }
                    }
                }
                
                // This sets the status on the document object inside the record itself.
                document.fileStatus = repo.isFileExist(fileTitle)
            }
            
            data.add(record)
        }
    }
    
    // The state's previous list is replaced only after every record has been handled.
    photoState.value = data
}
