package wholeherd

import android.content.Context
import android.net.ConnectivityManager
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.compose.support.ComposeUtils
import app.dairy.util2.AppUtils
import app.withholding.WithholdingCalculator
import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import com.application.dairy.diary.utils.AccessDateRangeData
import com.salesforce.androidsdk.accounts.UserAccount
import datasource.RemoteDataSource
import datasource.SyncDataSource
import diary.DiaryEntry
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import treatment.TreatmentRecord

/** The view model's other names in the code. */
typealias WholeHerdTreatmentViewModel = Canvas2

/**
 * The state of WholeHerdTreatmentActivity: the entry being recorded ([diaryEntry]), the farm and the user's
 * access dates on it, the farm's earlier herd treatments (their Group/Mobs and reasons), the treatment
 * details and the save.
 */
class Canvas2 : ViewModel() {
    @JvmField var diaryEntry: DiaryEntry = DiaryEntry()
    @JvmField var currentUser: UserAccount? = null
    @JvmField var localDataSource: GetDataFromLocalDB? = null
    @JvmField var remoteSource: RemoteDataSource? = null
    @JvmField var syncSource: SyncDataSource? = null
    @JvmField val aspireId: MutableState<String> = mutableStateOf("")
    @JvmField val accessStartDates: MutableState<List<AccessDateRangeData>> = mutableStateOf(emptyList())

    /** The farm's herd treatments, latest first; its Group/Mobs of the last year and its reasons. */
    @JvmField val recentTreatments: MutableState<List<TreatmentRecord>> = mutableStateOf(emptyList())
    @JvmField val groups: MutableState<List<String>> = mutableStateOf(emptyList())
    @JvmField val reasons: MutableState<List<String>> = mutableStateOf(emptyList())

    // The treatment details
    @JvmField val drug: MutableState<String> = mutableStateOf("")
    @JvmField val dose: MutableState<String> = mutableStateOf("")
    @JvmField val doseUnit: MutableState<String> = mutableStateOf("ml")
    @JvmField val method: MutableState<String> = mutableStateOf("")
    @JvmField val numberOfDoses: MutableState<String> = mutableStateOf("1")
    @JvmField val interval: MutableState<String> = mutableStateOf("24 hr")
    @JvmField val milkWithholding: MutableState<String> = mutableStateOf("")
    @JvmField val milkWithholdingUnit: MutableState<String> = mutableStateOf("Days")
    @JvmField val meatWithholding: MutableState<String> = mutableStateOf("")
    @JvmField val administeredBy: MutableState<String> = mutableStateOf("")
    /** The record type of the treatment: that of the farm's earlier treatment with the drug, else WHT. */
    @JvmField val recordType: MutableState<String> = mutableStateOf("WHT")

    fun getDiaryEntry(): DiaryEntry = diaryEntry

    /** The entry whose Group/Mob's animal ids the animal ID step edits (AnimalSelectionViewModel.selectedAnimals). */
    fun selectedAnimals(): DiaryEntry = diaryEntry

    /** The Group/Mob the entry treats: the new one's name for "New...". */
    fun groupName(): String = (if (diaryEntry.category.equals("New...", true)) diaryEntry.name else diaryEntry.category).orEmpty().trim()

    /** Reads the farm's herd treatments from the store: the Group/Mobs used in the last year and the reasons given. */
    suspend fun loadRecent() {
        val db = localDataSource ?: return
        val records = (db.runRecentlyTreatmentQueryWHT(Dispatchers.IO, aspireId.value) as AppUtils.ParsedRecords).records.map { it.sObject as TreatmentRecord }
        recentTreatments.value = records
        val yearAgo = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(Date(System.currentTimeMillis() - 365L * 86_400_000L))
        groups.value = records.filter { it.startDate.orEmpty().take(10) >= yearAgo }.mapNotNull { it.mobName?.takeIf(String::isNotBlank) }.distinct()
        reasons.value = records.mapNotNull { it.reasonForUse?.takeIf { r -> r.isNotBlank() && r != "Other" } }.distinct().sorted() + "Other"
    }

    /** Takes the details the farm gave the last time with [name]. */
    fun selectDrug(name: String) {
        drug.value = name
        val last = recentTreatments.value.firstOrNull { (it.drugName ?: it.productName) == name } ?: return
        dose.value = last.amountPerDose.orEmpty()
        doseUnit.value = last.amountType?.takeIf(String::isNotEmpty) ?: doseUnit.value
        method.value = last.method.orEmpty()
        numberOfDoses.value = last.count ?: numberOfDoses.value
        interval.value = last.intervalLabel ?: interval.value
        milkWithholding.value = last.repeatCount.orEmpty()
        milkWithholdingUnit.value = last.unitLabel?.takeIf(String::isNotEmpty) ?: milkWithholdingUnit.value
        meatWithholding.value = last.meatWithholdingPeriod.orEmpty()
        recordType.value = last.recordTypeName ?: recordType.value
    }

    /** Puts the stored treatments [records] (one herd treatment) into the entry and the details, for a change. */
    fun loadEntry(records: List<TreatmentRecord>) {
        val first = records.firstOrNull() ?: return
        val known = groups.value.contains(first.mobName)
        diaryEntry.category = if (known) first.mobName else "New..."
        diaryEntry.name = first.mobName
        diaryEntry.newText = if (known) "" else first.mobName.orEmpty()
        diaryEntry.animal = first.reasonForUse
        diaryEntry.title = first.otherReasonForUse
        diaryEntry.other = first.otherReasonForUse.orEmpty()
        diaryEntry.items = ArrayList(records)
        recentTreatments.value = records + recentTreatments.value
        selectDrug(first.drugName.orEmpty())
    }

    /**
     * Saves the herd treatment: a Diagnosis__c (DWHT) for the Group/Mob and an Animal_Treatment__c that points
     * at it, Treating from now; then sends both to the org when a network is there. [onSaved] gets the
     * diagnosis's id and the Group/Mob.
     */
    fun save(onSaved: (ArrayList<String>, ArrayList<String>) -> Unit) {
        val sync = syncSource ?: return
        val group = groupName()
        viewModelScope.launch {
            val now = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ENGLISH).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date())
            val farm = aspireId.value
            // The org ids the records are created with: the farm's (Farm__c) and the treatment's record type's.
            val (farmId, recordTypeId) = withContext(Dispatchers.IO) {
                val store = sync.treatments.store
                queries.farmRecordId(store, farm) to queries.recordTypeId(store, "Animal_Treatment__c", recordType.value)
            }
            var draft = TreatmentRecord(
                animalId = group, mobName = group, drugName = drug.value, amountPerDose = dose.value, amountType = doseUnit.value,
                method = method.value, count = numberOfDoses.value, intervalLabel = interval.value, repeatCount = milkWithholding.value,
                unitLabel = milkWithholdingUnit.value, meatWithholdingPeriod = meatWithholding.value, administeredBy = administeredBy.value,
                reasonForUse = diaryEntry.animal, otherReasonForUse = diaryEntry.title?.takeIf { diaryEntry.animal == "Other" },
                active = "true", status = "Treating", startDate = now, farmAspireId = farm,
                farm = JSONObject().put("Aspire_ID__c", farm), recordType = JSONObject().put("Name", recordType.value),
                externalGuid = UUID.randomUUID().toString(), farmRecordId = farmId, recordTypeId = recordTypeId,
            )
            val diagnostic = withContext(Dispatchers.IO) {
                val request = WithholdingCalculator.buildRequest(draft)
                request.farmId = farmId
                request.mobName = group
                request.recordTypeName = "DWHT"
                request.recordType = JSONObject().put("Name", "DWHT")
                val stored = sync.diagnoses.fetchDiagnostic(request).sObject as treatment.Diagnostic
                draft = draft.copy(diagnosticsId = stored.id)
                sync.treatments.createRecord("External_GUID__c", draft.externalGuid!!, draft)
                stored
            }
            val connectivity = ComposeUtils.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            if (connectivity.activeNetwork != null) {
                sync.diagnoses.syncPending()
                // The diagnosis now has the org's id: the treatment points at it before it goes up.
                withContext(Dispatchers.IO) {
                    val store = sync.diagnoses.store
                    val entry = store.lookupSoupEntryId(sync.diagnoses.soupName(), "External_GUID__c", diagnostic.externalGuid.orEmpty())
                    if (entry >= 0) {
                        diagnostic.id = store.retrieve(sync.diagnoses.soupName(), entry).getJSONObject(0).optString("Id")
                        sync.treatments.createRecord("External_GUID__c", draft.externalGuid!!, draft.copy(diagnosticsId = diagnostic.id))
                    }
                }
                sync.treatments.syncUpOnly()
            }
            onSaved(arrayListOf(diagnostic.id.orEmpty()), arrayListOf(group))
        }
    }
}
