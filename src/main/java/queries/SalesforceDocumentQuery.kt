package queries

import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import com.application.dairy.diary.utils.AccessDateRangeData
import com.application.dairy.diary.utils.DataManagerUtil
import kotlinx.coroutines.CoroutineScope
import rensator.RensaTor

/**
 * The farm's active feed dockets (sales documents of record type Feed Docket, not the farmer's photo evidence) that are
 * not hidden on the app, invoiced inside the access dates, newest first.
 */
class SalesforceDocumentQuery(
    private val db: GetDataFromLocalDB,
    private val farmId: String,
    private val dateRanges: List<AccessDateRangeData>,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val s = "Sales_Document__c"
        return db.querySoup(
            "SELECT {$s:_soup} FROM {$s} WHERE {$s:Farm__r.Aspire_ID__c} = ${sqlValue(farmId)} AND ${activeClause(s)} " +
                "AND {$s:RecordType.Name} = ${sqlValue("Feed Docket")} " +
                "AND ({$s:Hide_On_App__c} IS NULL OR {$s:Hide_On_App__c} != 'true') " +
                DataManagerUtil.accessDateRangeQuery("{$s:Invoice_Date__c}", dateRanges) + " ORDER BY {$s:Invoice_Date__c} DESC",
            RensaTor.companion
        )
    }
}
