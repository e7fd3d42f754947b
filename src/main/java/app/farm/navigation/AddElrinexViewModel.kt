package app.farm.navigation

import androidx.compose.runtime.MutableState
import app.dairy.constants.DairyConstants
import app.dairy.util.DairyUtils
import app.dose.DoseOptions
import app.land.ElrinexActions
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import land.ProductRecord
import queries.elrinexHistory
import java.util.GregorianCalendar
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.land.AgriProductRequest
import app.land.AllaLix
import app.land.ElrinexApplication
import app.land.FeedApplication
import app.sync.ElrinexItem
import block.Item
import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import com.application.dairy.diary.utils.AccessDateRangeData
import com.salesforce.androidsdk.accounts.UserAccount
import com.salesforce.androidsdk.mobilesync.app.MobileSyncSDKManager
import com.salesforce.androidsdk.smartstore.store.QuerySpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import land.ProductApplication
import org.json.JSONObject
import queries.activeClause
import queries.querySoup
import queries.sqlValue
import repository.LandRecordRepository
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

/**
 * The view model of LandApplicationActivity: the farm, the form of the application being recorded, the
 * farm's paddocks and products to pick from, and the save of the application with its product and paddocks.
 */
open class AddElrinexViewModel : ViewModel() {
    @JvmField var currentUser: UserAccount? = null
    @JvmField var aspireId: String = ""
    @JvmField var accessDates: List<AccessDateRangeData> = emptyList()

    // The add-paddock form: the farm the paddocks are added to and its paddocks (Block__c) that a new name is
    // checked against; the land application form's product quantity and edit flag.
    @JvmField var farm: ElrinexItem? = null
    @JvmField val elrinexList: MutableState<List<block.Item>> = mutableStateOf(emptyList())
    @JvmField var isEditing: Boolean = false
    @JvmField val productQuantity: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue())

    /** Whether the farm has a paddock named [name] (case and surrounding spaces aside). */
    fun containsElrinex(name: String): Boolean = elrinexList.value.any { it.name.orEmpty().trim().equals(name.trim(), true) }

    /**
     * The land application being recorded (ElrinexActions): the first step's type, where it went (the paddocks
     * picked or a location), its step, products and date. formState holds it, and LandActionCallback (kind 0)
     * starts a new one from initialFormState.
     */
    val initialFormState: ElrinexActions get() = ElrinexActions()
    @JvmField val formState: MutableState<ElrinexActions> = mutableStateOf(initialFormState)
    var record: ElrinexActions
        get() = formState.value
        set(value) { formState.value = value }

    private val ready = MutableStateFlow(false)

    /** True once [record] holds the application to record: a new one, or the earlier one repeated. */
    val stateFlow: StateFlow<Boolean> = ready

    /** The application is one being edited, a copy of an earlier one (a repeat), or only shown. */
    @JvmField var isEditMode: Boolean = false
    @JvmField var isCopyMode: Boolean = false
    @JvmField var isViewMode: Boolean = false
    @JvmField var isDosingMode: Boolean = false
    @JvmField val isEdit: MutableState<Boolean> = mutableStateOf(false)

    /** LA_REPEAT: the earlier application (its External_GUID__c) to repeat; from a paddock's Graze, that paddock (its External_GUID__c). */
    @JvmField var repeatGuid: String? = null
    @JvmField var isFromGrazing: Boolean = false
    @JvmField var grazedElrinexGuid: String? = null

    /** The farm's active paddocks and the active products of the application's type that the farm may use. */
    @JvmField val paddocks: MutableState<List<Item>> = mutableStateOf(emptyList())
    @JvmField val products: MutableState<List<AgriProductRequest>> = mutableStateOf(emptyList())
    @JvmField val saving: MutableState<Boolean> = mutableStateOf(false)

    /** The paddocks withheld (a land application's clear date still to come), which their rows mark WITHHOLDING. */
    @JvmField val selectedItemIds: MutableState<Set<String?>> = mutableStateOf(emptySet())

    /** The paddocks as the paddock search loads them (the search reloads when they change). */
    val elrinexState: List<Item> get() = paddocks.value

    private val db get() = GetDataFromLocalDB(currentUser!!)

    fun loadPaddocks() {
        viewModelScope.launch { loadPaddockList() }
    }

    /** Loads the farm's active paddocks, each with its latest grazing, and which of them are withheld. */
    suspend fun loadPaddockList(): List<Item> = withContext(Dispatchers.IO) {
        val list = db.querySoup(
            "SELECT {Block__c:_soup} FROM {Block__c} WHERE {Block__c:Farm__r.Aspire_ID__c} = ${sqlValue(aspireId)} " +
                "AND {Block__c:Active__c} = 'true' ORDER BY {Block__c:Name}", Item.PARSER,
        ).records.map { it.sObject as Item }
        val now = System.currentTimeMillis()
        val withheld = HashSet<String?>()
        for (item in list) {
            val history = db.elrinexHistory(item.id.orEmpty(), item.name.orEmpty(), item.externalGuid.orEmpty())
            item.elrinexHistory = history.firstOrNull { it.applicationType.equals(DairyConstants.GRAZING_TYPE, true) }
            if (history.any { DairyUtils.parseToMillis(it.clearDate) > now }) withheld.add(item.id)
        }
        withContext(Dispatchers.Main) {
            selectedItemIds.value = withheld
            paddocks.value = list
        }
        list
    }

    /** The add-paddock form's farm (its Salesforce id from the store) and its active paddocks that a new name is checked against. */
    fun loadElrinexList() {
        viewModelScope.launch(Dispatchers.IO) {
            farm = ElrinexItem(farmId = farmRecordId(), aspireId = aspireId)
            elrinexList.value = db.querySoup(
                "SELECT {Block__c:_soup} FROM {Block__c} WHERE {Block__c:Farm__r.Aspire_ID__c} = ${sqlValue(aspireId)} " +
                    "AND {Block__c:Active__c} = 'true' ORDER BY {Block__c:Name}", Item.PARSER,
            ).records.map { it.sObject as Item }
        }
    }

    /**
     * The products of the application's type: the farm's custom ones and the global ones (effluent ones for effluent).
     * Read on the store's thread, set on the main one (a list that its LazyColumn measures while it changes fails).
     */
    fun loadProducts() {
        val type = laType(record.applicationType)
        viewModelScope.launch {
            val ap = "Agricultural_Product__c"
            val effluent = when (type) {
                4 -> "AND {$ap:Sub_Type__c} = 'Effluent' "
                3 -> "AND ({$ap:Sub_Type__c} IS NULL OR {$ap:Sub_Type__c} != 'Effluent') "
                else -> ""
            }
            products.value = withContext(Dispatchers.IO) { db.querySoup(
                "SELECT {$ap:_soup} FROM {$ap} WHERE {$ap:RecordType.Name} = ${sqlValue(productType(type))} AND ${activeClause(ap)} " +
                    effluent + "AND ({$ap:Farm__r.Aspire_ID__c} = ${sqlValue(aspireId)} OR {$ap:Type__c} = 'Global') ORDER BY {$ap:Name}",
                AgriProductRequest.PARSER,
            ).records.map { it.sObject as AgriProductRequest } }
        }
    }

    /**
     * Makes [record] ready once. A repeat (LA_REPEAT) takes the earlier application's type, paddocks, products,
     * notes and wind, its date left at today; from a paddock's Graze (IS_FROM_ELRINEX_GRAZING) the repeat is on
     * that paddock alone, as AllaLix.buildModel selects a manual entry's one item.
     */
    suspend fun initializeRecord() {
        if (ready.value) return
        val guid = repeatGuid
        val list = loadPaddockList()
        if (guid != null) {
            val earlier = db.runAllaLixEntryQuery(Dispatchers.IO, guid, aspireId, accessDates)
            if (earlier.agrichemicalApplication.externalGUID == guid) {
                record = repeatOf(earlier)
                isCopyMode = true
            }
        }
        if (isFromGrazing) {
            val grazed = list.filter { it.externalGuid == grazedElrinexGuid }
            if (grazed.isNotEmpty()) {
                record.selectedOption = 0
                record.selectedItems = HashSet(grazed)
            }
        }
        ready.value = true
    }

    /** An earlier application as a new one to record (AllaLix.buildModel's steps for this version's fields). */
    private fun repeatOf(earlier: AllaLix): ElrinexActions = ElrinexActions().apply {
        val application = earlier.agrichemicalApplication
        val first = earlier.products.firstOrNull()?.second
        applicationType = AllaLix.applicationTypeLabel(application.recordTypeName.orEmpty(), first?.recordTypeName.orEmpty(), first?.subType.orEmpty())
        selectedOption = if (earlier.paddocks.isEmpty() && !application.location.isNullOrEmpty()) 1 else 0
        locationDescription = application.location.orEmpty()
        selectedItems = HashSet(earlier.paddocks.map { it.second })
        notes = application.notes.orEmpty()
        windSpeed = application.windSpeed.orEmpty()
        windDirection = application.windDirection.orEmpty()
        for ((line, product) in earlier.products) {
            val byRate = line.recordingMethod.equals("Rate", true)
            products.add(ProductRecord(product.name.orEmpty(), if (byRate) line.rateApplied.orEmpty() else line.amountApplied.orEmpty(),
                line.unit.orEmpty(), line.rateApplied.orEmpty(), line.recordingMethod.orEmpty(), product))
        }
    }

    /** Drops the product [index] of [plan] (a product page's Remove Product). */
    fun removePlan(index: Int, plan: ElrinexActions) {
        if (index in plan.products.indices) plan.products.removeAt(index)
    }

    /** [plan] as a land application, for the area its paddocks cover and the quantity of each product. */
    fun application(plan: ElrinexActions = record): AllaLix {
        val lines = plan.products.map { row ->
            kotlin.Pair(ProductApplication(recordingMethod = if (row.label.equals("Rate", true)) "Rate" else row.label, rateApplied = row.rate,
                amountApplied = row.amount, unit = row.unit), row.product ?: AgriProductRequest())
        }
        val blocks = if (plan.selectedOption == 0) plan.selectedItems.orEmpty().toList() else emptyList()
        return AllaLix(FeedApplication(recordTypeName = recordTypeName(laType(plan.applicationType))), lines.toMutableList(),
            blocks.map { kotlin.Pair(ElrinexApplication(areaGrazed = "100", valueType = "Percentage"), it) })
    }

    /**
     * Stores the application (Agrichemical_Application__c), each product (Product_Application__c) and a link to
     * each paddock (Application_to_Block__c), tied to the application by its External_GUID__c; then, with a
     * network, sends the application to the org and its products and paddocks pointing at the org's id.
     * [onSaved] gets the application's External_GUID__c.
     */
    fun save(online: Boolean, onSaved: (String) -> Unit) {
        val user = currentUser ?: return
        val plan = record
        if (plan.products.isEmpty()) return
        saving.value = true
        viewModelScope.launch {
            val guid = UUID.randomUUID().toString()
            val applications = LandRecordRepository(user, FeedApplication.PARSER, "Agrichemical_Application__c", "AgrichemicalApplication")
            val lines = LandRecordRepository(user, ProductApplication.PARSER, "Product_Application__c", "ProductApplication")
            val links = LandRecordRepository(user, ElrinexApplication.PARSER, "Application_to_Block__c", "ApplicationToBlock")
            val saved = withContext(Dispatchers.IO) {
                val day = if (plan.year == -1) Date() else GregorianCalendar(plan.year, plan.month, plan.day, 12, 0).time
                val time = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.000+0000", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(day)
                val name = recordTypeName(laType(plan.applicationType))
                // The farm's Salesforce id (Farm__c) from the user's farms in the store.
                val farmId = farmRecordId()
                val parent = JSONObject().put("External_GUID__c", guid)
                applications.createRecord(FeedApplication(
                    name = plan.applicationType, externalGUID = guid, active = "true", recordTypeId = recordTypeId("Agrichemical_Application__c", name),
                    applicationDate = time, farm = farmId, recordType = JSONObject().put("Name", name), farm2 = JSONObject().put("Aspire_ID__c", aspireId),
                    location = if (plan.selectedOption == 0) null else plan.elrinexText.ifEmpty { plan.locationDescription }.ifEmpty { null },
                    feedLocation = DoseOptions.shedTypeOptions.getOrNull(plan.selectedSubOption)?.toString(), notes = plan.notes.ifEmpty { null },
                ))
                val saved = plan.products.map { row ->
                    val product = row.product ?: AgriProductRequest()
                    val byRate = row.label.equals("Rate", true)
                    lines.createRecord(ProductApplication(
                        externalGUID = UUID.randomUUID().toString(), active = "true", recordTypeName = "Product Application",
                        recordTypeId = recordTypeId("Product_Application__c", "Product Application"), productId = product.id,
                        unit = row.unit.ifEmpty { product.unit }, parentGUIDAcApp = guid, rateApplied = if (byRate) row.rate else null,
                        amountApplied = if (byRate) null else row.amount, recordingMethod = row.label.ifEmpty { null },
                        applicationData = parent, recordType = JSONObject().put("Name", "Product Application"),
                        externalData = JSONObject().put("Id", product.id).put("External_GUID__c", product.externalGuid.orEmpty()),
                    )).sObject as ProductApplication
                }
                val blocks = (if (plan.selectedOption == 0) plan.selectedItems.orEmpty() else emptySet()).map { block ->
                    links.createRecord(ElrinexApplication(
                        externalGUID = UUID.randomUUID().toString(), active = "true", recordTypeName = "Application to Block",
                        recordTypeId = recordTypeId("Application_to_Block__c", "Application to Block"), areaGrazed = "100",
                        valueType = "Percentage", itemId = block.id, externalData = parent,
                        recordType = JSONObject().put("Name", "Application to Block"),
                        itemExternalData = JSONObject().put("Id", block.id).put("External_GUID__c", block.externalGuid.orEmpty()),
                    )).sObject as ElrinexApplication
                }
                saved to blocks
            }
            if (online) runCatching {
                applications.syncUpOnly()
                // The application now has the org's id: its products and paddocks point at it before they go up.
                withContext(Dispatchers.IO) {
                    val store = applications.store
                    val entry = store.lookupSoupEntryId(applications.soupName(), "External_GUID__c", guid)
                    val id = store.retrieve(applications.soupName(), entry).getJSONObject(0).optString("Id")
                    for (line in saved.first) lines.updateById(line.id!!, line.also { it.applicationId = id })
                    for (link in saved.second) links.updateById(link.id!!, link.also { it.applicationId = id })
                }
                lines.syncUpOnly()
                links.syncUpOnly()
            }
            saving.value = false
            onSaved(guid)
        }
    }

    /** The id of the record type [name] of [objectType], from the org's record types in the store. */
    internal fun recordTypeId(objectType: String, name: String): String? {
        val store = MobileSyncSDKManager.J().getSmartStore(MobileSyncSDKManager.DEFAULT_STORE, currentUser!!)
        if (!store.hasSoup("RecordType")) return null
        val rows = store.query(QuerySpec.buildSmartQuerySpec("SELECT {RecordType:Id} FROM {RecordType} WHERE {RecordType:SobjectType} = " +
            "${sqlValue(objectType)} AND {RecordType:Name} = ${sqlValue(name)}", 1), 0)
        return if (rows.length() > 0) rows.getJSONArray(0).optString(0) else null
    }

    internal fun farmRecordId(): String? {
        val store = MobileSyncSDKManager.J().getSmartStore(MobileSyncSDKManager.DEFAULT_STORE, currentUser!!)
        val rows = store.query(QuerySpec.buildSmartQuerySpec("SELECT {Farms:Farm__c} FROM {Farms} WHERE {Farms:Farm_Aspire_ID__c} = ${sqlValue(aspireId)}", 1), 0)
        return if (rows.length() > 0) rows.getJSONArray(0).optString(0) else null
    }

    companion object {
        /**
         * The LA type (LA_RECORD_TYPE: 1 agrichemical, 2 feed, 3 fertiliser, 4 effluent) of an application type's
         * name (ApplicationTypeOptions).
         */
        @JvmStatic
        fun laType(applicationType: String): Int = when {
            applicationType.contains(DoseOptions.effluentLabel, true) -> 4
            applicationType.contains(DoseOptions.fertiliserLabel, true) -> 3
            applicationType.contains(DoseOptions.feedLabel, true) -> 2
            else -> 1
        }

        /** The Agrichemical_Application__c record type of each LA type. */
        @JvmStatic
        fun recordTypeName(type: Int): String = when (type) {
            1 -> "Agrichemical Application"
            2 -> "Feed Application"
            else -> "Nitrogen Application"
        }

        /** The Agricultural_Product__c record type that each LA type applies. */
        @JvmStatic
        fun productType(type: Int): String = when (type) {
            1 -> "Agrichemical Product"
            2 -> "Feed Product"
            else -> "Fertiliser Product"
        }
    }
}
