/*
 * Loads one farm's sales documents from the local store as parsed records. invoke builds a single
 * SmartSQL query and passes it, with the RensaTor parser, to querySoup. querySoup throws
 * RepoRefreshException when the store query fails.
 */
package queries

import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import com.application.dairy.diary.utils.AccessDateRangeData
import com.application.dairy.diary.utils.DataManagerUtil
import kotlinx.coroutines.CoroutineScope
import rensator.RensaTor

/** The farm's active sales documents (feed dockets) invoiced inside the access dates, newest first. */
class SalesDocumentRecordsLoader(
    private val db: GetDataFromLocalDB,
    private val farmId: String,
    private val dates: List<AccessDateRangeData>,
) : suspend (CoroutineScope) -> Any? {
    /**
     * farmId is quoted through sqlValue. The text that accessDateRangeQuery returns is spliced in
     * after the active clause and before ORDER BY.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? =
        db.querySoup(
            "SELECT {Sales_Document__c:_soup} FROM {Sales_Document__c} " +
                "WHERE {Sales_Document__c:Farm__r.Aspire_ID__c} = ${sqlValue(farmId)} AND ${activeClause("Sales_Document__c")} " +
                DataManagerUtil.accessDateRangeQuery("{Sales_Document__c:Invoice_Date__c}", dates) +
                " ORDER BY {Sales_Document__c:Invoice_Date__c} DESC",
            RensaTor.companion
        )
}
