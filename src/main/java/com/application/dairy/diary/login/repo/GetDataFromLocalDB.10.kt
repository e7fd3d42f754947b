package com.application.dairy.diary.login.repo

import loaders.AgriChemicalBlockLoader
import loaders.AgriChemicalBlockQuery
import loaders.AgriProductEntryQuery
import loaders.AgriProductsLoader
import loaders.AgriRecentProductEntryQuery
import loaders.AllErrorsLoader
import loaders.AllFarmSeasonEntryQuery
import loaders.AllFarmSeasonLoader
import loaders.AllFarmUserSettingsSummaryQuery
import loaders.AnimalTreatedDataLoader
import loaders.AnimalTreatedEstimatedRtvLoader
import app.elrinex.history.AnimalTreatmentLoader
import loaders.AnimalsExternalIdLoader
import loaders.BlockApplicationLoader
import loaders.CheckRecordEntryLoader
import loaders.CreateEditFdrLoader
import app.elrinex.history.DataLoadCoroutine
import loaders.DocumentIdLoader
import loaders.FarmSeasonLoader
import loaders.FarmSettingsListLoader
import app.elrinex.history.FarmSettingsSummaryLoader
import app.elrinex.history.LoadElrinexHistoryRunner
import loaders.PaddockHistorySummaryLoader
import app.elrinex.history.PhotoAttachmentLoader
import app.elrinex.history.PhotoDocumentLoader
import loaders.PreviousTreatmentOutcomeLoader
import loaders.RecentAgriProductsLoader
import loaders.RecentAnimalTreatmentDrugsLoader
import loaders.RecentAnimalTreatmentLoader
import loaders.RecentLoader
import app.elrinex.history.RecentTreatmentsCoroutine
import loaders.RecentlyPaddockLoader
import loaders.RecentlyTreatedDiagnosticsLoader
import app.elrinex.history.ReasonForUseLoader
import loaders.RecordPageEntryFdrLoader
import loaders.RecordPageEntryLoader
import app.elrinex.history.RecordPageFdrLoader
import loaders.RecordsListLoader
import loaders.SalesDocumentLoader
import loaders.SalesDocumentRecordLoader
import app.elrinex.history.SalesRecordsLoader
import loaders.SelectedAnimalIdLoader
import loaders.SickAndMortalityLoader
import loaders.StoreStatusLoader
import loaders.SummaryPageCompletedLoader
import loaders.WindSpeedLoader
import app.sync.ElrinexItem
import app.ui.state.a1_2
import com.application.dairy.diary.utils.AccessDateRangeData
import cq.g_2
import java.io.File
import kotlinx.coroutines.x_2
import kotlinx.coroutines.withContext
import errors.ErrorLog
import io.DividerSemantics
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
import documents.PhotoDocumentTag
import app.ui.state.*

/**
 * Suspend methods that refresh and query the local smart store, and helpers
 * that look up files in the app folder.
 */
open class GetDataFromLocalDB {

  suspend fun getElrinexHistorySummary(scope: x_2, elrinexHistory: a1_2<ElrinexHistoryReplicaModel?>, iovaPath: String?, soupURL: String?, accessToken: String?,rangeDate:List<AccessDateRangeData>) {
    // iovaPath, soupURL and accessToken may be null and are passed to the loader as they are.
    withContext(scope, PaddockHistorySummaryLoader(this,scope,iovaPath,soupURL,accessToken,rangeDate,elrinexHistory,null))
  }

  suspend fun getPreviousTreatmentForOutcomeFromSmartStore(scope: x_2, PreviousTreatmentReplica: a1_2<List<PreviousTreatmentOutcomeModel>?>, selectedAnimalId: String, isRecurringTreatment: Boolean, iovaPath: String, soupURL: String) {
    // Arguments are likewise reordered for PreviousTreatmentOutcomeLoader: iovaPath comes before
    // isRecurringTreatment, and soupURL comes after it.
    withContext(scope, PreviousTreatmentOutcomeLoader(this,scope,selectedAnimalId,iovaPath,isRecurringTreatment,soupURL,PreviousTreatmentReplica,null))
  }

  suspend fun getReasonForUseLAFromSmartStore(scope: x_2, replica: a1_2<DosesForReasonModel>, iovaPath: String, soupURL: String) {
    withContext(scope, ReasonForUseLoader(replica,this,iovaPath,soupURL, null,scope))
  }

  suspend fun getRecentAnimalTreatmentDrugsFromSmartStore(scope: x_2, replica: a1_2<HashMap<String, ArrayList<RecentAnimalTreatmentReplicaModel>>?>, iovaPath: String, soupURL: String,rangeDate:List<AccessDateRangeData>) {
    withContext(scope, RecentAnimalTreatmentDrugsLoader(replica,this,iovaPath,soupURL,rangeDate,null,scope))
  }

  suspend fun getRecentAnimalTreatmentFromSmartStore(scope: x_2, RecentAnimalTreatmentReplica: a1_2<List<RecentAnimalTreatmentReplicaModel>?>, elrinexName: String, iovaPath: String?,rangeDate:List<AccessDateRangeData>, elrinexFilter: Boolean) {
    withContext(scope, RecentAnimalTreatmentLoader(RecentAnimalTreatmentReplica,this,elrinexName,iovaPath,rangeDate,null,scope,elrinexFilter))
  }

  suspend fun getRecentLAFromSmartStore(scope: x_2, replica: a1_2<List<RecentTreatmentReplicaModel>?>, iovaPath: String?, soupURL: String?) {
    withContext(scope, RecentLoader(replica,this,iovaPath,soupURL, null,scope))
  }

  suspend fun getSelectedAnimalIdFromDiagnosticId(scope: x_2, SelectedAnimalIDReplica: a1_2<SelectedAnimalIDFromDiagnosisIDModel?>, diagnosticId: String, selectedElrinexName: String?,rangeDate:List<AccessDateRangeData>, showFilteredPadock: Boolean) {
    withContext(scope, SelectedAnimalIdLoader(SelectedAnimalIDReplica,this,diagnosticId,selectedElrinexName,rangeDate,null,scope,showFilteredPadock))

  }

  suspend fun getSickAndMortalityFromSmartStore(scope: x_2, sickAndMortalityReplica: a1_2<List<SickDeadQueryModel>?>,elrinexFilterName: String, iovaPath: String?,rangeDate:List<AccessDateRangeData>) {
    withContext(scope, SickAndMortalityLoader(sickAndMortalityReplica,this,elrinexFilterName,iovaPath,rangeDate,null,scope))
  }

  /**
   * Runs the to-do loader into two fresh lists and publishes them as one map keyed "Today" and
   * "Upcoming".
   */
  suspend fun getToDoListFromSmartStore(scope: x_2, replica: a1_2<HashMap<String, List<TodayQueryModel>>?>, isShowFilter: String, rangeDate:List<AccessDateRangeData>, showSyncCompleted: Boolean) {
    val today = ArrayList<TodayQueryModel>()
    val upcoming = ArrayList<TodayQueryModel>()
    // LinkedHashMap keeps insertion order, so iterating the result always yields "Today" before
    // "Upcoming".
    val hashMapValue = LinkedHashMap<String, List<TodayQueryModel>>()
    // today and upcoming are handed to the loader and read only after withContext returns.
    // Whatever the loader adds to them during that call ends up in the map.
    withContext(scope, DataLoadCoroutine(today,upcoming,this,isShowFilter,rangeDate,showSyncCompleted,null))
    // Both keys are always present. A key holds an empty list when nothing was added for it.
    // Anything reading the map must use these exact literals.
    hashMapValue.put("Today", today)
    hashMapValue.put("Upcoming", upcoming)
    // Assigned once, after both lists are in place, so replica never holds a map with only one
    // section.
    replica.value = hashMapValue
  }

  suspend fun getVisibleFarmUserSettingsFromSmartStore(scope: x_2, replica: a1_2<DQMSFarmSetupSettingsQuery?>, farms: List<ElrinexItem>) {
    withContext(scope, FarmSettingsSummaryLoader(replica,this, farms,null,scope))
  }

  suspend fun getWindSpeedLAFromSmartStore(scope: x_2, replica: a1_2<List<WindSpeedReplicaModel>?>, iovaPath: String?, soupURL: String?) {
    withContext(scope,  WindSpeedLoader(replica,this,iovaPath,soupURL,null,scope))
  }

  /**
   * Reports whether title exists under the app folder in internal storage; for example, title
   * "a.pdf" checks filesDir/<app_name>/a.pdf. A directory with that name also counts, since
   * File.exists is true for directories.
   */
  fun isDespExist(title: String): Boolean {
    try {
      // The folder name comes from the app_name string resource, so changing that resource changes
      // where files are looked up.
      val rootPath = File(appContext.filesDir.toString() + "/" + appContext.getString(R.string.app_name))
      val file = File("${rootPath}/$title")
      if (file.exists()) {
        return true
      }
    } catch (e: Exception) {
      // Any exception while building the path or checking it is reported as absent, not rethrown.
      return false
    }
    return false
  }

  /**
   * Same lookup as isDespExist, but returns the absolute path when found and an empty string
   * otherwise. Callers must test for empty rather than null.
   */
  fun isFileExist(title: String): String {
    try {
      val rootPath = File(appContext.filesDir.toString() + "/" + appContext.getString(R.string.app_name))
      val file = File("${rootPath}/$title")
      if (file.exists()) {
        return file.absolutePath
      }
    } catch (e: Exception) {
      // An exception gives the same empty result as a missing file, so the two cases cannot be
      // told apart.
      return ""
    }
    return ""
  }

  suspend fun refreshAgriChemicalBlockFromSmartStore(scope: x_2, replica: a1_2<ArrayList<HashMap<String, String>>?>, scheduleRefined: String) {
    withContext(scope, AgriChemicalBlockLoader(replica,this, scheduleRefined,null,scope))
  }

  /**
   * rangeDate is a single String here, unlike the List<AccessDateRangeData> taken by the other
   * range-filtered methods.
   */
  suspend fun refreshAgriProductsFromSmartStore(scope: x_2, replica: a1_2<HashMap<String, String>?>, iovaPath: String?, soupURL: String?, rangeDate:String) {
    withContext(scope, AgriProductsLoader(this,scope, iovaPath,soupURL,rangeDate,replica,null))
  }

  /**
   * Returns the String produced by the loader to the caller.
   */
  suspend fun refreshAllFarmSeasonFromSmartStore(scope: x_2, replica: a1_2<List<DQMSFarmSeasonTableModel>?>): String {
    return withContext(scope, AllFarmSeasonLoader(replica,this,null,scope))
  }

  suspend fun refreshAnimalTreatedDataSmartStore(scope: x_2, replica: a1_2<List<TreatDataQueryModel>?>, externalId: String, iovaPath: String?,rangeDate:List<AccessDateRangeData>, showQueue: Boolean) {
    withContext(scope, AnimalTreatedDataLoader(replica,this,externalId,iovaPath,rangeDate,null,scope,showQueue))

  }

  suspend fun refreshAnimalTreatedEstimatedRTV(scope: x_2, replica: a1_2<ArrayList<RTVModel>?>, withdrawPeriod: ArrayList<String>, iovaPath: String, soupURL: String, rangeDate:List<AccessDateRangeData>, selectedSpeciesTab: String) {
    withContext(scope, AnimalTreatedEstimatedRtvLoader(withdrawPeriod,this,scope,iovaPath,soupURL,rangeDate,selectedSpeciesTab,replica,null))
  }

  suspend fun refreshAnimalsSmartStoreExternalId(scope: x_2, replica: a1_2<List<AnimalsQueryModel>?>, scheduleRefined: String) {
    withContext(scope, AnimalsExternalIdLoader(replica,this, scheduleRefined,null,scope))
  }

  suspend fun refreshBlockApplicationFromSmartStore(scope: x_2, replica: a1_2<ArrayList<HashMap<String, String>>?>, soupURL: String) {
    withContext(scope, BlockApplicationLoader(replica,this,soupURL,null,scope))
  }

  suspend fun refreshCheckRecordEntry(scope: x_2, scheduleRefined: String, replica: a1_2<CheckRecordEntryList?>) {
    withContext(scope, CheckRecordEntryLoader(replica,this,scheduleRefined,null,scope))
  }

  suspend fun refreshContentDocumentIdFromSmartStore(scope: x_2, replica: a1_2<List<FileDataModel>?>, soupURL: String) {
    withContext(scope, PhotoDocumentLoader(replica,this,soupURL,null,scope))
  }

  /**
   * iovaPath is typed Any? here, unlike the String forms used elsewhere. It reaches the loader
   * unchanged.
   */
  suspend fun refreshCreateEditFDRSmartStore(scope: x_2, farmName: String, replica: a1_2<CreateEditSeasonalRecordModel?>, farmSeasonRecordId: String, iovaPath: Any?) {
    withContext(scope, CreateEditFdrLoader(this,scope,farmName,iovaPath,farmSeasonRecordId,replica,null))
  }

  suspend fun refreshDocumentIdFromSmartStore(scope: x_2, replicaTBU: a1_2<List<FileDataModel>?>, soupURL: String) {
    withContext(scope, DocumentIdLoader(replicaTBU,this,soupURL,null,scope))
  }

  suspend fun refreshFarmSeasonFromSmartStore(scope: x_2, replica: a1_2<DQMSFarmSeasonTableModel?>, scheduleRefined: String) {
    withContext(scope, FarmSeasonLoader(replica,this,scheduleRefined,null, scope))
  }

  suspend fun refreshFarmSettingsListFromSmartStore(scope: x_2, replica: a1_2<List<DQMSFarmsSettingsTableModel>?>, isSorting:Boolean) {
    withContext(scope, FarmSettingsListLoader(this,scope,replica,isSorting,null))
  }

  suspend fun refreshElrinexFromSmartStore(scope: x_2, elrinex: a1_2<List<List<ElrinexItem>>?>, iovaPath: String, soupURL: String) {
    withContext(scope, LoadElrinexHistoryRunner(elrinex, this, iovaPath, soupURL,null,scope))
  }

  suspend fun refreshPhotoDocumentIdFromSmartStore(scope: x_2, replica: a1_2<List<FileDataModel>?>, iovaPath: String, soupURL: String, photoTag: String,documentTag: PhotoDocumentTag) {
    withContext(scope, PhotoAttachmentLoader(this,scope, iovaPath,soupURL,photoTag,replica,null))
  }

  suspend fun refreshRecentAgriProductsFromSmartStore(scope: x_2, recentAgriReplica: a1_2<HashMap<String, String>?>, iovaPath: String?, soupURL: String?, recentAgriProduct: String,rangeDate:List<AccessDateRangeData>) {
    withContext(scope, RecentAgriProductsLoader(this,scope, iovaPath,soupURL,recentAgriProduct,rangeDate,recentAgriReplica,null))
  }

  suspend fun refreshRecentlyElrinexSmartStore(scope: x_2, recentElrinex: a1_2<List<List<ElrinexItem>>?>, scheduleRefined: String) {
    withContext(scope, RecentlyPaddockLoader(recentElrinex,this,scheduleRefined,null,scope))
  }

  suspend fun refreshRecentlyTreatedAnimalsSmartStore(scope: x_2, replica: a1_2<List<RecentTreatedAnimalsData>?>, iovaPath: String, soupURL: String, recentFilter: String, recentAnimalFilterList: List<String>?, elrinexName: String?, elrinexFilter: Boolean, sortBy: String, rangeDate:List<AccessDateRangeData>,AnimalRequired: Boolean) {
    // Arguments go to RecentTreatmentsCoroutine by position, in an order unlike this method's own.
    // Several of them are Strings, so a misordering would still compile. Keep the positions in
    // step with its constructor.
    withContext(scope, RecentTreatmentsCoroutine(this,recentFilter,rangeDate,iovaPath,scope,recentAnimalFilterList,elrinexName,AnimalRequired,soupURL,replica,elrinexFilter,sortBy,null))
  }

  suspend fun refreshRecentlyTreatedDiagnosticsSmartStore(scope: x_2, recentDiagnosticsHashMap: a1_2<HashMap<String, ArrayList<RecentlyTreatedCustomDiagnostics>>?>, iovaPath: String) {
    withContext(scope, RecentlyTreatedDiagnosticsLoader(recentDiagnosticsHashMap,this,iovaPath,null,scope))
  }

  suspend fun refreshRecordPageEntryListFDRFromSmartStore(scope: x_2, farmSeasonRecordId: a1_2<*>, queryListModel: a1_2<RecordPageEntryListModelFDR?>, treatmentExtraData: a1_2<TreatmentExtraDataModel?>, replica: g_2) {
    withContext(scope, RecordPageEntryFdrLoader(this,scope,replica,queryListModel,treatmentExtraData,null))
  }

  suspend fun refreshRecordPageEntryListFromSmartStore(scope: x_2, empty: a1_2<RecordPageListModel?>, farmSeasonRecordId: String, iovaPath: String?) {
    withContext(scope, RecordPageEntryLoader(empty,this,farmSeasonRecordId, iovaPath,null,scope))
  }

  suspend fun refreshRecordsListFromSmartStore(scope: x_2, replica: a1_2<HashMap<String, List<RecordListQueryModel>>?>, iovaPath: String?, soupURL: String?) {
    withContext(scope, RecordsListLoader(replica,this,iovaPath, soupURL,null,scope))
  }

  suspend fun refreshSalesDocumenRecord(scope: x_2, replicaTBU: a1_2<RensaTorRecordItem?>, orderId: String, soupEntryId: String, soupUrl: String,rangeDate:List<AccessDateRangeData>) {
    withContext(scope, SalesDocumentRecordLoader(this,scope,soupUrl,orderId,soupEntryId,rangeDate,replicaTBU,null))
  }

  suspend fun refreshSalesDocumenRecords(scope: x_2, rensaTor: a1_2<out List<RensaTorRecordItem>?>, soupEntryId: String,rangeDate:List<AccessDateRangeData>) {
    withContext(scope, SalesRecordsLoader(this,scope,soupEntryId,rangeDate,rensaTor,null))
  }

  suspend fun refreshRensaTorSmartStore(scope: x_2, replica: a1_2<List<RensaTorItem?>>, soupEntryId: String,rangeDate:List<AccessDateRangeData>) {
    withContext(scope, SalesDocumentLoader(this,scope,soupEntryId,rangeDate,replica,null))
  }

  suspend fun refreshSeasonStatusFDRSmartStore(scope: x_2, season: String, replica: a1_2<SeasonToDateQueryModel?>) {
    withContext(scope, RecordPageFdrLoader(replica,this,season,null,scope))
  }

  /**
   * Takes the scope as its last argument, unlike most methods in this class; runAllErrors does the
   * same.
   */
  suspend fun refreshStoreStatus(stateList: a1_2<List<HashMap<String, Any>>?>,scope: x_2) {
    withContext(scope, StoreStatusLoader(stateList,this,null,scope))
  }

  suspend fun refreshSummaryPageCompletedRecordsSmartStore(scope: x_2, replica: a1_2<HashMap<Int, List<RecordPageRecordsQueryModel>>?>, farmSeasonRecordId: String, iovaPath: String?) {
    withContext(scope, SummaryPageCompletedLoader(replica,this,farmSeasonRecordId,iovaPath,null,scope))
  }

  /**
   * The run* methods return the loader's String result, which may be null, instead of writing into
   * a holder.
   */
  suspend fun runAgriChemicalBlockQuery(scope: x_2, scheduleRefined: String?): String? {
    return withContext(scope, AgriChemicalBlockQuery(this,scheduleRefined,null))
  }

  suspend fun runAgriProductEntryQuery(scope: x_2, prod: String?, iovaPath: String?, soupURL: String?): String? {
    return withContext(scope, AgriProductEntryQuery(this,iovaPath, soupURL,prod,null))
  }

  suspend fun runAgriRecentProductEntryQuery(scope: x_2, recentAgriProduct: String?, iovaPath: String, soupURL: String, rangeDate:List<AccessDateRangeData>): String? {
    return withContext(scope, AgriRecentProductEntryQuery(this,soupURL,iovaPath,recentAgriProduct,rangeDate,null))
  }

  suspend fun runAllErrors(replica: ErrorLog, querySpecAgri: DividerSemantics, scope: x_2) {
    withContext(scope, AllErrorsLoader(querySpecAgri,this,replica,null))
  }

  suspend fun runAllFarmSeasonEntryQuery(scope: x_2): String? {
    return withContext(scope, AllFarmSeasonEntryQuery(this,null))
  }

  suspend fun runAllFarmUserSettingsSummaryQuery(scope: x_2): String? {
    return withContext(scope, AllFarmUserSettingsSummaryQuery(this,null))
  }

  suspend fun runAnimalIDTreatmentQuery(scope: x_2, perId: String?, iovaPath: String?): String? {
    return withContext(scope, AnimalTreatmentLoader(this,iovaPath,perId,null))
  }
}
