package osamdata

import android.content.Context
import android.net.ConnectivityManager
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.compose.support.ComposeUtils
import app.dairy.util.DairyUtils
import app.sync2.AnimalTreatmentSync
import app.sync2.DiagnosisSync
import app.withholding.WithholdingCalculator
import com.application.dairy.diary.osam.presentation.quarterNames
import com.application.dairy.diary.utils.AccessDateRangeData
import com.salesforce.androidsdk.accounts.UserAccount
import com.salesforce.androidsdk.mobilesync.app.MobileSyncSDKManager
import com.salesforce.androidsdk.smartstore.store.QuerySpec
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import osam.OsamFormState
import queries.sqlValue
import treatment.Diagnostic
import treatment.TreatmentRecord

/**
 * The state of OSAMActivity (the code also names it osam.OsamViewModel and forms.OsamViewModel): the cows
 * seen sick ([cows]), the one on the Add Cow form ([currentIndex], [currentForm]), the disease and the
 * observed date ([dateText], "dd/MM/yyyy"), and the save.
 */
class OsamModel : ViewModel() {
    @JvmField var currentUser: UserAccount? = null

    /** The farm the record is made on and the user's access dates on it (the activity's extras). */
    @JvmField var aspireId: String = ""
    @JvmField var accessDates: List<AccessDateRangeData> = emptyList()

    @JvmField val cows: MutableState<List<OsamFormState>> = mutableStateOf(emptyList())
    /** The cow on the Add Cow form: its index in [cows] and its form, -1 and null for a new one. */
    @JvmField val currentIndex: MutableState<Int> = mutableStateOf(-1)
    @JvmField val currentForm: MutableState<OsamFormState?> = mutableStateOf(null)
    @JvmField val disease: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue(""))
    @JvmField val dateText: MutableState<String> = mutableStateOf(SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(Date()))

    /** Puts the Add Cow form's cow into [cows], over the one it edits. */
    fun saveForm(form: OsamFormState) {
        val copy = OsamFormState().apply {
            idType.value = form.idType.value
            selectedId.value = form.selectedId.value
            animalId.value = form.animalId.value
            birthIdPart1.value = form.birthIdPart1.value
            birthIdPart2.value = form.birthIdPart2.value
            birthIdPart3.value = form.birthIdPart3.value
            areasAffected.value = form.areasAffected.value.sorted()
            withheldFromSupply.value = form.withheldFromSupply.value.ifEmpty { "Yes" }
        }
        val index = currentIndex.value
        cows.value = if (index in cows.value.indices) cows.value.toMutableList().also { it[index] = copy } else cows.value + copy
    }

    /**
     * Saves the record: one "DGeneral" Diagnosis__c for the disease and, per cow, an Animal_Treatment__c
     * observed Sick on the date that points at it; then sends them to the org when a network is there.
     * [onSaved] gets the diagnosis's id and the cows.
     */
    fun save(onSaved: (ArrayList<String>, ArrayList<String>) -> Unit) {
        val user = currentUser ?: return
        viewModelScope.launch {
            val diagnosticsRepo = DiagnosisSync(user)
            val animalTreatmentRepo = AnimalTreatmentSync(user)
            val observed = DairyUtils.formatDateToIsoStartOfDay(dateText.value)
            // The org ids the records are created with: the farm's (Farm__c) and the General record type's.
            val (farm, recordType) = withContext(Dispatchers.IO) {
                storedId("SELECT {Farms:Farm__c} FROM {Farms} WHERE {Farms:Farm_Aspire_ID__c} = ${sqlValue(aspireId)}") to
                    storedId("SELECT {RecordType:Id} FROM {RecordType} WHERE {RecordType:SobjectType} = 'Animal_Treatment__c' AND {RecordType:Name} = 'General'")
            }
            val records = cows.value.map { cow ->
                val isBirthId = cow.idType.value == "Birth ID"
                val id = cow.selectedId.value.text.replace(" ", "")
                TreatmentRecord(
                    animalId = if (isBirthId) null else id, birthId = if (isBirthId) id else null,
                    active = "true", status = "Observed", outcome = "Sick", observedDate = observed,
                    diseaseCondition = disease.value.text, farmAspireId = aspireId,
                    areasAffected = cow.areasAffected.value.joinToString(";") { quarterNames[it] },
                    farm = JSONObject().put("Aspire_ID__c", aspireId), recordType = JSONObject().put("Name", "General"),
                    externalGuid = UUID.randomUUID().toString(), farmRecordId = farm, recordTypeId = recordType,
                )
            }
            if (records.isEmpty()) return@launch
            val diagnostic = withContext(Dispatchers.IO) {
                val diagnostic = diagnosticsRepo.fetchDiagnostic(WithholdingCalculator.buildRequest(records[0]).copy(observedDate = observed, farmId = farm)).sObject as Diagnostic
                for (record in records) animalTreatmentRepo.createRecord("External_GUID__c", record.externalGuid!!, record.copy(diagnosticsId = diagnostic.id))
                diagnostic
            }
            val connectivity = ComposeUtils.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            if (connectivity.activeNetwork != null) {
                diagnosticsRepo.syncPending()
                // The diagnosis now has the org's id: the cows point at it before they go up.
                withContext(Dispatchers.IO) {
                    val store = diagnosticsRepo.store
                    val entry = store.lookupSoupEntryId(diagnosticsRepo.soupName(), "External_GUID__c", diagnostic.externalGuid.orEmpty())
                    if (entry >= 0) {
                        diagnostic.id = store.retrieve(diagnosticsRepo.soupName(), entry).getJSONObject(0).optString("Id")
                        for (record in records) animalTreatmentRepo.createRecord("External_GUID__c", record.externalGuid!!, record.copy(diagnosticsId = diagnostic.id))
                    }
                }
                animalTreatmentRepo.syncUpOnly()
            }
            onSaved(arrayListOf(diagnostic.id.orEmpty()), ArrayList(records.map { it.animalId ?: it.birthId.orEmpty() }))
        }
    }

    /** The first column of the first row of [smartSql] in the user's store, or null. */
    private fun storedId(smartSql: String): String? = runCatching {
        val rows = MobileSyncSDKManager.J().getSmartStore(MobileSyncSDKManager.DEFAULT_STORE, currentUser!!).query(QuerySpec.buildSmartQuerySpec(smartSql, 1), 0)
        rows.getJSONArray(0).optString(0)
    }.getOrNull()
}
