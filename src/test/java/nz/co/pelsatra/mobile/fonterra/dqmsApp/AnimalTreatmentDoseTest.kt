package nz.co.pelsatra.mobile.fonterra.dqmsApp

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.SystemClock
import android.view.MotionEvent
import com.application.dairy.diary.login.activity.MainActivity
import com.salesforce.androidsdk.mobilesync.app.MobileSyncSDKManager
import com.salesforce.androidsdk.rest.RestClient
import com.salesforce.androidsdk.rest.RestRequest
import com.salesforce.androidsdk.smartstore.store.QuerySpec
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** The seeded two-dose treatments under way (org.json, cows 3001 and 3002) from the Diary: doses, completing, the return to vat, and another outcome. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1280dp")
class AnimalTreatmentDoseTest : WithLocalOrg() {
    private fun giveDose(main: MainActivity, title: String) {
        // Drawn once, the Diary lays out its rows again.
        Screens.waitFor { "3001" in Screens.texts(main) }
        Screens.record(main, "dose-diary")
        Screens.click(main, "3001")
        Screens.waitFor { title in Screens.texts(main) }
        Screens.click(main, "Evening")
        Screens.click(main, "Save")
        Screens.waitFor { main.navigator!!.currentDestination!!.route != "GIVE_DOSE/{animalid}/" }
    }

    /** Drags the row at [y] (px) two thirds of the screen to the left, as a finger does. */
    private fun swipeLeft(activity: MainActivity, y: Float) {
        val view = activity.window.decorView
        val start = SystemClock.uptimeMillis()
        val xs = (0..10).map { view.width * (0.9f - 0.06f * it) }
        xs.forEachIndexed { step, x ->
            val action = when (step) { 0 -> MotionEvent.ACTION_DOWN; xs.size - 1 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            view.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 16L, action, x, y, 0))
            Screens.idle()
        }
    }

    @Test
    fun dosesCompleteReturnToVatAndAnotherOutcome() {
        val user = TestOrg.signIn(org)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val app = main.get()
        Screens.waitFor { !app.mainViewModel.syncing.value && app.mainViewModel.todoSections.value.isNotEmpty() }
        assertTrue(Screens.record(app, "dose-1-diary").containsAll(listOf("Animals to be Treated", "3001", "3002")))

        // The Diary's cow opens its first dose; its date picker goes no later than today.
        Screens.click(app, "3001")
        Screens.waitFor { "Give 1st Dose" in Screens.texts(app) }
        Screens.click(app, SimpleDateFormat("dd/MM/yyyy", Locale.US).format(Date()))
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        assertTrue(picker.datePicker.maxDate <= System.currentTimeMillis())
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Screens.type(app, 0, "Vet")
        Screens.record(app, "dose-2-give")
        Screens.click(app, "Save")
        Screens.waitFor { app.navigator!!.currentDestination!!.route != "GIVE_DOSE/{animalid}/" }

        // The second and last dose leads to completing the treatment, with its estimated return to vat.
        giveDose(app, "Give 2nd Dose")
        Screens.waitFor { app.navigator!!.currentDestination!!.route!!.startsWith("NAV_COMPLETE_TREATMENT") && "Penethamate" in Screens.texts(app) }
        val complete = Screens.record(app, "dose-3-complete")
        assertTrue(complete.toString(), "ESTIMATED RETURN TO VAT" in complete && "Not known" !in complete)
        Screens.click(app, "Complete")
        Screens.waitFor { "Animal to Return to Vat" in Screens.texts(app) }
        Screens.record(app, "dose-4-diary")

        // From the Diary's return-to-vat section, the withholding list, whose swipe card returns the cow to vat.
        Screens.click(app, "Animal to Return to Vat")
        Screens.waitFor { "3001" in Screens.texts(app) }
        Screens.record(app, "dose-5-withholding")
        swipeLeft(app, 205f)
        Screens.record(app, "dose-5-swiped")
        Screens.click(app, "Return to Vat")
        Screens.waitFor { app.navigator!!.currentDestination!!.route!!.startsWith("RETURN_TO_VAT") && "Save" in Screens.texts(app) }
        Screens.record(app, "dose-6-return")
        Screens.click(app, "Save")
        Screens.waitFor { !app.navigator!!.currentDestination!!.route!!.startsWith("RETURN_TO_VAT") && "3001" !in Screens.texts(app) }
        Screens.record(app, "dose-7-returned")

        // The second cow gets another outcome from its page, opened from the treating list of Recordings.
        Screens.click(app, "Treating")
        Screens.waitFor { "3002" in Screens.texts(app) }
        Screens.record(app, "dose-8-treating")
        Screens.click(app, "3002")
        Screens.waitFor { "Other Outcome" in Screens.texts(app) }
        Screens.click(app, "Other Outcome")
        Screens.waitFor { "OUTCOME" in Screens.texts(app) }
        Screens.type(app, 0, "Sold")
        Screens.record(app, "dose-9-outcome")
        Screens.click(app, "Save")
        Screens.waitFor { "Completed" in Screens.texts(app) }

        // Stored and in the org: two doses of 3001, its treatment returned, 3002's completed.
        val store = MobileSyncSDKManager.J().getSmartStore(MobileSyncSDKManager.DEFAULT_STORE, user)
        val doses = store.query(QuerySpec.buildSmartQuerySpec("SELECT {Treatment_Dose__c:Id} FROM {Treatment_Dose__c} WHERE {Treatment_Dose__c:Administered_By__c} = 'Vet'", 10), 0)
        assertEquals(1, doses.length())
        val inOrg = { soql: String -> RestClient(user).sendSync(RestRequest.getRequestForQuery(RestRequest.API_VERSION, soql)).asJSONObject().getInt("totalSize") }
        assertEquals(2, inOrg("SELECT Id FROM Treatment_Dose__c WHERE Active__c = 'true' AND Date_Administered__c != null AND Last_Updated_By__c = '${user.userId}'"))
        assertEquals(1, inOrg("SELECT Id FROM Animal_Treatment__c WHERE Animal_ID__c = '3001' AND Status__c = 'Returned'"))
        assertEquals(1, inOrg("SELECT Id FROM Diagnosis__c WHERE Animal_ID__c = '3001' AND Status__c = 'Returned'"))
        assertEquals(1, inOrg("SELECT Id FROM Animal_Treatment__c WHERE Animal_ID__c = '3002' AND Status__c = 'Completed' AND Other_Outcome_Detail__c = 'Sold'"))
        main.pause().stop().destroy()
        Screens.idle()
    }
}
