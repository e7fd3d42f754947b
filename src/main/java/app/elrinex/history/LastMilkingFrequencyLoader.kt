/*
 * Holds the farm ID, cow ID and date-range list for one lookup and forwards them to the local
 * database's last-milking-frequency query on the given dispatcher.
 */
package app.elrinex.history

import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import kotlinx.coroutines.CoroutineDispatcher

class LastMilkingFrequencyLoader(
    private val db: GetDataFromLocalDB,
    private val context: CoroutineDispatcher,
    private val farmID:String,
    private val cowID:String,
    val cowList:List<com.application.dairy.diary.utils.AccessDateRangeData>
) {

    suspend fun load() =
       db.runLastMilkingFrequency(context,farmID,cowID,cowList)
}
