package app.dairy.tasks

import app.sync2.ActionsSync
import com.application.dairy.diary.paddock.model.Actions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Stores a completed (or re-opened) FEP action over its record (dated today when it has no completion date), lists the farm's
 * actions again and sends the change to the org.
 */
class ActionUpdateRoutine(private val action: Actions?, private val viewModel: TreatmentViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val action = action ?: return
        val user = viewModel.currentUser ?: return
        val repo = ActionsSync(user)
        withContext(Dispatchers.IO) {
            if (action.startTime.isNullOrEmpty()) action.startTime = org.threeten.bp.LocalDate.now().toString()
            action.lastUpdatedDateTime = org.threeten.bp.OffsetDateTime.now().toString()
            repo.updateById(action.id ?: return@withContext, action)
        }
        viewModel.loadFepActions()
        runCatching { repo.syncUpOnly() }
    }
}
