/*
 * Finds the record page for one entry ID and writes the first record's FDR value into the shared
 * string state. An empty string is written when no record or no value exists.
 */
package app.elrinex.history

import app.ui.state.MutableState
import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import kotlinx.coroutines.CoroutineDispatcher
import records.MpcRecordInfo
import app.ui.state.*

class RecordPageFdrLoader(
    private val result: MutableState<String>,
    private val db: GetDataFromLocalDB,
    private val entryID:String,
    private val context: CoroutineDispatcher
) {

    suspend fun load() {


        // The cast throws ClassCastException if the query returns anything other than
        // ParsedRecords.
        val r = db.runRecordPageFDRQuery(context,entryID) as app.dairy.util2.AppUtils.ParsedRecords

        val mappedRecords =r.records

       val rec= mappedRecords.firstOrNull()

        if(rec!=null)
        {
            val jsonObj =rec.sObject as MpcRecordInfo
            // A null fdrValue becomes "" through orEmpty, so the state never holds null.
            result.value = jsonObj.fdrValue.orEmpty()
        }
        else
        {
            result.value=""
        }

    }
}
