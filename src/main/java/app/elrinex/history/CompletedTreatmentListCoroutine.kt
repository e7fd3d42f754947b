/*
 * Delegates to runAnimalTreatmentListQuery with the status fixed to "Completed", passing the other
 * arguments through in that call's order.
 */
package app.elrinex.history

import com.application.dairy.diary.login.repo.GetDataFromLocalDB

suspend fun completedTreatmentList(
    localData: GetDataFromLocalDB,
    aspireId: String,
    humanId: String,
    startDate: String,
    statusList: List<com.application.dairy.diary.utils.AccessDateRangeData>,
    isActiveTreatment: Boolean,
) = localData.runAnimalTreatmentListQuery(aspireId, humanId, "Completed", isActiveTreatment, startDate, statusList
)
