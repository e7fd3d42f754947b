package queries

import app.sync.PhotoDocument
import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import kotlinx.coroutines.CoroutineScope

/**
 * The photo and document links of one record: links whose LinkedEntityId is [entityId], or whose
 * LinkedEntity_External_ID is [externalId] (a record not yet synced), latest first.
 */
class PhotoDocumentIdQuery(private val db: GetDataFromLocalDB, private val externalId: String, private val entityId: String) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? =
        db.querySoup(
            "SELECT {ContentDocumentLinkForFD:_soup} FROM {ContentDocumentLinkForFD} " +
                "WHERE ({ContentDocumentLinkForFD:LinkedEntityId} = ${sqlValue(entityId)} OR {ContentDocumentLinkForFD:LinkedEntity_External_ID} = ${sqlValue(externalId)}) " +
                "AND ({ContentDocumentLinkForFD:__locally_deleted__} = 'false' OR {ContentDocumentLinkForFD:__locally_deleted__} IS NULL) " +
                "ORDER BY {ContentDocumentLinkForFD:_soupLastModifiedDate} DESC",
            PhotoDocument.PARSER
        )
}
