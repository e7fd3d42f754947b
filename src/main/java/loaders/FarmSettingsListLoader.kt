/*
 * Publishes the farm records with their settings, optionally sorted by farm name.
 */
package loaders

import androidx.compose.runtime.MutableState
import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/** Publishes the farm list with its settings, by farm name when [isSorting]. */
class FarmSettingsListLoader<T>(
    private val db: GetDataFromLocalDB,
    private val scope: CoroutineDispatcher,
    private val replica: MutableState<T>,
    private val isSorting: Boolean,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(p1: CoroutineScope) {
        // A result that is not records gives an empty list.
        val farms = recordsOf(db.runFarmsSettingsQuery(scope))
        // The sort ignores case and is stable, so "beta", "Alpha" becomes "Alpha", "beta". A
        // record whose `sObject` is not an `ElrinexItem`, or has no name, sorts as "" and goes
        // first. When `isSorting` is false, the query order is kept.
        replica.value = (if (isSorting) farms.sortedBy { ((it.sObject as? app.sync.ElrinexItem)?.appFarmName ?: "").lowercase() } else farms) as T
    }
}
