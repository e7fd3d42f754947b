/*
 * Runs the app's sync under Robolectric against a local org server started from the seeded
 * org.json, and checks data in both directions. setUp gives each test a new MobileSyncSDKManager,
 * a reset SyncManager, a started server and a signed-in user; tearDown stops the server. The tests
 * cover: seeded data pulled into the soups and parsed back into models; a device record pushed up
 * and given the org's Id; a record the org refuses staying local with a logged SyncError; and
 * local deletes of both never-synced and synced records.
 */
package app.sync2

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import app.dairy.tasks.TreatmentViewModel
import app.sync.ElrinexItem
import app.dose.DataSyncedPref
import app.elrinex.history.localDeleteSync
import app.sync.VatRecord
import block.Item
import com.application.dairy.diary.MainApplication
import com.salesforce.androidsdk.accounts.UserAccount
import com.salesforce.androidsdk.app.SalesforceSDKManager
import com.salesforce.androidsdk.mobilesync.app.MobileSyncSDKManager
import com.salesforce.androidsdk.mobilesync.manager.SyncManager
import com.salesforce.androidsdk.rest.RestClient
import com.salesforce.androidsdk.rest.RestRequest
import cp.i_2
import hex.HexUtils
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import orgserver.LocalOrgServer
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sync.SyncError
import treatment.TreatmentRecord
import java.io.File
import java.security.MessageDigest

/** The local store against the org in stubs/orgserver, seeded from its org.json. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OrgSyncTest {
    private lateinit var org: LocalOrgServer
    private lateinit var user: UserAccount

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        SalesforceSDKManager.D = MobileSyncSDKManager(context)
        // Reset for each test, so no sync manager cached for an earlier test's user carries over.
        SyncManager.reset()
        // use closes the seed file once the server has read it; port 8765 is fixed, so it must be
        // free when each test starts.
        org = File("stubs/orgserver/org.json").inputStream().use { LocalOrgServer.start(8765, it) }
        user = signIn()
    }

    @After
    fun tearDown() {
        org.stop()
    }

    @Test
    fun seededRecordsReachTheSoupsAndReadBackAsModels() = runBlocking {
        TreatmentViewModel().syncAll(user)

        val farms = FarmSync(user).refreshRecordsListFromSmartStore()
        // Compared as sets, so the order in which the soup returns the farms does not matter.
        assertEquals(setOf("Home Farm", "Hill Farm"), farms.map { (it.sObject as ElrinexItem).name }.toSet())

        // The app's block query (GetDataFromLocalDB.fetchBlocks), read with the block parser.
        val store = MobileSyncSDKManager.J().I("smartstore", user)
        // Selects only active blocks of the farm with Aspire ID 12345; the expected value is a
        // list, so the order of the rows is checked as well.
        val rows = store.q(i_2("SELECT {Block__c:_soup} FROM {Block__c} WHERE {Block__c:Farm__r.Aspire_ID__c} = '12345' " +
            "AND {Block__c:Active__c} = 'true' ", 10000), 0)
        // Each row is an array whose first element is the soup entry, which the parser turns back
        // into an Item.
        val blocks = (0 until rows.length()).map { Item.PARSER.parse(rows.getJSONArray(it).getJSONObject(0)).sObject as Item }
        assertEquals(listOf("Paddock 1", "Paddock 3"), blocks.map { it.name })

        val treatments = store.q(i_2("SELECT {Animal_Treatment__c:_soup} FROM {Animal_Treatment__c} at " +
            "WHERE at.{Animal_Treatment__c:Farm__r.Aspire_ID__c} = '12345'", 10000), 0)
        // Only the first row is checked, so the seeded Penicillin treatment of animal 1042 must
        // come first for farm 12345.
        val treatment = TreatmentRecord.PARSER.parse(treatments.getJSONArray(0).getJSONObject(0)).sObject as TreatmentRecord
        assertEquals("1042", treatment.animalId)
        assertEquals("Penicillin", treatment.productName)
    }

    @Test
    fun recordSavedOnTheDeviceReachesTheOrgOnTheNextSync() = runBlocking {
        val vm = TreatmentViewModel()
        vm.syncAll(user)
        val repo = RecordingPageEntrySync(user)
        repo.createRecord(VatRecord(name = "M1_VAT_1", farmId = "a0F000000000001", checkStatus = "COMPLETE", part1 = "72"))

        // This second syncAll pushes the record created after the first one.
        vm.syncAll(user)

        // Asked straight from the org through REST, so the check does not depend on the local
        // store.
        val answer = RestClient(user).sendSync(RestRequest.getRequestForQuery(RestRequest.API_VERSION,
            "SELECT Id, Name, Wash_Start_Temp__c FROM Recording_Page_Entry__c WHERE Name = 'M1_VAT_1'")).asJSONObject()
        assertEquals(1, answer.getInt("totalSize"))
        val inOrg = answer.getJSONArray("records").getJSONObject(0)
        assertEquals("72", inOrg.getString("Wash_Start_Temp__c"))
        val local = repo.refreshRecordsListFromSmartStore().single { (it.sObject as VatRecord).name == "M1_VAT_1" }
        // Equal ids show that the sync wrote the org's Id back into the local entry.
        assertEquals(inOrg.getString("Id"), local.recordId)
    }

    @Test
    fun recordTheOrgRefusesStaysLocalAndIsLogged() = runBlocking {
        val repo = RecordingPageEntrySync(user)
        TreatmentViewModel().syncAll(user)
        // Created without a farmId; the org's answer is the REQUIRED_FIELD_MISSING error asserted
        // below.
        val saved = repo.createRecord(VatRecord(name = "M1_VAT_2", checkStatus = "COMPLETE"))

        repo.syncUpOnly()

        val local = repo.refreshRecordsListFromSmartStore().single { (it.sObject as VatRecord).name == "M1_VAT_2" }
        assertEquals(saved.recordId, local.recordId)
        // An id that still starts with "local" shows the record never received an org Id.
        assertTrue(local.recordId.startsWith("local"))
        val store = MobileSyncSDKManager.J().I("smartstore", user)
        // Reads only the first error row, so the refused record's error must be the first one
        // logged.
        val rows = store.q(i_2("SELECT {SyncErrors__c:_soup} FROM {SyncErrors__c}", 10), 0)
        val error = SyncError.PARSER.parse(rows.getJSONArray(0).getJSONObject(0)).sObject as SyncError
        assertEquals("REQUIRED_FIELD_MISSING", error.error)
        assertEquals(saved.recordId, error.recordId)
    }

    @Test
    fun recordDeletedOnTheDeviceLeavesTheStoreOrGoesToTheOrgAsADelete() = runBlocking {
        MainApplication.appContext = ApplicationProvider.getApplicationContext()
        TreatmentViewModel().syncAll(user)
        val repo = RecordingPageEntrySync(user)
        // Never synced: removed from the soup at once, and from the repository's records.
        val draft = repo.createRecord(VatRecord(name = "M1_VAT_3", farmId = "a0F000000000001", checkStatus = "COMPLETE"))
        // A record that was never synced is removed outright, so localDeleteSync returns null and
        // nothing is left to push.
        assertNull(repo.localDeleteSync(draft.recordId, "Id"))
        assertTrue(repo.refreshRecordsListFromSmartStore().none { it.recordId == draft.recordId })
        assertTrue(DataSyncedPref(HexUtils.toHex(MessageDigest.getInstance("SHA-256").digest(ByteArray(0))))
            .isDataSynced(MainApplication.appContext, false))

        // Synced: flagged as deleted, and the next sync up deletes it in the org.
        repo.createRecord(VatRecord(name = "M1_VAT_4", farmId = "a0F000000000001", checkStatus = "COMPLETE"))
        repo.syncUpOnly()
        val synced = repo.refreshRecordsListFromSmartStore().single { (it.sObject as VatRecord).name == "M1_VAT_4" }
        // A synced record comes back flagged instead of removed; the !! relies on a non-null
        // result in this case.
        val flagged = repo.localDeleteSync(synced.recordId, "Id")!!
        assertEquals("LocallyDeleted", android.support.v4.media.c_2.D(flagged.syncState))
        // The flagged entry replaces the earlier one under the same id in the repository's
        // records, which the next syncUpOnly sends as a delete.
        assertEquals(flagged, repo.records[synced.recordId])
        repo.syncUpOnly()
        val answer = RestClient(user).sendSync(RestRequest.getRequestForQuery(RestRequest.API_VERSION,
            "SELECT Id FROM Recording_Page_Entry__c WHERE Name = 'M1_VAT_4'")).asJSONObject()
        // A totalSize of 0 shows the org has deleted the record.
        assertEquals(0, answer.getInt("totalSize"))
    }

    /** Signs in as the seeded farmer, as the login stand-in does. */
    private fun signIn(): UserAccount {
        // Uses the OAuth password grant against the local server's token endpoint; only
        // instance_url and access_token from its answer go into the account.
        val token = JSONObject(RestClient.http("POST", org.baseUrl() + "/services/oauth2/token", null,
            "grant_type=password&username=farmer%40example.com&password=farm2024", "application/x-www-form-urlencoded").body)
        return UserAccount("005000000000001", "00D000000000001", "farmer@example.com", null, "Sam Farmer",
            token.getString("instance_url"), token.getString("access_token"), emptyMap())
    }
}
