package app.dairy.tasks

import app.compose.support.ComposeUtils
import app.model.FarmRecord
import feed.FeedDocketViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R

/**
 * Fetches the picked farm's submitted farm plan file (the file of its first FarmRecord) from the org into the app's
 * folder, where PrepareSubmittedFileContinuation looks for it; its path then goes into submittedFilePath.
 */
class v0_2(private val viewModel: TreatmentViewModel, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val user = viewModel.currentUser ?: return
        val fileName = (viewModel.farmRecords.value.firstOrNull()?.sObject as FarmRecord?)?.fileName ?: return
        val appName = ComposeUtils.getAppContext().getString(R.string.app_name)
        val path = withContext(Dispatchers.IO) { FeedDocketViewModel(user).downloadPdf(appName, fileName) } ?: return
        viewModel.submittedFilePath.value = path
    }
}
