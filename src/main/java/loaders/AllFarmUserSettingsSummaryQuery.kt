package loaders

import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Every stored user setting of a farm (visibility, give dose, hygiene check …), as a JSON array of the entries. */
class AllFarmUserSettingsSummaryQuery(private val db: GetDataFromLocalDB, continuation: Continuation<*>?) : suspend (CoroutineScope) -> String? {
    override suspend fun invoke(p1: CoroutineScope): String? =
        db.soupEntriesJson("SELECT {User_Setting__c:_soup} FROM {User_Setting__c} " +
            "WHERE ({User_Setting__c:__locally_deleted__} = 'false' OR {User_Setting__c:__locally_deleted__} IS NULL)")
}
