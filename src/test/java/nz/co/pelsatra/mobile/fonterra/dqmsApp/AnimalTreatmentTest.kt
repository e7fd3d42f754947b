package nz.co.pelsatra.mobile.fonterra.dqmsApp

import android.app.Activity
import com.application.dairy.diary.animaltreatment.AnimalTreatmentActivity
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
import org.robolectric.shadows.ShadowDialog

/** The record button's animal treatment: cows, a drug with its details, the save, and the Recordings list. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1280dp")
class AnimalTreatmentTest : WithLocalOrg() {
    /** The first commit's Add Cow form: the cow's Animal ID, or the parts of its Birth ID, its legs, then Continue. */
    private fun addCow(treatment: Activity, id: List<String>, legs: List<String>) {
        if (id.size == 3) Screens.click(treatment, "Birth ID")
        id.forEachIndexed { index, part -> Screens.type(treatment, index, part) }
        legs.forEach { Screens.click(treatment, it) }
        Screens.click(treatment, "Continue")
    }

    @Test
    fun cowsAndADrugAreSavedSyncedAndListedAsTreating() {
        val user = TestOrg.signIn(org)
        // An earlier treatment of the farm with Mastalone, which the drug selection offers with its details.
        val started = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).format(Date(System.currentTimeMillis() - 10 * 86_400_000L))
        RestClient.http("POST", org.baseUrl() + "/services/data/v60.0/sobjects/Animal_Treatment__c", user.authToken,
            """{"Animal_ID__c": "1990", "Active__c": "true", "Status__c": "Completed", "Drug_Name__c": "Mastalone", "Amount_per_Dose__c": "1",
               "Amount_Type__c": "tube", "Method__c": "Intramammary", "Number_of_Doses__c": "3", "Interval__c": "12 hr",
               "Milk_Withholding_Period__c": "6", "Milk_Withholding_Period_Interval__c": "Milkings", "Milking_Frequency__c": "Twice Daily", "Meat_Withholding_Period__c": "7",
               "Treatment_Start_Date_Time__c": "$started", "Farm__r": {"Aspire_ID__c": "12345"}, "RecordType": {"Name": "General"}}""",
            "application/json")
        val main = mainAfterFirstSync()
        val viewModel = main.get().mainViewModel

        // The record button, then animal treatment: the activity for 101 with the farm.
        Screens.click(main.get(), "Recordings")
        Screens.click(main.get(), "Animal Treatment")
        val started101 = shadowOf(main.get()).nextStartedActivityForResult
        assertEquals(101, started101.requestCode)
        assertEquals("12345", started101.intent.getStringExtra("Aspire_Id"))
        val treatment = Robolectric.buildActivity(AnimalTreatmentActivity::class.java, started101.intent).setup().get()

        Screens.click(treatment, "add cow navigation link")
        Screens.record(treatment, "treatment-1-add-cow")
        addCow(treatment, listOf("2051"), listOf("Left Front", "Right Back"))
        Screens.record(treatment, "treatment-2-added")
        Screens.click(treatment, "Done")
        for (cow in listOf(listOf("2052"), listOf("2020", "12", "345"))) {
            Screens.click(treatment, "Add Another Cow +")
            addCow(treatment, cow, emptyList())
            Screens.click(treatment, "Done")
        }
        Screens.click(treatment, "Add Another Cow +")
        addCow(treatment, listOf("2051"), emptyList())
        val duplicate = Screens.texts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(duplicate.toString(), duplicate.containsAll(listOf("Duplicate Animal", "You've already added this animal.")))
        Screens.click(treatment, "OK")
        // The refused id can be corrected: Continue is on again, and off for a Birth ID with no parts.
        assertTrue(Screens.enabled(treatment, "Continue"))
        Screens.click(treatment, "Birth ID")
        assertFalse(Screens.enabled(treatment, "Continue"))
        Screens.click(treatment, "Cancel")
        assertTrue(Screens.record(treatment, "treatment-3-cows").containsAll(
            listOf("Animal ID 2051", "Left Front, Right Back", "Animal ID 2052", "Birth ID 2020 - 12 - 345")))

        // The drug: its last use fills dose, method and withholding on the summary.
        Screens.click(treatment, "Continue")
        Screens.waitWhile(100) { "Mastalone" !in Screens.texts(treatment) }
        Screens.record(treatment, "treatment-4-drugs")
        Screens.click(treatment, "Mastalone")
        Screens.waitFor { "Intramammary" in Screens.texts(treatment) }
        assertTrue(Screens.record(treatment, "treatment-5-details").containsAll(listOf("Mastalone", "Intramammary", "6 Milkings")))
        Screens.click(treatment, "Intramammary")
        Screens.waitFor { "MILKING FREQUENCY" in Screens.texts(treatment) }
        Screens.record(treatment, "treatment-5b-dose")
        Screens.type(treatment, 1, "2")
        Screens.click(treatment, "Continue")
        Screens.waitFor { "2 tubes every 12 Hours for 3 Doses" in Screens.texts(treatment) }
        Screens.click(treatment, "Continue")
        // Put on the treatment, the drug leaves a clean form for the next one.
        val form = (treatment as AnimalTreatmentActivity).viewModel
        val cleared = { listOf(form.doseQuantity.value.text, form.withholdingAmount.value.text, form.meatWithholding.value, form.dose.value, form.diseaseCondition.value).all { it.isEmpty() } }
        assertTrue(cleared())
        // Its row opens its summary filled from it, with Remove Drug; Continue stays beside Save for a second drug, whose
        // summary shows the drugs' combined milk withholding; Remove Drug takes the first off again and clears the form.
        Screens.click(treatment, "Mastalone")
        Screens.waitFor { "Remove Drug" in Screens.texts(treatment) }
        assertTrue(Screens.record(treatment, "treatment-5c-edit").containsAll(listOf("Mastalone", "2 tubes every 12 Hours for 3 Doses", "Intramammary", "6 Milkings")))
        assertTrue(Screens.enabled(treatment, "Continue"))
        Screens.click(treatment, "Continue")
        Screens.click(treatment, "Continue")
        Screens.waitFor { "Mastalone" in Screens.texts(treatment) }
        Screens.click(treatment, "Mastalone")
        Screens.waitFor { "COMBINED MILK WITHHOLDING" in Screens.texts(treatment) && Screens.enabled(treatment, "Continue") }
        Screens.click(treatment, "Continue")
        assertEquals(2, Screens.record(treatment, "treatment-5d-two-drugs").count { it == "Mastalone" })
        Screens.click(treatment, "Mastalone")
        Screens.waitFor { "Remove Drug" in Screens.texts(treatment) }
        Screens.click(treatment, "Remove Drug")
        assertEquals(1, Screens.record(treatment, "treatment-5e-removed").count { it == "Mastalone" })
        assertTrue(cleared())
        // Other, its details typed: its summary's Continue checks the start date that it shows, and the drug goes on by its typed name.
        Screens.click(treatment, "Continue")
        Screens.waitFor { "Other" in Screens.texts(treatment) }
        Screens.click(treatment, "Other")
        Screens.click(treatment, "TREATMENT START DATE")
        listOf("Tylan", "Lameness", "20", "ml", "3", "24 hr", "Injection", "2", "Days", "Twice Daily", "No", "21", "Aroha")
            .forEachIndexed { index, value -> Screens.type(treatment, index, value) }
        Screens.click(treatment, "Continue")
        Screens.record(treatment, "treatment-5f-other")
        assertTrue(Screens.enabled(treatment, "Continue"))
        Screens.click(treatment, "Continue")
        assertTrue("Tylan" in Screens.record(treatment, "treatment-5g-other-added"))
        Screens.click(treatment, "Save")
        Screens.waitWhile(200) { !treatment.isFinishing }
        val result = shadowOf(treatment)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals(listOf("2051", "2052", "2020-12-345"), result.resultIntent.getStringArrayListExtra("ANIMAL_IDS"))

        // Stored: a diagnosis per cow and a treatment per cow and drug; sent to the org.
        val store = MobileSyncSDKManager.J().getSmartStore(MobileSyncSDKManager.DEFAULT_STORE, user)
        val stored = store.query(QuerySpec.buildSmartQuerySpec("SELECT {Animal_Treatment__c:Animal_ID__c}, {Animal_Treatment__c:Diagnosis__c} " +
            "FROM {Animal_Treatment__c} WHERE {Animal_Treatment__c:Drug_Name__c} = 'Mastalone' AND {Animal_Treatment__c:Status__c} = 'Treating'", 10), 0)
        assertEquals(3, stored.length())
        val diagnosesStored = store.query(QuerySpec.buildAllQuerySpec("Diagnosis__c", null, QuerySpec.Order.ascending, 500), 0)
        assertEquals(2, (0 until diagnosesStored.length()).count { diagnosesStored.getJSONArray(it).getJSONObject(0).optString("Animal_ID__c") in listOf("2051", "2052") })
        val inOrg = { soql: String -> RestClient(user).sendSync(RestRequest.getRequestForQuery(RestRequest.API_VERSION, soql)).asJSONObject().getInt("totalSize") }
        assertEquals(4, inOrg("SELECT Id FROM Animal_Treatment__c WHERE Animal_ID__c IN ('2051', '2052')"))
        assertEquals(2, inOrg("SELECT Id FROM Diagnosis__c WHERE Animal_ID__c IN ('2051', '2052')"))
        val diagnoses = result.resultIntent.getStringArrayListExtra("DIAGNOSTICS")!!.joinToString(", ") { "'$it'" }
        assertEquals(6, inOrg("SELECT Id FROM Animal_Treatment__c WHERE Diagnosis__c IN ($diagnoses)"))
        // Each diagnosis carries the drugs' combined milk withholding, which the estimated return to vat counts from.
        assertEquals(3, inOrg("SELECT Id FROM Diagnosis__c WHERE Id IN ($diagnoses) AND Combined_Milk_Withholding_Period__c = '6' " +
            "AND CombinedMilk_Withholding_Period_Interval__c = 'Milkings'"))

        // MainActivity opens the treatment's page, and Recordings lists both cows as Treating.
        shadowOf(main.get()).receiveResult(started101.intent, result.resultCode, result.resultIntent)
        Screens.idle()
        assertTrue(main.get().navigator!!.currentDestination!!.route!!.startsWith("reports_animal_treatment"))
        // Its return to vat counts the 6 milkings twice daily (the diagnosis's milking frequency) after the last of the doses, a day on.
        Screens.waitFor { viewModel.estimatedRtvDate.value != null }
        assertTrue(viewModel.estimatedRtvDate.value!! > System.currentTimeMillis() + 100 * 3_600_000L)
        main.get().navigator!!.popBackStack()
        Screens.waitWhile(100) { viewModel.animalTreatmentLists.value.all { it.second.isEmpty() } }
        val list = Screens.record(main.get(), "treatment-6-recordings")
        assertTrue(list.toString(), list.containsAll(listOf("Animal Treatments", "2051", "2052", "Mastalone · Treating")))
        main.pause().stop().destroy()
        Screens.idle()
    }
}
