/*
 * Checks the Support tab's reports on treatments that the test posts to a local org seeded without
 * any. [startOrg] drops the seeded Animal_Treatment__c records, and [treatment] posts three over
 * REST before MainActivity opens. [reports] waits for a loaded report and an idle sync before
 * recording the screen's texts. The test checks the counts and months of the current period, then
 * the details and records pages, then steps four periods back to empty reports.
 */
package nz.co.pelsatra.mobile.fonterra.dqmsApp

import com.application.dairy.diary.login.activity.MainActivity
import com.salesforce.androidsdk.accounts.UserAccount
import com.salesforce.androidsdk.rest.RestClient
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import orgserver.LocalOrgServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The Support tab's disease, drug and animal reports of a period, on the farm's treatments after the first sync. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1280dp")
class SupportReportsTest : WithLocalOrg() {
    /** The org's farm without the seeded treatments: the test records its own. */
    override fun startOrg(): LocalOrgServer {
        // Removing the Animal_Treatment__c key from records keeps the rest of the seed, so only
        // the treatments posted below are counted.
        val seed = JSONObject(File("stubs/orgserver/org.json").readText()).apply { getJSONObject("records").remove("Animal_Treatment__c") }
        return TestOrg.start(seed.toString().byteInputStream())
    }

    /**
     * Timestamp with milliseconds and a numeric zone offset, the form sent in the treatment's date
     * fields.
     */
    private val dateTime = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)
    /**
     * 86_400_000 ms is one day; a negative days value lies in the past, and the Long literal keeps
     * days * ms from overflowing Int.
     */
    private fun daysFromNow(days: Int) = Date(System.currentTimeMillis() + days * 86_400_000L)

    /** A one-dose General treatment of [animal] in [mob], started [days] from now and back in the vat two days later. */
    private fun treatment(user: UserAccount, animal: String, mob: String, status: String, drug: String, days: Int) {
        // Start, estimated end and return to the vat fall at days, days + 1 and days + 2 from now;
        // the farm is named by Aspire_ID__c 12345 instead of its Id.
        val fields = """"Animal_ID__c": "$animal", "Mob_Name__c": "$mob", "Status__c": "$status", "Drug_Name__c": "$drug",
            "Drug_Name_DD_App__c": "$drug", "Number_of_Doses__c": "1", "Interval__c": "24 hr", "Milk_Withholding_Period__c": "4",
            "Milk_Withholding_Period_Interval__c": "Days", "Treatment_Start_Date_Time__c": "${dateTime.format(daysFromNow(days))}",
            "Estimated_End_Date__c": "${dateTime.format(daysFromNow(days + 1))}", "Date_Time_Estimated_Return_to_VAT__c": "${dateTime.format(daysFromNow(days + 2))}",
            "RecordType": {"Name": "General"}, "Active__c": "true", "Farm__r": {"Aspire_ID__c": "12345"}"""
        val answer = RestClient.http("POST", org.baseUrl() + "/services/data/v60.0/sobjects/Animal_Treatment__c", user.authToken, "{$fields}", "application/json")
        // 201 is expected, and the response body becomes the failure message.
        assertEquals(answer.body, 201, answer.code)
    }

    private fun reports(main: MainActivity, name: String): List<String> {
        // Waits, within waitWhile's limit of 200, until the report is loaded and no sync runs.
        Screens.waitWhile(200) { main.mainViewModel.animalReport.value == null || main.mainViewModel.syncing.value }
        return Screens.record(main, name)
    }

    @Test
    fun theSupportTabCountsThePeriodsTreatmentsAndShowsEmptyReportsForAPeriodWithout() {
        val user = TestOrg.signIn(org)
        treatment(user, "3001", "Springers", "Withholding", "Cepravin", -40)
        treatment(user, "3002", "Springers", "Withholding", "Cepravin", -35)
        treatment(user, "3003", "Milkers", "Returned", "Penethamate", -20)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        Screens.click(main.get(), "Support")
        val texts = reports(main.get(), "reports-1-period")
        val month = SimpleDateFormat("yyyy-MM", Locale.US)
        // The months of return to the vat, two days after each start: -40+2, -35+2 and -20+2 give
        // -38, -33 and -18, formatted yyyy-MM. groupingBy merges months that several treatments
        // share into one key.
        val reviewMonths = listOf(-38, -33, -18).map { month.format(daysFromNow(it)) }.groupingBy { it }.eachCount()
        // Two Withholding treatments and one Returned treatment, so the disease report shows 2 and
        // 1.
        val shown = listOf("Disease report", "Withholding", "2", "Returned", "1", "Drugs report", "Cepravin", "Penethamate",
            "Animal report") + reviewMonths.keys
        assertTrue(texts.toString(), texts.containsAll(shown))

        // A report's page, then its records under each of its categories.
        Screens.click(main.get(), "Disease report")
        assertEquals("reports_details", main.get().navigator!!.currentDestination?.route)
        assertTrue(Screens.record(main.get(), "reports-2-details").containsAll(listOf("Disease report", "Withholding", "2", "Returned", "1")))
        Screens.click(main.get(), "View records")
        assertEquals("reports_listview", main.get().navigator!!.currentDestination?.route)
        assertTrue(Screens.record(main.get(), "reports-3-records").containsAll(listOf("Withholding", "3001", "3002", "Cepravin")))
        // Pops the records and details pages to get back to the Support tab.
        repeat(2) { main.get().navigator!!.popBackStack() }
        Screens.idle()

        // Two years back the farm has no treatments: each report says so.
        repeat(4) { main.get().mainViewModel.animalReport.value = null; Screens.click(main.get(), "<") }
        val empty = reports(main.get(), "reports-4-empty")
        // Each of the four reports shows the no-records text exactly once.
        assertEquals(empty.toString(), 4, empty.count { it == "No records for this period" })
        main.pause().stop().destroy()
        Screens.idle()
    }
}
