package history

import androidx.compose.runtime.mutableStateOf
import app.sync.PhotoDocument
import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import loaders.StoreStatusLoader
import queries.RecordPageQuery
import queries.querySoup
import queries.sqlValue
import records.MpcRecordInfo
import state.StateHolder

/*
 * The blocks GetDataFromLocalDB's runStoreStatus, runSummaryPageQuery, syncSalesDocumenRecords and
 * runPhotoDocumentIdQuery run on their dispatcher.
 */

/** Publishes the state of the local store (StoreStatusLoader: one map per soup) into [state]. */
class StoreStatusBlock(private val db: GetDataFromLocalDB, private val state: StateHolder<Any>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val status = mutableStateOf<List<HashMap<String, Any>>?>(null)
        StoreStatusLoader(status, db, null, kotlinx.coroutines.Dispatchers.Unconfined).invoke(scope)
        state?.value = status.value ?: emptyList<HashMap<String, Any>>()
    }
}

/**
 * Publishes the farm's recording pages of the season [seasonId] that are completed, grouped by
 * month number (1 to 12; 0 when the month is not known), into [result].
 */
class SummaryPageBlock(
    private val result: StateHolder<Any?>?,
    private val db: GetDataFromLocalDB,
    private val farmId: String,
    private val seasonId: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val pages = (RecordPageQuery(db, seasonId, farmId).invoke(scope) as app.dairy.util2.AppUtils.ParsedRecords).records
        val completed = pages.filter { (it.sObject as? MpcRecordInfo)?.monthlyStatus.equals("Completed", ignoreCase = true) }
        result?.value = HashMap(completed.groupBy { record ->
            (record.sObject as MpcRecordInfo).date?.takeIf { it.length >= 7 }?.substring(5, 7)?.toIntOrNull() ?: 0
        })
    }
}

/** Publishes the stored sales documents with the org ids [recordIds] into [result] (runSyncRensaTorRecords). */
class SyncSalesBlock(
    private val db: GetDataFromLocalDB,
    private val dispatcher: CoroutineDispatcher,
    private val farmId: String,
    private val recordIds: List<String>,
    private val result: StateHolder<Any?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        result.value = db.runSyncRensaTorRecords(dispatcher, farmId, recordIds)
    }
}

/** The photo and document links of the farm's records (links whose LinkedEntityId is [farmId]), latest first. */
class PhotoIdBlock(private val db: GetDataFromLocalDB, private val farmId: String) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val cdl = "ContentDocumentLinkForFD"
        return db.querySoup(
            "SELECT {$cdl:_soup} FROM {$cdl} WHERE {$cdl:LinkedEntityId} = ${sqlValue(farmId)} " +
                "AND ({$cdl:__locally_deleted__} = 'false' OR {$cdl:__locally_deleted__} IS NULL) " +
                "ORDER BY {$cdl:_soupLastModifiedDate} DESC",
            PhotoDocument.PARSER
        ).records
    }
}
