package app.elrinex.history

import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import app.ui.state.a1_2
import kotlinx.coroutines.x_2
import rensator.RensaTor
import sobject.SObjectRecord
import app.ui.state.*

internal suspend fun loadSalesRecords(
	localDb: GetDataFromLocalDB,
	coroutineScope: x_2,
	farm: String,
	animals: List<String>,
	liveResult: a1_2<ArrayList<SObjectRecord>>,
){
	val result=localDb.runGetRensaTorRecords(coroutineScope, farm,animals)

	// Records of other types are dropped.
	val boars = result.records.filter { it.sObject is RensaTor }

	liveResult.value = ArrayList(boars)
}
