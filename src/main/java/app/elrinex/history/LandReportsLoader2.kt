package app.elrinex.history

import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import com.application.dairy.diary.utils.AccessDateRangeData
import k0.*

/** Runs the land reports list query, publishing into the given state. */
suspend fun loadLandReports(
    repo: GetDataFromLocalDB,
    firstFilter: String, secondFilter: String, thirdFilter: String, flag: Boolean,
    reportsState: k0.a1_2<Long>, ids: List<AccessDateRangeData>
): Any? =
    repo.runLandReportsListsQueryOGReports(firstFilter, secondFilter, thirdFilter, flag, 1, reportsState, ids)
