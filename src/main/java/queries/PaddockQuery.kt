package queries

import block.Item
import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import kotlinx.coroutines.CoroutineScope

/**
 * The farm's active blocks (paddocks) by name; only the block with org id or external GUID
 * [blockId] when that is not empty.
 */
class PaddockQuery(private val db: GetDataFromLocalDB, private val blockId: String, private val farmId: String) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? =
        db.querySoup(
            "SELECT {Block__c:_soup} FROM {Block__c} WHERE {Block__c:Farm__r.Aspire_ID__c} = ${sqlValue(farmId)} AND ${activeClause("Block__c")} " +
                (if (blockId.isEmpty()) "" else "AND ({Block__c:Id} = ${sqlValue(blockId)} OR {Block__c:External_GUID__c} = ${sqlValue(blockId)}) ") +
                "ORDER BY {Block__c:Name}",
            Item.PARSER
        )
}
