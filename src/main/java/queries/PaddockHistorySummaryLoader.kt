package queries

import app.land.ElrinexApplication
import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import com.application.dairy.diary.utils.AccessDateRangeData
import com.application.dairy.diary.utils.DataManagerUtil
import kotlinx.coroutines.CoroutineScope

/**
 * The history of one block of a farm: the active applications to the block with org id [blockId]
 * or external GUID [blockGuid], of the farm's land applications inside the access dates, newest first.
 */
class PaddockHistorySummaryLoader(
    private val db: GetDataFromLocalDB,
    private val farmId: String,
    private val blockId: String,
    private val blockGuid: String,
    private val dates: List<AccessDateRangeData>,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? =
        db.querySoup(blockApplicationsSql(farmId, blockId, blockGuid, dates), ElrinexApplication.PARSER)
}

/** Applications to blocks joined to their land application of the farm; one block when an id or GUID is given. */
internal fun blockApplicationsSql(farmId: String, blockId: String, blockGuid: String, dates: List<AccessDateRangeData>): String {
    val date = "IFNULL(aa.{Agrichemical_Application__c:Application_Date_Time__c}, aa.{Agrichemical_Application__c:Date__c})"
    val block = if (blockId.isEmpty() && blockGuid.isEmpty()) "" else
        "AND (atb.{Application_to_Block__c:Block__c} = ${sqlValue(blockId)} OR atb.{Application_to_Block__c:Block__r.External_GUID__c} = ${sqlValue(blockGuid)}) "
    return "SELECT atb.{Application_to_Block__c:_soup} FROM {Application_to_Block__c} atb " +
        "JOIN {Agrichemical_Application__c} aa ON (atb.{Application_to_Block__c:Product_Application__c} = aa.{Agrichemical_Application__c:Id} " +
        "OR atb.{Application_to_Block__c:Product_Application__r.External_GUID__c} = aa.{Agrichemical_Application__c:External_GUID__c}) " +
        "WHERE aa.{Agrichemical_Application__c:Farm__r.Aspire_ID__c} = ${sqlValue(farmId)} " +
        "AND ${activeClause("Agrichemical_Application__c", "aa")} " +
        "AND atb.{Application_to_Block__c:Active__c} != 'false' AND (atb.{Application_to_Block__c:__locally_deleted__} = 'false' OR atb.{Application_to_Block__c:__locally_deleted__} IS NULL) " +
        block + DataManagerUtil.accessDateRangeQuery(date, dates) + " ORDER BY $date DESC"
}
