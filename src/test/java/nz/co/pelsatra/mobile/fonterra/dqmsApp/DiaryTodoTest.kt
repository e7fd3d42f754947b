/*
 * Checks the Diary tab's to-do dashboard against records the test itself puts in the org. It first
 * deletes the org's treatments and actions, then creates treatments of each record type and
 * status, with start dates relative to now, and two overdue actions, before starting MainActivity
 * and reading every text on screen. Every record goes through create, which adds the farm and a
 * fresh External_GUID__c. dashboard waits for the view model's to-do sections before reading. The
 * first test then follows a Today entry to its dose screen and a section to Recordings; the second
 * expects the empty state when nothing is due.
 */
package nz.co.pelsatra.mobile.fonterra.dqmsApp

import com.application.dairy.diary.login.activity.MainActivity
import com.salesforce.androidsdk.accounts.UserAccount
import com.salesforce.androidsdk.rest.RestClient
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The Diary tab's to-do dashboard on the records of the org, after the first sync. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1280dp")
class DiaryTodoTest : WithLocalOrg() {
    /**
     * Date-time fields take milliseconds and a numeric zone offset; date-only fields use day
     * below.
     */
    private val dateTime = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)
    private val day = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    /**
     * Int days times a Long gives Long arithmetic; daysFromNow(-1) is exactly 24 hours before now.
     */
    private fun daysFromNow(days: Int) = Date(System.currentTimeMillis() + days * 86_400_000L)

    /** Creates a record of the farm through the org's REST API, as another device of the farm would. */
    private fun create(user: UserAccount, type: String, fields: String) {
        // Callers pass comma-separated "key": value pairs without braces; the common fields are
        // appended after them, and each record gets its own random GUID.
        val answer = RestClient.http("POST", org.baseUrl() + "/services/data/v60.0/sobjects/$type", user.authToken,
            """{$fields, "Active__c": "true", "External_GUID__c": "${java.util.UUID.randomUUID()}", "Farm__c": "a0F000000000001", "Farm__r": {"Aspire_ID__c": "12345"}}""", "application/json")
        // The response body is the failure message, so a rejected record shows the server's reply.
        assertEquals(answer.body, 201, answer.code)
    }

    /** Deletes the org's seeded records of these types, so that the dashboard shows only what the test creates. */
    private fun clear(user: UserAccount, vararg types: String) {
        for (type in types) {
            // Only the first page of Ids is read, and the DELETE replies are not checked.
            val found = RestClient.http("GET", org.baseUrl() + "/services/data/v60.0/query?q=" + java.net.URLEncoder.encode("SELECT Id FROM $type", "UTF-8"), user.authToken, null, null)
            val records = JSONObject(found.body).getJSONArray("records")
            for (i in 0 until records.length()) {
                RestClient.http("DELETE", org.baseUrl() + "/services/data/v60.0/sobjects/$type/" + records.getJSONObject(i).getString("Id"), user.authToken, null, null)
            }
        }
    }

    /**
     * Adds the record type by name and a start date [startDays] from now to the caller's fields.
     */
    private fun treatment(user: UserAccount, type: String, fields: String, startDays: Int) =
        create(user, "Animal_Treatment__c", """$fields, "RecordType": {"Name": "$type"}, "Treatment_Start_Date_Time__c": "${dateTime.format(daysFromNow(startDays))}"""")

    private fun dashboard(main: MainActivity): List<String> {
        // Waits while the view model has no to-do sections, then lets the screen settle so the
        // texts come from the drawn dashboard.
        Screens.waitWhile(200) { main.mainViewModel.todoSections.value.isEmpty() }
        Screens.idle()
        return Screens.texts(main)
    }

    @Test
    fun afterSyncTheDiaryTabListsEachSectionWithItsEntries() {
        val user = TestOrg.signIn(org)
        // Without this the org's seeded records would add entries to the sections checked below.
        clear(user, "Animal_Treatment__c", "Actions__c")
        // Three-dose courses a day apart: started yesterday the first dose is overdue, in three days it is upcoming.
        for (animal in listOf("2001", "2005")) {
            // Started yesterday with doses 24 hours apart, the first dose was due yesterday and is
            // overdue.
            treatment(user, "General", """"Animal_ID__c": "$animal", "Status__c": "Treating", "Drug_Name__c": "Oxytetracycline", "Number_of_Doses__c": "3", "Interval__c": "24 hr"""", -1)
        }
        // Started in three days, this course's next dose date is daysFromNow(3), which the
        // Upcoming list shows.
        treatment(user, "General", """"Animal_ID__c": "2002", "Status__c": "Treating", "Drug_Name__c": "Oxytetracycline", "Number_of_Doses__c": "3", "Interval__c": "24 hr"""", 3)
        treatment(user, "Drench", """"Animal_ID__c": "Mob A", "Mob_Name__c": "Mob A", "Status__c": "Treating", "Drug_Name__c": "Cydectin", "Number_of_Doses__c": "1"""", -1)
        treatment(user, "Vaccine", """"Animal_ID__c": "Mob B", "Mob_Name__c": "Mob B", "Status__c": "Treating", "Drug_Name__c": "Lepto vaccine", "Number_of_Doses__c": "1"""", -1)
        for (animal in listOf("2003", "2006")) {
            // Withholding with an estimated return to vat yesterday places these cows in the
            // overdue return-to-vat section.
            treatment(user, "General", """"Animal_ID__c": "$animal", "Status__c": "Withholding", "Drug_Name__c": "Penicillin", "Number_of_Doses__c": "1", "Date_Time_Estimated_Return_to_VAT__c": "${dateTime.format(daysFromNow(-1))}"""", -10)
        }
        for (animal in listOf("2004", "2007")) {
            treatment(user, "General", """"Animal_ID__c": "$animal", "Status__c": "Observed", "Sick_and_Diseased_Outcome__c": "Sick", "Sick_and_Diseased_Observed_Date__c": "${dateTime.format(daysFromNow(-2))}"""", -2)
        }
        for (mob in listOf("Calves", "Heifers")) {
            // Non-RVM treatments carry only a mob name, which the section lists instead of an
            // animal ID.
            treatment(user, "Non-RVM", """"Mob_Name__c": "$mob", "Status__c": "Treating", "Drug_Name__c": "Teat spray"""", -1)
        }
        for (action in listOf("Fence the creek", "Plant the riparian strip")) {
            // Target dates three days ago make both actions overdue, shown with the date as
            // dd/MM/yyyy.
            create(user, "Actions__c", """"Action_Name__c": "$action", "Source_Status__c": "open", "Target_Completion_Date__c": "${day.format(daysFromNow(-3))}", "LastModifiedBy": {"Name": "Sam Farmer"}""")
        }

        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        dashboard(main.get())
        val texts = Screens.record(main.get(), "diary-1-todo")
        // containsAll ignores order; the single upcoming cow's section title is singular, unlike
        // the overdue one.
        val shown = listOf(
            "Animals to be Treated", "DOSES OVERDUE", "2001, 2005",
            "Animal to be Treated", "2002",
            "Herd Treatments to Administer", "Cydectin, Lepto vaccine",
            "Animals to Return to Vat", "ANIMALS OVERDUE", "2003, 2006",
            "Sick Animals Observed", "2004, 2007",
            "Non-RVMs to End Use", "Calves, Heifers",
            "FEP Recommendations to Complete", "ACTIONS OVERDUE", "Target Date: " + SimpleDateFormat("dd/MM/yyyy", Locale.US).format(daysFromNow(-3)),
            "Today", "2001", "Mob A", "Cydectin", "Dose overdue",
            "Upcoming", "Next dose " + SimpleDateFormat("dd/MM/yyyy", Locale.US).format(daysFromNow(3)),
        )
        assertTrue(texts.toString(), texts.containsAll(shown))
        assertTrue(texts.toString(), "Nothing to do" !in texts)

        // An entry of the Today list opens the dose of its animal; a section opens its list in Recordings.
        Screens.click(main.get(), "2001")
        val dose = main.get().navigator!!.currentBackStackEntry!!
        // The dose screen's route pattern carries the animal's ID as its animalid argument.
        assertEquals("GIVE_DOSE/{animalid}/", dose.destination.route)
        assertEquals("2001", dose.arguments?.getString("animalid"))
        main.get().navigator!!.popBackStack()
        Screens.idle()
        // Drawn once, the list lays out its rows again.
        assertTrue(Screens.record(main.get(), "diary-2-back").contains("Animals to Return to Vat"))
        Screens.click(main.get(), "Animals to Return to Vat")
        // A section opens the Reports destination, with the view model's "at" tab set to the
        // withholding list.
        assertEquals("Reports", main.get().navigator!!.currentDestination?.route)
        assertEquals("atWithhold", main.get().mainViewModel.tabState.value["at"])
        main.pause().stop().destroy()
        Screens.idle()
    }

    @Test
    fun withNothingDueTheDiaryTabShowsTheEmptyState() {
        // Emptying both types leaves nothing due, so the dashboard has no entries to show.
        clear(TestOrg.signIn(org), "Animal_Treatment__c", "Actions__c")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        dashboard(main.get())
        val texts = Screens.record(main.get(), "diary-3-empty")
        assertTrue(texts.toString(), texts.contains("Nothing to do"))
        // With nothing due the Today list is not drawn.
        assertTrue(texts.toString(), "Today" !in texts)
        main.pause().stop().destroy()
        Screens.idle()
    }
}
