package nz.co.pelsatra.mobile.fonterra.dqmsApp

import app.dairy.tasks.TreatmentViewModel
import com.application.dairy.diary.osam.OSAMActivity
import com.salesforce.androidsdk.mobilesync.app.MobileSyncSDKManager
import com.salesforce.androidsdk.rest.RestClient
import com.salesforce.androidsdk.rest.RestRequest
import com.salesforce.androidsdk.smartstore.store.QuerySpec
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The record button's sick and diseased choice: two cows, a disease and the date, the save, the sync, Reports' detail, the Diary, an outcome and the sick list's Completed page. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1280dp")
class SickAndDiseasedTest : WithLocalOrg() {
    @Test
    fun twoSickCowsAreSavedSyncedAndShownInReports() {
        val (user, main) = signedInMain()
        val viewModel = main.get().mainViewModel

        Screens.click(main.get(), "Recordings")
        Screens.click(main.get(), "Sick & Diseased")
        val started = shadowOf(main.get()).nextStartedActivityForResult
        assertEquals(102, started.requestCode)
        val osam = Robolectric.buildActivity(OSAMActivity::class.java, started.intent).setup().get()
        val today = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(Date())
        assertTrue(Screens.record(osam, "osam-1-record").contains("$today (Today)"))

        // A cow by Animal ID, then one by Birth ID: "12 - 34 - 5" leaves Continue disabled until part 1 has its year.
        Screens.click(osam, "Add Cow +")
        Screens.type(osam, 0, "2061")
        Screens.click(osam, "Left Front")
        Screens.click(osam, "Continue")
        Screens.click(osam, "Add Another Cow +")
        Screens.click(osam, "Birth ID")
        Screens.type(osam, 0, "12")
        Screens.type(osam, 1, "34")
        Screens.type(osam, 2, "5")
        Screens.record(osam, "osam-2-birth-id")
        assertFalse(Screens.enabled(osam, "Continue"))
        // Part 1 tapped and typed one key at a time: its last digit moves focus on once.
        for (typed in listOf("2", "20", "201", "2019")) Screens.type(osam, 0, typed, focus = typed == "2")
        assertTrue(Screens.enabled(osam, "Continue"))
        Screens.click(osam, "Continue")
        Screens.click(osam, "Select disease")
        Screens.type(osam, 0, "Mastitis")
        Screens.click(osam, "Continue")
        val record = Screens.record(osam, "osam-3-cows")
        assertTrue(record.toString(), record.containsAll(listOf("Animal ID 2061", "Birth ID 2019 - 34 - 5", "Mastitis")))
        Screens.click(osam, "Save")
        Screens.waitFor { osam.isFinishing }
        val result = shadowOf(osam)
        assertEquals(listOf("2061", "2019-34-5"), result.resultIntent.getStringArrayListExtra("ANIMAL_IDS"))

        // In the store and in the org, both pointing at the one diagnosis.
        val store = MobileSyncSDKManager.J().getSmartStore(MobileSyncSDKManager.DEFAULT_STORE, user)
        val stored = store.query(QuerySpec.buildSmartQuerySpec("SELECT {Animal_Treatment__c:Areas_Affected__c} FROM {Animal_Treatment__c} " +
            "WHERE {Animal_Treatment__c:Disease_Condition__c} = 'Mastitis' AND {Animal_Treatment__c:Sick_and_Diseased_Outcome__c} = 'Sick'", 10), 0)
        assertEquals(2, stored.length())
        val diagnosis = result.resultIntent.getStringArrayListExtra("DIAGNOSTICS")!!.single()
        val inOrg = { soql: String -> RestClient(user).sendSync(RestRequest.getRequestForQuery(RestRequest.API_VERSION, soql)).asJSONObject().getInt("totalSize") }
        assertEquals(2, inOrg("SELECT Id FROM Animal_Treatment__c WHERE Diagnosis__c = '$diagnosis' AND Sick_and_Diseased_Outcome__c = 'Sick'"))
        assertEquals(1, inOrg("SELECT Id FROM Diagnosis__c WHERE Id = '$diagnosis'"))

        // MainActivity opens the record in Reports.
        shadowOf(main.get()).receiveResult(started.intent, result.resultCode, result.resultIntent)
        Screens.idle()
        assertTrue(main.get().navigator!!.currentDestination!!.route!!.startsWith("reports_osam_animal_treatment"))
        Screens.waitFor { viewModel.osamEntries.value.size == 2 }
        val detail = Screens.record(main.get(), "osam-4-detail")
        assertTrue(detail.toString(), detail.containsAll(listOf("Mastitis", today, "Animal ID 2061", "Left Front · Sick", "Birth ID 2019-34-5")))

        // After a sync the Diary lists both cows under "Sick Animals Observed", whose row opens the sick list.
        val before = viewModel.syncStates.value
        TreatmentViewModel.startSync(viewModel)
        Screens.waitFor(600) { viewModel.syncStates.value !== before && !viewModel.syncing.value }
        main.get().navigator!!.navigate("Diary")
        Screens.waitWhile(400) { "Sick Animals Observed" !in Screens.texts(main.get()) }
        val diary = Screens.record(main.get(), "osam-5-diary")
        assertTrue(main.get().navigator!!.currentDestination!!.route + diary, diary.containsAll(listOf("Sick Animals Observed", "2061, 2019-34-5")))
        Screens.click(main.get(), "Sick Animals Observed")
        Screens.waitWhile(200) { "Record outcome" !in Screens.texts(main.get()) }
        val list = Screens.record(main.get(), "osam-6-sick-list")
        assertTrue(main.get().navigator!!.currentBackStack.value.map { it.destination.route }.toString() + list, "Record outcome" in list)

        // "Record outcome" on the first cow (Birth ID 2019-34-5): Culled, in the store and, after the sync, in the org.
        Screens.click(main.get(), "Record outcome")
        Screens.click(main.get(), "Culled")
        assertTrue(Screens.record(main.get(), "osam-7-outcome").contains("Birth ID 2019-34-5"))
        Screens.click(main.get(), "Save")
        Screens.waitFor { inOrg("SELECT Id FROM Animal_Treatment__c WHERE Birth_ID__c = '2019-34-5' AND Sick_and_Diseased_Outcome__c = 'Culled'") == 1 }
        assertEquals(1, store.query(QuerySpec.buildSmartQuerySpec("SELECT {Animal_Treatment__c:Id} FROM {Animal_Treatment__c} " +
            "WHERE {Animal_Treatment__c:Sick_and_Diseased_Outcome__c} = 'Culled' AND {Animal_Treatment__c:Age_of_Cow_at_Death__c} = '24 Months +'", 10), 0).length())
        // Back on the sick list the cow has moved from Current to Completed, with its outcome.
        Screens.waitWhile(1200) { Screens.texts(main.get()).let { "2019-34-5" in it || "Completed" !in it } }
        val afterOutcome = Screens.record(main.get(), "osam-8-list")
        assertTrue(main.get().navigator!!.currentBackStack.value.map { it.destination.route }.toString() + afterOutcome, "2019-34-5" !in afterOutcome)
        Screens.click(main.get(), "Completed")
        Screens.waitWhile(200) { "Culled" !in Screens.texts(main.get()) }
        val completed = Screens.record(main.get(), "osam-9-completed")
        assertTrue(completed.toString(), completed.containsAll(listOf("2019-34-5", "Culled")))
        main.pause().stop().destroy()
        Screens.idle()
    }
}
