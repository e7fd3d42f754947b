package loaders

import androidx.compose.runtime.MutableState
import app.sync.FarmSeasonRecord
import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import org.json.JSONArray
import sobject.SObjectRecord

/**
 * Publishes every stored farm season (parsed; an entry that does not parse is left out) and returns
 * the entries as JSON text ("" when there is none).
 */
class AllFarmSeasonLoader<T>(
    private val replica: MutableState<T>,
    private val db: GetDataFromLocalDB,
    continuation: Continuation<*>?,
    private val scope: CoroutineDispatcher,
) : suspend (CoroutineScope) -> String {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(p1: CoroutineScope): String {
        val json = db.runAllFarmSeasonEntryQuery(scope) ?: ""
        val seasons = ArrayList<SObjectRecord>()
        if (json.isNotEmpty()) {
            val entries = JSONArray(json)
            for (i in 0 until entries.length()) runCatching { FarmSeasonRecord.PARSER.parse(entries.getJSONObject(i)) }.onSuccess { seasons.add(it) }
        }
        replica.value = seasons as T
        return json
    }
}
