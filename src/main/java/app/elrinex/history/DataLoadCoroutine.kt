/*
 * Runs six loaders on the calling scope and fans their results out into the two lists the caller
 * owns. Calendar events are added whole. The other five results are indexed: element 0 of each
 * goes to results, and element 1 of four of them goes to treeItemChildData. Nothing is added until
 * every loader has returned.
 */
package app.elrinex.history

import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Loads each data set in turn, then collects the first part of each result into
 * [results] and the second part of some into [treeItemChildData].
 * Any failure stops loading and is ignored.
 */
suspend fun CoroutineScope.dataLoadCoroutine(
    results: MutableList<Any?>,
    treeItemChildData: MutableList<Any?>,
    getData: GetDataFromLocalDB,
    searchText: String,
    hiddenIds: MutableList<Any?>,
    allPaddocks: Boolean
): Any {
    try {
        // Each async block is awaited as soon as it is started, so the loaders run one after
        // another and each starts only after the previous one has returned.
        val calendarEvents = async {
            calendarEventsCoroutine(getData, searchText, hiddenIds)
        }.await()

        val allActionsFromDB = async {
            allActionsFromDB(getData, searchText, hiddenIds)
        }.await()

        val treatmentRecordIds = async {
            treatmentRecordIds(getData, searchText, hiddenIds, allPaddocks)
        }.await()

        val allEventRecords = async {
            allEventRecords(getData, searchText, hiddenIds, allPaddocks)
        }.await()

        val allLandData = async {
            allLandDataCoroutine(getData, searchText, hiddenIds, allPaddocks)
        }.await()

        val allLandAttributes = async {
            allLandAttributesCoroutine(getData, searchText)
        }.await()

        // These adds give results six entries in a fixed order: treatment records at 0, event
        // records at 1, calendar events at 2, land data at 3, actions at 4 and land attributes at
        // 5. This order differs from the order of loading.
        results.add(treatmentRecordIds[0])
        results.add(allEventRecords[0])
        results.add(calendarEvents)
        results.add(allLandData[0])
        results.add(allActionsFromDB[0])
        results.add(allLandAttributes[0])

        // treeItemChildData gets four entries: treatment records, events, actions, then
        // attributes; calendar events and land data add nothing here.
        treeItemChildData.add(treatmentRecordIds[1])
        treeItemChildData.add(allEventRecords[1])
        treeItemChildData.add(allActionsFromDB[1])
        // The return value is the Boolean from the last add. If an exception is caught, control
        // falls through to Unit instead, and any entries already added stay in both lists.
        return treeItemChildData.add(allLandAttributes[1])
    } catch (_: Exception) {
    }
    return Unit
}
