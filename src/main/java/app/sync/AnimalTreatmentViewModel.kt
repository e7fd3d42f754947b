package app.sync

import android.content.Context
import android.net.ConnectivityManager
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.compose.support.ComposeUtils
import app.dairy.util.DairyUtils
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
import treatment.AnimalFormState
import treatment.Diagnostic
import treatment.TreatmentRecord

/** One of a cow's recent treatments on the Add Cow form: its drug ([title]) and start ([date]). */
class RecentTreatment(@JvmField val title: String, @JvmField val date: String)

/**
 * The state of AnimalTreatmentActivity: the cows added ([animals], on the first commit's Add Cow form), the
 * drugs the farm has used ([groups]) and the one picked ([selectedId], [drug]), the drug's details form (the
 * first commit's form pieces: PopulateTreatmentFormAction, UpdateDosageState, ResetFormState,
 * TreatmentSummaryItem), the drugs added with their details ([treatmentList]) with their combined withholding,
 * and the save of the treatment.
 */
class AnimalTreatmentViewModel : ViewModel() {
    @JvmField var currentUser: UserAccount? = null

    /** The farm the treatment is recorded on and the user's access dates on it (the activity's extras). */
    @JvmField var aspireId: String = ""
    @JvmField var accessDates: List<AccessDateRangeData> = emptyList()

    // The cows (Add Cow: animalTreatmentScreen)
    @JvmField val animals: MutableState<List<AnimalFormState>> = mutableStateOf(emptyList())
    /** The cow being edited, -1 while a new one is added. */
    @JvmField val currentAnimalIndex: MutableState<Int> = mutableStateOf(-1)
    /** The saved record and treatment being edited; both empty while a new treatment is recorded. */
    @JvmField val recordId: MutableState<String> = mutableStateOf("")
    @JvmField val treatmentId: MutableState<String> = mutableStateOf("")
    /** A cow whose id is already on the treatment was refused. */
    @JvmField val duplicateFound: MutableState<Boolean> = mutableStateOf(false)
    /** The recent treatments of the cow being typed on the Add Cow form. */
    @JvmField val recentTreatments: MutableState<List<RecentTreatment>> = mutableStateOf(emptyList())

    /** The id a cow is saved under: its Animal ID, or its Birth ID without spaces ("1234-56-789"). */
    fun savedId(form: AnimalFormState): String =
        (if (form.idType.value == "Birth ID") form.displayId.value.text else form.animalId.value.text).replace(" ", "")

    private fun copyOf(form: AnimalFormState) = AnimalFormState().also { copy ->
        copy.entryId = form.entryId ?: UUID.randomUUID().toString()
        copy.idType.value = form.idType.value
        copy.animalId.value = form.animalId.value
        copy.displayId.value = if (form.idType.value == "Birth ID") form.displayId.value else form.animalId.value
        copy.birthIdPart1.value = form.birthIdPart1.value
        copy.birthIdPart2.value = form.birthIdPart2.value
        copy.birthIdPart3.value = form.birthIdPart3.value
        copy.affectedAreas.value = form.affectedAreas.value.sorted()
        copy.items = form.items
        copy.notes.value = form.notes.value
    }

    /** Whether another cow than the one at [except] has the id of [form] (as SubmitAnimalAction checks). */
    private fun isDuplicate(form: AnimalFormState, except: Int): Boolean =
        animals.value.withIndex().any { (index, animal) -> index != except && savedId(animal) == savedId(form) }

    /** Adds the cow of the Add Cow form, unless its id is already on the treatment: then [duplicateFound] rises. */
    fun addAnimal(form: AnimalFormState) {
        duplicateFound.value = isDuplicate(form, -1)
        if (!duplicateFound.value) animals.value = animals.value + copyOf(form)
    }

    /** Puts the edited cow in the place of the one at [currentAnimalIndex], unless another cow has its id. */
    fun updateAnimal(form: AnimalFormState) {
        val index = currentAnimalIndex.value
        duplicateFound.value = isDuplicate(form, index)
        if (!duplicateFound.value && index in animals.value.indices) {
            animals.value = animals.value.toMutableList().also { it[index] = copyOf(form) }
        }
    }

    /** Takes the cow being edited off the treatment. */
    fun removeCurrentAnimal() {
        val index = currentAnimalIndex.value
        if (index in animals.value.indices) animals.value = animals.value.filterIndexed { i, _ -> i != index }
        currentAnimalIndex.value = -1
    }

    /** The cows are confirmed as they stand: a refused duplicate is forgotten. */
    fun submitAnimals() {
        duplicateFound.value = false
    }

    /** Loads the recent treatments of the cow [animalId] (none while it is blank), latest first. */
    suspend fun loadRecentTreatments(animalId: String) {
        val user = currentUser
        if (animalId.isBlank() || user == null) {
            recentTreatments.value = emptyList()
            return
        }
        val records = withContext(Dispatchers.IO) {
            GetDataFromLocalDB(user).runRecentDrugAnimalTreatmentQuery(Dispatchers.IO, aspireId, animalId, accessDates) as AppUtils.ParsedRecords
        }.records.map { it.sObject as TreatmentRecord }
        recentTreatments.value = records.map { RecentTreatment((it.drugName ?: it.productName).orEmpty(), it.startDate.orEmpty()) }
    }

    // The cows of the written Add Cow form's actions (SubmitAnimalAction, SaveAnimalAction)
    @JvmField val animalList: MutableState<SnapshotStateList<AnimalItem>> = mutableStateOf(mutableStateListOf())
    val editIndex: MutableState<Int> get() = currentAnimalIndex
    /** The legs picked on the Add Cow form (indices of legLabels). */
    @JvmField val selectedAnimals: MutableState<List<Int>> = mutableStateOf(emptyList())

    /** The cow [animalId] passed the duplicate check: [onSaved] puts it into the list. */
    fun saveAnimal(animalId: String, onSaved: () -> Unit) {
        if (animalId.isNotEmpty()) onSaved()
    }

    // The drugs (drug selection)
    @JvmField val groups: MutableState<List<DoseGroup>> = mutableStateOf(emptyList())
    @JvmField val selectedId: MutableState<String> = mutableStateOf("")
    /** The farm's earlier treatments that name a drug, latest first: where the drugs and their usual details come from. */
    @JvmField val farmTreatments: MutableState<List<TreatmentRecord>> = mutableStateOf(emptyList())
    /** The disease each drug was last given for on the farm (the details form's disease when a drug has none). */
    @JvmField val drugDiseases: MutableState<Map<String, String>> = mutableStateOf(emptyMap())
    /** The last use of the picked drug on the farm, which fills the details form (PopulateTreatmentFormAction). */
    @JvmField var selectedTreatment: TreatmentRecord? = null
    @JvmField val selectedTreatmentId: MutableState<String> = mutableStateOf("")

    // The drug's details form, under the first commit's names (TreatmentSummaryItem, PopulateTreatmentFormAction);
    // UpdateDosageState and ResetFormState name the same states otherwise (the @JvmField copies below).
    @JvmField val drug: MutableState<String> = mutableStateOf("")
    @JvmField val otherDrugName: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue(""))
    @JvmField val diseaseCondition: MutableState<String> = mutableStateOf("")
    @JvmField val doseQuantity: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue(""))
    @JvmField val doseUnit: MutableState<String> = mutableStateOf("")
    /** The number of doses. */
    @JvmField val doseFrequency: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue(""))
    /** The hours between doses ("12 hr"). */
    @JvmField val doseInterval: MutableState<String> = mutableStateOf("")
    /** The dose as the form shows it ("1 Dose of 1 tube"), from the four fields above. */
    @JvmField val dose: MutableState<String> = mutableStateOf("")
    @JvmField val method: MutableState<String> = mutableStateOf("")
    @JvmField val withholdingAmount: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue(""))
    /** Milkings, Days or Hours. */
    @JvmField val withholdingUnit: MutableState<String> = mutableStateOf("")
    /** The milking frequency a withholding in milkings counts by ("Twice Daily"). */
    @JvmField val withholdingDetail: MutableState<String> = mutableStateOf("")
    /** Whether the withholding is extended by 24 hours ("Yes" or "No"). */
    @JvmField val withholdingDuration: MutableState<String> = mutableStateOf("")
    /** The milk withholding as the form shows it ("6 Milkings"), from the four fields above. */
    @JvmField val milkWithholding: MutableState<String> = mutableStateOf("")
    @JvmField val meatWithholding: MutableState<String> = mutableStateOf("")
    @JvmField val administeredBy: MutableState<String> = mutableStateOf("")
    @JvmField val treatmentDate: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue(""))
    /** The treatment starts when it is saved: today. */
    @JvmField val treatmentStartDate: MutableState<String> = mutableStateOf(SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(Date()))
    @JvmField val isDoseEdited: MutableState<Boolean> = mutableStateOf(false)
    @JvmField val reviewMessage: MutableState<Pair<Boolean, String>> = mutableStateOf(false to "")
    /** Raised to clear the form once (ResetFormState). */
    @JvmField val formReset: MutableState<Boolean> = mutableStateOf(false)
    /** The longest milk withholding of the drugs added, which the diagnosis is saved with. */
    @JvmField val combinedWithholdingAmount: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue(""))
    @JvmField val combinedWithholdingUnit: MutableState<String> = mutableStateOf("")
    @JvmField val combinedWithholdingDuration: MutableState<String> = mutableStateOf("")

    // UpdateDosageState's and ResetFormState's names for the same states
    @JvmField val dosage: MutableState<TextFieldValue> = doseQuantity
    @JvmField val selectedUnit: MutableState<String> = doseUnit
    @JvmField val dosageTo: MutableState<TextFieldValue> = doseFrequency
    @JvmField val hoursInput: MutableState<String> = doseInterval
    @JvmField val dosageHint: MutableState<String> = dose
    @JvmField val holdingAmount: MutableState<TextFieldValue> = withholdingAmount
    @JvmField val holdingUnit: MutableState<String> = withholdingUnit
    @JvmField val holdingFrom: MutableState<String> = withholdingDetail
    @JvmField val holdEndTreatment: MutableState<String> = withholdingDuration
    @JvmField val summary: MutableState<String> = milkWithholding
    @JvmField val description: MutableState<String> = diseaseCondition
    @JvmField val daysAnimalNotRemovingExcuse: MutableState<TextFieldValue> = otherDrugName

    /** The drugs added to this treatment, each with its details. */
    @JvmField val treatmentList: MutableState<List<TreatmentRecord>> = mutableStateOf(emptyList())
    val treatmentEntries: List<TreatmentRecord> get() = treatmentList.value
    /** UpdateDosageState's entries: the dose intervals of the drugs added. */
    val doseEntries: ArrayList<treatmentmodel.DoseEntry> get() = ArrayList(treatmentList.value.map { treatmentmodel.DoseEntry(TextFieldValue(it.interval)) })
    /** The drug being edited on the details form, -1 while one is added. */
    @JvmField val treatmentIndex: MutableState<Int> = mutableStateOf(-1)

    /** The hours of [hours] as the form's interval shows them ("12" gives "12 hr"). */
    fun formatDoseInterval(hours: String): String = if (hours.isBlank()) "" else "$hours hr"

    /** Reads the farm's earlier treatments and publishes the drugs they name as groups, "other" last. */
    suspend fun loadTreatments() {
        val db = GetDataFromLocalDB(currentUser ?: return)
        val records = withContext(Dispatchers.IO) {
            db.runRecentDrugAnimalTreatmentQuery(Dispatchers.IO, aspireId, "", accessDates) as AppUtils.ParsedRecords
        }.records.map { it.sObject as TreatmentRecord }
        farmTreatments.value = records
        drugDiseases.value = records.reversed().filter { !it.diseaseCondition.isNullOrEmpty() }
            .associate { (it.drugName ?: it.productName).orEmpty() to it.diseaseCondition!! }
        val drugs = records.mapNotNull { it.drugName ?: it.productName }.filter { it.isNotBlank() }.distinct().sorted()
        groups.value = drugs.map { DoseGroup(it, it) } + DoseGroup("other", "Other")
    }

    /**
     * The picked drug's last use on the farm, which PopulateTreatmentFormAction fills the details form from;
     * also its disease and meat withholding, which that action leaves.
     */
    fun updateForSelection() {
        // Once per pick: coming back to the summary from the details keeps what was typed there.
        if (selectedId.value == populatedFor) return
        populatedFor = selectedId.value
        val last = farmTreatments.value.firstOrNull { (it.drugName ?: it.productName) == selectedId.value }
        selectedTreatment = last
        selectedTreatmentId.value = last?.id.orEmpty()
        com.application.dairy.diary.animaltreatment.presentation.PopulateTreatmentFormAction(this, 0).invoke()
        // The summary's Continue checks treatmentDate; its date row shows the start date.
        treatmentDate.value = TextFieldValue(treatmentStartDate.value)
        if (last == null) return
        diseaseCondition.value = last.diseaseCondition ?: diseaseCondition.value
        meatWithholding.value = last.meatWithholdingPeriod.orEmpty()
        withholdingDetail.value = last.quantity.orEmpty()
    }

    private var populatedFor: String? = null

    /**
     * Adds the picked drug with the form's details to the treatment (or puts it in the place of the one at
     * [treatmentIndex]), works out the combined withholding of the drugs, and clears the pick and the form.
     */
    fun addTreatment() {
        val drug = TreatmentRecord(
            drugName = if (drug.value.contains("Other", ignoreCase = true)) otherDrugName.value.text else drug.value, amountPerDose = doseQuantity.value.text, amountType = doseUnit.value,
            method = method.value, count = doseFrequency.value.text, intervalLabel = doseInterval.value,
            repeatCount = withholdingAmount.value.text, unitLabel = withholdingUnit.value, quantity = withholdingDetail.value,
            withholdingFlag = withholdingDuration.value, meatWithholdingPeriod = meatWithholding.value,
            administeredBy = administeredBy.value, diseaseCondition = diseaseCondition.value, startDate = treatmentDate.value.text,
        )
        val index = treatmentIndex.value
        treatmentList.value = if (index in treatmentList.value.indices) treatmentList.value.toMutableList().also { it[index] = drug }
            else treatmentList.value + drug
        combineWithholding()
        resetForm()
    }

    /** Takes the drug being edited off the treatment, and clears the pick and the form. */
    fun removeTreatment() {
        val index = treatmentIndex.value
        if (index in treatmentList.value.indices) treatmentList.value = treatmentList.value.filterIndexed { i, _ -> i != index }
        combineWithholding()
        resetForm()
    }

    /** Clears the pick and the form for the next drug. */
    private fun resetForm() {
        treatmentIndex.value = -1
        selectedId.value = ""
        populatedFor = null
        this.drug.value = ""
        // ResetFormState clears the first commit's form states; the meat withholding is this form's own.
        meatWithholding.value = ""
        formReset.value = true
    }

    /**
     * The combined milk withholding of the drugs added: the longest of theirs, compared in hours (a milking
     * counts by its frequency, 12 hours twice daily; an extension adds 24 hours).
     */
    private fun combineWithholding() {
        val longest = treatmentList.value.maxByOrNull { withholdingHours(it) }
        combinedWithholdingAmount.value = TextFieldValue(longest?.repeatCount.orEmpty())
        combinedWithholdingUnit.value = longest?.unitLabel.orEmpty()
        combinedWithholdingDuration.value = longest?.withholdingFlag.orEmpty()
    }

    private fun withholdingHours(drug: TreatmentRecord): Double {
        val amount = DairyUtils.parseDoubleOrNegative(drug.repeatCount)
        val hours = when (drug.unitLabel) {
            "Days" -> 24.0
            "Hours" -> 1.0
            else -> when (drug.quantity) { "Once Daily" -> 24.0; "3 in 2 Days" -> 16.0; else -> 12.0 }
        }
        return amount * hours + if (drug.withholdingFlag == "Yes") 24.0 else 0.0
    }

    /**
     * Saves the treatment as SyncDiagnosticsJob stores one: per cow a Diagnosis__c with the drugs' combined
     * withholding, and per cow and drug an Animal_Treatment__c that points at it, Treating from now; then sends
     * them to the org when a network is there. [onSaved] gets the ids of the diagnoses and of the cows.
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
                val longest = treatmentList.value.maxByOrNull { withholdingHours(it) }
                for (animal in animals.value) {
                    val id = savedId(animal)
                    val isBirthId = animal.idType.value == "Birth ID"
                    val drafts = treatmentList.value.map { drug ->
                        drug.copy(
                            animalId = if (isBirthId) null else id, birthId = if (isBirthId) id else null,
                            active = "true", status = "Treating", startDate = now, farmAspireId = aspireId,
                            areasAffected = animal.affectedAreas.value.sorted().joinToString(";") { legIndex -> legLabel(legIndex) },
                            farm = JSONObject().put("Aspire_ID__c", aspireId), recordType = JSONObject().put("Name", "General"),
                            externalGuid = UUID.randomUUID().toString(),
                        )
                    }
                    if (drafts.isEmpty()) continue
                    val request = WithholdingCalculator.buildRequest(drafts[0]).apply {
                        count = combinedWithholdingAmount.value.text.ifEmpty { null }
                        unit = combinedWithholdingUnit.value.ifEmpty { null }
                        withholdingFlag = combinedWithholdingDuration.value.ifEmpty { null }
                        notes = longest?.quantity?.ifEmpty { null }
                        repeatValue = treatmentList.value.mapNotNull { it.meatWithholdingPeriod?.toIntOrNull() }.maxOrNull()?.toString()
                    }
                    val diagnostic = diagnosticsRepo.fetchDiagnostic(request).sObject as Diagnostic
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
