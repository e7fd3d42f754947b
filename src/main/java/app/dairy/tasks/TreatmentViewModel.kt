package app.dairy.tasks

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import com.salesforce.androidsdk.accounts.UserAccount
import core.DoseGroup
import queries.elrinexHistory
import queries.querySoup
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
    /** tabState under the name the OSAM list's pages (ActionListContent kind 2) write it by. */
    val selectedTabs: MutableState<MutableMap<String, String>> get() = tabState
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

    // Custom products
    /** The custom products My Farm lists, by name in the order sortAscending picks. */
    @JvmField val productSortList: MutableState<List<app.land.AgriProductRequest>> = mutableStateOf(emptyList())
    @JvmField val sortAscending: MutableState<Boolean> = mutableStateOf(true)
    /** The record type of the products listed (every type when empty) and the text searched for. */
    @JvmField val filterState: MutableState<String> = mutableStateOf("")
    @JvmField val queryState: MutableState<String> = mutableStateOf("")
    /** The product whose summary is open. */
    @JvmField val selectedProduct: MutableState<app.land.AgriProductRequest?> = mutableStateOf(null)

    /** Reads the custom products from the store again (after CustomProductActivity changed one). */
    fun reloadCustomProducts() {
        viewModelScope.launch { loadCustomProducts() }
    }

    suspend fun loadCustomProducts() {
        val products = mutableStateOf<List<app.land.AgriProductRequest>>(emptyList())
        app.elrinex.history.CustomProductsLoader(products, getDataFromLocalDB, filterState.value, kotlinx.coroutines.Dispatchers.IO).load()
        productSortList.value = if (sortAscending.value) products.value else products.value.reversed()
    }

    /** Flags [product] inactive in the store, lists the rest and sends the change to the org. */
    fun removeProduct(product: app.land.AgriProductRequest) {
        val user = currentUser ?: return
        viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) {
            val products = repository.ProductRepository(user)
            product.active = "false"
            products.updateById(product.id!!, product)
            loadCustomProducts()
            products.syncUpOnly()
        }
    }

    companion object {
        /** After sign-in: syncs every soup with the org in the view model's scope (see syncAll). */
        @JvmStatic
        fun startSync(viewModel: TreatmentViewModel) {
            val user = viewModel.currentUser ?: return
            viewModel.viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO + NetworkErrorHandler(viewModel)) { viewModel.syncAll(user) }
        }
    }

    // Local store and sync
    /** Whether a sync with the org is running, and the states of the named syncs of the last one. */
    @JvmField val syncing: MutableState<Boolean> = mutableStateOf(false)
    @JvmField val syncStates: MutableState<List<com.salesforce.androidsdk.mobilesync.util.SyncState>> = mutableStateOf(emptyList())

    /** Set false when a failure (NetworkErrorHandler) meets no network; the refresh indicator, cleared on a failure. */
    @JvmField val isOnline: MutableState<Boolean> = mutableStateOf(true)
    @JvmField val isRefreshing: MutableState<Boolean> = mutableStateOf(false)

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

    /** After the farm selection (ElrinexNavigationAction mode 0): syncs the user's farms with the org, then runs [then]. */
    suspend fun syncSelectedFarms(then: () -> Unit) {
        val user = currentUser ?: return
        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) { syncAll(user) }
        then()
    }

    // Land application: record choices that start once no sync is running (ActivityNavigator kind 1)
    /** Runs [scheduled]'s action on the main thread when the sync of the farm's data has ended. */
    operator fun invoke(scheduled: app.ui.nutrient.ScheduledAction) {
        viewModelScope.launch {
            androidx.compose.runtime.snapshotFlow { syncing.value }.first { !it }
            scheduled.action()
        }
    }

    /** The land applications of the Recordings list (options 4-7), newest first. */
    @JvmField val landApplications: MutableState<List<app.land.AllaLix>> = mutableStateOf(emptyList())

    /** Reloads [landApplications] of the picked farm for LA type [type] (1 agrichemical, 2 feed, 3 fertiliser, 4 effluent). */
    fun loadLandApplications(type: Int) {
        val farm = farmList.value.getOrNull(selectedIndex.value)?.aspireId ?: return
        val dates = userAccessMap.value[farm].orEmpty()
        viewModelScope.launch {
            @Suppress("UNCHECKED_CAST")
            landApplications.value = getDataFromLocalDB.runLaListEntryQuery(kotlinx.coroutines.Dispatchers.IO, farm, type, dates) as List<app.land.AllaLix>
        }
    }

    // withholding: state of the return-to-vat and treatment actions (login/presentation/TreatmentActionLambda)
    /** The animals picked for the current treatment; more than one makes it a multi-animal one. */
    @JvmField var selectedAnimals: List<Any?>? = null
    /** How many treatments the dose, start use or end use screens act on. */
    @JvmField var selectedCount: Int = 0

    /** The outcome of the current treatment, "Returned" once it is returned to vat. */
    @JvmField val returnState: MutableState<String> = mutableStateOf("")
    val treatmentOutcome: MutableState<String> get() = returnState

    // The animal treatment page (reports_animal_treatment) and its dose, complete, other outcome and
    // return-to-vat screens
    /** The page's group: its diagnosis, with its treatments each paired with the doses given. */
    @JvmField val treatmentGroup: MutableState<app.elrinex.history.SortKey?> = mutableStateOf(null)
    /** The page's treatments (Animal_Treatment__c) and its diagnosis (Diagnosis__c). */
    @JvmField val treatments: MutableState<List<sobject.SObjectRecord>> = mutableStateOf(emptyList())
    /** The treatments picked of the page's; none picked stands for all of them. */
    @JvmField val selectedTreatments: MutableState<List<sobject.SObjectRecord>> = mutableStateOf(emptyList())
    @JvmField val selectedDiagnostic: MutableState<sobject.SObjectRecord?> = mutableStateOf(null)
    /** The status that completing the treatment saves ("Withholding", set by NavigateTreatmentAction). */
    @JvmField val treatmentStatus: MutableState<String> = mutableStateOf("")
    /** When the treatments' milk withholding ends after their last dose (ms); null while none computes. */
    @JvmField val estimatedRtvDate: MutableState<Long?> = mutableStateOf(null)
    /** The dose due: the index of its group among the treatments' dose times (expandTreatments). */
    @JvmField var doseIndex: Int = 0
    /** The signed-in user, written as Last_Updated_By__c of a dose. */
    val ownerId: String? get() = currentUser?.userId
    val treatmentDoseRepo: app.elrinex.history.TreatmentDoseSyncService get() = app.elrinex.history.TreatmentDoseSyncService(currentUser!!)

    /** The page's diagnosis and group, and its treatments, under the names ExitTreatmentAction clears them by. */
    var pendingItem: sobject.SObjectRecord?
        get() = selectedDiagnostic.value
        set(value) { selectedDiagnostic.value = value }
    var pendingGroup: app.elrinex.history.SortKey?
        get() = treatmentGroup.value
        set(value) { treatmentGroup.value = value }
    val treatmentItems: MutableState<List<sobject.SObjectRecord>> get() = treatments

    /** The page's treatments as (drug, id) pairs (TreatmentListLoader). */
    @JvmField val treatmentPairs: MutableState<List<cq.g_2>> = mutableStateOf(emptyList())
    fun updateTreatmentPairs(pairs: List<cq.g_2>) {
        treatmentPairs.value = pairs
    }

    /** The drugs of the dose due as the dose screens list them (DoseListRefreshJob), with the doses given. */
    @JvmField val doseCounts: MutableState<List<com.application.dairy.diary.login.presentation.DoseCountItem>> = mutableStateOf(emptyList())

    /** The dose group the dose screens show: the one due, or the last once all are given (DoseListRefreshJob). */
    val doseGroupIndex: Int get() = doseIndex.coerceAtMost(doseGroups().size - 1).coerceAtLeast(0)

    /** The treatments' dose times, each with the treatments dosed then. */
    fun doseGroups(): List<Pair<Long, List<*>>> = app.withholding.WithholdingCalculator.expandTreatments(treatments.value)

    /** The animal treatment page of loadTreatmentDetails ("DGeneral"). */
    private suspend fun refreshTreatmentDetails(diagnosticsId: String?, animalId: String?) {
        val farm = farmList.value.getOrNull(selectedIndex.value)?.aspireId ?: return
        val dates = userAccessMap.value[farm].orEmpty()
        val group = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
            getDataFromLocalDB.runTreatmentPageQuery(farm, dates, diagnosticsId, animalId).firstOrNull()
        }
        treatments.value = group?.groups?.map { it.first }.orEmpty()
        selectedDiagnostic.value = group?.record
        doseIndex = group?.groups?.flatMap { it.second }?.distinctBy { it.dateAdministered }?.size ?: 0
        estimatedRtvDate.value = estimatedReturnToVat()
        treatmentGroup.value = group
    }

    /**
     * When the page's treatments return to vat, as completing the treatment estimates it (TreatmentActionHandler
     * variant 1): from the last dose group and the diagnosis's combined withholding; null when it can't be worked out.
     */
    fun estimatedReturnToVat(): Long? {
        val diagnostic = selectedDiagnostic.value?.sObject as treatment.Diagnostic? ?: return null
        val end = try {
            val groups = app.withholding.WithholdingCalculator.buildTreatmentGroups(ArrayList(treatments.value.map { it.sObject }))
            app.withholding.WithholdingCalculator.instanceA.computeEstimatedDate(groups.last() as Pair<*, *>, diagnostic)
        } catch (e: Exception) {
            0L
        }
        return end.takeIf { it > 0 }
    }

    /** Reloads the group shown after a change: by its diagnosis, which keeps it whatever its status now. */
    private suspend fun refreshShownTreatment() {
        val record = treatments.value.firstOrNull()?.sObject as treatment.TreatmentRecord? ?: return
        refreshTreatmentDetails(record.diagnosticsId, record.animalId?.ifEmpty { null } ?: record.birthId)
    }

    /**
     * Stores the doses [requests] of the give-dose save (DoseActionLambda): each dose's treatment, named by its
     * External_GUID__c, is one of the page's treatments, whose Id it takes; then sends them to the org and reloads
     * the page.
     */
    suspend fun treatment_update(requests: List<request.TreatmentRequest>) {
        val repo = treatmentDoseRepo
        val records = treatments.value.mapNotNull { it.sObject as? treatment.TreatmentRecord }
        for (dose in requests) {
            val guid = dose.treatment?.optString("External_GUID__c")
            records.firstOrNull { !guid.isNullOrEmpty() && it.externalGuid == guid }?.id?.let { dose.treatmentId = it }
            repo.createRecord(dose)
        }
        syncUpTreatments(repo)
        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) { refreshShownTreatment() }
    }

    /** Saves [shown] (copies of the page's treatments) and the diagnosis with [change] applied, then sends them to the org. */
    fun saveTreatments(change: (treatment.TreatmentRecord) -> Unit, diagnosis: (treatment.Diagnostic) -> Unit, onSaved: () -> Unit,
                       shown: List<sobject.SObjectRecord> = treatments.value.ifEmpty { treatmentRecords.value }) {
        val records = shown.map { (it.sObject as treatment.TreatmentRecord).copy() }
        val diagnostic = (selectedDiagnostic.value?.sObject as treatment.Diagnostic?)?.copy()
        viewModelScope.launch {
            val repo = animalTreatmentRepo
            kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
                for (record in records) {
                    change(record)
                    repo.createRecord("Id", record.id.orEmpty(), record)
                }
                if (diagnostic?.id != null) diagnosticsRepo.updateDiagnostic(diagnostic.id!!, diagnostic.also(diagnosis))
            }
            syncUpTreatments(diagnosticsRepo)
            syncUpTreatments(repo)
            refreshShownTreatment()
            onSaved()
        }
    }

    /**
     * Completes the page's treatments (ActionLambda kind 2: treatmentRecords when the page has none) at [dateTime]:
     * the status of treatmentStatus ("Withholding") until [withholdingDate], their estimated return to vat; stores
     * them and their diagnosis, sends them to the org, then runs [onDone].
     */
    fun completeTreatment(dateTime: String, withholdingDate: String, onDone: () -> Unit) {
        val end = withholdingDate.ifEmpty { null }
        val status = treatmentStatus.value.ifEmpty { "Withholding" }
        saveTreatments({ it.status = status; it.endDate = dateTime; it.withholdingEndDate = end }, { it.status = status; it.estimatedReturnToVatDate = end }, onDone)
    }

    /**
     * Another outcome of the treatments [items] (MonthlyPadLambda branch 0), saved as their [copies] ("local": in the
     * store, then the org): on [date] (yyyy-MM-dd; [dateTime] its midnight, the treatments' end) the outcome [outcome]
     * with [comment], the cow of the age group [capacity]; the treatments are completed.
     */
    fun saveOutcome(copies: List<sobject.SObjectRecord>, items: List<sobject.SObjectRecord>, date: String, comment: String,
                    dateTime: String, source: String, capacity: String, outcome: String) {
        saveTreatments({
            it.status = "Completed"; it.otherOutcomeDetail = outcome; it.notes = comment
            it.otherOutcomeDate = date; it.ageOfCowAtDeath = capacity; it.endDate = dateTime.ifEmpty { null }
        }, { it.status = "Completed" }, {}, copies)
    }

    /** Returns the treated cow to the vat on [dateTime]: the status of returnState ("Returned"). */
    fun returnToVat(dateTime: String, onSaved: () -> Unit) {
        val status = returnState.value.ifEmpty { "Returned" }
        saveTreatments({ it.status = status; it.returnedToVatDate = dateTime }, { it.status = status; it.returnedToVatDate = dateTime }, onSaved)
    }

    /** Sends [repo]'s local changes to the org when a network is there. */
    suspend fun syncUpTreatments(repo: app.elrinex.history.AgriProductsRepository) {
        val connectivity = app.compose.support.ComposeUtils.getAppContext()
            .getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
        if (connectivity.activeNetwork != null) repo.syncUpOnly()
    }

    // Local store repositories (localdb)
    /** The diagnoses and the animal treatments of the signed-in user's store. */
    val diagnosticsRepo: app.sync2.DiagnosisSync get() = app.sync2.DiagnosisSync(currentUser!!)
    val animalTreatmentRepo: app.sync2.AnimalTreatmentSync get() = app.sync2.AnimalTreatmentSync(currentUser!!)

    // Main screen
    /** The farms the user works on (the Farms soup), the picked one's index in farmList, and -1 while none is picked. */
    @JvmField val farmList: MutableState<List<app.sync.ElrinexItem>> = mutableStateOf(emptyList())
    @JvmField val selectedIndex: MutableState<Int> = mutableStateOf(-1)
    @JvmField val hasSelection: MutableState<Int> = mutableStateOf(-1)

    /** Whether the farm sheet is expanded; DrawerAutoCloseEffect keeps it in step with the sheet. */
    @JvmField val isSheetExpanded: MutableState<Boolean> = mutableStateOf(false)

    /** Set when a farm is picked: the sheet closes (LoadingResetEffect) and clears it. */
    @JvmField val isLoading: MutableState<Boolean> = mutableStateOf(false)

    /** Set by the step SetFlagTrueTask; CollectLatestValueCoroutine copies latestResult into a screen's state. */
    @JvmField val confirmed: MutableState<Boolean> = mutableStateOf(false)
    @JvmField val latestResult: MutableState<Any?> = mutableStateOf(null)

    /** Closes what the current page has open before the side menu opens. */
    fun resetScreenState() {
        showDialog.value = false
        showExitDialog.value = false
    }

    /**
     * Reads the user's farms from the store, less those hidden in Visible farms (FarmVisibilityRefresher's flag 1);
     * the first stays picked until the user picks another.
     */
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
            val hidden = runCatching { loaders.recordsOf(getDataFromLocalDB.runFarmsSettingsQuery(kotlinx.coroutines.Dispatchers.IO)) }.getOrDefault(emptyList())
                .mapNotNull { (it.sObject as? app.sync.ElrinexItem)?.takeIf { farm -> farm.visibilityFlag == 1 }?.aspireId }
            farmList.value = farms.filter { it.aspireId !in hidden }
            // Record button: each farm's access dates, which the record activities take.
            userAccessMap.value = farms.groupBy { it.aspireId }.mapValues { (aspireId, records) ->
                records.filter { !it.accessStartDate.isNullOrEmpty() }
                    .map { com.application.dairy.diary.utils.AccessDateRangeData(aspireId, it.accessStartDate, it.sponsoringRelationshipDeactivateDate) }
            }
            // The farm picked last (SelectListItemTask, by the key saved for the user), else the first.
            if (selectedIndex.value !in farmList.value.indices) {
                selectedIndex.value = -1
                sm.a_2.s0(this, null, 0, SelectListItemTask(this@TreatmentViewModel, null), 3).join()
                selectFarm(selectedIndex.value.takeIf { it in farmList.value.indices } ?: if (farmList.value.isEmpty()) -1 else 0)
            }
        }
    }

    /** The access dates of each farm of farmList, by its Aspire id (Record button). */
    @JvmField val userAccessMap: MutableState<Map<String?, List<com.application.dairy.diary.utils.AccessDateRangeData>>> = mutableStateOf(emptyMap())

    // Settings: the farm picked last, restored when the farms load (SelectListItemTask)
    /** The farms as SelectListItemTask reads them (farmList). */
    @JvmField val paddocks: MutableState<List<app.sync.ElrinexItem>> = farmList

    /** A farm to pick by its name once the farms load, used once; null for none. */
    @JvmField var pendingName: String? = null

    /** Set once the farms have loaded and the picked one is restored. */
    @JvmField val loadedFlag: MutableState<Boolean> = mutableStateOf(false)

    /** Picks the farm at [index] of farmList. */
    fun selectFarm(index: Int) {
        selectedIndex.value = index
        hasSelection.value = index
        isLoading.value = true
        // Kept for the user (SelectedFarmConfig, under the SHA-256 of the user id) so that the app opens on it again.
        val farm = farmList.value.getOrNull(index)?.key ?: return
        val user = java.security.MessageDigest.getInstance("SHA-256").digest(currentUser?.userId.orEmpty().toByteArray())
        prefs.PreferenceUtils.getEncryptedPreferences().edit().putString(app.dose.SelectedFarmConfig(hex.HexUtils.toHex(user)).key, farm).apply()
    }

    // Settings: the farms with their visibility, and the user's User_Setting__c of each
    /** The active farms that have a user setting, by name (FarmVisibilityRefresher), and those settings with their farm's name. */
    @JvmField val farmSettings: MutableState<List<app.sync.ElrinexItem>> = mutableStateOf(emptyList())
    @JvmField val userSettings: MutableState<List<settings.UserSetting>> = mutableStateOf(emptyList())
    val userSettingRepo: app.sync2.UserSettingSync get() = app.sync2.UserSettingSync(currentUser!!)

    /** Reads the farms and their settings from the store (DairyUtils.filterUserSettingsForFarms keeps those of the farms). */
    fun loadUserSettings() {
        if (currentUser == null) return
        viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) {
            val farms = loaders.recordsOf(getDataFromLocalDB.runFarmsSettingsQuery(kotlinx.coroutines.Dispatchers.IO))
                .mapNotNull { it.sObject as? app.sync.ElrinexItem }.sortedBy { (it.appFarmName ?: "").lowercase() }
            val stored = userSettingRepo.refreshRecordsListFromSmartStore().mapNotNull { it.sObject as? settings.UserSetting }
            app.dairy.util.DairyUtils.filterUserSettingsForFarms(farms, stored)
            farmSettings.value = farms
            userSettings.value = cache.UserSettingsCache.userSettings
        }
    }

    /** Saves [setting] in the store over its record and sends it to the org (sync up). */
    fun saveUserSetting(setting: settings.UserSetting) {
        userSettings.value = userSettings.value.map { if (it.id == setting.id) setting else it }
        val repo = userSettingRepo
        repo.updateById(setting.id ?: return, setting)
        loadFarms()
        viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) { repo.syncUpOnly() }
    }

    // Local queries (ldB, GetDataFromLocalDB)
    /** The local query layer over the signed-in user's store. */
    val getDataFromLocalDB: com.application.dairy.diary.login.repo.GetDataFromLocalDB
        get() = com.application.dairy.diary.login.repo.GetDataFromLocalDB(currentUser!!)

    // FEP actions
    /** The picked farm's active FEP actions (Actions__c), which the FEP lists split into to do and completed. */
    @JvmField val actionsResult: MutableState<List<com.application.dairy.diary.paddock.model.Actions>> = mutableStateOf(emptyList())

    /** A change of it makes the FEP lists read the actions again; the FEP page shown last (0 to do, 1 completed). */
    @JvmField val refreshEvent: MutableState<Int> = mutableStateOf(0)
    @JvmField val actionListTab: MutableState<Int> = mutableStateOf(0)

    /** Reloads [actionsResult] from the local store. */
    suspend fun loadFepActions() {
        val farm = farmList.value.getOrNull(selectedIndex.value)?.aspireId ?: return
        val db = getDataFromLocalDB
        actionsResult.value = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
            db.querySoup(
                "SELECT {Actions__c:_soup} FROM {Actions__c} WHERE {Actions__c:Farm__r.Aspire_ID__c} = ${queries.sqlValue(farm)} AND ${queries.activeClause("Actions__c")}",
                com.application.dairy.diary.paddock.model.Actions.PARSER,
            ).records.map { it.sObject as com.application.dairy.diary.paddock.model.Actions }
        }
    }

    // Paddocks: the history of a paddock, and the paddocks an add or edit form queues to save
    /** The paddock whose history shows (its id and External_GUID__c) and that history; NavigateToAnimalTreatmentAction clears them. */
    @JvmField var selectedElrinexId: String? = null
    @JvmField var selectedExternalGuid: String? = null
    @JvmField val elrinexHistory: MutableState<List<com.application.dairy.diary.paddock.model.PaddockHistoryModel>> = mutableStateOf(ArrayList())

    /** The land applications on the paddock [elrinexId] (its Application_to_Block__c links to them), newest first. */
    suspend fun loadElrinexHistory(elrinexId: String, externalGuid: String): List<com.application.dairy.diary.paddock.model.PaddockHistoryModel> {
        if (currentUser == null) return emptyList()
        val db = getDataFromLocalDB
        return kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
            val name = db.querySoup("SELECT {Block__c:_soup} FROM {Block__c} WHERE {Block__c:Id} = ${queries.sqlValue(elrinexId)}", block.Item.PARSER)
                .records.firstOrNull()?.let { (it.sObject as block.Item).name }.orEmpty()
            db.elrinexHistory(elrinexId, name, externalGuid)
        }
    }

    /** The paddock whose history shows (elrinex_history), and that history (ElrinexLazyListBuilder lists it). */
    @JvmField var historyElrinex: com.application.dairy.diary.paddock.model.PaddockHistoryModel? = null
    @JvmField val elrinexHistoryState: MutableState<List<com.application.dairy.diary.paddock.model.PaddockHistoryModel>> = mutableStateOf(emptyList())

    /** Reads the history of [historyElrinex] again into [elrinexHistoryState]. */
    fun reloadElrinexHistory() {
        val elrinex = historyElrinex ?: return
        viewModelScope.launch { elrinexHistoryState.value = loadElrinexHistory(elrinex.elrinexId, elrinex.externalGuid.orEmpty()) }
    }

    /** The picked farm's active paddocks (Block__c), each as its latest grazing (an entry without one when not yet grazed). */
    suspend fun loadElrinexList(): List<com.application.dairy.diary.paddock.model.PaddockHistoryModel> {
        val user = currentUser ?: return emptyList()
        val farm = farmList.value.getOrNull(selectedIndex.value)?.aspireId ?: return emptyList()
        val blocks = app.sync2.BlockSync(user).refreshRecordsListFromSmartStore().map { it.sObject as block.Item }
            .filter { it.farmAspireId == farm && it.active == "true" }
        return blocks.map { block ->
            loadElrinexHistory(block.id.orEmpty(), block.externalGuid.orEmpty()).firstOrNull { it.applicationType.equals("Grazing", true) }
                ?: com.application.dairy.diary.paddock.model.PaddockHistoryModel(block.id.orEmpty(), block.name.orEmpty(), externalGuid = block.externalGuid)
        }
    }

    /** My Farm's paddock list (ElrinexListScreen): the paddocks as last loaded, in the order [elrinexSort] picks. */
    @JvmField val elrinexListState: MutableState<List<com.application.dairy.diary.paddock.model.PaddockHistoryModel>> = mutableStateOf(emptyList())
    /** The list's sort (0 last grazed, latest first; 1 name) and whether that order is reversed (the list's arrow). */
    @JvmField val elrinexSort: MutableState<Int> = mutableStateOf(0)
    @JvmField val elrinexSortReversed: MutableState<Boolean> = mutableStateOf(false)

    /** Puts the paddock list in the order of [elrinexSort] and [elrinexSortReversed]. */
    fun sortElrinexList() {
        val list = elrinexListState.value
        val sorted = if (elrinexSort.value == 0) list.sortedByDescending { it.sortDate } else list.sortedBy { it.elrinexName.lowercase() }
        elrinexListState.value = if (elrinexSortReversed.value) sorted.reversed() else sorted
    }

    /** Reads the paddock list again (loadElrinexList), in the order picked. */
    fun reloadElrinexList() {
        viewModelScope.launch {
            elrinexListState.value = loadElrinexList()
            sortElrinexList()
        }
    }

    @JvmField val elrinexQueue: MutableState<List<com.application.dairy.diary.paddock.presentation.ElrinexRecord>> = mutableStateOf(emptyList())
    @JvmField val isSaving: MutableState<Boolean> = mutableStateOf(false)

    // ActionLambda's other kinds (its jobs' issues complete them): the records a treatment screen works on
    @JvmField val treatmentRecords: MutableState<List<sobject.SObjectRecord>> = mutableStateOf(emptyList())
    @JvmField val selectedRecords: MutableState<List<sobject.SObjectRecord>> = mutableStateOf(emptyList())
    /** The diagnosis whose withholding period a completed treatment takes (WithholdingCalculator.computeEndTime). */
    @JvmField var withholdingData: treatment.Diagnostic? = null

    /** The connection to the org: the session's, or one for the signed-in user. */
    val restClient: RestClient get() = sessionState ?: RestClient(currentUser!!)

    /** Reloads the Diary tab's to-do sections (pull to refresh). */
    fun reloadTreatments() {
        viewModelScope.launch { loadTreatmentsFromHomePage() }
    }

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

    // Reports (the Support tab): the disease, drug and animal reports of a period
    /** The reports' period: the six months up to this one, moved back by this many periods. */
    @JvmField val reportPeriod: MutableState<Int> = mutableStateOf(0)

    /** Each report of the period with the farm's count of treatments when it is empty (the query's first value). */
    @JvmField val diseaseReport: MutableState<Pair<Long, report.GroupedResult>?> = mutableStateOf(null)
    @JvmField val drugsReport: MutableState<Pair<Long, reports.DrugsReport>?> = mutableStateOf(null)
    @JvmField val animalReport: MutableState<Pair<Long, reports.ReportsData>?> = mutableStateOf(null)

    /** The fertiliser report of the period: each product's total applied in tonnes; the farm's count of applications when it is empty. */
    @JvmField val landReport: MutableState<Pair<Long, reports.ReportResult>?> = mutableStateOf(null)

    /** The report whose records reports_listview shows: 0 disease, 1 drugs, 2 animals. */
    @JvmField val selectedReport: MutableState<Int> = mutableStateOf(0)

    /** The first day of the period's first month and of the month after its last (yyyy-MM-dd; the end is not in it). */
    fun reportDates(): Pair<String, String> {
        val day = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US)
        val month = java.util.Calendar.getInstance()
        month.set(java.util.Calendar.DAY_OF_MONTH, 1)
        month.add(java.util.Calendar.MONTH, 1 - 6 * reportPeriod.value)
        val to = day.format(month.time)
        month.add(java.util.Calendar.MONTH, -6)
        return day.format(month.time) to to
    }

    /** Reads the picked farm's reports of the period from the local store. */
    suspend fun loadReports() {
        val farm = farmList.value.getOrNull(selectedIndex.value)?.aspireId ?: return
        val (from, to) = reportDates()
        val db = getDataFromLocalDB
        val dates = emptyList<com.application.dairy.diary.utils.AccessDateRangeData>()
        val io = kotlinx.coroutines.Dispatchers.IO
        diseaseReport.value = db.runDiseaseReportsQuery(farm, from, to, true, dates, io)
        drugsReport.value = db.runDrugsReportsQuery(farm, from, to, true, dates, io)
        val applications = mutableStateOf(0L)
        @Suppress("UNCHECKED_CAST")
        val fertiliser = (db.runLandReportsListsQueryOGReports(farm, from, to, true, 3, applications, dates) as Pair<Double, reports.ReportResult>).second
        landReport.value = applications.value to fertiliser
        @Suppress("UNCHECKED_CAST")
        animalReport.value = app.elrinex.history.loadAnimalReports(db, farm, from, to, true, dates) as Pair<Long, reports.ReportsData>
    }

    // Monthly hygiene check (MHC)
    /** The farm's recording pages (one a month) and the entries of the month the hygiene summary shows. */
    @JvmField val sObjectRecords: MutableState<List<sobject.SObjectRecord>> = mutableStateOf(emptyList())
    @JvmField val items: MutableState<List<sobject.SObjectRecord>> = mutableStateOf(emptyList())
    /** Whether the month of the summary has been read; its month and year. */
    @JvmField val loadState: MutableState<Boolean> = mutableStateOf(false)
    @JvmField var month: Int = 0
    @JvmField var year: Int = 0

    /** Reads the picked farm's recording pages and the entries of the month [period] ("yyyyMM01") from the store. */
    /** The month the hygiene summary shows ("yyyyMM01"): the one picked (selectedDate), else this month. */
    fun hygienePeriod(): String =
        selectedDate.value.ifEmpty { java.text.SimpleDateFormat("yyyyMM01", java.util.Locale.US).format(java.util.Calendar.getInstance().time) }.take(6) + "01"

    /** The month summary's checks, each with its state from the month's entries (QuestionsCollector). */
    @JvmField val hygieneChecks: MutableState<List<Pair<com.application.dairy.diary.monthlyhyginecheck.model.MonthConfigItem, String>>> =
        mutableStateOf(emptyList())

    /**
     * Sets [hygieneChecks] from [questions]: each check of the month, "Not started" without entries, its entries' status
     * when all are complete (COMPLETE or COMPLETE_WITH_ISSUES), else INCOMPLETE.
     */
    fun collectHygieneChecks(questions: com.application.dairy.diary.monthlyhyginecheck.model.Questions?) {
        val farm = farmList.value.getOrNull(selectedIndex.value) ?: return
        val period = hygienePeriod()
        val entries = items.value.map { it.sObject as app.sync.VatRecord }
        hygieneChecks.value = questions?.monthConfig.orEmpty().map { check ->
            val own = entries.filter { it.name.orEmpty().startsWith("${farm.farmId}_${period}_${check.type}") }
            check to when {
                own.isEmpty() -> "Not started"
                own.all { it.status == "COMPLETE" || it.status == "COMPLETE_WITH_ISSUES" } -> own.first().status!!.replace('_', ' ')
                else -> "INCOMPLETE"
            }
        }
    }

    fun loadHygieneMonth(period: String) {
        val user = currentUser ?: return
        val farm = farmList.value.getOrNull(selectedIndex.value)?.farmId ?: return
        viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) {
            month = period.substring(4, 6).toInt()
            year = period.take(4).toInt()
            sObjectRecords.value = runCatching { app.sync2.RecordingPageSync(user).refreshRecordsListFromSmartStore() }.getOrDefault(emptyList())
                .filter { (it.sObject as records.MpcRecordInfo).farm == farm }
            items.value = runCatching { app.sync2.RecordingPageEntrySync(user).refreshRecordsListFromSmartStore() }.getOrDefault(emptyList())
                .filter { (it.sObject as app.sync.VatRecord).name.orEmpty().startsWith("${farm}_$period") }
            loadState.value = true
        }
    }

    // Recordings: the record type picked in the dropdown of each menu, and the animal treatment list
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
            val lists = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
                if (tab == "Completed") app.elrinex.history.completedTreatmentList(getDataFromLocalDB, farm, type, "", dates, false)
                else getDataFromLocalDB.runAnimalTreatmentListQuery(farm, type, tab, false, "", dates)
            }
            @Suppress("UNCHECKED_CAST")
            animalTreatmentLists.value = (lists as Map<String, List<app.elrinex.history.SortKey>>).toList()
        }
    }

    /** The sort menu's choice (SortSelectionAction): each list's groups by their sort time, latest first when [descending]; [group] is the row it was opened on. */
    fun applySort(group: app.elrinex.history.SortKey, descending: Boolean) {
        animalTreatmentLists.value = animalTreatmentLists.value.map { (key, groups) ->
            key to if (descending) groups.sortedByDescending { it.sortTime } else groups.sortedBy { it.sortTime }
        }
    }

    // A non-RVM treatment's page (NavRouteContent 5), its start and end use (FarmActivityItemContent 16, 17)
    /** The treatments (one per product) of the record whose page shows. */
    @JvmField val treatmentList: MutableState<List<treatment.TreatmentRecord>> = mutableStateOf(emptyList())

    /**
     * Loads the record page of the diagnosis [diagnosticsId] (of the mob or animal [animalId] when there is none)
     * whose record type [type] names. "DGeneral", the animal treatment page (reports_animal_treatment): its group,
     * the doses given (one per distinct administered time) and the estimated return to vat after the last dose; of
     * the animal, its treating or withholding treatments. Else (such as "DNon-RVM": Non-RVM and Teat Spray) the
     * treatments of the types, into [treatmentList].
     */
    fun loadTreatmentDetails(diagnosticsId: String?, animalId: String?, expand: Boolean, externalGuid: String?, type: String) {
        val user = currentUser ?: return
        val types = if (type == "DNon-RVM") listOf("Non-RVM", "Teat Spray") else listOf(type.removePrefix("D"))
        viewModelScope.launch {
            if (type == "DGeneral") refreshTreatmentDetails(diagnosticsId, animalId)
            else showTreatmentList(storedTreatments(user, types).filter {
                it.active == "true" && if (diagnosticsId.isNullOrEmpty()) it.animalId == animalId else it.diagnosticsId == diagnosticsId
            })
        }
    }

    /** The non-RVM record's page (AppUtils.RecordingsScreen): its products, and its treatments in use. */
    @JvmField val doses: MutableState<List<com.application.dairy.diary.login.presentation.NonRvmDose>> = mutableStateOf(emptyList())
    @JvmField val doseUsages: MutableState<List<sobject.SObjectRecord>> = mutableStateOf(emptyList())

    /** Shows [records] on the record's page: in [treatmentList], and as its [treatments]. */
    private fun showTreatmentList(records: List<treatment.TreatmentRecord>) {
        treatmentList.value = records
        treatments.value = records.map { sobject.SObjectRecord(it.id, 0, it) }
    }

    /** The non-RVM list of Recordings: the farm's non-RVM and teat spray treatments. */
    @JvmField val nonRvmTreatments: MutableState<List<treatment.TreatmentRecord>> = mutableStateOf(emptyList())

    fun loadNonRvmTreatments() {
        val user = currentUser ?: return
        val farm = farmList.value.getOrNull(selectedIndex.value)?.aspireId ?: return
        viewModelScope.launch {
            nonRvmTreatments.value = storedTreatments(user, listOf("Non-RVM", "Teat Spray"))
                .filter { it.farmAspireId == farm && it.active == "true" }
        }
    }

    /** The stored treatments of the record types [types]. */
    private suspend fun storedTreatments(user: UserAccount, types: List<String>): List<treatment.TreatmentRecord> =
        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
            val store = app.sync2.AnimalTreatmentSync(user).store
            if (!store.hasSoup("Animal_Treatment__c")) return@withContext emptyList()
            val rows = store.query(com.salesforce.androidsdk.smartstore.store.QuerySpec.buildSmartQuerySpec(
                "SELECT {Animal_Treatment__c:_soup} FROM {Animal_Treatment__c}", 10000), 0)
            (0 until rows.length()).map { (rows.get(it) as org.json.JSONArray).getJSONObject(0) }
                .filter { it.optJSONObject("RecordType")?.optString("Name") in types }
                .mapNotNull { runCatching { treatment.TreatmentRecord.PARSER.parse(it).sObject as treatment.TreatmentRecord }.getOrNull() }
        }

    /** Start use: the products were first used on [date] (dd/MM/yyyy) at [time] (AM / PM). */
    fun saveStartUse(date: String, time: String) = saveUse { it.copy().apply { useDate = app.dairy.util.DairyUtils.combineDateAndTime(date, time) } }

    /** End use: the products were last used on [date] at [time]; the treatments are completed. */
    fun saveEndUse(date: String, time: String) =
        saveUse { it.copy(status = "Completed").apply { clearedDate = app.dairy.util.DairyUtils.combineDateAndTime(date, time) } }

    /** Stores each treatment of the page as [change] makes it, sends them to the org, and reloads the page. */
    private fun saveUse(change: (treatment.TreatmentRecord) -> treatment.TreatmentRecord) {
        val user = currentUser ?: return
        val treatments = treatmentList.value
        viewModelScope.launch {
            val repo = app.sync2.AnimalTreatmentSync(user)
            kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
                for (record in treatments) {
                    val guid = record.externalGuid
                    if (!guid.isNullOrEmpty()) repo.createRecord("External_GUID__c", guid, change(record))
                    else repo.createRecord("Id", record.id.orEmpty(), change(record))
                }
            }
            showTreatmentList(treatments.map(change))
            runCatching { repo.syncUpOnly() }
        }
    }

    // Whole herd treatment: the treatments of the herd treatment that reports_wht shows

    /** The stored treatments LoadAnimalsJob read for the page; [refreshList] shows them. */
    @JvmField val animalsState: MutableState<List<sobject.SObjectRecord>> = mutableStateOf(emptyList())
    /** What LoadAnimalsJob's read of a recent treatment passes on: whether to include the recent ones, and their filter. */
    @JvmField var includeRecent: Boolean = false
    @JvmField var recentFilter: String = ""

    /** Shows [records] as the page's treatments (treatmentRecords). */
    fun refreshList(records: List<sobject.SObjectRecord>) {
        treatmentRecords.value = records
    }

    /** The page's treatments as the groups to pick from: each one's org id and name (TreatmentPairMapper). */
    fun setDoseGroups(pairs: List<Pair<String?, String?>>) {
        groups.value = pairs.map { DoseGroup(it.first, it.second) }
    }

    /**
     * Reads the stored treatments of the diagnosis [diagnosticsId] (a herd treatment) into treatmentRecords; a
     * treatment without a diagnosis stands for itself, under its own id.
     */
    fun loadTreatmentRecords(diagnosticsId: String) {
        val user = currentUser ?: return
        viewModelScope.launch {
            treatmentRecords.value = app.sync2.AnimalTreatmentSync(user).refreshRecordsListFromSmartStore()
                .filter { (it.sObject as treatment.TreatmentRecord).let { t -> (t.diagnosticsId.takeUnless { d -> d.isNullOrEmpty() } ?: t.id) == diagnosticsId } }
            loading.value = false
        }
    }

    // Monthly numbers (MNActivity)
    /** The user's individual id and the farm, season label, season (1 current, 2 previous) and month MNActivity records. */
    @JvmField var individualId: String? = null
    @JvmField val aspireId: MutableState<String> = mutableStateOf("")
    @JvmField var navSeason: Any? = null
    @JvmField var monthlyLabel: String? = null
    @JvmField var navMonth: String? = null

    /** The season's FDR page with its entries and the month's answers; null until loaded. */
    @JvmField val monthlyNumbers: MutableState<monthly.MonthlyNumbers?> = mutableStateOf(null)
    @JvmField val showLoader: MutableState<Boolean> = mutableStateOf(false)
    /** The month's stored numbers by section, which the screens start from (LoadLoafingPadsAction). */
    @JvmField val breedingSummary: MutableState<breeding.BreedingResponse?> = mutableStateOf(null)

    /** Reads the FDR page of the season [label] (its App_Farm_Season__c) and the page's entries from the store, for [month]. */
    fun loadMonthlyNumber(label: String, month: String, season: Any?) {
        val db = getDataFromLocalDB
        viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) {
            val io = kotlinx.coroutines.Dispatchers.IO
            val page = (db.runRecordPageFDRQuery(io, label) as app.dairy.util2.AppUtils.ParsedRecords).records
                .firstOrNull()?.sObject as records.MpcRecordInfo?
            val entries = page?.fdrValue?.let { fdr ->
                (db.runRecordPageEntryFDRQuery(io, fdr) as app.dairy.util2.AppUtils.ParsedRecords).records.map { it.sObject as app.sync.VatRecord }
            } ?: emptyList()
            val enabled = page?.fDRPageStructuresStatus != "Submitted"
            val structures = listOf("Feed_Pads", "Stand_Offs_Loafing_Pads", "Housing").associateWith { section ->
                fun value(unit: String) = entries.firstOrNull { it.category == section && it.unit == unit }?.let { monthValue(it, month) }
                breeding.BreedingGroup(enabled, value("Days")?.toDoubleOrNull(), value("Hours"),
                    value("Percentage")?.toIntOrNull(), value("Used")?.toIntOrNull())
            }
            // The animal types: the month's mobs, and for calves and bulls the page's answer (1 Yes, 0 No).
            val answers = mapOf("Replacements_Calves_Rising_1yr_Heifers" to page?.replacementsCalvesRising1yrHeifers, "Breeding_Bulls" to page?.breedingBulls)
            val animals = mobTypes.values.associateWith { category ->
                val members = entries.filter { it.category == category && it.unit == "Number" && !monthValue(it, month).isNullOrEmpty() }
                    .map { breeding.BreedingMember(category, monthValue(it, month)?.toIntOrNull(), it.otherBreed, it.id, it.breed.orEmpty()) }
                breeding.BreedingGroup(enabled, null, null, null, when (answers[category]) { "Yes" -> 1; "No" -> 0; else -> null }, members)
            }
            kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) {
                animalGroupSelection.clear()
                for ((type, category) in mobTypes) for (member in animals[category]?.members.orEmpty())
                    animalGroupSelection.addMember(mobs.MobEntry(category, member.number, member.id.orEmpty(), member.label.orEmpty(), member.name), type)
                breedingSummary.value = breeding.BreedingResponse(breeding.BreedingPayload(structures + animals))
                monthlyNumbers.value = monthly.MonthlyNumbers(page, entries.toMutableList(), month)
            }
        }
    }

    /**
     * Stores the answer of [section] of [numbers]: Yes or No in the page's field, and for Yes the month's days,
     * hours, percentage and used in the section's entries; then runs [onSaved] on the main thread.
     */
    fun saveMonthlyNumber(section: String, numbers: monthly.MonthlyNumbers?, onSaved: () -> Unit) {
        val entry = numbers?.details?.sections?.get(section) ?: return
        val page = numbers.page ?: return
        val user = currentUser ?: return
        viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) {
            val answer = if (entry.used == 1) "Yes" else "No"
            when (section) {
                "Feed_Pads" -> page.feedPads = answer
                "Stand_Offs_Loafing_Pads" -> page.standOffsLoafingPads = answer
                else -> page.housing = answer
            }
            app.sync2.RecordingPageSync(user).updateById(page.id!!, page)
            val values = if (entry.used == 1) listOf("Days" to entry.days, "Hours" to entry.hours, "Percentage" to entry.percentage, "Used" to 1)
                else listOf("Used" to 0)
            for ((unit, value) in values) saveMonthlyEntry(numbers, section, unit, null, null, value?.toString())
            kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) { onSaved() }
        }
    }

    /** The month's mobs, by type, that the animal screens list and Add Mob edits. */
    @JvmField val animalGroupSelection = o6.AnimalGroupSelection()

    /**
     * Stores [mob] of [type] (TYPE_MIXED_AGED …) with its breed, the description of breed Other and the month's
     * closing number (an edited mob whose breed changed leaves its old entry's month empty), puts it into its list,
     * then runs [onSaved] on the main thread.
     */
    fun saveMob(type: String, mob: mobs.MobEntry, breed: String, description: String, number: Int, onSaved: () -> Unit) {
        val numbers = monthlyNumbers.value ?: return
        val category = mobCategory(type)
        viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) {
            if (mob.name.isNotEmpty() && (mob.name != breed || mob.description != description))
                saveMonthlyEntry(numbers, category, "Number", mob.name, mob.description.ifEmpty { null }, null)
            saveMonthlyEntry(numbers, category, "Number", breed, description.ifEmpty { null }, number.toString())
            val id = numbers.entries.first { it.category == category && it.unit == "Number" && it.breed == breed && it.otherBreed.orEmpty() == description }.id
            kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) {
                val list = animalGroupSelection.listOf(type)
                list.remove(mob)
                animalGroupSelection.addMember(mobs.MobEntry(category, number, id.orEmpty(), description, breed), type)
                monthlyNumbers.value = monthly.MonthlyNumbers(numbers.page, numbers.entries, numbers.month, numbers.details)
                onSaved()
            }
        }
    }

    /** The mobs of [type] recorded for the month. */
    fun mobsOf(type: String): List<mobs.MobEntry> = animalGroupSelection.listOf(type)

    /** The entry category of each mob type. */
    private val mobTypes = linkedMapOf("TYPE_MIXED_AGED" to "Mixed_Aged_Cows", "TYPE_HEIFERS" to "Replacements_2yr_Heifers",
        "TYPE_CALVES" to "Replacements_Calves_Rising_1yr_Heifers", "TYPE_BREEDING_BULLS" to "Breeding_Bulls")

    private fun mobCategory(type: String) = mobTypes[type] ?: "Mixed_Aged_Cows"

    /** Sets the month's value of the entry of [category], [unit] and breed (made when the page has none) and stores it. */
    private fun saveMonthlyEntry(numbers: monthly.MonthlyNumbers, category: String, unit: String, breed: String?, otherBreed: String?, value: String?) {
        val repo = app.sync2.RecordingPageEntrySync(currentUser!!)
        val page = numbers.page!!
        val existing = numbers.entries.firstOrNull { it.category == category && it.unit == unit && it.breed.orEmpty() == breed.orEmpty() && it.otherBreed.orEmpty() == otherBreed.orEmpty() }
        val entry = existing ?: app.sync.VatRecord(category = category, unit = unit, breed = breed, otherBreed = otherBreed,
            recordingPage = page.id, farmId = page.farm, fdrId = page.fdrValue, recordTypeDeveloperName = "FDR")
        setMonthValue(entry, numbers.month, value)
        if (existing != null) repo.updateById(entry.id!!, entry)
        else numbers.entries.add(repo.createRecord(entry).sObject as app.sync.VatRecord)
    }

    /**
     * Marks the month's page submitted with the answers of the calves and breeding bulls screens, empties the
     * month's number of each mob removed, and syncs the page and its entries with the org; then runs [onDone] on
     * the main thread.
     */
    fun submitData(reason: Any?, comment: Any?, onDone: () -> Unit) {
        val user = currentUser ?: return
        val numbers = monthlyNumbers.value
        val page = numbers?.page
        val selection = animalGroupSelection
        val removed = mobTypes.keys.flatMap { type -> selection.removedOf(type).map { mobCategory(type) to it } }
        viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) {
            if (page != null && numbers != null) {
                for ((category, mob) in removed) saveMonthlyEntry(numbers, category, "Number", mob.name, mob.description.ifEmpty { null }, null)
                page.fDRPageStructuresStatus = "Submitted"
                page.submittedDate = org.threeten.bp.LocalDate.now().toString()
                if (selection.calvesAnswer.isNotEmpty()) page.replacementsCalvesRising1yrHeifers = selection.calvesAnswer
                if (selection.breedingAnswer.isNotEmpty()) page.breedingBulls = selection.breedingAnswer
                if (selection.heiferList.isNotEmpty()) app.withholding.WithholdingCalculator.setYesNoFlag(page, "Replacements_2yr_Heifers")
                app.sync2.RecordingPageSync(user).updateById(page.id!!, page)
            }
            runCatching {
                app.sync2.RecordingPageSync(user).syncUpAndDown()
                app.sync2.RecordingPageEntrySync(user).syncUpAndDown()
            }
            kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) { onDone() }
        }
    }

    /** The current and previous seasons' labels (MN summary and overview), and whether each is open to record. */
    @JvmField val seasonLabels: MutableState<Pair<String, String>> = mutableStateOf("" to "")
    private var seasonFlags = false to false

    /** Sets the seasons [labels] and reads whether each has an FDR page in the store that is not submitted. */
    fun updateDoseGroup(labels: Pair<String, String>) {
        seasonLabels.value = labels
        val db = getDataFromLocalDB
        fun open(label: String) = kotlinx.coroutines.runBlocking(kotlinx.coroutines.Dispatchers.IO) {
            val page = (db.runRecordPageFDRQuery(kotlinx.coroutines.Dispatchers.IO, label) as app.dairy.util2.AppUtils.ParsedRecords)
                .records.firstOrNull()?.sObject as records.MpcRecordInfo?
            page != null && page.fDRPageStatus != "Submitted"
        }
        seasonFlags = open(labels.first) to open(labels.second)
    }

    /** Whether the current and the previous season of [updateDoseGroup] are open to record. */
    fun getDoseFlags(): Pair<Boolean, Boolean> = seasonFlags

    /** Shows [text] in [state]. */
    fun setStateText(state: MutableState<Any?>, text: String) {
        state.value = text
    }

    /** Sends the month's numbers again after a failed upload. */
    fun retryUpload(onDone: () -> Unit) = submitData(null, null, onDone)

    /** The value of [entry] for [month] (a month's English name). */
    fun monthValue(entry: app.sync.VatRecord, month: String): String? = when (month.lowercase()) {
        "june" -> entry.juneValue; "july" -> entry.julyValue; "august" -> entry.augustValue
        "september" -> entry.septemberValue; "october" -> entry.octoberValue; "november" -> entry.novemberValue
        "december" -> entry.decemberValue; "january" -> entry.januaryValue; "february" -> entry.februaryValue
        "march" -> entry.marchValue; "april" -> entry.aprilValue; else -> entry.mayValue
    }

    private fun setMonthValue(entry: app.sync.VatRecord, month: String, value: String?) {
        when (month.lowercase()) {
            "june" -> entry.juneValue = value; "july" -> entry.julyValue = value; "august" -> entry.augustValue = value
            "september" -> entry.septemberValue = value; "october" -> entry.octoberValue = value; "november" -> entry.novemberValue = value
            "december" -> entry.decemberValue = value; "january" -> entry.januaryValue = value; "february" -> entry.februaryValue = value
            "march" -> entry.marchValue = value; "april" -> entry.aprilValue = value; else -> entry.mayValue = value
        }
    }

    // Sick and diseased: the record that reports_osam_animal_treatment shows
    /** The cows of the record, as last read by [refresh]; [osamEntries] shows them. */
    @JvmField var entries: List<treatment.TreatmentRecord>? = null
    @JvmField val osamEntries: MutableState<List<treatment.TreatmentRecord>> = mutableStateOf(emptyList())
    @JvmField val selectedEntryId: MutableState<String> = mutableStateOf("")
    private var entryKeys: Triple<String?, String?, String?> = Triple(null, null, null)
    private var observedOnly: Boolean = true

    /**
     * Sets the record [refresh] reads: the sick and diseased treatments of the diagnosis [diagnosticsId] (of
     * type [diagnosisType]), else the one with [externalGuid], else the cow [animalId]'s; [observed] keeps
     * only the ones with an observed date.
     */
    fun loadEntries(diagnosticsId: String?, animalId: String?, observed: Boolean, externalGuid: String?, diagnosisType: String) {
        entryKeys = Triple(diagnosticsId, animalId, externalGuid)
        observedOnly = observed
    }

    /** Reads the record set by [loadEntries] from the store. */
    fun refresh() {
        val user = currentUser ?: return
        val (diagnosticsId, animalId, externalGuid) = entryKeys
        viewModelScope.launch {
            val records = app.sync2.AnimalTreatmentSync(user).refreshRecordsListFromSmartStore()
                .map { it.sObject as treatment.TreatmentRecord }
                .filter { !observedOnly || !it.observedDate.isNullOrEmpty() }
                .filter {
                    when {
                        !diagnosticsId.isNullOrEmpty() -> it.diagnosticsId == diagnosticsId
                        !externalGuid.isNullOrEmpty() -> it.externalGuid == externalGuid
                        else -> (it.animalId ?: it.birthId) == animalId
                    }
                }
                .sortedBy { it.animalId ?: it.birthId }
            entries = records
            osamEntries.value = records
        }
    }

    fun selectEntry(id: String?) {
        selectedEntryId.value = id.orEmpty()
    }

    /** The farm's sick and diseased cows (Recordings' sick list): Current while their outcome is Sick, then Completed. */
    @JvmField val sickTreatments: MutableState<List<sobject.SObjectRecord>> = mutableStateOf(emptyList())
    /** The cows ticked on the outcome screen; with none, the outcome goes to [defaultAnimals] (SaveSickDiseasedOutcome). */
    @JvmField val selectedSickAnimals: MutableState<List<sobject.SObjectRecord>> = mutableStateOf(emptyList())
    /** The cow "Record outcome" was chosen on (ActionLambda kind 6 sets it in selectedRecords). */
    @JvmField val defaultAnimals: MutableState<List<sobject.SObjectRecord>> = selectedRecords

    /** Reads the picked farm's sick and diseased cows from the store into [sickTreatments]. */
    fun loadSickTreatments() {
        val user = currentUser ?: return
        val aspireId = farmList.value.getOrNull(selectedIndex.value)?.aspireId
        viewModelScope.launch {
            sickTreatments.value = app.sync2.AnimalTreatmentSync(user).refreshRecordsListFromSmartStore().filter {
                val record = it.sObject as treatment.TreatmentRecord
                record.farmAspireId == aspireId && record.active == "true" && !record.observedDate.isNullOrEmpty() && !record.outcome.isNullOrEmpty()
            }.sortedBy { (it.sObject as treatment.TreatmentRecord).let { record -> record.animalId.orEmpty().ifEmpty { record.birthId.orEmpty() } } }
        }
    }

    // Photo evidence: its page under Reports (dairy_photo_evidence, d_2.p)
    /** The photo evidence the page shows, once loaded, and its photos. */
    @JvmField val recordingDetail: MutableState<photoevidence.RecordingDetail?> = mutableStateOf(null)
    @JvmField val photoEvidence: MutableState<List<photoevidence.PhotoEvidenceEntity>> = mutableStateOf(emptyList())

    /**
     * Reads the photo evidence whose Source_System_Id__c is [externalID] and its photos (ContentDocumentLinkForFD)
     * from the store. A photo whose file is not on the device is listed without one, for downloadImage into the
     * app's files for [farmName].
     */
    suspend fun loadPhotoEvidence(externalID: String, farmName: String) {
        val user = currentUser ?: return
        val db = getDataFromLocalDB
        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
            val d = "Sales_Document__c"
            val document = db.querySoup("SELECT {$d:_soup} FROM {$d} WHERE {$d:Source_System_Id__c} = ${queries.sqlValue(externalID)}",
                rensator.RensaTor.companion).records.firstOrNull()
            val rensaTor = document?.sObject as rensator.RensaTor?
            recordingDetail.value = photoevidence.RecordingDetail(document?.let { photoevidence.RecordingData(rensaTor?.documentId, rensaTor) })
            val shown = java.text.SimpleDateFormat("dd/MM/yyyy", java.util.Locale.ENGLISH)
            @Suppress("UNCHECKED_CAST")
            val links = (db.runPhotoDocumentIdQuery(kotlinx.coroutines.Dispatchers.IO, "", rensaTor?.documentId?.takeIf { it.isNotEmpty() } ?: externalID, externalID) as app.dairy.util2.AppUtils.ParsedRecords)
                .records.map { it.sObject as app.sync.PhotoDocument }
            photoEvidence.value = links.map { link ->
                val versionId = link.contentDocument?.optString("LatestPublishedVersionId").orEmpty()
                // Here, under the file's name or under its version, as downloadImage saves it.
                val path = link.filePath?.takeIf { it.isNotEmpty() && java.io.File(it).exists() }
                    ?: java.io.File(photoFolder(farmName), link.fileName.orEmpty()).takeIf { it.exists() }?.path
                    ?: java.io.File(photoFolder(farmName), versionId).takeIf { versionId.isNotEmpty() && it.exists() }?.path ?: ""
                val modified = link.contentDocument?.optString("ContentModifiedDate").orEmpty()
                photoevidence.PhotoEvidenceEntity(path,
                    runCatching { shown.format(java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", java.util.Locale.ENGLISH).parse(modified)!!) }.getOrDefault(""),
                    rensaTor?.lastModifiedByName?.takeIf { it.isNotEmpty() } ?: user.fullName.orEmpty(), versionId)
            }
        }
    }

    // Reports' photo evidence list (Recordings option 10): CategoryPicklistLoader and DiaryEntriesLoader
    /** The sales documents' fields with their pick lists (from RensaTorMeta), whose categories the list filters by. */
    @JvmField val fields: MutableState<List<com.application.dairy.diary.animaltreatment.models.FieldsItem>> = mutableStateOf(emptyList())

    /** The picked category's index in the list's categories ("All Categories" last); -1 until one is picked. */
    @JvmField val selectedCategoryIndex: MutableState<Int> = mutableStateOf(-1)

    /** The picked farm's photo evidence of the picked category, by date (yyyy-MM-dd). */
    @JvmField val entriesByDate: MutableState<Map<String, List<rensator.RensaTor>>> = mutableStateOf(emptyMap())

    /**
     * Reads the category pick lists and the picked farm's sales documents inside the user's access dates
     * (refreshSalesDocumenRecords) from the store; the photo evidence (the app's own documents) of [category]
     * (a pick list value; every category for null or "All Categories") go into [entriesByDate].
     */
    suspend fun loadPhotoEvidenceList(category: String?) {
        val farm = farmList.value.getOrNull(selectedIndex.value)?.aspireId ?: return
        val db = getDataFromLocalDB
        db.fetchPickListValues(fields, "RensaTorMeta")
        val documents = mutableStateOf(ArrayList<sobject.SObjectRecord>())
        db.refreshSalesDocumenRecords(kotlinx.coroutines.Dispatchers.IO, documents, farm, userAccessMap.value[farm].orEmpty())
        entriesByDate.value = documents.value.map { it.sObject as rensator.RensaTor }
            .filter { it.sourceSystem == "DQMS_FS_APP" && (category == null || category == "All Categories" || it.category == category) }
            .groupBy { it.invoiceDate.orEmpty() }
    }

    // My Farm's farm document page (farm_fsp): Prepare-, ReadSelected- and CheckFarmFileSubmittedContinuation
    /** The picked farm's records (app.model.FarmRecord, from the Farm__c soup): its farm plan's status and file. */
    @JvmField val farmRecords: MutableState<List<sobject.SObjectRecord>> = mutableStateOf(emptyList())

    /** Where the submitted farm plan's file is on the device; "" while it is not. */
    @JvmField val submittedFilePath: MutableState<String> = mutableStateOf("")

    /** Reads the picked farm's record from the store into [farmRecords]. */
    suspend fun loadFarmRecords() {
        val farm = farmList.value.getOrNull(selectedIndex.value)?.aspireId ?: return
        val store = getDataFromLocalDB.store
        farmRecords.value = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
            val entry = if (store.hasSoup("Farm__c")) store.lookupSoupEntryId("Farm__c", "Aspire_ID__c", farm) else -1L
            if (entry < 0) emptyList() else listOf(app.model.FarmRecord.PARSER.parse(store.retrieve("Farm__c", entry).getJSONObject(0)))
        }
    }

    /** The app's folder of the photos of farm [farmName]. */
    private fun photoFolder(farmName: String) = java.io.File(app.compose.support.ComposeUtils.getAppContext().filesDir, "PhotoEvidence/$farmName")

    /** Downloads [photo]'s file from the org into the farm's folder; the page's [photoList] then shows it. */
    fun downloadImage(photo: photoevidence.PhotoEvidenceEntity, photoList: MutableState<List<photoevidence.PhotoEvidenceEntity>>) {
        val user = currentUser ?: return
        if (photo.versionId.isEmpty()) return
        viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO + NetworkErrorHandler(this@TreatmentViewModel)) {
            val connection = java.net.URL(user.instanceServer + "/services/data/${com.salesforce.androidsdk.rest.RestRequest.API_VERSION}/sobjects/ContentVersion/${photo.versionId}/VersionData")
                .openConnection() as java.net.HttpURLConnection
            val file = try {
                connection.setRequestProperty("Authorization", "Bearer ${user.authToken}")
                if (connection.responseCode != 200) { connection.errorStream?.close(); return@launch }
                val farm = farmList.value.getOrNull(selectedIndex.value)?.aspireId.orEmpty()
                val file = java.io.File(photoFolder(farm).apply { mkdirs() }, photo.versionId)
                connection.inputStream.use { input -> file.outputStream().use { input.copyTo(it) } }
                file
            } finally {
                connection.disconnect()
            }
            photoEvidence.value = photoEvidence.value.map { if (it == photo) it.copy(imageUrl = file.path) else it }
            photoList.value = photoEvidence.value
        }
    }

    /** Opens the photo evidence [externalID] (category [description]) in PhotoEvidenceActivity to edit it (ActionLambda 12, request 118). */
    fun editPhotoEvidence(context: android.content.Context, externalID: String, description: String?, farmName: String) {
        app.diary.actions.ActionLambda(description, this, context, externalID, recordingDetail.value?.data?.recordingId.orEmpty()).invoke()
    }

    // Feed dockets: My Farm's list and a docket's page (AppUtils.DeliveryDetails)
    /** The picked farm's feed dockets (runSalesforceDocument), newest first, each with its first line (delivery reference, distributor). */
    @JvmField val feedDockets: MutableState<List<Pair<rensator.RensaTor, app.sync.NoOpAction?>>> = mutableStateOf(emptyList())

    /** Reloads [feedDockets] from the store. */
    fun loadFeedDockets() {
        val farm = farmList.value.getOrNull(selectedIndex.value)?.aspireId ?: return
        val dates = userAccessMap.value[farm].orEmpty()
        val db = getDataFromLocalDB
        viewModelScope.launch {
            val dockets = (db.runSalesforceDocument(kotlinx.coroutines.Dispatchers.IO, farm, dates) as app.dairy.util2.AppUtils.ParsedRecords)
                .records.map { it.sObject as rensator.RensaTor }
            feedDockets.value = dockets.map { it to deliveryLines(it.documentId.orEmpty()).firstOrNull() }
        }
    }

    /** The lines (Sales_Document_Item__c) of the sales document [documentId], by line number. */
    private suspend fun deliveryLines(documentId: String): List<app.sync.NoOpAction> {
        val db = getDataFromLocalDB
        val s = "Sales_Document_Item__c"
        return kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
            db.querySoup("SELECT {$s:_soup} FROM {$s} WHERE {$s:Parent_Sales_Document__c} = ${queries.sqlValue(documentId)} ORDER BY {$s:Line_Number__c}",
                app.sync.NoOpAction.PARSER).records.map { it.sObject as app.sync.NoOpAction }
        }
    }

    /** The open docket's lines, each with its sub-lines, then its PDFs (groups without sub-lines). */
    @JvmField val deliveryItems: MutableState<List<com.application.dairy.diary.elrinex.presentation.FeedDocketGroup>> = mutableStateOf(emptyList())

    /** Reloads [deliveryItems] for the sales document [rensaTorId]: its lines and its files (ContentDocumentLinkForFD). */
    fun loadDeliveryItems(rensaTorId: String) {
        val db = getDataFromLocalDB
        viewModelScope.launch {
            val lines = deliveryLines(rensaTorId)
            fun row(line: app.sync.NoOpAction) = com.application.dairy.diary.elrinex.presentation.FeedDocket(line.productDescription.orEmpty(), line.unitCode.orEmpty(), line.quantity.orEmpty())
            val files = (db.runFetchFeedDocumentsById(kotlinx.coroutines.Dispatchers.IO, rensaTorId) as app.dairy.util2.AppUtils.ParsedRecords)
                .records.map { it.sObject as app.sync.PhotoDocument }
            deliveryItems.value = lines.filter { it.parentSalesDocumentItem.isNullOrEmpty() }.map { line ->
                com.application.dairy.diary.elrinex.presentation.FeedDocketGroup(row(line), lines.filter { it.parentSalesDocumentItem == line.id }.map(::row))
            } + files.map {
                com.application.dairy.diary.elrinex.presentation.FeedDocketGroup(com.application.dairy.diary.elrinex.presentation.FeedDocket(it.fileName.orEmpty(), "", ""), emptyList())
            }
        }
    }
}
