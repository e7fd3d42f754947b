/*
 * Queries the farm's recent sick treatments on the given dispatcher, buckets them by disease or
 * condition in a map, and publishes that map into [replica].
 */
package loaders

import androidx.compose.runtime.MutableState
import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import com.application.dairy.diary.utils.AccessDateRangeData
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/** Publishes the farm's recent sick and diseased records grouped by disease or condition. */
class RecentlyTreatedDiagnosticsLoader<T>(
    private val replica: MutableState<T>,
    private val db: GetDataFromLocalDB,
    private val farmId: String,
    continuation: Continuation<*>?,
    private val scope: CoroutineDispatcher,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(p1: CoroutineScope) {
        val byCondition = HashMap<String, ArrayList<sobject.SObjectRecord>>()
        for (record in recordsOf(db.runRecentAnimalTreatmentQuery(scope, farmId, "", emptyList<AccessDateRangeData>(), true))) {
            // Records whose object is not a TreatmentRecord are dropped, not grouped.
            val treatment = record.sObject as? treatment.TreatmentRecord ?: continue
            // A null condition is grouped under the empty key; HashMap keeps no key order, unlike
            // the drugs loader's LinkedHashMap.
            byCondition.getOrPut(treatment.diseaseCondition ?: "") { ArrayList() }.add(record)
        }
        replica.value = byCondition as T
    }
}
