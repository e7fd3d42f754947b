package queries

import app.land.ElrinexApplication
import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import kotlinx.coroutines.CoroutineScope

/** Every stored application to a block that is active and not deleted on the device. */
class PaddockApplicationEntryQuery(private val db: GetDataFromLocalDB) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? =
        db.querySoup(
            "SELECT {Application_to_Block__c:_soup} FROM {Application_to_Block__c} " +
                "WHERE {Application_to_Block__c:Active__c} != 'false' " +
                "AND ({Application_to_Block__c:__locally_deleted__} = 'false' OR {Application_to_Block__c:__locally_deleted__} IS NULL)",
            ElrinexApplication.PARSER
        )
}
