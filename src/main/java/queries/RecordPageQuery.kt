package queries

import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import kotlinx.coroutines.CoroutineScope
import records.MpcRecordInfo

/**
 * The farm's recording pages (monthly hygiene check pages, not farm dairy record pages) of the farm
 * season [seasonId] (every season when empty), by date.
 */
class RecordPageQuery(private val db: GetDataFromLocalDB, private val seasonId: String, private val farmId: String) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val s = "Recording_Page__c"
        return db.querySoup(
            "SELECT {$s:_soup} FROM {$s} WHERE {$s:App_Farm_Aspire_Id__c} = ${sqlValue(farmId)} " +
                "AND ({$s:__locally_deleted__} = 'false' OR {$s:__locally_deleted__} IS NULL) " +
                "AND ({$s:FDR_ID__c} IS NULL OR {$s:FDR_ID__c} = '') " +
                (if (seasonId.isEmpty()) "" else "AND {$s:App_Farm_Season__c} = ${sqlValue(seasonId)} ") +
                "ORDER BY {$s:Date__c}",
            MpcRecordInfo.PARSER
        )
    }
}
