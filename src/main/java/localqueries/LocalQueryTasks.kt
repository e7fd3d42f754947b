package localqueries

import app.land.FeedApplication
import app.sync.FarmSeasonRecord
import app.sync.PhotoDocument
import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import com.application.dairy.diary.paddock.model.Actions
import com.application.dairy.diary.utils.AccessDateRangeData
import com.application.dairy.diary.utils.DataManagerUtil
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import queries.activeClause
import queries.queryNames
import queries.querySoup
import queries.sqlValue
import settings.UserSetting
import treatment.TreatmentRecord

/*
 * The local SmartStore queries that GetDataFromLocalDB's runFarm…/runLa…/runFep…/runEstimatedRTV…
 * members run on their dispatcher: smart SQL over the synced soups, parsed into the synced models.
 */

private const val AA = "Agrichemical_Application__c"

/** The stored farms (the Farms soup) that are active, by name; every farm when none is marked. */
class FarmsWithoutGroupQueryTask(private val db: GetDataFromLocalDB, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Any {
    override suspend fun invoke(p1: CoroutineScope): Any =
        db.querySoup(
            "SELECT {Farms:_soup} FROM {Farms} WHERE ({Farms:Active__c} != 'false' OR {Farms:Active__c} IS NULL) " +
                "ORDER BY {Farms:App_Farm_Name}",
            app.sync.ElrinexItem.PARSER
        )
}

/** The user settings of the farm with the org id [farmId]. */
class FarmUserSettingsSummaryQueryTask(private val db: GetDataFromLocalDB, private val farmId: String, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Any {
    override suspend fun invoke(p1: CoroutineScope): Any =
        db.querySoup(
            "SELECT {User_Setting__c:_soup} FROM {User_Setting__c} WHERE {User_Setting__c:Farm__c} = ${sqlValue(farmId)} " +
                "AND ({User_Setting__c:__locally_deleted__} = 'false' OR {User_Setting__c:__locally_deleted__} IS NULL)",
            UserSetting.PARSER
        )
}

/** The farm seasons of the farm with the Aspire id [farmId]. */
class FarmSeasonEntryQueryTask(private val db: GetDataFromLocalDB, private val farmId: String, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Any {
    override suspend fun invoke(p1: CoroutineScope): Any =
        db.querySoup(
            "SELECT {Farm_Season__c:_soup} FROM {Farm_Season__c} WHERE {Farm_Season__c:Farm__r_aspire_id__c} = ${sqlValue(farmId)} " +
                "AND ({Farm_Season__c:__locally_deleted__} = 'false' OR {Farm_Season__c:__locally_deleted__} IS NULL)",
            FarmSeasonRecord.PARSER
        )
}

/** The active FEP actions of the farm with the Aspire id [farmId], by end time. */
class FepActionsListQueryTask(private val db: GetDataFromLocalDB, private val farmId: String, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Any {
    override suspend fun invoke(p1: CoroutineScope): Any =
        db.querySoup(
            "SELECT {Actions__c:_soup} FROM {Actions__c} WHERE {Actions__c:Farm__r.Aspire_ID__c} = ${sqlValue(farmId)} " +
                "AND ${activeClause("Actions__c")} ORDER BY {Actions__c:End_Time__c}",
            Actions.PARSER
        )
}

/** The photo and document links of the record [documentId], latest first. */
class FetchFeedDocumentsTask(private val db: GetDataFromLocalDB, private val documentId: String, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Any {
    override suspend fun invoke(p1: CoroutineScope): Any =
        db.querySoup(
            "SELECT {ContentDocumentLinkForFD:_soup} FROM {ContentDocumentLinkForFD} " +
                "WHERE {ContentDocumentLinkForFD:LinkedEntityId} = ${sqlValue(documentId)} " +
                "AND ({ContentDocumentLinkForFD:__locally_deleted__} = 'false' OR {ContentDocumentLinkForFD:__locally_deleted__} IS NULL) " +
                "ORDER BY {ContentDocumentLinkForFD:_soupLastModifiedDate} DESC",
            PhotoDocument.PARSER
        )
}

/** The reasons for use (weed or crop) named on the farm's land applications of the record type [filter] (every type when empty). */
class LaReasonForUseQueryTask(
    private val scope: CoroutineDispatcher,
    private val db: GetDataFromLocalDB,
    private val farmId: String,
    private val filter: String,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Any {
    override suspend fun invoke(p1: CoroutineScope): Any =
        db.queryNames(
            "SELECT DISTINCT {$AA:Weed_Crop_Name__c} FROM {$AA} WHERE {$AA:Farm__r.Aspire_ID__c} = ${sqlValue(farmId)} " +
                "AND ${activeClause(AA)} AND {$AA:Weed_Crop_Name__c} IS NOT NULL AND {$AA:Weed_Crop_Name__c} != '' " +
                (if (filter.isEmpty()) "" else "AND {$AA:RecordType.Name} = ${sqlValue(filter)} ") +
                "ORDER BY {$AA:Weed_Crop_Name__c}"
        )
}

/** The farm's land applications for the reason for use (weed or crop) [reason], newest first. */
class LaTreatmentQueryTask(private val db: GetDataFromLocalDB, private val farmId: String, private val reason: String, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Any {
    override suspend fun invoke(p1: CoroutineScope): Any =
        db.querySoup(
            "SELECT {$AA:_soup} FROM {$AA} WHERE {$AA:Farm__r.Aspire_ID__c} = ${sqlValue(farmId)} " +
                "AND ${activeClause(AA)} AND {$AA:Weed_Crop_Name__c} = ${sqlValue(reason)} " +
                "ORDER BY IFNULL({$AA:Application_Date_Time__c}, {$AA:Date__c}) DESC",
            FeedApplication.PARSER
        ).records
}

/** The farm's land applications that record a wind speed, newest first. */
class LaWindSpeedQueryTask(
    private val scope: CoroutineDispatcher,
    private val db: GetDataFromLocalDB,
    private val farmId: String,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Any {
    override suspend fun invoke(p1: CoroutineScope): Any =
        db.querySoup(
            "SELECT {$AA:_soup} FROM {$AA} WHERE {$AA:Farm__r.Aspire_ID__c} = ${sqlValue(farmId)} " +
                "AND ${activeClause(AA)} AND {$AA:Wind_Speed__c} IS NOT NULL AND {$AA:Wind_Speed__c} != '' " +
                "ORDER BY IFNULL({$AA:Application_Date_Time__c}, {$AA:Date__c}) DESC",
            FeedApplication.PARSER
        ).records
}

/**
 * The treatments [treatmentIds] (org ids or external GUIDs) inside the access dates, as the
 * treatment records, which carry the estimated return-to-vat date. The stored treatment holds no
 * manufacturer or batch, so [manufacturer], [customManufacturer] and [batchName] select nothing here.
 */
class EstimatedRtvQueryTask(
    private val treatmentIds: List<String>,
    private val batchName: String,
    private val dateRanges: List<AccessDateRangeData>,
    private val customManufacturer: String,
    private val manufacturer: String,
    private val db: GetDataFromLocalDB,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Any {
    override suspend fun invoke(p1: CoroutineScope): Any {
        val at = "Animal_Treatment__c"
        val ids = treatmentIds.joinToString(",") { sqlValue(it) }
        return db.querySoup(
            "SELECT {$at:_soup} FROM {$at} WHERE ({$at:Id} IN ($ids) OR {$at:External_GUID__c} IN ($ids)) " +
                "AND ${activeClause(at)} " +
                DataManagerUtil.accessDateRangeQuery("{$at:Treatment_Start_Date_Time__c}", dateRanges) +
                " ORDER BY {$at:Treatment_Start_Date_Time__c} DESC",
            TreatmentRecord.PARSER
        ).records
    }
}

/**
 * The count query of the farm's land applications (runLaCountQuery): application, product
 * application and product joined (aliases aa, pa, ap), for active applications inside the access
 * dates. The caller appends further conditions, each starting with AND.
 */
fun buildLaCountQuery(farmId: String, dateRanges: List<AccessDateRangeData>): String =
    "SELECT COUNT(aa.{$AA:Id}) FROM {$AA} aa " +
        "JOIN {Product_Application__c} pa ON (pa.{Product_Application__c:Agricultural_Application__c} = aa.{$AA:Id} " +
        "OR pa.{Product_Application__c:Agricultural_Application__r.External_GUID__c} = aa.{$AA:External_GUID__c}) " +
        "JOIN {Agricultural_Product__c} ap ON (ap.{Agricultural_Product__c:Id} = pa.{Product_Application__c:Agricultural_Product__c} " +
        "OR ap.{Agricultural_Product__c:External_GUID__c} = pa.{Product_Application__c:Agricultural_Product__r.External_GUID__c}) " +
        "WHERE aa.{$AA:Farm__r.Aspire_ID__c} = ${sqlValue(farmId)} AND ${activeClause(AA, "aa")} " +
        DataManagerUtil.accessDateRangeQuery("IFNULL(aa.{$AA:Application_Date_Time__c}, aa.{$AA:Date__c})", dateRanges) + " "

/**
 * The land applications of the farm [farmId] inside the access dates, of the application type
 * [type] (1 agrichemical, 2 feed, 3 fertiliser, other or null effluent), each with its products
 * and blocks, into [entries] (the joined query of getAllaLixModelList).
 */
class LaListEntryQueryTask(
    private val farmId: String,
    private val dateRanges: List<AccessDateRangeData>,
    private val type: Int?,
    private val entries: kotlin.jvm.internal.Ref.ObjectRef<Any?>,
    private val db: GetDataFromLocalDB,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val typeClause = when (type) {
            1 -> "AND aa.{$AA:RecordType.Name} = 'Agrichemical Application' "
            2 -> "AND aa.{$AA:RecordType.Name} = 'Feed Application' "
            3 -> "AND aa.{$AA:RecordType.Name} = 'Nitrogen Application' AND ap.{Agricultural_Product__c:RecordType.Name} = 'Fertiliser Product' " +
                "AND (NOT ap.{Agricultural_Product__c:Sub_Type__c} = 'Effluent') "
            else -> "AND aa.{$AA:RecordType.Name} = 'Nitrogen Application' AND ap.{Agricultural_Product__c:RecordType.Name} = 'Fertiliser Product' " +
                "AND ap.{Agricultural_Product__c:Sub_Type__c} = 'Effluent' "
        }
        entries.element = db.getAllaLixModelList(
            app.elrinex.history.AllaLixQueries.filterClause(farmId, dateRanges) + typeClause +
                "ORDER BY aa.{$AA:Application_Date_Time__c} DESC, aa.{$AA:Date__c} DESC"
        )
    }
}
