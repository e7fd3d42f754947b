/*
 * Drives the EULA screen for a user signed in to the local org and checks both ways out of it.
 * Accepting writes two flags to the encrypted preferences, which the launcher later reads.
 * Declining and confirming removes the current account. The base class is built with
 * wifiBeforeEachTest = false, so these tests set up no Wi-Fi before each run.
 */
package nz.co.pelsatra.mobile.fonterra.dqmsApp

import android.content.Intent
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
import prefs.PreferenceUtils

/** The EULA after sign-in: accept leads through the tutorial to the main screen, decline back to login. */
@RunWith(RobolectricTestRunner::class)
class EulaTest : WithLocalOrg(wifiBeforeEachTest = false) {
    @Test
    fun acceptingStoresTheFlagsThroughTheTutorialAndOpensTheMainScreen() {
        // The preference flags are named after this user key, so the key must come from the same
        // sign-in that the activity sees.
        val key = TestOrg.userKey(TestOrg.signIn(org))
        val eula = Robolectric.buildActivity(EULAActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        Screens.idle()
        Screens.click(eula, "Accept")
        val prefs = PreferenceUtils.getEncryptedPreferences()
        // The acceptance flag's name holds the user key twice, and the tutorial flag's name holds
        // it once. Both are read with false as the default, so a flag that was never written fails
        // the assertion.
        assertTrue(prefs.getBoolean("${key}_${key}_istcaccepted", false))
        assertTrue("Your diary" in Screens.texts(eula))
        // The tutorial takes three Next taps before its last page offers Got it, and only that
        // last tap sets the tutorial flag.
        repeat(3) { Screens.click(eula, "Next") }
        Screens.click(eula, "Got it")
        assertTrue(prefs.getBoolean("${key}_isreadtutorials", false))
        assertEquals(MainActivity::class.java.name, shadowOf(eula).nextStartedActivity.component?.className)
    }

    @Test
    fun decliningAndConfirmingSignsOutToTheLoginPage() {
        TestOrg.signIn(org)
        val eula = Robolectric.buildActivity(EULAActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        Screens.idle()
        // The first Decline opens a confirmation whose button carries the same label, and the
        // second tap confirms it.
        Screens.click(eula, "Decline")
        Screens.click(eula, "Decline")
        // Only after the confirmation is the current user gone.
        assertNull(UserAccountManager.getInstance().getCurrentUser())
        assertEquals(DDLoginActivity::class.java.name, shadowOf(eula).nextStartedActivity.component?.className)
    }
}
