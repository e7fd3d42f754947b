package app.elrinex.history

import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import com.application.dairy.diary.utils.AccessDateRangeData

/** Runs the animal reports list query with its default trailing argument (the IO dispatcher). */
suspend fun loadAnimalReports(
    repo: GetDataFromLocalDB,
    firstFilter: String, secondFilter: String, thirdFilter: String, flag: Boolean, dateRanges: List<AccessDateRangeData>
): Any? =
    repo.runReportsAnimalListQuery(firstFilter, secondFilter, thirdFilter, flag, dateRanges, kotlinx.coroutines.Dispatchers.IO)
