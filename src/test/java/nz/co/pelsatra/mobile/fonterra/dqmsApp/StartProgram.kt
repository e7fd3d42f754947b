package nz.co.pelsatra.mobile.fonterra.dqmsApp

import android.content.Intent
import android.widget.Button
import android.widget.EditText
import com.application.dairy.diary.login.DDLoginActivity
import com.application.dairy.diary.login.activity.EULAActivity
import com.application.dairy.diary.login.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The program's start, as Android starts it (the Application, then the launcher activity), walked as a user
 * would: login, EULA, tutorial, main screen. Each screen reached is written to target/screens (PNG and texts).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartProgram : WithLocalOrg() {
    @Test
    fun start() {
        val launcher = Robolectric.buildActivity(EULAActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup()
        Screens.idle()
        val toLogin = shadowOf(launcher.get()).nextStartedActivity
        assertEquals(DDLoginActivity::class.java.name, toLogin.component?.className)

        val login = Robolectric.buildActivity(DDLoginActivity::class.java, toLogin).setup()
        Screens.record(login.get(), "01-login")
        login.get().requireViewById<EditText>(R.id.sf__username).setText("farmer@example.com")
        login.get().requireViewById<EditText>(R.id.sf__password).setText("farm2024")
        login.get().requireViewById<Button>(R.id.sf__login_button).performClick()
        Screens.waitWhile(60) { !login.get().isFinishing }
        launcher.pause().resume()
        Screens.record(launcher.get(), "02-eula")

        Screens.click(launcher.get(), "Accept")
        var page = 1
        Screens.record(launcher.get(), "03-tutorial-$page")
        while ("Next" in Screens.texts(launcher.get())) {
            Screens.click(launcher.get(), "Next")
            Screens.record(launcher.get(), "03-tutorial-${++page}")
        }
        Screens.click(launcher.get(), "Got it")
        val toMain = shadowOf(launcher.get()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, toMain.component?.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, toMain).setup()
        Screens.record(main.get(), "04-main")
        // The sign-in started the sync: once the org's farms are in the store, the top bar names the farm.
        Screens.waitWhile(100) { "Choose farm" in Screens.texts(main.get()) }
        Screens.record(main.get(), "05-main-synced")
        // The Support tab: the farm's reports of the last six months.
        Screens.click(main.get(), "Support")
        Screens.waitWhile(100) { main.get().mainViewModel.animalReport.value == null }
        Screens.record(main.get(), "06-support-reports")
        main.pause().stop().destroy()
        Screens.idle()
    }
}
