package queries

import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import com.application.dairy.diary.utils.AccessDateRangeData
import com.application.dairy.diary.utils.DataManagerUtil
import kotlinx.coroutines.CoroutineScope
import rensator.RensaTor

/**
 * One sales document of a farm: the active Sales_Document__c with org id [documentId] of farm
 * [farmId] and category [category] (any category when empty), invoiced inside the access dates.
 */
class TreatmentIconSemantics(
    private val db: GetDataFromLocalDB,
    private val documentId: String,
    private val farmId: String,
    private val category: String,
    private val dates: List<AccessDateRangeData>,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? =
        db.querySoup(
            "SELECT {Sales_Document__c:_soup} FROM {Sales_Document__c} " +
                "WHERE {Sales_Document__c:Id} = ${sqlValue(documentId)} " +
                "AND {Sales_Document__c:Farm__r.Aspire_ID__c} = ${sqlValue(farmId)} AND ${activeClause("Sales_Document__c")} " +
                (if (category.isEmpty()) "" else "AND {Sales_Document__c:Category__c} = ${sqlValue(category)} ") +
                DataManagerUtil.accessDateRangeQuery("{Sales_Document__c:Invoice_Date__c}", dates),
            RensaTor.companion
        )
}
