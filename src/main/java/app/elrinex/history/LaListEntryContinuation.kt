package app.elrinex.history

import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import kotlinx.coroutines.Dispatchers

/** Runs the LA list entry query without filters. */
suspend fun loadLaListEntries(
    repo: GetDataFromLocalDB
): Any? =
    repo.runLaListEntryQueryOGWhere(Dispatchers.IO, "", "", emptyList(), 0)
