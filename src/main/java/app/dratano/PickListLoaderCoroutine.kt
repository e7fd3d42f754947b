package app.dratano

import com.application.dairy.diary.login.repo.GetDataFromLocalDB

internal suspend fun pickListLoaderCoroutine(
    viewModel: PhotoEvidenceViewModel
) {
    // Fills fieldsState with the RensaTorMeta pick lists from the local store.
    val getDataFromLocalDB = GetDataFromLocalDB(viewModel.userAccountRepo)
    getDataFromLocalDB.fetchPickListValues(
        pickListState = viewModel.fieldsState,
        objectName = "RensaTorMeta"
    )
}
