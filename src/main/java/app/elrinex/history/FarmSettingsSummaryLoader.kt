/*
 * Gathers settings summary items for a set of farm users and publishes them in a single
 * assignment.
 */
package app.elrinex.history

import app.sync.ElrinexItem
import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import sobject.ItemContent
import app.ui.state.a1_2
import kotlinx.coroutines.x_2
import app.ui.state.*
import app.dairy.util2.AppUtils

internal suspend fun loadFarmSettingsSummary(
	farmUsers: List<ElrinexItem>,
	database: GetDataFromLocalDB,
	coroutineScope: x_2,
	liveResult: a1_2<ArrayList<ItemContent>>
) {
	val clone: ArrayList<ItemContent> = arrayListOf()

	farmUsers.size.toString()
	// Runs one query per farm user, with a null farmId becoming an empty string, and keeps only
	// records whose sObject is ItemContent. The cast throws if a result is not ParsedRecords.
	farmUsers.forEach {
		(database.runFarmUserSettingsSummaryQuery(
			coroutineScope,
			it.farmId.orEmpty()
		) as AppUtils.ParsedRecords).apply {
			this.errors.mapNotNull { it.message }
			clone.addAll(
				this.records.mapNotNull { it.sObject as? ItemContent })
		}
	}

	// The value is set once, after all queries, so observers see the full list, or an empty one
	// when farmUsers is empty.
	liveResult.value = clone
}
