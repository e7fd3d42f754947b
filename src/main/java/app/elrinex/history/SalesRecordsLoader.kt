/*
 * Loads RensaTor records for a farm within the given AccessDateRangeData list and publishes them.
 */
package app.elrinex.history

import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import app.ui.state.a1_2
import kotlinx.coroutines.x_2
import rensator.RensaTor
import sobject.SObjectRecord
import app.ui.state.*
import app.dairy.util2.AppUtils
import com.application.dairy.diary.utils.AccessDateRangeData

internal suspend fun loadSalesRecords(
	localDb: GetDataFromLocalDB,
	coroutineScope: x_2,
	farm: String,
	animals: List<AccessDateRangeData>,
	liveResult: a1_2<ArrayList<SObjectRecord>>,
){
	val result=localDb.runGetRensaTorRecords(coroutineScope, farm,animals) as AppUtils.ParsedRecords

	// Keeps the whole SObjectRecord wrappers whose sObject is RensaTor and copies them into a new
	// ArrayList for liveResult. The cast above throws if the query returns anything but
	// ParsedRecords.
	val boars = result.records.filter { it.sObject is RensaTor }

	liveResult.value = ArrayList(boars)
}
