/*
 * Fetches the farm's land applications that pass activeClause and the access date ranges, newest
 * first, and parses them with FeedApplication.PARSER.
 */
package queries

import app.land.FeedApplication
import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import com.application.dairy.diary.utils.AccessDateRangeData
import com.application.dairy.diary.utils.DataManagerUtil
import kotlinx.coroutines.CoroutineScope

/**
 * The paddock history of a farm: its active land applications inside the access dates (dated by
 * Application_Date_Time__c, else Date__c), newest first.
 */
class PaddockHistoryLoader(
    private val db: GetDataFromLocalDB,
    private val farmId: String,
    private val dates: List<AccessDateRangeData>,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        // One expression serves both the date filter and the sort. A row with no
        // Application_Date_Time__c is therefore filtered and ordered by its Date__c instead.
        val date = "IFNULL({Agrichemical_Application__c:Application_Date_Time__c}, {Agrichemical_Application__c:Date__c})"
        // The date range clause follows activeClause directly and comes before ORDER BY, so the
        // output of accessDateRangeQuery must either be empty or begin with its own AND.
        return db.querySoup(
            "SELECT {Agrichemical_Application__c:_soup} FROM {Agrichemical_Application__c} " +
                "WHERE {Agrichemical_Application__c:Farm__r.Aspire_ID__c} = ${sqlValue(farmId)} " +
                "AND ${activeClause("Agrichemical_Application__c")} " +
                DataManagerUtil.accessDateRangeQuery(date, dates) + " ORDER BY $date DESC",
            FeedApplication.PARSER
        )
    }
}
