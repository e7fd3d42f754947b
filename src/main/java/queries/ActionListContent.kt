/*
 * Looks up one stored agricultural product by its org Id or its External_GUID__c, skips rows
 * marked deleted on the device, and parses the result with AgriProductRequest.PARSER.
 */
package queries

import app.land.AgriProductRequest
import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import kotlinx.coroutines.CoroutineScope

/** The stored product (custom product) with the org id or external GUID [productId]. */
class ActionListContent(private val db: GetDataFromLocalDB, private val productId: String) : suspend (CoroutineScope) -> Any? {
    /**
     * The same productId is matched against both id columns, and a null __locally_deleted__ counts
     * as not deleted.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? =
        db.querySoup(
            "SELECT {Agricultural_Product__c:_soup} FROM {Agricultural_Product__c} " +
                "WHERE ({Agricultural_Product__c:Id} = ${sqlValue(productId)} OR {Agricultural_Product__c:External_GUID__c} = ${sqlValue(productId)}) " +
                "AND ({Agricultural_Product__c:__locally_deleted__} = 'false' OR {Agricultural_Product__c:__locally_deleted__} IS NULL)",
            AgriProductRequest.PARSER
        )
}
