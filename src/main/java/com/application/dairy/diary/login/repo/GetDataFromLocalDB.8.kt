package com.application.dairy.diary.login.repo

import com.application.dairy.diary.utils.AccessDateRangeData
import concurrency.CoroutineLauncher
import database.QueryException
import java.util.Calendar
import kotlinx.coroutines.CoroutineDispatcher
import queries.ActionListContent
import queries.DiagnosticsByIdLoader
import app.elrinex.history.ElrinexHistoryFetcher
import queries.PaddockHistoryLoader
import queries.PaddockHistoryOgLoader
import queries.PaddockHistorySummaryLoader
import app.elrinex.history.RensaTorLoader
import queries.SalesDocumentRecordsLoader
import queries.TreatmentIconSemantics

/**
 * Each run method runs one loader on the dispatcher the caller supplies and passes this instance
 * into it. The result is returned untyped, so callers must cast it.
 */
open class GetDataFromLocalDB {

    suspend fun runElrinexSummary(
        context: CoroutineDispatcher,
        seasonId: String,
        elrinexId: String,
        blockId: String,
        dates: List<AccessDateRangeData>,
    ): Any? {
        return CoroutineLauncher.runWithContext(
            context,
            ElrinexHistoryFetcher(
                this,
                seasonId,
                elrinexId,
                blockId,
                dates
            )
        )
    }

    suspend fun runGetRensaTorRecord(
        context: CoroutineDispatcher, documentId: String, customerId: String, type: String, dates: List<AccessDateRangeData>
    ): Any? {
        return CoroutineLauncher.runWithContext(
            context, TreatmentIconSemantics(
                this, documentId, customerId, type, dates
            )
        )
    }

    /**
     * The annotation lets Java callers catch QueryException from this suspend call.
     */
    @Throws(QueryException::class)
    suspend fun runElrinexHistory(
        context: CoroutineDispatcher,
        seasonId: String,
        dates: List<AccessDateRangeData>,
    ): Any? {
        return CoroutineLauncher.runWithContext(
            context,
            PaddockHistoryLoader(
                this,
                seasonId,
                dates
            )
        )
    }

    suspend fun runFetchDiagnosticsById(
        context: CoroutineDispatcher,
        id: String
    ): Any? {
        return CoroutineLauncher.runWithContext(
            context,
            DiagnosticsByIdLoader(
                this,
                id
            )
        )
    }

    suspend fun runSyncRensaTorRecords(
        context: CoroutineDispatcher,
        documentId: String,
        recordIds: List<String>
    ): Any? {
        // Only recordIds and this instance are passed on; the loader takes them in that order.
        return CoroutineLauncher.runWithContext(
            context,
            RensaTorLoader(
                recordIds,
                this
            )
        )
    }

    suspend fun runGetRensaTorRecords(
        context: CoroutineDispatcher,
        documentId: String,
        dates: List<AccessDateRangeData>
    ): Any? {
        return CoroutineLauncher.runWithContext(
            context,
            SalesDocumentRecordsLoader(
                this,
                documentId,
                dates
            )
        )
    }

    @Throws(QueryException::class)
    private suspend fun runElrinexHistoryOG(
        context: CoroutineDispatcher,
        seasonId: String,
        dates: List<AccessDateRangeData>,
    ): Any? {
        return CoroutineLauncher.runWithContext(
            context,
            PaddockHistoryOgLoader(
                this,
                seasonId,
                dates
            )
        )
    }


    suspend fun runGetCustomProduct(
        context: CoroutineDispatcher,
        productId: String
    ): Any? {
        return CoroutineLauncher.runWithContext(
            context,
            ActionListContent(
                this,
                productId
            )
        )
    }

    private suspend fun runElrinexHistorySummary(
        context: CoroutineDispatcher,
        seasonId: String,
        elrinexId: String,
        blockId: String,
        dates: List<AccessDateRangeData>
    ): Any? {
        // The loader takes blockId before elrinexId, the reverse of this method's parameter order.
        return CoroutineLauncher.runWithContext(
            context,
            PaddockHistorySummaryLoader(
                this,
                seasonId,
                blockId,
                elrinexId,
                dates
            )
        )
    }

    // Maps the hour of day of a timestamp to its sort position; other hours give 0.
    fun toSortByHours(ts: Long): Int {
        // The hour is read in the device's default time zone, so the same timestamp can rank
        // differently on devices set to different zones.
        val cal = Calendar.getInstance()
        cal.timeInMillis = ts
        // Only the exact hour counts, so 06:00 and 06:59 both give 2. The resulting order is 00
        // (1), 06 (2), 14 (3), 12 (4), 22 (5), so 14:00 ranks before 12:00.
        return when (cal.get(Calendar.HOUR_OF_DAY)) {
            6 -> 2
            14 -> 3
            12 -> 4
            22 -> 5
            0 -> 1
            else -> 0
        }
    }
}
