package queries

import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import kotlinx.coroutines.CoroutineScope

/** The group or mob names used on the farm's active land applications, each once, in name order. */
class MobListLAQuery(private val db: GetDataFromLocalDB, private val farmId: String) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? =
        db.queryNames(
            "SELECT DISTINCT {Agrichemical_Application__c:Group_Mob_Name__c} FROM {Agrichemical_Application__c} " +
                "WHERE {Agrichemical_Application__c:Farm__r.Aspire_ID__c} = ${sqlValue(farmId)} AND ${activeClause("Agrichemical_Application__c")} " +
                "AND {Agrichemical_Application__c:Group_Mob_Name__c} IS NOT NULL AND {Agrichemical_Application__c:Group_Mob_Name__c} != '' " +
                "ORDER BY {Agrichemical_Application__c:Group_Mob_Name__c}"
        )
}
