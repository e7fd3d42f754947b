/*
 * Launches EULAActivity, which acts as the entry point, and checks which activity it starts next.
 * The outcome depends on whether anyone is signed in and which flags are stored for them, and a
 * push payload's extras are carried forward. It also fills in DDLoginActivity's form against the
 * local org. Because wifiBeforeEachTest is false, each test that needs a network state sets it
 * with TestOrg.online.
 */
package nz.co.pelsatra.mobile.fonterra.dqmsApp

import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.application.dairy.diary.login.DDLoginActivity
import com.application.dairy.diary.login.activity.EULAActivity
import com.application.dairy.diary.login.activity.MainActivity
import com.salesforce.androidsdk.accounts.UserAccountManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import prefs.PreferenceUtils

/** The start: where the launcher sends the user, and the login page with its network check. */
@RunWith(RobolectricTestRunner::class)
class LauncherTest : WithLocalOrg(wifiBeforeEachTest = false) {
    /**
     * Runs the launcher through setup and then idles, so that any activity it starts is recorded
     * before nextStartedActivity is read.
     */
    private fun launch(intent: Intent = Intent(Intent.ACTION_MAIN)) =
        Robolectric.buildActivity(EULAActivity::class.java, intent).setup().also { Screens.idle() }

    @Test
    fun withNobodySignedInTheLauncherOpensTheLoginPage() {
        val next = shadowOf(launch().get()).nextStartedActivity
        assertEquals(DDLoginActivity::class.java.name, next.component?.className)
    }

    @Test
    fun theLoginPageSignsInAUserOfTheOrgAndRefusesAWrongPassword() {
        TestOrg.online()
        val login = Robolectric.buildActivity(DDLoginActivity::class.java).setup().get()
        login.requireViewById<EditText>(R.id.sf__username).setText("farmer@example.com")
        login.requireViewById<EditText>(R.id.sf__password).setText("wrong")
        login.requireViewById<Button>(R.id.sf__login_button).performClick()
        // Waits until the error text shows. A wrong password must also leave no current account.
        Screens.waitWhile(50) { login.requireViewById<TextView>(R.id.sf__login_error).text.isEmpty() }
        assertTrue(login.requireViewById<TextView>(R.id.sf__login_error).text.isNotEmpty())
        assertNull(UserAccountManager.getInstance().getCurrentUser())

        login.requireViewById<EditText>(R.id.sf__password).setText("farm2024")
        login.requireViewById<Button>(R.id.sf__login_button).performClick()
        // A successful login finishes the page.
        Screens.waitWhile(50) { !login.isFinishing }
        assertTrue(login.isFinishing)
        val user = UserAccountManager.getInstance().getCurrentUser()!!
        assertEquals("farmer@example.com", user.username)
        // The account carries the org user's individual id among its custom attributes.
        assertEquals("IND-0001", user.customAttributes["individualid"])
    }

    @Test
    fun offlineTheLoginPageSaysSoAndCloses() {
        // With Wi-Fi off, setup alone is enough: the page checks the network as it is created,
        // shows the toast and finishes.
        TestOrg.online(wifi = false)
        val login = Robolectric.buildActivity(DDLoginActivity::class.java).setup().get()
        assertTrue(login.isFinishing)
        assertEquals("Internet connection required to login. Please connect and reopen the app.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aSignedInUserWhoHasNotAcceptedSeesTheEula() {
        TestOrg.signIn(org)
        val texts = Screens.texts(launch().get())
        // Both buttons on screen mean the launcher stayed on the EULA instead of forwarding.
        assertTrue(texts.toString(), "Accept" in texts && "Decline" in texts)
    }

    @Test
    fun aUserWhoAcceptedAndReadTheTutorialGoesToTheMainScreenWithThePushsFarm() {
        val key = TestOrg.userKey(TestOrg.signIn(org))
        // These are the same two key names that EulaTest sees written on accept. With both set to
        // true, the launcher skips the EULA and the tutorial.
        PreferenceUtils.getEncryptedPreferences().edit()
            .putBoolean("${key}_${key}_istcaccepted", true).putBoolean("${key}_isreadtutorials", true).apply()
        // The push payload arrives as JSON in the data extra. The launcher passes its farmId and
        // notificationType on to MainActivity as separate string extras.
        val push = Intent(Intent.ACTION_MAIN).putExtra("data", """{"farmId":"F-7","notificationType":"treatment"}""")
        val next = shadowOf(launch(push).get()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertEquals("F-7", next.getStringExtra("farmId"))
        assertEquals("treatment", next.getStringExtra("notificationType"))
    }
}
