package app.sync

import android.content.Context
import android.net.ConnectivityManager
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.compose.support.ComposeUtils
import app.sync2.AnimalTreatmentSync
import app.sync2.DiagnosisSync
import app.withholding.WithholdingCalculator
import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import com.application.dairy.diary.utils.AccessDateRangeData
import com.salesforce.androidsdk.accounts.UserAccount
import core.DoseGroup
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import app.dairy.util2.AppUtils
import treatment.Diagnostic
import treatment.TreatmentRecord

/**
 * The state of AnimalTreatmentActivity: the cows added ([animalList]), the drugs the farm has used
 * ([groups]) and the one picked ([selectedId], [selectedLabel]), the treatment details form and the
 * drugs added with their details ([treatmentList]), and the save of the treatment.
 */
class AnimalTreatmentViewModel : ViewModel() {
    @JvmField var currentUser: UserAccount? = null

    /** The farm the treatment is recorded on and the user's access dates on it (the activity's extras). */
    @JvmField var aspireId: String = ""
    @JvmField var accessDates: List<AccessDateRangeData> = emptyList()

    // The cows (Add Cow)
    @JvmField val animalList: MutableState<SnapshotStateList<AnimalItem>> = mutableStateOf(mutableStateListOf())
    /** The cow being edited, -1 while a new one is added. */
    @JvmField val editIndex: MutableState<Int> = mutableStateOf(-1)
    /** The legs picked on the Add Cow form (indices of legLabels). */
    @JvmField val selectedAnimals: MutableState<List<Int>> = mutableStateOf(emptyList())

    /** The cow [animalId] passed the duplicate check: [onSaved] puts it into the list. */
    fun saveAnimal(animalId: String, onSaved: () -> Unit) {
        if (animalId.isNotEmpty()) onSaved()
    }

    // The drugs (drug selection)
    @JvmField val groups: MutableState<List<DoseGroup>> = mutableStateOf(emptyList())
    @JvmField val selectedId: MutableState<String> = mutableStateOf("")
    @JvmField val selectedLabel: MutableState<String> = mutableStateOf("")
    /** The farm's earlier treatments that name a drug, latest first: where the drugs and their usual details come from. */
    @JvmField val recentTreatments: MutableState<List<TreatmentRecord>> = mutableStateOf(emptyList())

    // The treatment details form
    @JvmField val dose: MutableState<String> = mutableStateOf("")
    @JvmField val doseUnit: MutableState<String> = mutableStateOf("ml")
    @JvmField val method: MutableState<String> = mutableStateOf("")
    @JvmField val numberOfDoses: MutableState<String> = mutableStateOf("1")
    @JvmField val interval: MutableState<String> = mutableStateOf("24 hr")
    @JvmField val milkWithholding: MutableState<String> = mutableStateOf("")
    @JvmField val milkWithholdingUnit: MutableState<String> = mutableStateOf("Milkings")
    @JvmField val meatWithholding: MutableState<String> = mutableStateOf("")
    @JvmField val administeredBy: MutableState<String> = mutableStateOf("")
    @JvmField val disease: MutableState<String> = mutableStateOf("")

    /** The drugs added to this treatment, each with its details. */
    @JvmField val treatmentList: MutableState<List<TreatmentRecord>> = mutableStateOf(emptyList())

    /** Reads the farm's earlier treatments and publishes the drugs they name as groups, "other" last. */
    suspend fun loadTreatments() {
        val db = GetDataFromLocalDB(currentUser ?: return)
        val records = withContext(Dispatchers.IO) {
            db.runRecentDrugAnimalTreatmentQuery(Dispatchers.IO, aspireId, "", accessDates) as AppUtils.ParsedRecords
        }.records.map { it.sObject as TreatmentRecord }
        recentTreatments.value = records
        val drugs = records.mapNotNull { it.drugName ?: it.productName }.filter { it.isNotBlank() }.distinct().sorted()
        groups.value = drugs.map { DoseGroup(it, it) } + DoseGroup("other", "Other")
    }

    /** Fills the details form with what the farm gave last time with the picked drug. */
    fun updateForSelection() {
        val last = recentTreatments.value.firstOrNull { (it.drugName ?: it.productName) == selectedId.value } ?: return
        dose.value = last.amountPerDose.orEmpty()
        doseUnit.value = last.amountType ?: doseUnit.value
        method.value = last.method.orEmpty()
        numberOfDoses.value = last.count ?: numberOfDoses.value
        interval.value = last.intervalLabel ?: interval.value
        milkWithholding.value = last.repeatCount.orEmpty()
        milkWithholdingUnit.value = last.unitLabel ?: milkWithholdingUnit.value
        meatWithholding.value = last.meatWithholdingPeriod.orEmpty()
    }

    /** Adds the picked drug with the form's details to the treatment, and clears the pick and the form. */
    fun addTreatment() {
        val drug = TreatmentRecord(
            drugName = selectedLabel.value, amountPerDose = dose.value, amountType = doseUnit.value, method = method.value,
            count = numberOfDoses.value, intervalLabel = interval.value, repeatCount = milkWithholding.value,
            unitLabel = milkWithholdingUnit.value, meatWithholdingPeriod = meatWithholding.value,
            administeredBy = administeredBy.value, diseaseCondition = disease.value,
        )
        treatmentList.value = treatmentList.value + drug
        selectedId.value = ""
        selectedLabel.value = ""
        for (field in listOf(dose, method, milkWithholding, meatWithholding)) field.value = ""
    }

    /**
     * Saves the treatment as SyncDiagnosticsJob stores one: per cow a Diagnosis__c, and per cow and drug an
     * Animal_Treatment__c that points at it, Treating from now; then sends them to the org when a network is
     * there. [onSaved] gets the ids of the diagnoses and of the cows.
     */
    fun save(onSaved: (ArrayList<String>, ArrayList<String>) -> Unit) {
        val user = currentUser ?: return
        viewModelScope.launch {
            val diagnosticsRepo = DiagnosisSync(user)
            val animalTreatmentRepo = AnimalTreatmentSync(user)
            val saved = ArrayList<Pair<Diagnostic, List<TreatmentRecord>>>()
            val animalIds = ArrayList<String>()
            withContext(Dispatchers.IO) {
                val now = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ENGLISH)
                    .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date())
                for (animal in animalList.value) {
                    val id = animal.animalId.value.text.replace(" ", "")
                    val isBirthId = animal.idLabel.value == "Birth ID"
                    val drafts = treatmentList.value.map { drug ->
                        drug.copy(
                            animalId = if (isBirthId) null else id, birthId = if (isBirthId) id else null,
                            active = "true", status = "Treating", startDate = now, farmAspireId = aspireId,
                            areasAffected = animal.siblings.sorted().joinToString(";") { legIndex -> legLabel(legIndex) },
                            farm = JSONObject().put("Aspire_ID__c", aspireId), recordType = JSONObject().put("Name", "General"),
                            externalGuid = UUID.randomUUID().toString(),
                        )
                    }
                    if (drafts.isEmpty()) continue
                    val diagnostic = diagnosticsRepo.fetchDiagnostic(WithholdingCalculator.buildRequest(drafts[0])).sObject as Diagnostic
                    val linked = drafts.map { it.copy(diagnosticsId = diagnostic.id) }
                    for (draft in linked) animalTreatmentRepo.createRecord("External_GUID__c", draft.externalGuid!!, draft)
                    saved.add(diagnostic to linked)
                    animalIds.add(id)
                }
            }
            val connectivity = ComposeUtils.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            if (connectivity.activeNetwork != null) {
                diagnosticsRepo.syncPending()
                // The diagnoses now have the org's ids: the treatments point at those before they go up.
                withContext(Dispatchers.IO) {
                    val store = diagnosticsRepo.store
                    for ((diagnostic, drafts) in saved) {
                        val entry = store.lookupSoupEntryId(diagnosticsRepo.soupName(), "External_GUID__c", diagnostic.externalGuid.orEmpty())
                        if (entry < 0) continue
                        diagnostic.id = store.retrieve(diagnosticsRepo.soupName(), entry).getJSONObject(0).optString("Id")
                        for (draft in drafts) animalTreatmentRepo.createRecord("External_GUID__c", draft.externalGuid!!, draft.copy(diagnosticsId = diagnostic.id))
                    }
                }
                animalTreatmentRepo.syncUpOnly()
            }
            onSaved(ArrayList(saved.map { it.first.id.orEmpty() }), animalIds)
        }
    }

    private fun legLabel(index: Int): String =
        com.application.dairy.diary.animaltreatment.presentation.legLabels.getOrElse(index) { index.toString() }
}
