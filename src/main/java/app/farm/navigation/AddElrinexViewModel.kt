package app.farm.navigation

import androidx.compose.runtime.MutableState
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
     * The form: the LA type (1 agrichemical, 2 feed, 3 fertiliser, 4 effluent, as LA_RECORD_TYPE), the ids of the
     * ticked paddocks, the product, its rate per hectare and the date applied (yyyy-MM-dd).
     */
    data class Form(
        val type: Int = 3,
        val paddocks: Set<String> = emptySet(),
        val product: AgriProductRequest? = null,
        val rate: String = "",
        val date: String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date()),
    )

    val initialFormState: Form get() = Form()
    @JvmField val formState: MutableState<Form> = mutableStateOf(initialFormState)

    /** The farm's active paddocks and the active products of the form's type that the farm may use. */
    @JvmField val paddocks: MutableState<List<Item>> = mutableStateOf(emptyList())
    @JvmField val products: MutableState<List<AgriProductRequest>> = mutableStateOf(emptyList())
    @JvmField val saving: MutableState<Boolean> = mutableStateOf(false)

    private val db get() = GetDataFromLocalDB(currentUser!!)

    fun loadPaddocks() {
        viewModelScope.launch(Dispatchers.IO) {
            paddocks.value = db.querySoup(
                "SELECT {Block__c:_soup} FROM {Block__c} WHERE {Block__c:Farm__r.Aspire_ID__c} = ${sqlValue(aspireId)} " +
                    "AND {Block__c:Active__c} = 'true' ORDER BY {Block__c:Name}", Item.PARSER,
            ).records.map { it.sObject as Item }
        }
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

    /** The products of the form's type: the farm's custom ones and the global ones. */
    fun loadProducts() {
        val recordType = productType(formState.value.type)
        viewModelScope.launch(Dispatchers.IO) {
            val ap = "Agricultural_Product__c"
            products.value = db.querySoup(
                "SELECT {$ap:_soup} FROM {$ap} WHERE {$ap:RecordType.Name} = ${sqlValue(recordType)} AND ${activeClause(ap)} " +
                    "AND ({$ap:Farm__r.Aspire_ID__c} = ${sqlValue(aspireId)} OR {$ap:Type__c} = 'Global') ORDER BY {$ap:Name}",
                AgriProductRequest.PARSER,
            ).records.map { it.sObject as AgriProductRequest }
        }
    }

    /** The form as a land application, for its area covered and the quantity of its product. */
    fun application(form: Form = formState.value): AllaLix {
        val product = form.product ?: AgriProductRequest()
        val line = ProductApplication(recordingMethod = "Rate", rateApplied = form.rate, unit = product.unit)
        return AllaLix(
            FeedApplication(recordTypeName = recordTypeName(form.type)),
            mutableListOf(kotlin.Pair(line, product)),
            paddocks.value.filter { it.id in form.paddocks }.map { kotlin.Pair(ElrinexApplication(areaGrazed = "100", valueType = "Percentage"), it) },
        )
    }

    /**
     * Stores the application (Agrichemical_Application__c), its product (Product_Application__c) and a link to
     * each paddock (Application_to_Block__c), each tied to the application by its External_GUID__c; then, with a
     * network, sends the application to the org and its product and paddocks pointing at the org's id.
     * [onSaved] gets the application's External_GUID__c.
     */
    fun save(online: Boolean, onSaved: (String) -> Unit) {
        val user = currentUser ?: return
        val form = formState.value
        val product = form.product ?: return
        saving.value = true
        viewModelScope.launch {
            val guid = UUID.randomUUID().toString()
            val applications = LandRecordRepository(user, FeedApplication.PARSER, "Agrichemical_Application__c", "AgrichemicalApplication")
            val lines = LandRecordRepository(user, ProductApplication.PARSER, "Product_Application__c", "ProductApplication")
            val links = LandRecordRepository(user, ElrinexApplication.PARSER, "Application_to_Block__c", "ApplicationToBlock")
            val saved = withContext(Dispatchers.IO) {
                val time = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.000+0000", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
                    .format(SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse(form.date + " 12:00")!!)
                val name = recordTypeName(form.type)
                // The farm's Salesforce id (Farm__c) from the user's farms in the store.
                val farmId = farmRecordId()
                val parent = JSONObject().put("External_GUID__c", guid)
                applications.createRecord(FeedApplication(
                    name = AllaLix.applicationTypeLabel(name, product.recordTypeName, product.subType), externalGUID = guid,
                    active = "true", recordTypeId = recordTypeId("Agrichemical_Application__c", name), applicationDate = time,
                    farm = farmId, recordType = JSONObject().put("Name", name), farm2 = JSONObject().put("Aspire_ID__c", aspireId),
                ))
                val line = lines.createRecord(ProductApplication(
                    externalGUID = UUID.randomUUID().toString(), active = "true", recordTypeName = "Product Application",
                    recordTypeId = recordTypeId("Product_Application__c", "Product Application"), productId = product.id,
                    unit = product.unit, parentGUIDAcApp = guid, rateApplied = form.rate, recordingMethod = "Rate",
                    applicationData = parent, recordType = JSONObject().put("Name", "Product Application"),
                    externalData = JSONObject().put("Id", product.id).put("External_GUID__c", product.externalGuid.orEmpty()),
                )).sObject as ProductApplication
                val blocks = paddocks.value.filter { it.id in form.paddocks }.map { block ->
                    links.createRecord(ElrinexApplication(
                        externalGUID = UUID.randomUUID().toString(), active = "true", recordTypeName = "Application to Block",
                        recordTypeId = recordTypeId("Application_to_Block__c", "Application to Block"), areaGrazed = "100",
                        valueType = "Percentage", itemId = block.id, externalData = parent,
                        recordType = JSONObject().put("Name", "Application to Block"),
                        itemExternalData = JSONObject().put("Id", block.id).put("External_GUID__c", block.externalGuid.orEmpty()),
                    )).sObject as ElrinexApplication
                }
                line to blocks
            }
            if (online) runCatching {
                applications.syncUpOnly()
                // The application now has the org's id: its product and paddocks point at it before they go up.
                withContext(Dispatchers.IO) {
                    val store = applications.store
                    val entry = store.lookupSoupEntryId(applications.soupName(), "External_GUID__c", guid)
                    val id = store.retrieve(applications.soupName(), entry).getJSONObject(0).optString("Id")
                    saved.first.applicationId = id
                    lines.updateById(saved.first.id!!, saved.first)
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
