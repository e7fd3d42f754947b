package nz.co.pelsatra.mobile.fonterra.dqmsApp

import android.app.Activity
import app.dairy.tasks.TreatmentViewModel
import com.application.dairy.diary.landapplication.LandApplicationActivity
import com.salesforce.androidsdk.mobilesync.app.MobileSyncSDKManager
import com.salesforce.androidsdk.rest.RestClient
import com.salesforce.androidsdk.rest.RestRequest
import com.salesforce.androidsdk.smartstore.store.QuerySpec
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

/** The record button's land application through its first-commit steps: type, paddocks, product with rate, the save, its report and the fertiliser list. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1280dp")
class LandApplicationTest : WithLocalOrg() {
    @Test
    fun aFertiliserApplicationIsSavedSyncedReportedAndListed() {
        val (user, main) = signedInMain()
        val viewModel = main.get().mainViewModel

        // The record button, then land application: once the sync is done, the activity for 115 with the farm.
        Screens.click(main.get(), "Recordings")
        Screens.click(main.get(), "Land Application")
        Screens.waitFor { shadowOf(main.get()).peekNextStartedActivityForResult() != null }
        val started = shadowOf(main.get()).nextStartedActivityForResult
        assertEquals(115, started.requestCode)
        assertEquals("12345", started.intent.getStringExtra("Aspire_Id"))
        val la = Robolectric.buildActivity(LandApplicationActivity::class.java, started.intent).setup().get()

        // The first step: the type picked from its list, then the paddocks from the paddock search.
        Screens.click(la, "Select Application Type")
        Screens.click(la, "Fertiliser Application")
        Screens.click(la, "Select Elrinex(s) +")
        // A paddock row's title ends in two spaces (ActionListKt.elrinexItem).
        Screens.waitFor { "Paddock 3  " in Screens.texts(la) }
        // The search's rule: with nothing ticked Continue is disabled.
        assertFalse(Screens.enabled(la, "Continue"))
        Screens.click(la, "Paddock 1  ")
        Screens.click(la, "Paddock 3  ")
        assertTrue(Screens.record(la, "la-1-paddocks").containsAll(listOf("Paddock 1  ", "Paddock 3  ", "AVAILABLE PADDOCKS")))
        Screens.click(la, "Continue")
        assertTrue(Screens.record(la, "la-1-type").containsAll(listOf("Add Land Application", "Fertiliser Application", "Paddock 1", "Paddock 3")))
        Screens.click(la, "Next")
        // The application: a product picked, its rate, then the area it covered and what was applied.
        Screens.click(la, "Add Fertiliser Product +")
        Screens.click(la, "Select Product")
        Screens.waitFor { "Superphosphate" in Screens.texts(la) }
        Screens.click(la, "Superphosphate")
        Screens.type(la, 0, "200")
        Screens.record(la, "la-2-product")
        Screens.click(la, "Continue")
        // 4.5 ha and 2 ha wholly covered at 200 kg/ha.
        assertTrue(Screens.record(la, "la-2-application").containsAll(listOf("Superphosphate", "Area covered: 6.50 ha", "Total applied: 1300.00 kg")))
        Screens.click(la, "Save")
        Screens.waitFor { la.isFinishing }
        val result = shadowOf(la)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals(3, result.resultIntent.getIntExtra("LA_RECORD_TYPE", 0))
        val guid = result.resultIntent.getStringExtra("LA_EXTERNAL_GUID__C")!!

        // Stored: the application, its product and both paddock links, all sent to the org pointing at the application.
        val store = MobileSyncSDKManager.J().getSmartStore(MobileSyncSDKManager.DEFAULT_STORE, user)
        val count = { sql: String -> store.query(QuerySpec.buildSmartQuerySpec(sql, 10), 0).length() }
        // Every fertiliser product has a sub-type, so the fertiliser list's filter (NOT Effluent) drops only the effluent.
        val fertilisers = "SELECT {Agricultural_Product__c:Id} FROM {Agricultural_Product__c} WHERE {Agricultural_Product__c:RecordType.Name} = 'Fertiliser Product'"
        assertEquals(count(fertilisers) - count("$fertilisers AND {Agricultural_Product__c:Sub_Type__c} = 'Effluent'"),
            count("$fertilisers AND (NOT {Agricultural_Product__c:Sub_Type__c} = 'Effluent')"))
        assertEquals(1, count("SELECT {Agrichemical_Application__c:Id} FROM {Agrichemical_Application__c} WHERE {Agrichemical_Application__c:External_GUID__c} = '$guid'"))
        assertEquals(1, count("SELECT {Product_Application__c:Id} FROM {Product_Application__c} WHERE {Product_Application__c:Parent_GUID_AcApp__c} = '$guid'"))
        assertEquals(2, count("SELECT {Application_to_Block__c:Id} FROM {Application_to_Block__c} WHERE {Application_to_Block__c:Product_Application__r.External_GUID__c} = '$guid'"))
        val inOrg = { soql: String -> RestClient(user).sendSync(RestRequest.getRequestForQuery(RestRequest.API_VERSION, soql)).asJSONObject().getJSONArray("records") }
        val id = inOrg("SELECT Id FROM Agrichemical_Application__c WHERE External_GUID__c = '$guid'").getJSONObject(0).getString("Id")
        assertEquals(1, inOrg("SELECT Id FROM Product_Application__c WHERE Agricultural_Application__c = '$id'").length())
        assertEquals(2, inOrg("SELECT Id FROM Application_to_Block__c WHERE Product_Application__c = '$id'").length())

        // MainActivity opens the application's report, then Reports lists it among the fertiliser applications, also after a sync.
        shadowOf(main.get()).receiveResult(started.intent, result.resultCode, result.resultIntent)
        Screens.waitFor { "Superphosphate" in Screens.texts(main.get()) }
        assertTrue(Screens.record(main.get(), "la-3-report").containsAll(listOf("Fertiliser Application", "Paddock 1", "Paddock 3", "Area covered: 6.50 ha", "Rate Applied: 200 kg/ha")))
        main.get().navigator!!.popBackStack()
        TreatmentViewModel.startSync(viewModel)
        Screens.waitFor { !viewModel.syncing.value && viewModel.landApplications.value.any { it.agrichemicalApplication.externalGuid == guid } }
        val list = Screens.record(main.get(), "la-4-fertiliser-list")
        assertTrue(list.toString(), list.containsAll(listOf("Fertiliser Application", "Superphosphate", "Paddock 1, Paddock 3")))
        // The Support tab's fertiliser report: 6.5 ha and the earlier 4.5 ha at 200 kg/ha.
        Screens.click(main.get(), "Support")
        Screens.waitFor { "2200" in Screens.texts(main.get()) }
        assertTrue(Screens.record(main.get(), "la-5-fertiliser-report").containsAll(listOf("Fertiliser report (kg)", "Superphosphate")))
        main.pause().stop().destroy()
        Screens.idle()
    }
}
