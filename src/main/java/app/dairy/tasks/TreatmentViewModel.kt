package app.dairy.tasks

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.salesforce.androidsdk.accounts.UserAccount
import core.DoseGroup
import com.salesforce.androidsdk.rest.RestClient

/**
 * The app's one view model, shared by MainActivity's screens: the signed-in user and farm, the
 * selected tabs, the state the screens show and the loads that fill it.
 */
class TreatmentViewModel : ViewModel() {
    /** The signed-in user, set when the session starts. */
    @JvmField var currentUser: UserAccount? = null

    /** The connection to the org of the running session. */
    @JvmField var sessionState: RestClient? = null

    /** The user's individual id, the farm context of analytics and queries. */
    @JvmField var farmId: String? = null
    @JvmField var deviceId: String? = null

    /** A farm id handed in by a notification or a partner app, to be opened once farms are loaded. */
    @JvmField var isTracking: String? = null

    /** Whether the user still has to pick the farms to work with. */
    @JvmField val farmsSelectedState: MutableState<Boolean> = mutableStateOf(false)
    @JvmField val fromOnFarmsState: MutableState<Boolean> = mutableStateOf(false)

    /** The selected Reports tab. */
    @JvmField val selectedTab: MutableState<Int> = mutableStateOf(0)
    @JvmField val loading: MutableState<Boolean> = mutableStateOf(false)
    @JvmField val resultState: MutableState<List<Any?>> = mutableStateOf(emptyList())
    @JvmField var diagnosticsIds: ArrayList<String>? = null
    @JvmField var animalIds: ArrayList<String>? = null

    /** Back on the main screen asks before leaving while this is true. */
    @JvmField val canNavigateBack: MutableState<Boolean> = mutableStateOf(false)
    @JvmField val showExitDialog: MutableState<Boolean> = mutableStateOf(false)

    /** The treatment list shown: 0 general, 2 withholding (WHT), 8 monthly hygiene check. */
    @JvmField val treatmentType: MutableState<Int> = mutableStateOf(0)

    /** The sub-tab of each list, such as "at" (animal treatments) to "atTreating". */
    @JvmField val tabState: MutableState<MutableMap<String, String>> = mutableStateOf(mutableMapOf())
    @JvmField val showDialog: MutableState<Boolean> = mutableStateOf(false)

    /** The month of the monthly hygiene summary that a notification opens. */
    @JvmField val selectedDate: MutableState<String> = mutableStateOf("")
    @JvmField val selectedMonthKey: MutableState<String> = mutableStateOf("")
    @JvmField var selectedMonth: Int = 0
    @JvmField var selectedYear: Int = 0

    @JvmField val authState: MutableState<String> = mutableStateOf("")
    @JvmField val farmsState: MutableState<String> = mutableStateOf("")

    /** The animal groups of the herd to pick from, the picked group's id and its name. */
    @JvmField val groups: MutableState<List<DoseGroup>> = mutableStateOf(emptyList())
    @JvmField val selectedId: MutableState<String> = mutableStateOf("")
    @JvmField val selectedLabel: MutableState<String> = mutableStateOf("")

    // Signals that MainActivity observes (see observers.MainObserver).
    @JvmField val importMlkDaysConfig = MutableLiveData<String?>()
    @JvmField val meatWhtDaysConfig = MutableLiveData<String?>()
    @JvmField val allowedPpmNonRvmConfig = MutableLiveData<Boolean>()
    @JvmField val allowedPpmKeyLimitedConfig = MutableLiveData<String?>()

    fun loadUser(user: UserAccount) {
        currentUser = user
    }

    fun onPaused() {}

    fun reloadCustomProducts() {}

    companion object {
        /** After sign-in: syncs every soup with the org in the view model's scope (see syncAll). */
        @JvmStatic
        fun startSync(viewModel: TreatmentViewModel) {
            val user = viewModel.currentUser ?: return
            viewModel.viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) { viewModel.syncAll(user) }
        }
    }

    // Local store and sync (issue 5)
    /** Whether a sync with the org is running, and the states of the named syncs of the last one. */
    @JvmField val syncing: MutableState<Boolean> = mutableStateOf(false)
    @JvmField val syncStates: MutableState<List<com.salesforce.androidsdk.mobilesync.util.SyncState>> = mutableStateOf(emptyList())

    /**
     * Syncs every soup of R.raw.usersyncs with the org: first each sync up, so records saved on the
     * device reach the org, then each sync down. A sync that fails keeps its error in its state.
     */
    suspend fun syncAll(user: UserAccount) {
        syncing.value = true
        try {
            val config = app.config.SyncsConfig(com.salesforce.androidsdk.app.SalesforceSDKManager.n().appContext)
            val syncManager = com.salesforce.androidsdk.mobilesync.manager.SyncManager.getInstance(user)
            config.createSyncs(syncManager)
            val syncs = config.syncs ?: return
            val names = (0 until syncs.length()).map { syncs.getJSONObject(it) }
                .sortedBy { if (it.getString("syncType") == "syncUp") 0 else 1 }
                .map { it.getString("syncName") }
            val states = ArrayList<com.salesforce.androidsdk.mobilesync.util.SyncState>()
            for (name in names) states.add(syncManager.reSync(name))
            syncStates.value = states
        } finally {
            syncing.value = false
        }
    }

    // withholding: state of the return-to-vat and treatment actions (login/presentation/TreatmentActionLambda)
    /** The animals picked for the current treatment; more than one makes it a multi-animal one. */
    @JvmField var selectedAnimals: List<Any?>? = null

    /** The outcome of the current treatment, "Returned" once it is returned to vat. */
    @JvmField val returnState: MutableState<String> = mutableStateOf("")

    // Local store repositories (localdb, issue 5)
    /** The diagnoses and the animal treatments of the signed-in user's store. */
    val diagnosticsRepo: app.sync2.DiagnosisSync get() = app.sync2.DiagnosisSync(currentUser!!)
    val animalTreatmentRepo: app.sync2.AnimalTreatmentSync get() = app.sync2.AnimalTreatmentSync(currentUser!!)

    // Main screen (issue 4)
    /** The farms the user works on (the Farms soup), the picked one's index in farmList, and -1 while none is picked. */
    @JvmField val farmList: MutableState<List<app.sync.ElrinexItem>> = mutableStateOf(emptyList())
    @JvmField val selectedIndex: MutableState<Int> = mutableStateOf(-1)
    @JvmField val hasSelection: MutableState<Int> = mutableStateOf(-1)

    /** Whether the farm sheet is expanded; DrawerAutoCloseEffect keeps it in step with the sheet. */
    @JvmField val isSheetExpanded: MutableState<Boolean> = mutableStateOf(false)

    /** Set when a farm is picked: the sheet closes (LoadingResetEffect) and clears it. */
    @JvmField val isLoading: MutableState<Boolean> = mutableStateOf(false)

    /** Closes what the current page has open before the side menu opens. */
    fun resetScreenState() {
        showDialog.value = false
        showExitDialog.value = false
    }

    /** Reads the user's farms from the store; the first stays picked until the user picks another. */
    fun loadFarms() {
        val user = currentUser ?: return
        viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) {
            val store = com.salesforce.androidsdk.mobilesync.app.MobileSyncSDKManager.J()
                .getSmartStore(com.salesforce.androidsdk.mobilesync.app.MobileSyncSDKManager.DEFAULT_STORE, user)
            if (!store.hasSoup("Farms")) return@launch
            val rows = store.query(com.salesforce.androidsdk.smartstore.store.QuerySpec.buildSmartQuerySpec(
                "SELECT {Farms:_soup} FROM {Farms}", Int.MAX_VALUE), 0)
            val parser = app.sync.RecordParser(1)
            val farms = (0 until rows.length()).map { parser.parseFields(rows.getJSONArray(it).getJSONObject(0)) as app.sync.ElrinexItem }
            farmList.value = farms
            // Record button (issue 9): each farm's access dates, which the record activities take.
            userAccessMap.value = farms.groupBy { it.aspireId }.mapValues { (aspireId, records) ->
                records.filter { !it.accessStartDate.isNullOrEmpty() }
                    .map { com.application.dairy.diary.utils.AccessDateRangeData(aspireId, it.accessStartDate, it.sponsoringRelationshipDeactivateDate) }
            }
            if (selectedIndex.value !in farms.indices) selectFarm(if (farms.isEmpty()) -1 else 0)
        }
    }

    /** The access dates of each farm of farmList, by its Aspire id (Record button, issue 9). */
    @JvmField val userAccessMap: MutableState<Map<String?, List<com.application.dairy.diary.utils.AccessDateRangeData>>> = mutableStateOf(emptyMap())

    /** Picks the farm at [index] of farmList. */
    fun selectFarm(index: Int) {
        selectedIndex.value = index
        hasSelection.value = index
        isLoading.value = true
    }

    // Local queries (ldB, GetDataFromLocalDB)
    /** The local query layer over the signed-in user's store. */
    val getDataFromLocalDB: com.application.dairy.diary.login.repo.GetDataFromLocalDB
        get() = com.application.dairy.diary.login.repo.GetDataFromLocalDB(currentUser!!)

    // Diary to-do (ldC, GetDataFromLocalDB)
    /** The sections of the Diary tab's to-do dashboard. */
    @JvmField val todoSections: MutableState<List<com.application.dairy.diary.login.presentation.TodoSection>> = mutableStateOf(emptyList())

    /**
     * Reloads the Diary tab's to-do sections of the farm from the local store: the animal
     * treatments and the withholding treatments to dose, the animals to return to vat, the sick
     * animals, the non-RVM treatments and the FEP actions to complete.
     */
    suspend fun loadTreatmentsFromHomePage() {
        // The queries take the picked farm's Aspire id (farmId is the user's individual id).
        val farm = farmList.value.getOrNull(selectedIndex.value)?.aspireId ?: return
        val db = getDataFromLocalDB
        val dates = emptyList<com.application.dairy.diary.utils.AccessDateRangeData>()
        // Each query runs off the main thread in its own block (the runners of app.elrinex.history).
        val io = kotlinx.coroutines.Dispatchers.IO
        val animals: List<com.application.dairy.diary.login.presentation.TodoSection> =
            launcher.CoroutineLauncher.runOn(io, app.elrinex.history.AnimalTreatingWhtQueryRunner(db, farm, dates, false, null))
        val herds: List<com.application.dairy.diary.login.presentation.TodoSection> =
            launcher.CoroutineLauncher.runOn(io, app.elrinex.history.AnimalTreatingWhtDefaultQueryRunner(db, farm, dates, false, null))
        val returns: List<com.application.dairy.diary.login.presentation.TodoSection> =
            launcher.CoroutineLauncher.runOn(io, app.elrinex.history.ToDoReturnToVatQueryRunner(db, farm, dates, false, null))
        val sick: com.application.dairy.diary.login.presentation.TodoSection =
            launcher.CoroutineLauncher.runOn(io, app.elrinex.history.SickQueryRunner(db, farm, dates, null))
        val nonRvms: List<com.application.dairy.diary.login.presentation.TodoSection> =
            launcher.CoroutineLauncher.runOn(io, app.elrinex.history.NonRvmQueryRunner(db, farm, dates, null))
        val actions = kotlinx.coroutines.withContext(io) { db.runFepActionsTodoQuery(farm) }
        todoSections.value = animals + herds + returns + sick + nonRvms + actions
        db.getToDoListFromSmartStore(kotlinx.coroutines.Dispatchers.IO, todoList, farm, dates, false)
    }

    // Diary to-do (todo, ToDoScreenComposable)
    /** The to-do's treatments due "Today" (or overdue) and "Upcoming", as getToDoListFromSmartStore publishes them. */
    @JvmField val todoList: MutableState<HashMap<String, List<com.application.dairy.diary.login.repo.TodayQueryModel>>?> = mutableStateOf(HashMap())

    // Recordings (issue 9): the record type picked in the dropdown of each menu, and the animal treatment list
    @JvmField val selectedTreatmentOptionIndex: MutableState<Int> = mutableStateOf(0)
    @JvmField val selectedDropdownOptionIndex: MutableState<Int> = mutableStateOf(0)
    @JvmField val selectedListOptionIndex: MutableState<Int> = mutableStateOf(0)
    @JvmField val selectedMenuOptionIndex: MutableState<Int> = mutableStateOf(0)
    @JvmField val selectedDiaryOptionIndex: MutableState<Int> = mutableStateOf(0)

    /** The animal treatment list of Recordings: its groups (each a diagnosis with its treatments), by list key. */
    @JvmField val animalTreatmentLists: MutableState<List<Pair<String, List<app.elrinex.history.SortKey>>>> = mutableStateOf(emptyList())

    /**
     * Reloads the animal treatment list of Recordings for the record type [type] ("General", or a
     * parenthesised list of types) and the tab of tabState["at"] (atTreating, atWithhold or atCompleted).
     */
    fun loadTreatmentsByType(type: String) {
        val farm = farmList.value.getOrNull(selectedIndex.value)?.aspireId ?: return
        val tab = when (tabState.value["at"]) { "atWithhold" -> "Withholding"; "atCompleted" -> "Completed"; else -> "Treating" }
        val dates = userAccessMap.value[farm].orEmpty()
        viewModelScope.launch {
            // The withholding lists compute their end times from the records' periods, and a period that is no
            // number throws (WithholdingCalculator): the list then stays as it was rather than ending the app.
            val lists = runCatching {
                kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
                    getDataFromLocalDB.runAnimalTreatmentListQuery(farm, type, tab, false, "", dates)
                }
            }.getOrElse { android.util.Log.e("Recordings", "animal treatment list not loaded", it); return@launch }
            @Suppress("UNCHECKED_CAST")
            animalTreatmentLists.value = (lists as Map<String, List<app.elrinex.history.SortKey>>).toList()
        }
    }
}
