package nz.co.pelsatra.mobile.fonterra.dqmsApp

import com.application.dairy.diary.landapplication.LandApplicationActivity
import com.application.dairy.diary.paddock.PaddockActivity
import com.salesforce.androidsdk.rest.RestClient
import java.net.URLEncoder
import org.json.JSONObject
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

/**
 * Paddocks and FEP actions from the main screen after sign-in and sync: My Farm's paddocks with their grazing state, a search, Graze
 * opening the land application, a note added in a paddock's history (stored and sent to the org), a paddock added (a name like another's refused)
 * and edited; the Diary's FEP row opening To Do, an action completed with a note listed under
 * Completed, and held completed by the store and, after the sync up, by the org; then re-opened.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1280dp")
class PaddocksFepTest : WithLocalOrg() {
    @Test
    fun paddocksAndFepActionsFromTheMainScreen() {
        val user = TestOrg.signIn(org)
        // An action of the farm's plan to do, as the plan's other devices would have it.
        val answer = RestClient.http("POST", org.baseUrl() + "/services/data/v60.0/sobjects/Actions__c", user.authToken,
            """{"Action_Name__c": "Plant the stream banks", "Action_Type__c": "Item", "Source_Status__c": "open",
               "Target_Completion_Date__c": "2030-06-30", "Risk_Rating__c": "Medium", "LastModifiedBy": {"Name": "Sam Farmer"},
               "Active__c": "true", "Farm__c": "a0F000000000001", "Farm__r": {"Aspire_ID__c": "12345"}}""", "application/json")
        assertEquals(answer.body, 201, answer.code)
        val main = mainAfterFirstSync { it.todoSections.value.isNotEmpty() && !it.syncing.value }
        val activity = main.get()
        val viewModel = activity.mainViewModel

        Screens.click(activity, "My Farm")
        Screens.click(activity, "Paddocks")
        Screens.waitWhile(200) { !Screens.texts(activity).contains("Paddock 3") }
        val paddocks = Screens.record(activity, "paddocks-1-list")
        assertTrue(paddocks.toString(), paddocks.containsAll(listOf("Paddock 1", "Paddock 3", "Not yet grazed")))
        assertTrue(paddocks.toString(), paddocks.any { it.startsWith("Grazed ") && it.trimEnd().endsWith(" days ago") })
        assertFalse(paddocks.contains("Paddock 2"))
        // Sorted by last grazed, the grazed paddock's Graze comes first.
        Screens.click(activity, "Graze")
        Screens.waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val graze = shadowOf(activity).nextStartedActivity
        assertEquals(LandApplicationActivity::class.java.name, graze.component?.className)
        // Graze repeats the paddock's latest application: the seeded fertiliser one, after its grazing.
        assertEquals("guid-la-2", graze.getStringExtra("LA_EXTERNAL_GUID__C"))
        Screens.type(activity, 0, "3")
        val found = Screens.record(activity, "paddocks-2-search")
        assertTrue(found.contains("Paddock 3") && !found.contains("Paddock 1"))
        // A paddock's history: Add Note with only spaces leaves Save disabled; a note saved shows in the history.
        Screens.click(activity, "Paddock 3")
        Screens.click(activity, "Add Note")
        Screens.type(activity, 0, "   ")
        assertFalse(Screens.enabled(activity, "Save"))
        Screens.type(activity, 0, "Fenced the trough")
        Screens.record(activity, "paddocks-3-note")
        Screens.click(activity, "Save")
        Screens.waitWhile(200) { !Screens.texts(activity).contains("Fenced the trough") }
        val history = Screens.record(activity, "paddocks-4-history")
        assertTrue(history.toString(), history.containsAll(listOf("Paddock 3", "Miscellaneous Agricultural Application", "Fenced the trough")))
        fun noteInOrg() = RestClient.http("GET", org.baseUrl() + "/services/data/v60.0/query?q=" + URLEncoder.encode(
            "SELECT Id, Notes__c FROM Agrichemical_Application__c", "UTF-8"), user.authToken, null, null).body.contains("Fenced the trough")
        Screens.waitFor { noteInOrg() }

        // Add Paddock (the record choices): a name like an existing paddock's is refused; a new one is stored, listed and sent.
        Screens.click(activity, "Recordings")
        Screens.click(activity, "Add Paddock")
        Screens.waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val add = Robolectric.buildActivity(PaddockActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        Screens.waitFor { "Paddock 3" in Screens.texts(add) }
        Screens.type(add, 0, "paddock 3 ")
        Screens.click(add, "Save")
        Screens.record(add, "paddocks-5-duplicate")
        assertTrue(Screens.texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("Duplicate Elrinex"))
        Screens.click(add, "OK")
        Screens.type(add, 0, "Back Run")
        Screens.type(add, 1, "4.5")
        Screens.click(add, "Save")
        Screens.waitFor { "Back Run" in Screens.texts(add) }
        Screens.record(add, "paddocks-6-added")
        Screens.waitFor { RestClient.http("GET", org.baseUrl() + "/services/data/v60.0/query?q=" + URLEncoder.encode(
            "SELECT Id, Name FROM Block__c", "UTF-8"), user.authToken, null, null).body.contains("Back Run") }
        // Its edit (a paddock of the list tapped): a blank name stays on the form; a new name and area are stored and sent.
        Screens.click(add, "Back Run")
        Screens.waitFor { Screens.texts(add).let { "Edit Paddock" in it && "Add Paddock" !in it } }
        Screens.type(add, 0, " ")
        Screens.click(add, "Save")
        assertTrue(Screens.record(add, "paddocks-7-edit-invalid").contains("Enter a name no other paddock has and an area above 0"))
        Screens.type(add, 0, "Back Paddock")
        Screens.type(add, 1, "5.2")
        Screens.record(add, "paddocks-8-edit")
        Screens.click(add, "Save")
        Screens.waitFor { add.isFinishing && add.viewModel.elrinexList.value.any { it.name == "Back Paddock" && it.area == "5.2" } }
        fun blockInOrg(name: String): JSONObject? {
            val records = JSONObject(RestClient.http("GET", org.baseUrl() + "/services/data/v60.0/query?q=" + URLEncoder.encode(
                "SELECT Id, Name, Block_Area__c FROM Block__c", "UTF-8"), user.authToken, null, null).body).getJSONArray("records")
            return (0 until records.length()).map { records.getJSONObject(it) }.firstOrNull { it.optString("Name") == name }
        }
        Screens.waitFor { blockInOrg("Back Paddock")?.optString("Block_Area__c") == "5.2" && blockInOrg("Back Run") == null }

        Screens.click(activity, "Diary")
        Screens.waitWhile(100) { !Screens.texts(activity).contains("FEP Recommendation to Complete") }
        val diary = Screens.record(activity, "fep-1-diary")
        assertTrue(diary.toString() + viewModel.todoSections.value.map { it.header }, diary.contains("FEP Recommendation to Complete"))
        Screens.click(activity, "FEP Recommendation to Complete")
        Screens.waitWhile(200) { !Screens.texts(activity).contains("Plant the stream banks") }
        val todo = Screens.record(activity, "fep-2-todo")
        assertTrue(todo.toString() + activity.navigator?.currentDestination?.route + viewModel.actionsResult.value.map { it.title + "/" + it.status + "/" + it.type },
            todo.containsAll(listOf("To Do ", " Completed", "Plant the stream banks", "TARGET DATE: SUN 30 JUN 2030")))
        Screens.click(activity, "Plant the stream banks")
        Screens.type(activity, 0, "Planted flax along the creek")
        Screens.type(activity, 1, "Sam Farmer")
        Screens.record(activity, "fep-3-summary")
        Screens.click(activity, "Complete")
        Screens.waitFor { viewModel.actionsResult.value.any { it.title == "Plant the stream banks" && it.status == "Completed" } }
        // Back from the summary, the tabs show again.
        val back = Screens.record(activity, "fep-4-back")
        assertTrue(back.toString() + activity.navigator?.currentDestination?.route, back.containsAll(listOf("To Do ", " Completed")))
        // The completed actions, as My Farm lists them.
        activity.navigator!!.navigate("farm_fepcomplete")
        Screens.waitWhile(200) { !Screens.texts(activity).contains("Plant the stream banks") }
        val completed = Screens.record(activity, "fep-5-completed")
        assertTrue(completed.toString(), completed.containsAll(listOf("Plant the stream banks", "Fence waterways")))
        val stored = viewModel.actionsResult.value.first { it.title == "Plant the stream banks" }
        assertEquals("Planted flax along the creek", stored.notes)
        assertEquals("Sam Farmer", stored.completedBy)
        fun inOrg(): JSONObject? {
            val answer = RestClient.http("GET", org.baseUrl() + "/services/data/v60.0/query?q=" + URLEncoder.encode(
                "SELECT Id, Action_Name__c, Source_Status__c, Description__c FROM Actions__c", "UTF-8"), user.authToken, null, null)
            val records = JSONObject(answer.body).getJSONArray("records")
            return (0 until records.length()).map { records.getJSONObject(it) }.firstOrNull { it.optString("Action_Name__c") == "Plant the stream banks" }
        }
        Screens.waitFor { inOrg()?.optString("Source_Status__c") == "Completed" }
        assertEquals("Planted flax along the creek", inOrg()!!.optString("Description__c"))
        // Re-opened from its summary, the action is to do again, in the store and the org.
        Screens.click(activity, "Plant the stream banks")
        Screens.click(activity, "Re-open")
        Screens.record(activity, "fep-6-reopen")
        Screens.click(activity, "OK")
        Screens.waitFor { inOrg()?.optString("Source_Status__c") == "Open" }
        assertEquals("Open", viewModel.actionsResult.value.first { it.title == "Plant the stream banks" }.status)
        main.pause().stop().destroy()
        Screens.idle()
    }
}
