package app.elrinex.history

import com.application.dairy.diary.login.repo.GetDataFromLocalDB

/** Runs the animal reports list query with its default trailing argument. */
suspend fun loadAnimalReports(
    repo: GetDataFromLocalDB,
    firstFilter: String, secondFilter: String, thirdFilter: String, flag: Boolean, ids: List<String>
): Any? =
    repo.runReportsAnimalListQuery(firstFilter, secondFilter, thirdFilter, flag, ids)
