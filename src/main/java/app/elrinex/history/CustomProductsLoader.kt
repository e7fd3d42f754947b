/*
 * Loads custom product requests from the local database with the given filter, sorts them with
 * KeyComparator(27) and publishes the sorted list into the shared state.
 */
package app.elrinex.history

import app.land.AgriProductRequest
import app.ui.state.MutableState
import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import kotlinx.coroutines.CoroutineDispatcher
import app.ui.state.*

class CustomProductsLoader(
    private val result: MutableState<List<AgriProductRequest>>,
    private val db: GetDataFromLocalDB,
    private val filter:String,
    private val context: CoroutineDispatcher
) {

    suspend fun load() {


        val r = db.runCustomProductsQuery(context,filter)

        // Casting the result to ParsedRecords and each sObject to AgriProductRequest throws if the
        // query returns anything else.
        val mappedRecords =(r as app.dairy.util2.AppUtils.ParsedRecords).records.map { it.sObject as AgriProductRequest }

        val res= mappedRecords.sortedWith(KeyComparator(27))
        result.value=res


    }
}
