package nz.co.pelsatra.mobile.fonterra.dqmsApp

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.test.core.app.ApplicationProvider
import app.dairy.tasks.TreatmentViewModel
import com.application.dairy.diary.login.activity.MainActivity
import com.salesforce.androidsdk.accounts.UserAccount
import com.salesforce.androidsdk.accounts.UserAccountManager
import com.salesforce.androidsdk.app.SalesforceSDKManager
import com.salesforce.androidsdk.rest.RestClient
import com.instabug.library.Instabug
import com.instabug.library.IssueType
import com.instabug.library.ReproConfigurations
import com.instabug.library.ReproMode
import java.io.File
import java.io.InputStream
import java.security.MessageDigest
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import orgserver.LocalOrgServer
import org.json.JSONObject
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The device and org a test runs against: the local org of stubs/orgserver, a Wi-Fi network, a user. */
object TestOrg {
    fun start(seed: InputStream = File("stubs/orgserver/org.json").inputStream()): LocalOrgServer = LocalOrgServer.start(8765, seed)

    /**
     * Stops the org and forgets the SDK's process-wide manager: Robolectric keeps statics from one test to the
     * next, where Android would start a new process with a new Application.
     */
    fun stop(org: LocalOrgServer) {
        org.stop()
        SalesforceSDKManager.D = null
    }

    /**
     * Instabug's repro steps without screenshots: Instabug takes them by drawing the window on a worker thread,
     * which Compose refuses under Robolectric (a device captures them otherwise). Waits for the SDK, which the
     * app builds in the background at start-up.
     */
    fun instabugWithoutScreenshots() {
        for (i in 0 until 200) { if (Instabug.isBuilt()) break; Thread.sleep(10) }
        Instabug.setReproConfigurations(
            ReproConfigurations.Builder().setIssueMode(IssueType.All, ReproMode.EnableWithNoScreenshots).build())
    }

    /** The device's network: Wi-Fi, or (offline) a network with no transport. */
    fun online(wifi: Boolean = true) {
        val connectivity = ApplicationProvider.getApplicationContext<Application>()
            .getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (wifi) shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /** Signs in the org's seeded farmer with a token the org issued, as the login page does. */
    fun signIn(org: LocalOrgServer): UserAccount {
        val answer = RestClient.http("POST", org.baseUrl() + "/services/oauth2/token", null,
            "grant_type=password&username=farmer%40example.com&password=farm2024", "application/x-www-form-urlencoded")
        val token = JSONObject(answer.body).getString("access_token")
        val user = UserAccount("005000000000001", "00D000000000001", "farmer@example.com", "farmer@example.com",
            "Sam Farmer", org.baseUrl(), token, mapOf("individualid" to "IND-0001"))
        UserAccountManager.getInstance().switchToUser(user)
        return user
    }

    /**
     * Compose's AndroidUiDispatcher.Main (one for all tests) posts to the main looper only while no post of its own is
     * pending. A post made as a test ends is dropped with that looper's queue, and the dispatcher then never runs again:
     * no window of a later test would recompose. Its pending flags are cleared and it posts anew.
     */
    fun composeDispatcherRunning() {
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }
        synchronized(field("lock").get(dispatcher)) {
            field("scheduledTrampolineDispatch").setBoolean(dispatcher, false)
            field("scheduledFrameDispatch").setBoolean(dispatcher, false)
        }
        dispatcher.dispatch(EmptyCoroutineContext, Runnable {})
    }

    /** The key prefix the app keeps a user's flags under: the SHA-256 of the user id, in hex. */
    fun userKey(user: UserAccount): String =
        MessageDigest.getInstance("SHA-256").digest(user.userId.toByteArray()).joinToString("") { "%02x".format(it) }
}

/**
 * A test class against the local org: before each test Compose's dispatcher is set running again, the org starts, Instabug's repro steps go without
 * screenshots and (with [wifiBeforeEachTest]) the device is put on Wi-Fi; after each test the org stops.
 */
abstract class WithLocalOrg(private val wifiBeforeEachTest: Boolean = true) {
    protected lateinit var org: LocalOrgServer

    /** The org of each test, seeded from stubs/orgserver/org.json unless the test class seeds its own. */
    protected open fun startOrg(): LocalOrgServer = TestOrg.start()

    @Before
    fun setUpOrg() {
        TestOrg.composeDispatcherRunning()
        org = startOrg()
        TestOrg.instabugWithoutScreenshots()
        if (wifiBeforeEachTest) TestOrg.online()
    }

    @After
    fun tearDownOrg() = TestOrg.stop(org)

    /** The signed-in farmer and the main screen [signedInMain] opened for them. */
    data class SignedInMain(val user: UserAccount, val main: ActivityController<MainActivity>)

    /** Signs in the org's seeded farmer and opens the main screen, after the sign-in's first sync (see [mainAfterFirstSync]). */
    protected fun signedInMain(tries: Int = 200, synced: (TreatmentViewModel) -> Boolean = ::farmPicked): SignedInMain =
        SignedInMain(TestOrg.signIn(org), mainAfterFirstSync(tries, synced))

    /**
     * Opens the main screen of the user already signed in and waits (at most [tries] times 50 ms, as [Screens.waitFor])
     * until its view model is [synced]: by default, until the sign-in's first sync is done and has picked a farm.
     */
    protected fun mainAfterFirstSync(tries: Int = 200, synced: (TreatmentViewModel) -> Boolean = ::farmPicked): ActivityController<MainActivity> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val viewModel = main.get().mainViewModel
        Screens.waitFor(tries) { synced(viewModel) }
        return main
    }

    private fun farmPicked(viewModel: TreatmentViewModel) = !viewModel.syncing.value && viewModel.selectedIndex.value >= 0
}
