package com.application.dairy.diary.monthlyhyginecheck.presentation

import android.content.Context
import android.net.ConnectivityManager
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.compose.support.ComposeUtils
import app.sync.VatRecord
import app.sync2.RecordingPageEntrySync
import app.sync2.RecordingPageSync
import com.salesforce.androidsdk.accounts.UserAccount
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import records.MpcRecordInfo
import sobject.SObjectRecord

/**
 * The view model of MHCActivity, the monthly hygiene check of one month of a farm: the month's page
 * (Recording_Page__c, keyed "<farm>_<yyyyMM01>") and its entries (Recording_Page_Entry__c), one per check or vat,
 * read from and written to the local store, which the next sync sends to the org.
 */
class CheckSubmitter : ViewModel() {
    lateinit var currentUser: UserAccount

    /** The farm's Salesforce id and Aspire id, and the month as "yyyyMM01". */
    @JvmField var farmId: String = ""
    @JvmField var aspireId: String = ""
    @JvmField var period: String = ""

    /** The farm's recording pages (the months' MPC records; not its farm dairy record pages, which have an FDR id). */
    @JvmField val records: MutableState<List<SObjectRecord>> = mutableStateOf(emptyList())
    val mpcRecords: MutableState<List<SObjectRecord>> get() = records

    /** The entries of the month. */
    @JvmField val entries: MutableState<List<SObjectRecord>> = mutableStateOf(emptyList())

    /** The vats of the vat check (the sync calls them vatStates), the last one left open, and the one to open. */
    @JvmField val addAnotherVatList: MutableState<List<HygieneEntry>> = mutableStateOf(emptyList())
    val vatStates: MutableState<List<HygieneEntry>> get() = addAnotherVatList
    @JvmField val incompleteIndex: MutableState<Int> = mutableStateOf(-1)
    @JvmField val selectedIndex: MutableState<Int> = mutableStateOf(-1)

    /** Store writes run one after the other, in the order they are asked for. */
    private val storeDispatcher = Dispatchers.IO.limitedParallelism(1)

    val monthKey: String get() = "${farmId}_$period"

    /** Reads the farm's pages and the month's entries; the month gets its page when it has none. */
    fun loadMonth(pageId: String?, month: String) {
        viewModelScope.launch(storeDispatcher) {
            readStore()
            if (records.value.none { (it.sObject as MpcRecordInfo).mpcId == monthKey }) {
                val pages = RecordingPageSync(currentUser)
                pages.createRecord(MpcRecordInfo(
                    name = "MHC $month", date = "${period.take(4)}-${period.substring(4, 6)}-01", farm = farmId,
                    appFarmAspireId = aspireId, mpcId = monthKey, monthlyStatus = "IN_PROGRESS", relatedMonth = month,
                    recordTypeDeveloperName = "MHC", completedChecks = "0"))
                // The month's entries point at the page by its org id: with a network, the new page goes up first.
                val connectivity = ComposeUtils.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                if (connectivity.activeNetwork != null) runCatching { pages.syncUpOnly() }
                readStore()
            }
        }
    }

    /** Reads the store again (after a sync or another screen's change). */
    fun refreshMonths(year: String) {
        viewModelScope.launch(storeDispatcher) { readStore() }
    }

    private suspend fun readStore() {
        records.value = RecordingPageSync(currentUser).refreshRecordsListFromSmartStore()
            .filter { (it.sObject as MpcRecordInfo).let { page -> page.farm == farmId && page.fdrValue.isNullOrEmpty() } }
        entries.value = RecordingPageEntrySync(currentUser).refreshRecordsListFromSmartStore()
            .filter { (it.sObject as VatRecord).name.orEmpty().startsWith(monthKey) }
    }

    /** The stored entries of the check [type]. */
    fun entriesOf(type: String?): List<SObjectRecord> =
        entries.value.filter { (it.sObject as VatRecord).name.orEmpty().startsWith("${monthKey}_${type}") }

    /** The vats of the vat check [type], from its stored entries (VatItemsBuilderContinuation), or one empty vat. */
    fun loadVats(type: String?) {
        addAnotherVatList.value = listOf(newVat("1"))
        val stored = mutableStateOf(entriesOf(type))
        viewModelScope.launch { VatItemsBuilderContinuation(this@CheckSubmitter, stored, null).invoke(this, null) }
    }

    /** Adds a vat to the form, for the stored entry [recordId] or a new one. */
    fun addVatState(recordId: String?, name: String) {
        addAnotherVatList.value = addAnotherVatList.value + newVat(name, recordId)
    }

    /** Saves a new entry of the month, then runs [afterAction]. */
    fun saveRecord(record: VatRecord, afterAction: () -> Unit) = createRecord(record, afterAction)

    /** Saves the changes of [record] (none for null), then runs [afterAction]. */
    fun submitRecord(record: SObjectRecord?, afterAction: () -> Unit) = updateRecord(record, afterAction)

    fun createRecord(record: VatRecord, afterAction: () -> Unit) {
        viewModelScope.launch(storeDispatcher) {
            RecordingPageEntrySync(currentUser).createRecord(record)
            finishWrite(afterAction)
        }
    }

    fun updateRecord(record: SObjectRecord?, afterAction: () -> Unit) {
        viewModelScope.launch(storeDispatcher) {
            processItem(record, this@CheckSubmitter)
            finishWrite(afterAction)
        }
    }

    /** Reads the month again and hands back to the screen. */
    private suspend fun finishWrite(afterAction: () -> Unit) {
        readStore()
        withContext(Dispatchers.Main) { afterAction() }
    }

    companion object {
        /** Writes the changes of [record] to the store. */
        @JvmStatic
        suspend fun processItem(record: SObjectRecord?, submitter: CheckSubmitter) {
            if (record != null) RecordingPageEntrySync(submitter.currentUser).updateById(record.recordId, record.sObject)
        }
    }
}
