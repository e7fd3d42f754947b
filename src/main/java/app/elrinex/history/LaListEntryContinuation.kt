package app.elrinex.history

import com.application.dairy.diary.login.repo.GetDataFromLocalDB

/** Runs the LA list entry query without filters. */
suspend fun loadLaListEntries(
    repo: GetDataFromLocalDB
): Any? =
    repo.runLaListEntryQueryOGWhere(null, null, null, null, 0)
