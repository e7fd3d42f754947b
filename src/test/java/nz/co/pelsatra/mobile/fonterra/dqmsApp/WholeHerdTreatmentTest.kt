package nz.co.pelsatra.mobile.fonterra.dqmsApp

import android.app.Activity
import com.application.dairy.diary.wholeherdtreatment.WholeHerdTreatmentActivity
import com.salesforce.androidsdk.mobilesync.app.MobileSyncSDKManager
import com.salesforce.androidsdk.rest.RestClient
import com.salesforce.androidsdk.rest.RestRequest
import com.salesforce.androidsdk.smartstore.store.QuerySpec
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The record button's whole herd treatment: a new Group/Mob, a reason, the treatment, its page, the Diary tab. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1280dp")
class WholeHerdTreatmentTest : WithLocalOrg() {
    @Test
    fun aNewGroupMobNeedsANameAndItsTreatmentIsSavedSyncedAndDue() {
        val (user, main) = signedInMain()

        Screens.click(main.get(), "Recordings")
        Screens.click(main.get(), "Whole Herd Treatment")
        val started = shadowOf(main.get()).nextStartedActivityForResult
        assertEquals(110, started.requestCode)
        val herd = Robolectric.buildActivity(WholeHerdTreatmentActivity::class.java, started.intent).setup().get()
        Screens.waitFor { "Heifers" in Screens.texts(herd) }
        Screens.record(herd, "wht-1-reason")

        // New... with no name, and a reason: Next does not go on.
        Screens.click(herd, "New...")
        Screens.click(herd, "Other")
        Screens.type(herd, 1, "Lice")
        Screens.click(herd, "Next")
        assertTrue("Treatment Details" !in Screens.texts(herd))
        Screens.type(herd, 0, "Calf Mob")
        Screens.click(herd, "Next")
        assertTrue(Screens.record(herd, "wht-2-treatment").contains("Calf Mob"))
        // A product used before whose record gives no dose unit keeps the form's unit.
        Screens.click(herd, "Eprinex")
        assertTrue("DOSE (ml)" in Screens.texts(herd))
        // One whose record gives no milk withholding unit keeps the form's unit too.
        Screens.click(herd, "Dectomax")
        assertTrue("MILK WITHHOLDING (Days)" in Screens.texts(herd))
        listOf("Eprinex", "25", "Pour-on", "1", "0", "14").forEachIndexed { index, value -> Screens.type(herd, index, value) }
        Screens.click(herd, "Save")
        Screens.waitFor { herd.isFinishing }
        val result = shadowOf(herd)
        assertEquals(Activity.RESULT_OK, result.resultCode)

        // In the store and, after the sync, in the org: a DWHT diagnosis and the WHT treatment pointing at it.
        val store = MobileSyncSDKManager.J().getSmartStore(MobileSyncSDKManager.DEFAULT_STORE, user)
        val stored = store.query(QuerySpec.buildSmartQuerySpec("SELECT {Animal_Treatment__c:Drug_Name__c} FROM {Animal_Treatment__c} " +
            "WHERE {Animal_Treatment__c:Mob_Name__c} = 'Calf Mob' AND {Animal_Treatment__c:Status__c} = 'Treating'", 10), 0)
        assertEquals(1, stored.length())
        assertEquals(1, store.query(QuerySpec.buildSmartQuerySpec("SELECT {Diagnosis__c:Id} FROM {Diagnosis__c} " +
            "WHERE {Diagnosis__c:Mob_Name__c} = 'Calf Mob' AND {Diagnosis__c:RecordType.Name} = 'DWHT'", 10), 0).length())
        val diagnosis = result.resultIntent.getStringArrayListExtra("DIAGNOSTICS")!![0]
        val inOrg = { soql: String -> RestClient(user).sendSync(RestRequest.getRequestForQuery(RestRequest.API_VERSION, soql)).asJSONObject().getInt("totalSize") }
        assertEquals(1, inOrg("SELECT Id FROM Diagnosis__c WHERE Id = '$diagnosis' AND Mob_Name__c = 'Calf Mob'"))
        assertEquals(1, inOrg("SELECT Id FROM Animal_Treatment__c WHERE Diagnosis__c = '$diagnosis' AND Reason_for_Use__c = 'Other' " +
            "AND Farm__c = 'a0F000000000001' AND RecordTypeId = '012000000001201'"))

        // MainActivity opens its page under Reports; the Diary tab lists it among the herd treatments to administer.
        shadowOf(main.get()).receiveResult(started.intent, result.resultCode, result.resultIntent)
        Screens.waitFor { "Eprinex" in Screens.texts(main.get()) }
        assertTrue(main.get().navigator!!.currentDestination!!.route!!.startsWith("reports_wht"))
        assertTrue(Screens.record(main.get(), "wht-3-detail").containsAll(listOf("Whole Herd Treatment", "Calf Mob", "Reason: Lice")))
        main.get().navigator!!.popBackStack()
        // Listed also after the next sync, the main screen opened again.
        runBlocking { main.get().mainViewModel.syncAll(user) }
        main.pause().resume()
        Screens.waitFor { "Calf Mob" in Screens.texts(main.get()) }
        Screens.record(main.get(), "wht-4-recordings")
        Screens.click(main.get(), "Diary")
        Screens.waitWhile(200) { Screens.texts(main.get()).let { diary -> diary.none { it.startsWith("Herd Treatment") } || diary.none { it.contains("Eprinex") } } }
        val diary = Screens.record(main.get(), "wht-5-diary")
        assertTrue(diary.toString(), diary.any { it.startsWith("Herd Treatment") } && diary.any { it.contains("Eprinex") })
        main.pause().stop().destroy()
        Screens.idle()
    }
}
