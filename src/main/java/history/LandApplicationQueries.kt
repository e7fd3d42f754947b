package history

import app.land.AllaLix
import block.Item
import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import com.application.dairy.diary.utils.AccessDateRangeData
import com.application.dairy.diary.utils.DataManagerUtil
import kotlin.jvm.internal.Ref
import land.ProductApplication
import queries.sqlValue

/*
 * The land application queries of GetDataFromLocalDB's runAllaLixEntryQueryOG and
 * runLaListEntryQueryOGWhere (the separate-fetch forms, built by getLandAppModelListOGVer1).
 */

private const val AA = "Agrichemical_Application__c"

/** The active land applications of the farm inside the access dates whose org id or external GUID is in [ids] or [guids], as smart SQL. */
private fun applicationsSql(farmId: String, ids: List<String?>, guids: List<String?>, dateRanges: List<AccessDateRangeData>): String =
    "SELECT {$AA:_soup} FROM {$AA} WHERE {$AA:Farm__r.Aspire_ID__c} = ${sqlValue(farmId)} " +
        "AND ({$AA:Id} IN (${ids.joinToString(",") { sqlValue(it) }}) OR {$AA:External_GUID__c} IN (${guids.joinToString(",") { sqlValue(it) }})) " +
        "AND {$AA:Active__c} = 'true' AND ({$AA:__locally_deleted__} = 'false' OR {$AA:__locally_deleted__} IS NULL) " +
        DataManagerUtil.accessDateRangeQuery("IFNULL({$AA:Application_Date_Time__c}, {$AA:Date__c})", dateRanges) +
        " ORDER BY {$AA:Application_Date_Time__c} DESC, {$AA:Date__c} DESC"

/** The record type name of a land application type (1 agrichemical, 2 feed, 3 nitrogen); null for any other. */
private fun recordTypeOf(type: Int?): String? = when (type) {
    1 -> "Agrichemical Application"
    2 -> "Feed Application"
    3 -> "Nitrogen Application"
    else -> null
}

/**
 * The land application of the farm [farmId] with the org id or external GUID [applicationId],
 * inside the access dates, with its products and blocks, into [result].
 */
class LandApplicationQueryOG(
    private val db: GetDataFromLocalDB,
    private val farmId: String,
    private val applicationId: String,
    private val dateRanges: List<AccessDateRangeData>,
    private val result: Ref.ObjectRef<List<AllaLix>>,
) {
    suspend operator fun invoke() {
        result.element = db.getLandAppModelListOGVer1(
            applicationsSql(farmId, listOf(applicationId), listOf(applicationId), dateRanges), null, farmId
        )
    }
}

/** Writes each product's quantity and the covered area back into the product applications of the land applications in [result]. */
class PostProcessLandApplications(private val result: Ref.ObjectRef<List<AllaLix>>) {
    operator fun invoke() {
        for (item in result.element ?: return) {
            for (product in item.products) {
                val modifier = product.first as ProductApplication
                modifier.quantity = item.calculateQuantity(product)
                modifier.areaCovered = item.areaCovered
            }
        }
    }
}

/**
 * The land applications of the farm [farmId] to the block with the org id or external GUID
 * [blockId], of the application type [type] (every type for any other value), inside the access
 * dates, with their products and blocks, into [store]; the block into [block].
 */
class LaListWhereQuery(
    private val farmId: String,
    private val dateRanges: List<AccessDateRangeData>,
    private val blockId: String,
    private val block: Ref.ObjectRef<Any?>,
    private val db: GetDataFromLocalDB,
    private val store: Ref.ObjectRef<Any?>,
    private val type: Int,
) {
    suspend operator fun invoke() {
        val selected: Item? = db.fetchBlocksForLV(farmId).firstOrNull { it.sfId == blockId || it.externalId == blockId }
        block.element = selected
        if (selected == null) {
            store.element = emptyList<AllaLix>()
            return
        }
        val blockApplications = db.fetchBlockApplications(ArrayList(), selected, true)
        val recordType = recordTypeOf(type)
        val applications = db.fetchAgriApplications(farmId, dateRanges, blockApplications)
            .filter { recordType == null || it.recordTypeName == recordType }
        store.element = if (applications.isEmpty()) emptyList() else db.getLandAppModelListOGVer1(
            applicationsSql(farmId, applications.map { it.id }, applications.map { it.externalGUID }, dateRanges), null, farmId
        )
    }
}
