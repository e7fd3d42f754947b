package viewmodel

import android.content.Context
import android.net.ConnectivityManager
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.compose.support.ComposeUtils
import app.dairy.util.DairyUtils
import app.sync2.AnimalTreatmentSync
import app.sync2.DiagnosisSync
import app.ui.state2.DateTimeState
import app.withholding.WithholdingCalculator
import com.application.dairy.diary.utils.AccessDateRangeData
import com.salesforce.androidsdk.accounts.UserAccount
import com.salesforce.androidsdk.smartstore.store.QuerySpec
import farms.MilkingPeriods
import forms.FormData
import forms.ProductInfo
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import treatment.Diagnostic
import treatment.TreatmentRecord

/**
 * The state of NonRvmActivity: the mob and reason of the first step, the products, dates, time and notes
 * of the second ([getUiState]), the products the search offers ([products]), and the save of the
 * treatment: a Diagnosis__c for the mob and, per product, an Animal_Treatment__c of record type Non-RVM
 * or Teat Spray, Treating from the start date.
 */
class NonRvmState : ViewModel() {
    @JvmField var currentUser: UserAccount? = null

    /** The farm the treatment is recorded on and the user's access dates on it (the activity's extras). */
    @JvmField var aspireId: String = ""
    @JvmField var accessDates: List<AccessDateRangeData> = emptyList()

    // The first step
    @JvmField val mobName: MutableState<String> = mutableStateOf("")
    @JvmField val reason: MutableState<String> = mutableStateOf("")

    // The second step
    private val uiState: MutableState<FormData> = mutableStateOf(FormData())
    fun getUiState(): FormData = uiState.value
    @JvmField val notes: MutableState<String> = mutableStateOf("")
    /** Set when Save is tapped before the form is complete. */
    @JvmField val buttonError: MutableState<Boolean> = mutableStateOf(false)
    /** The product tapped on the second step (its details page). */
    @JvmField var selectedIndex: Int = -1

    // The product search
    @JvmField val products: MutableState<List<ProductInfo>> = mutableStateOf(emptyList())
    /** What the search held when a product was last picked: the next Add Drug opens on it. */
    @JvmField var productSearch: String? = null

    /** The stored treatments (one per product) of the record being edited; empty while one is added. */
    private var editedTreatments: List<TreatmentRecord> = emptyList()

    /** What the save stored: the diagnosis and the mob, for MainActivity. */
    @JvmField val savedDiagnostics: ArrayList<String> = ArrayList()
    @JvmField val savedAnimalIds: ArrayList<String> = ArrayList()

    /**
     * Edit mode (TreatmentNavigationLambda mode 0): fills both steps from the stored treatments of the
     * diagnosis [diagnosticsId], or of the treatment [sfid] when it has none.
     */
    suspend fun loadTreatment(diagnosticsId: String?, sfid: String?) {
        val user = currentUser ?: return
        val records = withContext(Dispatchers.IO) {
            AnimalTreatmentSync(user).refreshRecordsListFromSmartStore().map { it.sObject as TreatmentRecord }
                .filter { it.active == "true" && if (!diagnosticsId.isNullOrEmpty()) it.diagnosticsId == diagnosticsId else it.id == sfid }
        }
        val first = records.firstOrNull() ?: return
        editedTreatments = records
        mobName.value = first.mobName ?: first.animalId.orEmpty()
        reason.value = first.reasonForUse.orEmpty()
        notes.value = first.notes.orEmpty()
        val start = calendarOf(first.startDate)
        val end = calendarOf(first.endDate)
        val day = "%02d/%02d/%d".format(start?.get(5) ?: 0, (start?.get(2) ?: 0) + 1, start?.get(1) ?: 0)
        uiState.value = FormData(
            items = records.map { ProductInfo(it.drugName.orEmpty(), it.otherDrugDetail.orEmpty(), it.recordType?.optString("Name") ?: "Non-RVM") },
            timeOfDay = MilkingPeriods.threeTimesDaily.indexOfFirst { DairyUtils.combineDateAndTime(day, it) == first.startDate },
            year = start?.get(1) ?: -1, month = start?.get(2) ?: -1, day = start?.get(5) ?: -1,
            secondYear = end?.get(1) ?: -1, secondMonth = end?.get(2) ?: -1, secondDay = end?.get(5) ?: -1,
            isEditMode = true, recordName = mobName.value,
        )
    }

    private fun calendarOf(isoDate: String?): java.util.Calendar? =
        DairyUtils.parseIsoDateTimeMillis(isoDate.orEmpty()).takeIf { it >= 0 }?.let { java.util.Calendar.getInstance().apply { timeInMillis = it } }

    /** Offers the non-RVM products the farm has recorded before, by name, then "Other". */
    suspend fun initailiseData() {
        val user = currentUser ?: return
        val names = withContext(Dispatchers.IO) {
            val store = AnimalTreatmentSync(user).store
            if (!store.hasSoup("Animal_Treatment__c")) return@withContext emptyList<ProductInfo>()
            val rows = store.query(QuerySpec.buildSmartQuerySpec("SELECT {Animal_Treatment__c:_soup} FROM {Animal_Treatment__c} " +
                "WHERE {Animal_Treatment__c:RecordType.Name} IN ('Teat Spray','Non-RVM')", 10000), 0)
            (0 until rows.length()).map { (rows.get(it) as JSONArray).getJSONObject(0) }
                .filter { it.optJSONObject("Farm__r")?.optString("Aspire_ID__c") == aspireId }
                .mapNotNull { row ->
                    row.optString("Drug_Name__c").takeIf { it.isNotBlank() && it != "null" }
                        ?.let { ProductInfo(it, recordType = row.optJSONObject("RecordType")?.optString("Name") ?: "Non-RVM") }
                }
        }
        products.value = names.distinctBy { it.name }.sortedBy { it.name.lowercase() } + ProductInfo("Other")
    }

    fun onStartDateSelected(state: DateTimeState, year: Int, month: Int, dayOfMonth: Int) {
        uiState.value = uiState.value.copy(year = year, month = month, day = dayOfMonth, timeOfDay = state.selectedTimeOfDay.value as Int)
    }

    fun onEndDateSelected(state: DateTimeState, year: Int, month: Int, dayOfMonth: Int) {
        uiState.value = uiState.value.copy(secondYear = year, secondMonth = month, secondDay = dayOfMonth, timeOfDay = state.selectedTimeOfDay.value as Int)
    }

    fun onTimeSelected(state: DateTimeState, time: Int) {
        state.selectedTimeOfDay.value = time
        uiState.value = uiState.value.copy(timeOfDay = time)
    }

    fun clicked(index: Int) {
        selectedIndex = index
    }

    /** Adds [product] from the search to the treatment. */
    fun addDrug(product: ProductInfo) {
        uiState.value = uiState.value.copy(items = uiState.value.items + product)
        buttonError.value = false
    }

    /** Takes the product at [index] off the treatment. */
    fun removeDrug(index: Int) {
        uiState.value = uiState.value.copy(items = uiState.value.items.filterIndexed { i, _ -> i != index })
    }

    fun removeAllDrugs(onRemoved: () -> Unit) {
        uiState.value = uiState.value.copy(items = emptyList())
        onRemoved()
    }

    /** Set once an edited record's treatments are removed: the activity answers REMOVE_NON_RVM. */
    @JvmField val removed: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Removes the record being edited: its stored treatments are deactivated and sent to the org. Nothing
     * of a treatment being added is stored yet: removing it only leaves the form.
     */
    fun removeNonRvmSchedule(onRemoved: () -> Unit) {
        val user = currentUser
        if (editedTreatments.isEmpty() || user == null) return onRemoved()
        viewModelScope.launch {
            val repo = AnimalTreatmentSync(user)
            withContext(Dispatchers.IO) {
                for (record in editedTreatments) {
                    val guid = record.externalGuid
                    if (guid.isNullOrEmpty()) repo.createRecord("Id", record.id.orEmpty(), record.copy(active = "false"))
                    else repo.createRecord("External_GUID__c", guid, record.copy(active = "false"))
                }
            }
            runCatching { repo.syncUpOnly() }
            onRemoved()
            removed.value = true
        }
    }

    fun updateButtonError(error: Boolean) {
        buttonError.value = error
    }

    /** The edit's save: [saveNonRvmSchedule] stores the edited treatments in place (a treatment being added is saved as new). */
    fun updateCheckBoxStatus(isEditMode: Boolean, onSaved: () -> Unit) = saveNonRvmSchedule(onSaved)

    /**
     * Saves the treatment: a Diagnosis__c for the mob and an Animal_Treatment__c per product pointing at it,
     * Treating from the start date and time, with the notes (an edit updates the stored ones of its diagnosis and
     * deactivates those of removed products); sends them to the org when a network is there, then calls [onSaved]
     * with [savedDiagnostics] and [savedAnimalIds] filled.
     */
    fun saveNonRvmSchedule(onSaved: () -> Unit) {
        val user = currentUser ?: return
        val form = uiState.value
        viewModelScope.launch {
            val diagnosticsRepo = DiagnosisSync(user)
            val animalTreatmentRepo = AnimalTreatmentSync(user)
            val mob = mobName.value.trim()
            val drafts = withContext(Dispatchers.IO) {
                val start = DairyUtils.combineDateAndTime(dateText(form.day, form.month, form.year),
                    MilkingPeriods.threeTimesDaily.getOrElse(form.timeOfDay) { "" })
                val end = if (form.secondYear == -1) null
                    else DairyUtils.combineDateAndTime(dateText(form.secondDay, form.secondMonth, form.secondYear), "")
                form.items.mapIndexed { index, product ->
                    // An edit keeps the stored treatments (their ids, diagnosis and status), one per product.
                    (editedTreatments.getOrNull(index)?.copy(animalId = mob, mobName = mob, drugName = product.name, otherDrugDetail = product.otherName.ifBlank { null },
                        reasonForUse = reason.value.ifBlank { null }, notes = notes.value.ifBlank { null }, startDate = start, endDate = end,
                        recordType = JSONObject().put("Name", product.recordType))) ?: TreatmentRecord(
                        animalId = mob, mobName = mob, drugName = product.name,
                        otherDrugDetail = product.otherName.ifBlank { null }, reasonForUse = reason.value.ifBlank { null },
                        notes = notes.value.ifBlank { null }, active = "true", status = "Treating", startDate = start, endDate = end,
                        farmAspireId = aspireId, farm = JSONObject().put("Aspire_ID__c", aspireId),
                        recordType = JSONObject().put("Name", product.recordType), externalGuid = UUID.randomUUID().toString(),
                        diagnosticsId = editedTreatments.firstOrNull()?.diagnosticsId,
                    )
                } + editedTreatments.drop(form.items.size).map { it.copy(active = "false") }
            }
            if (drafts.isEmpty()) return@launch
            val diagnostic = withContext(Dispatchers.IO) {
                val diagnostic = if (editedTreatments.isNotEmpty()) Diagnostic(id = drafts[0].diagnosticsId, externalGuid = "")
                    else diagnosticsRepo.fetchDiagnostic(WithholdingCalculator.buildRequest(drafts[0])).sObject as Diagnostic
                for (draft in drafts) {
                    if (draft.externalGuid.isNullOrEmpty()) animalTreatmentRepo.createRecord("Id", draft.id.orEmpty(), draft)
                    else animalTreatmentRepo.createRecord("External_GUID__c", draft.externalGuid!!, draft.copy(diagnosticsId = diagnostic.id))
                }
                diagnostic
            }
            val connectivity = ComposeUtils.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            if (connectivity.activeNetwork != null && editedTreatments.isEmpty()) {
                diagnosticsRepo.syncPending()
                // The diagnosis now has the org's id: the treatments point at it before they go up.
                withContext(Dispatchers.IO) {
                    val store = diagnosticsRepo.store
                    val entry = store.lookupSoupEntryId(diagnosticsRepo.soupName(), "External_GUID__c", diagnostic.externalGuid.orEmpty())
                    if (entry >= 0) {
                        diagnostic.id = store.retrieve(diagnosticsRepo.soupName(), entry).getJSONObject(0).optString("Id")
                        for (draft in drafts) animalTreatmentRepo.createRecord("External_GUID__c", draft.externalGuid!!, draft.copy(diagnosticsId = diagnostic.id))
                    }
                }
            }
            if (connectivity.activeNetwork != null) animalTreatmentRepo.syncUpOnly()
            savedDiagnostics.add(diagnostic.id.orEmpty())
            savedAnimalIds.add(mob)
            onSaved()
        }
    }

    /** dd/MM/yyyy of a day and a 0-based month, today's when [year] is -1. */
    private fun dateText(day: Int, month: Int, year: Int): String {
        val today = java.util.Calendar.getInstance()
        return if (year == -1) "%02d/%02d/%d".format(today.get(5), today.get(2) + 1, today.get(1))
        else "%02d/%02d/%d".format(day, month + 1, year)
    }
}
