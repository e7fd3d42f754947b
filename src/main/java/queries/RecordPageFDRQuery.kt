/*
 * Selects the recording pages of one farm season that have a non-blank FDR_ID__c and are not
 * deleted on the device, newest Date__c first, parsed as MpcRecordInfo.
 */
package queries

import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import kotlinx.coroutines.CoroutineScope
import records.MpcRecordInfo

/** The farm dairy record (FDR) recording page of the farm season [seasonId]. */
class RecordPageFDRQuery(private val db: GetDataFromLocalDB, private val seasonId: String) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val s = "Recording_Page__c"
        // Both null and empty FDR_ID__c are excluded here; RecordPageQuery keeps exactly those
        // pages.
        return db.querySoup(
            "SELECT {$s:_soup} FROM {$s} WHERE {$s:App_Farm_Season__c} = ${sqlValue(seasonId)} " +
                "AND {$s:FDR_ID__c} IS NOT NULL AND {$s:FDR_ID__c} != '' " +
                "AND ({$s:__locally_deleted__} = 'false' OR {$s:__locally_deleted__} IS NULL) ORDER BY {$s:Date__c} DESC",
            MpcRecordInfo.PARSER
        )
    }
}
