/*
 * Builds a filter from the date-range data, narrows it to one agrichemical application GUID, and
 * passes the matching local records to the callback.
 */
package app.elrinex.history

import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import com.application.dairy.diary.utils.AccessDateRangeData

suspend fun allaLixQuery(localData: GetDataFromLocalDB, animalID: String,
                                 hId: List<AccessDateRangeData>, animalID2: String, setSearchAllaLixList: (ArrayList<*>) -> Unit) {
    var allaLixQuery = AllaLixQueries.filterClause(animalID, hId)
    // Doubling single quotes keeps the GUID inside one SQL string literal.
    allaLixQuery += " AND aa.{Agrichemical_Application__c:External_GUID__c} = '${animalID2.replace("'", "''")}' "
    val sPList = localData.getAllaLixModelList(allaLixQuery)

    setSearchAllaLixList(sPList)
}
