package com.application.dairy.diary.login.repo

import androidx.compose.runtime.toMutableStateList
import com.application.dairy.diary.paddock.model.Actions
import com.application.dairy.diary.utils.AccessDateRangeData
import com.salesforce.androidsdk.smartstore.store.QuerySpec
import com.salesforce.androidsdk.smartstore.store.SmartStore
import doses.DoseGroup
import exceptions.RepoRefreshException
import treatment.Diagnostic
import treatment.TreatmentRecord
import items.Item
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.land.AgriProductRequest
import app.land.FeedApplication
import app.land.AllaLix
import app.land.ElrinexApplication
import land.ProductApplication
import app.elrinex.history.IdAndOutcomeDate
import app.elrinex.history.SortKey
import org.json.JSONArray
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import reporting.CrashReporter
import sobject.SObjectRecord
import app.dairy.util.DairyUtils
import app.withholding.WithholdingCalculator

class GetDataFromLocalDB(val store: SmartStore) {

  private fun getCompletedList(data: List<SortKey>, deviceData: String): Map<String, List<SortKey>> {
    val inCompletedList = mutableListOf<SortKey>()
    val completedList = mutableListOf<SortKey>()
    data.forEach { item ->
      var estimatedEnd = 0L
      val doses = item.doses.map { it.record as SObjectRecord }
      val expandedTreatments = WithholdingCalculator.expandTreatments(doses)
      val start = try {
        DairyUtils.parseIsoDateTimeMillis((doses.first().sObject as TreatmentRecord).startDateTime!!)
      } catch (e: Exception) {
        e.printStackTrace()
        0L
      }

      try {
        if (expandedTreatments.isNotEmpty()) {
          if (start > 0L) {
            estimatedEnd = WithholdingCalculator.computeEndTime(expandedTreatments.last(), start, item.record?.sObject as Diagnostic?)
          } else {
            estimatedEnd = WithholdingCalculator.computeEstimatedEnd(expandedTreatments.last(), item.record?.sObject as Diagnostic?)
          }
        }

        val currentInstant = Instant.ofEpochMilli(Calendar.getInstance().timeInMillis)
        val estimatedEndInstant = Instant.ofEpochMilli(estimatedEnd)
        val zoneId = ZoneId.of(TimeZone.getDefault().id)
        val estimatedEndDate = estimatedEndInstant.atZone(zoneId).toLocalDate()
        val currentDate = currentInstant.atZone(zoneId).toLocalDate()
        val isEndDateLess = try {
          estimatedEndDate.isBefore(currentDate)
        } catch (e: Exception) {
          false
        }

        // A treatment whose estimated end date has already passed counts as completed
        if (isEndDateLess) {
          // Rebuilt with the computed end so the sorts below can order by it; the third argument
          // is reset to 0.
          completedList.add(SortKey(item.record, item.doses, 0, estimatedEnd))
        } else {
          inCompletedList.add(SortKey(item.record, item.doses, 0, estimatedEnd))
        }
      } catch (e: Exception) {
        CrashReporter.getInstance().log(Exception(e), null, null)
        e.printStackTrace()
      }
    }

    // "General" breaks ties by created date in the same direction as the end date. Other values
    // break ties by created date, then dose count, both ascending, even for the completed list.
    val completedListing = when (deviceData) {
      "General" -> {
        val inCompletedListResult = inCompletedList.sortedWith(compareBy<SortKey> { it.estimatedEnd }
          .thenBy { it.record?.createdDate }).toMutableList()
        val completedListResult = completedList.sortedWith(compareByDescending<SortKey> { it.estimatedEnd }
          .thenByDescending { it.record?.createdDate }).toMutableList()
        inCompletedListResult to completedListResult
      }
      else -> {
        val inCompletedListResult = inCompletedList.sortedWith(compareBy<SortKey> { it.estimatedEnd }
          .thenComparing(compareBy<SortKey>({ it.record?.createdDate }, { it.doses.size }))).toMutableList()
        val completedListResult = completedList.sortedWith(compareByDescending<SortKey> { it.estimatedEnd }
          .thenComparing(compareBy<SortKey>({ it.record?.createdDate }, { it.doses.size }))).toMutableList()
        inCompletedListResult to completedListResult
      }
    }

    // The pair is (not ended, ended), so "First" holds the treatments still running and "Second"
    // the completed ones.
    return mapOf("First" to completedListing.first, "Second" to completedListing.second)
  }

  @Throws(RepoRefreshException::class)
  fun getDeadAnimalsList(deviceData: String, selectedType: List<AccessDateRangeData>): List<IdAndOutcomeDate> {
    val query = fetchDeadAnimals(deviceData, selectedType)
    val jsonArray = try {
      // Reads only page 0 with a page size of 10000; a query failure is rethrown as
      // RepoRefreshException.
      store.query(QuerySpec.buildSmartQuerySpec(query, 10000), 0)
    } catch (e: Exception) {
      throw RepoRefreshException(
        "Failed to refresh the repo objects list. The objects list may be out of date with SmartStore.",
        e
      )
    }

    val deadAnimalsList = mutableListOf<IdAndOutcomeDate>()
    for (i in 0 until jsonArray.length()) {
      // Each row is a column array: mapped id, animal id, outcome date. A null column becomes "".
      val jsonObj = jsonArray.get(i) as JSONArray

      val mappedId = if (!jsonObj.isNull(0))
        jsonObj.get(0).toString()
      else ""

      val animalId = if (!jsonObj.isNull(1))
        jsonObj.get(1).toString()
      else ""

      val outcomeDate = if (!jsonObj.isNull(2))
        jsonObj.get(2).toString()
      else ""

      deadAnimalsList.add(
        IdAndOutcomeDate(id = mappedId.ifEmpty { animalId }, outcomeDate = outcomeDate)
      )
    }

    return deadAnimalsList
  }
  
  private fun getFepActionName(applicationList: List<Actions>): String {
    val actionName = if (applicationList.size > 1)
      "FEP Actions to Complete"
    else
      "FEP Action to Complete"

    val doseList = applicationList.filterNot { it.dose.isNullOrEmpty() }

    return when {
      // With no dosed actions, "FEP Actions to Complete" becomes "FEP Recommendations to
      // Complete".
      doseList.isEmpty() -> actionName.replace("Action", "Recommendation")
      else -> {
        actionName
      }
    }
  }

  private fun getLandAppModelListOG(
    cloudQuery: String,
    selectedAction: String?,
    fetchSoupName: String
  ): ArrayList<AllaLix> {
    //step 1
    val feedAppList = fetchApplications(cloudQuery)

    //step 2
    val blocks = fetchBlockApplications(feedAppList)

    val productsApp = fetchProductApplication(feedAppList)

    val products = fetchProducts(productsApp, selectedAction)

    //Step 3 fetching items
    val items: List<Item> = fetchBlocksForLV(fetchSoupName)

    val allaLixMutableInfoList = ArrayList<AllaLix>()
    blocks.forEach {
      // Blank rate types are set to "Percentage" on the shared block objects before grouping.
      if ((it.rateType.isNullOrEmpty())) {
        it.rateType = "Percentage"
      }
    }
    feedAppList.forEach { application ->
      if (application.displayName.isNullOrEmpty()) {
        application.displayName = application.defaultName
      }
      val productApplicationList =
        productsApp.filter { it.applicationId == application.applicationId }

      val listOfDoseGroup = mutableListOf<DoseGroup<ProductApplication, AgriProductRequest?>>()
      productApplicationList.forEach { prodApp ->
        val refProduct = products.filter {
          // A missing External_GUID__c is compared as ""; only the first matching product is kept,
          // and product applications with no match are dropped.
          it.productId == prodApp.productId || it.externalGuid == (prodApp.json?.optString("External_GUID__c")
            ?: "")
        }
        if (refProduct.isNotEmpty()) {
          listOfDoseGroup.add(DoseGroup(prodApp, refProduct[0]))
        }
      }

      // Blocks attach by application id or by their GUID matching the elrinex GUID.
      val blockList = blocks.filter { it.applicationId == application.applicationId || (it.guidJson?.optString("External_GUID__c") ?: "") == application.elrinexGuid }

      val listOfBlockApp = mutableListOf<DoseGroup<ElrinexApplication, Item?>>()
      blockList.forEach { blockApp ->
          val item = items.filter {
              it.id == blockApp.itemId || it.externalGuid == (blockApp.itemJson?.optString("External_GUID__c")
                  ?: "")
          }
        if (item.isNotEmpty()) {
          listOfBlockApp.add(DoseGroup(blockApp, item[0]))
        }
      }

      if (listOfBlockApp.size > 1) {
        listOfBlockApp.sortWith { blockApp1, blockApp2 ->
          val name1 = blockApp1.record.block.name
          val name2 = blockApp2.record.block.name
          name1.compareTo(name2)
        }
      }

      allaLixMutableInfoList.add(
        AllaLix(
          application,
          listOfDoseGroup,
          listOfBlockApp.sortedWith { blockApp1, blockApp2 ->
            (blockApp1.record.rate ?: "").compareTo((blockApp2.record.rate ?: ""))
          }.toMutableStateList()
        )
      )
    }

    // With an action selected, applications without products are dropped and returned at once.
    val finalList = if (selectedAction != null && selectedAction.isNotEmpty()) {
      return ArrayList(allaLixMutableInfoList.filter { !it.products.isNullOrEmpty() })
    } else {
      allaLixMutableInfoList
    }

    return finalList
  }

  suspend fun getLandAppModelListOGVer1(cloudQuery: String, selectedAction: String?, fetchSoupName: String): ArrayList<AllaLix> {
   // The store queries block, so the work runs on the IO dispatcher.
   return withContext(Dispatchers.IO) {
     getLandAppModelListOG(cloudQuery, selectedAction, fetchSoupName)
    }
  }


}
