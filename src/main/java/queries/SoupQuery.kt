package queries

import app.dairy.util2.AppUtils
import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import com.salesforce.androidsdk.smartstore.store.SmartStore
import cp.i_2
import exceptions.RepoRefreshException
import org.json.JSONArray
import org.json.JSONObject
import sobject.SObjectParser

/**
 * Runs [smartSql], whose first column is a soup entry, reads page 0 with page size 10000 and parses
 * each entry with [parser]. A row that does not parse is kept as a failure; a store failure surfaces
 * as RepoRefreshException, as in the other local queries.
 */
internal fun GetDataFromLocalDB.querySoup(smartSql: String, parser: SObjectParser): AppUtils.ParsedRecords {
    val rows = try {
        store.q(i_2(smartSql, 10000), 0)
    } catch (e: Exception) {
        throw RepoRefreshException("Failed to refresh the repo objects list. The objects list may be out of date with SmartStore.", e)
    }
    val results = ArrayList<Result<Any?>>()
    for (i in 0 until rows.length()) {
        val row = rows.get(i)
        val entry = (if (row is JSONArray) row.get(0) else row) as JSONObject
        results.add(runCatching { parser.parse(entry) })
    }
    return AppUtils.collectResults(results)
}

/** The value as a quoted SQL literal. */
internal fun sqlValue(value: String?): String = SmartStore.quote(value ?: "")

/** The first column of the first row of [smartSql] in [store], or null (none, or no such soup). */
internal fun storedValue(store: SmartStore, smartSql: String): String? = runCatching {
    store.query(com.salesforce.androidsdk.smartstore.store.QuerySpec.buildSmartQuerySpec(smartSql, 1), 0).getJSONArray(0).optString(0)
}.getOrNull()

/** The org id of the farm with the Aspire id [aspireId] (its Farm__c among the user's farms), or null. */
internal fun farmRecordId(store: SmartStore, aspireId: String?): String? =
    storedValue(store, "SELECT {Farms:Farm__c} FROM {Farms} WHERE {Farms:Farm_Aspire_ID__c} = ${sqlValue(aspireId)}")

/** The org id of the record type [name] of [objectType], from the RecordType soup, or null. */
internal fun recordTypeId(store: SmartStore, objectType: String, name: String): String? = storedValue(store,
    "SELECT {RecordType:Id} FROM {RecordType} WHERE {RecordType:SobjectType} = ${sqlValue(objectType)} AND {RecordType:Name} = ${sqlValue(name)}")

/** Active entries of [soup] (alias [alias] when given) that are not deleted on the device. */
internal fun activeClause(soup: String, alias: String = ""): String {
    val p = if (alias.isEmpty()) "" else "$alias."
    return "$p{$soup:Active__c} = 'true' AND ($p{$soup:__locally_deleted__} = 'false' OR $p{$soup:__locally_deleted__} IS NULL)"
}

/** The treatments of [smartSql] (its slots: the farm, the active clause, the statuses) as records. */
internal fun loadTreatmentPage(db: GetDataFromLocalDB, smartSql: String, farmId: String, statusList: List<String>): List<sobject.SObjectRecord> =
    db.querySoup(smartSql.format(sqlValue(farmId), activeClause("Animal_Treatment__c"), statusList.joinToString(",") { sqlValue(it) }),
        treatment.TreatmentRecord.PARSER).records
/**
 * The land applications on the paddock [elrinexId] (named [name]; External_GUID__c [externalGuid]), newest
 * first, each as a history entry: its date, type, notes and clear date.
 */
internal fun GetDataFromLocalDB.elrinexHistory(elrinexId: String, name: String, externalGuid: String):
    List<com.application.dairy.diary.paddock.model.PaddockHistoryModel> {
    val (aa, atb) = "Agrichemical_Application__c" to "Application_to_Block__c"
    return querySoup("SELECT aa.{$aa:_soup} FROM {$atb} atb JOIN {$aa} aa ON (atb.{$atb:Product_Application__c} = aa.{$aa:Id} " +
        "OR atb.{$atb:Product_Application__r.External_GUID__c} = aa.{$aa:External_GUID__c}) WHERE atb.{$atb:Block__c} = ${sqlValue(elrinexId)} " +
        "AND atb.{$atb:Active__c} != 'false' AND ${activeClause(aa, "aa")}", app.land.FeedApplication.PARSER,
    ).records.map { it.sObject as app.land.FeedApplication }.map { application ->
        val date = application.applicationDate.orEmpty().ifEmpty { application.date.orEmpty() }
        com.application.dairy.diary.paddock.model.PaddockHistoryModel(elrinexId, name,
            applicationDate = date, externalGuid = externalGuid, allaLixExternalGuid = application.externalGUID,
            notes = application.notes, allaLixId = application.id, applicationType = application.recordTypeName,
            clearDate = application.clearDate.orEmpty(), sortDate = app.dairy.util.DairyUtils.parseToMillis(date), active = true)
    }.sortedByDescending { it.sortDate }
}
