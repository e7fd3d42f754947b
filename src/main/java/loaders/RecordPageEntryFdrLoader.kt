package loaders

import androidx.compose.runtime.MutableState
import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import records.MpcRecordInfo

/**
 * For the farm season whose id [farmSeasonRecordId] holds: publishes the season's farm dairy record
 * (FDR) recording page into [treatmentExtraData] (null when there is none) and its entries into
 * [queryListModel] (empty when there is no page).
 */
class RecordPageEntryFdrLoader<A, B>(
    private val db: GetDataFromLocalDB,
    private val scope: CoroutineDispatcher,
    private val farmSeasonRecordId: MutableState<*>,
    private val queryListModel: MutableState<A>,
    private val treatmentExtraData: MutableState<B>,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(p1: CoroutineScope) {
        val page = recordsOf(db.runRecordPageFDRQuery(scope, farmSeasonRecordId.value?.toString().orEmpty())).firstOrNull()
        val fdrId = (page?.sObject as? MpcRecordInfo)?.fdrValue
        queryListModel.value = (if (fdrId.isNullOrEmpty()) emptyList() else recordsOf(db.runRecordPageEntryFDRQuery(scope, fdrId))) as A
        treatmentExtraData.value = page as B
    }
}
