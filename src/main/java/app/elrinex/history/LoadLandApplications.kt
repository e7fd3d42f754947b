/*
 * Loads a farm's Agrichemical_Application__c records through GetDataFromLocalDB and writes the
 * resulting model list into output.element for the caller to read after load returns. The query
 * keeps rows that are active and not locally deleted, that fall within the date filters, and that
 * have the record type chosen by applicationType. It sorts them newest first. A second,
 * product-level filter string is built from the same applicationType and passed along with the
 * query.
 */
package app.elrinex.history

import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import com.application.dairy.diary.utils.DataManagerUtil
import kotlin.jvm.internal.Ref

internal class LoadLandApplications(
    private val farmId: String,
    private val dateFilters: List<com.application.dairy.diary.utils.AccessDateRangeData>,
    private val applicationType: Int?,
    private val output: Ref.ObjectRef<Any?>,
    private val localDb: GetDataFromLocalDB
) {
    /** Runs the query as a block of withContext (GetDataFromLocalDB.runLaListEntryQueryOG). */
    suspend operator fun invoke() = load()

    suspend fun load() {
        // Date filtering uses Application_Date_Time__c and falls back to Date__c when that column
        // is null.
        val dateRangeQuery = DataManagerUtil.accessDateRangeQuery(
            "IFNULL({Agrichemical_Application__c:Application_Date_Time__c},{Agrichemical_Application__c:Date__c})", dateFilters, false
        )
        var query = "SELECT {Agrichemical_Application__c:_soup} FROM {Agrichemical_Application__c} " +
            "WHERE {Agrichemical_Application__c:Farm__r.Aspire_ID__c} = '${farmId.replace("'", "''")}' and ({Agrichemical_Application__c:__locally_deleted__}='false' OR {Agrichemical_Application__c:__locally_deleted__} IS NULL) and {Agrichemical_Application__c:Active__c} != 'false' $dateRangeQuery"
        // Values 1 and 2 select Agrichemical and Feed, while 3 and every other value, null
        // included, select Nitrogen Application.
        val recordTypeQuery: String = when (applicationType) {
            1 -> " AND {Agrichemical_Application__c:RecordType.Name} = 'Agrichemical Application'"
            2 -> " AND {Agrichemical_Application__c:RecordType.Name} = 'Feed Application'"
            3 -> " AND {Agrichemical_Application__c:RecordType.Name} = 'Nitrogen Application' "
            else -> " AND {Agrichemical_Application__c:RecordType.Name} = 'Nitrogen Application' "
        }
        // Newest Application_Date_Time__c comes first; Date__c breaks ties.
        query += "${recordTypeQuery}ORDER BY {Agrichemical_Application__c:Application_Date_Time__c} DESC, {Agrichemical_Application__c:Date__c} DESC"
        // Types 1 and 2 get no product filter, 3 excludes Effluent fertiliser, and any other value
        // keeps only Effluent fertiliser. For example, applicationType 4 gives Nitrogen
        // Application rows limited to Effluent products.
        val recordTypeFilter = if (applicationType == 1 || applicationType == 2) {
            ""
        } else {
            val isEffluent = applicationType != 3
            if (isEffluent) {
                " AND {Agricultural_Product__c:RecordType.Name} = 'Fertiliser Product' AND {Agricultural_Product__c:Sub_Type__c} = 'Effluent'"
            } else {
                // Exclude Effluent products.
                " AND {Agricultural_Product__c:RecordType.Name} = 'Fertiliser Product'  AND (not {Agricultural_Product__c:Sub_Type__c} = 'Effluent') "
            }
        }

        // Filter record type on Application Type and query for products using that record type
        output.element = localDb.getLandAppModelListOGVer1(query, recordTypeFilter, farmId)
    }
}
