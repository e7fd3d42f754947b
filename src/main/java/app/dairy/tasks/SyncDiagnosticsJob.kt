package app.dairy.tasks

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import androidx.lifecycle.viewModelScope
import app.compose.support.ComposeUtils
import treatment.Diagnostic
import treatment.TreatmentRecord
import app.withholding.WithholdingCalculator
import kotlinx.coroutines.launch

/**
 * Updates or creates the diagnostic of [draft], stores the treatment record linked to it,
 * reloads the treatments and syncs pending diagnostics when a network is available.
 */
class SyncDiagnosticsJob(
    private val draft: TreatmentRecord,
    private val viewModel: TreatmentViewModel,
) {
    suspend fun run() {

        // A null id is treated as empty, which means there is no stored diagnostic to look up.
        val dID = draft.diagnosticId.orEmpty()

        val diagnostic = if (dID.isNotEmpty()) {
                viewModel.getDataFromLocalDB.getDiagnosticsById(diagnosticId = dID)
            } else null

        // An existing diagnostic is copied and written back. Otherwise a new one is built from the
        // draft, and its id is linked into the record (the org's records have no event id or
        // accepted flag).
        val diagnosticRecord= if (diagnostic != null) {
                diagnostic.copy().also { updated->
                    viewModel.diagnosticsRepo.run { updateDiagnostic(updated.id.orEmpty(), updated) }
                }
            }
            else {
                /* Its a created diagnostic so need to create one*/
                val diagRecord=  WithholdingCalculator.buildRequest(draft)
                viewModel.diagnosticsRepo.fetchDiagnostic(diagRecord).sObject as Diagnostic
            }
            // Build the record linked to the diagnostic
            val finalRecord = draft.copy(diagnosticsId =diagnosticRecord.id)

         // An id containing "local" (case-sensitive) is not used as the key, so the record is
         // stored by its external GUID instead. If that GUID is null too, nothing is stored.
         if (draft.id != null && !draft.id!!.contains("local", false)) {
                viewModel.animalTreatmentRepo.createRecord("Id", draft.id!!, finalRecord)
            } else {
                draft.externalGuid?.let { viewModel.animalTreatmentRepo.createRecord("External_GUID__c",it, finalRecord) }
            }

            // Reloads treatments without waiting, so the connectivity check and sync below run
            // alongside it.
            viewModel.viewModelScope.launch {
                viewModel.loadTreatmentsFromHomePage()
            }

            val context: Context = ComposeUtils.getAppContext()
            val connectivityManager: ConnectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork: Network? = connectivityManager.activeNetwork
            val capabilities: NetworkCapabilities? = activeNetwork?.let { connectivityManager.getNetworkCapabilities(it) }

            val isConnected = capabilities?.let {
                it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                        it.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)
            } ?: false
            // syncPending is called only when one of the listed transports is present.
            if (isConnected) {
                viewModel.diagnosticsRepo.syncPending()
            }
    }
}
