/*
 * Loads active farms joined to their user settings and marks each parsed farm item with a
 * visibility flag. Each row carries the farm soup entry in column 0 and DD_Farm_Visible__c in
 * column 1. Column 0 is parsed through ElrinexItem.FARMS and the outcomes are gathered by
 * collectResults. Column 1 then sets visibilityFlag on the matching item.
 */
package app.elrinex.history

import app.sync.ElrinexItem
import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import cp.i_2
import app.dairy.util2.AppUtils.ParsedRecords as QueryResult
import org.json.JSONArray
import exceptions.RepoRefreshException
import app.dairy.util2.AppUtils.collectResults as toQueryResult
import sobject.SObjectRecord

class FarmVisibilityRefresher(private val localDb: GetDataFromLocalDB) {
    operator fun invoke(): QueryResult {
        // Grouping by Farm_Aspire_ID__c yields one row per farm, even when several settings join
        // to it.
        val jsonArray = try {
            localDb.store.q(
                i_2(
                    "select f.{Farms:_soup}, us.{User_Setting__c:DD_Farm_Visible__c} from {Farms} " +
                            "f, {User_Setting__c} us where f.{Farms:Active__c}='true' and " +
                            "us.{User_Setting__c:Farm__c} = f.{Farms:Farm__c}  group by f.{Farms:Farm_Aspire_ID__c}",
                    10000
                ), 0
            )
        } catch (e: Exception) {
            throw RepoRefreshException(
                "Failed to refresh the repo objects list. The objects list may be out of date with SmartStore.",
                e
            )
        }
        val deserializer = ElrinexItem.FARMS
        // each result row holds the soup entry in its first column
        val rows = JSONArray()
        for (i in 0 until jsonArray.length()) {
            val row = jsonArray.get(i) as JSONArray
            rows.put(row.get(0))
        }
        val parsed = ArrayList<Result<SObjectRecord>>()
        for (i in 0 until rows.length()) {
            val jsonObject = rows.getJSONObject(i)
            parsed.add(runCatching { deserializer.fromJson(jsonObject) })
        }
        val obj = toQueryResult(parsed)

        when {
            // A lone farm is set to 0 whatever its setting says.
            obj.records.size == jsonArray.length() && obj.records.size == 1 -> {
                val item = obj.records[0].sObject as ElrinexItem
                item.visibilityFlag = 0

            }

            // Flags are set only when every row parsed, because records[i] is paired with row i,
            // which assumes collectResults keeps row order. If any row failed to parse, no flag is
            // touched. A column 1 value of "true" gives 0 and any other value gives 1.
            obj.records.size == jsonArray.length() -> {
                for (i in 0 until jsonArray.length()) {
                    val row = jsonArray[i] as JSONArray
                    val item = obj.records[i].sObject as ElrinexItem
                    if (row.get(1).toString() == "true") {
                        item.visibilityFlag = 0
                    } else {
                        item.visibilityFlag = 1
                    }
                }
            }
        }
        return obj
    }
}
