/*
 * Builds a SmartStore SQL query for the products a farm has used on its active, not deleted land
 * applications inside the access dates. It can narrow the result by product record type and by
 * application record type. The rows are turned into a JSON object of product id to name by
 * `productNames`.
 */
package loaders

import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import com.application.dairy.diary.utils.AccessDateRangeData
import com.application.dairy.diary.utils.DataManagerUtil
import com.salesforce.androidsdk.smartstore.store.SmartStore
import cp.i_2
import exceptions.RepoRefreshException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The products the farm [farmId] applied recently: products of record type [recordType] (every type
 * when empty) on the farm's active land applications of record type [applicationType] (every type
 * when empty) inside the access dates, as a JSON object of product id to name.
 */
class AgriRecentProductEntryQuery(
    private val db: GetDataFromLocalDB,
    private val recordType: String,
    private val farmId: String,
    private val applicationType: String?,
    private val dates: List<AccessDateRangeData>,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> String? {
    /**
     * The coroutine scope passed in is not used.
     */
    override suspend fun invoke(p1: CoroutineScope): String? {
        val rows = try {
            // Applications join their product lines, and the lines join their products. Each join
            // matches by org id or by external GUID. DISTINCT lists a product once, even when
            // several applications used it. An empty `recordType` skips the product type filter,
            // and a null or empty `applicationType` skips the application type filter. The date
            // clause built from `dates` tests the application's date-time, or its date when the
            // date-time is null. Rows are sorted by product name.
            db.store.q(i_2(
                "SELECT DISTINCT ap.{Agricultural_Product__c:Id}, ap.{Agricultural_Product__c:Name} FROM {Agrichemical_Application__c} aa " +
                    "JOIN {Product_Application__c} pa ON (pa.{Product_Application__c:Agricultural_Application__c} = aa.{Agrichemical_Application__c:Id} " +
                    "OR pa.{Product_Application__c:Agricultural_Application__r.External_GUID__c} = aa.{Agrichemical_Application__c:External_GUID__c}) " +
                    "JOIN {Agricultural_Product__c} ap ON (ap.{Agricultural_Product__c:Id} = pa.{Product_Application__c:Agricultural_Product__c} " +
                    "OR ap.{Agricultural_Product__c:External_GUID__c} = pa.{Product_Application__c:Agricultural_Product__r.External_GUID__c}) " +
                    "WHERE aa.{Agrichemical_Application__c:Farm__r.Aspire_ID__c} = ${SmartStore.quote(farmId)} " +
                    "AND aa.{Agrichemical_Application__c:Active__c} = 'true' " +
                    "AND (aa.{Agrichemical_Application__c:__locally_deleted__} = 'false' OR aa.{Agrichemical_Application__c:__locally_deleted__} IS NULL) " +
                    (if (recordType.isEmpty()) "" else "AND ap.{Agricultural_Product__c:RecordType.Name} = ${SmartStore.quote(recordType)} ") +
                    (if (applicationType.isNullOrEmpty()) "" else "AND aa.{Agrichemical_Application__c:RecordType.Name} = ${SmartStore.quote(applicationType)} ") +
                    DataManagerUtil.accessDateRangeQuery(
                        "IFNULL(aa.{Agrichemical_Application__c:Application_Date_Time__c}, aa.{Agrichemical_Application__c:Date__c})", dates
                    ) + " ORDER BY ap.{Agricultural_Product__c:Name}", 10000), 0)
        } catch (e: Exception) {
            // Any failure in the query is rethrown as `RepoRefreshException`, with the original
            // error as its cause.
            throw RepoRefreshException("Failed to refresh the repo objects list. The objects list may be out of date with SmartStore.", e)
        }
        // Products are keyed by id, so two products both named "Urea" with ids a1 and a2 stay as
        // separate keys. A repeated id keeps the name of its last row.
        return productNames(rows)
    }
}
