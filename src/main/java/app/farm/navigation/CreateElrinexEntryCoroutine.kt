/*
 * Builds a new Block__c item from the form record and the view model's farm, and stores it off the
 * main thread. It then appends the stored copy to the view model's paddock list and tries to send
 * it to the org. It returns at once when the view model has no user or no farm.
 */
package app.farm.navigation

import app.sync2.BlockSync
import com.application.dairy.diary.allalix.presentation.ElrinexType
import com.application.dairy.diary.paddock.presentation.ElrinexRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.util.UUID

/** Stores [record] as a new paddock (Block__c) of the form's farm, lists it, and sends it to the org. */
class CreateElrinexEntryCoroutine(
    private val viewModel: AddElrinexViewModel,
    private val record: ElrinexRecord,
    private val type: ElrinexType,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val user = viewModel.currentUser ?: return
        val farm = viewModel.farm ?: return
        val repo = BlockSync(user)
        // The name is trimmed, as containsElrinex trims names when it compares. A fresh UUID
        // becomes the externalGuid.
        val item = block.Item(name = record.title.trim(), farmId = farm.farmId, farmAspireId = farm.aspireId,
            farm = JSONObject().put("Aspire_ID__c", farm.aspireId), area = record.area, elrinexCovered = record.covered,
            farmAreaType = record.areaType, active = "true", lastUpdatedDateTime = org.threeten.bp.OffsetDateTime.now().toString(),
            externalGuid = UUID.randomUUID().toString(), blockType = type.blockType)
        val saved = withContext(Dispatchers.IO) { repo.createRecord(item).sObject as block.Item }
        // A new list holding createRecord's returned copy replaces the old one, so the state
        // registers the change.
        viewModel.elrinexList.value = viewModel.elrinexList.value + saved
        // runCatching swallows a failed upload, and the paddock stays in the store and in the
        // list.
        runCatching { repo.syncUpOnly() }
    }
}
