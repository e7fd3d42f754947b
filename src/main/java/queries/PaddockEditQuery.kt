package queries

import block.Item
import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import kotlinx.coroutines.CoroutineScope

/** Every block (paddock) of the farm not deleted on the device, inactive ones included, by name. */
class PaddockEditQuery(private val db: GetDataFromLocalDB, private val farmId: String) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? =
        db.querySoup(
            "SELECT {Block__c:_soup} FROM {Block__c} WHERE {Block__c:Farm__r.Aspire_ID__c} = ${sqlValue(farmId)} " +
                "AND ({Block__c:__locally_deleted__} = 'false' OR {Block__c:__locally_deleted__} IS NULL) ORDER BY {Block__c:Name}",
            Item.PARSER
        )
}
