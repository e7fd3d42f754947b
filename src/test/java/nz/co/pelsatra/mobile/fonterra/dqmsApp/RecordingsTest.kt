package nz.co.pelsatra.mobile.fonterra.dqmsApp

import androidx.compose.runtime.mutableStateOf
import com.application.dairy.diary.login.activity.MainActivity
import com.application.dairy.diary.login.presentation.DropdownItemAction
import orgserver.LocalOrgServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The Reports tab (Recordings): its dropdown switches between the farm's seeded record types, a record opening its page. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1280dp")
class RecordingsTest {
    private lateinit var org: LocalOrgServer

    @Before
    fun setUp() {
        org = TestOrg.start()
        TestOrg.instabugWithoutScreenshots()
        TestOrg.online()
    }

    @After
    fun tearDown() = TestOrg.stop(org)

    @Test
    fun theDropdownSwitchesFromAnimalToWholeHerdTreatmentsAndARecordOpensItsPage() {
        TestOrg.signIn(org)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val model = main.get().mainViewModel
        Screens.waitFor(600) { model.syncStates.value.isNotEmpty() && !model.syncing.value && model.selectedIndex.value >= 0 }
        Screens.click(main.get(), "Reports")
        Screens.click(main.get(), "Completed")
        repeat(600) { if ("2101" !in Screens.texts(main.get())) { Thread.sleep(50); Screens.idle() } }
        val animals = Screens.record(main.get(), "recordings-1-animal-treatments")
        assertTrue(animals.toString(), animals.containsAll(listOf("2101", "2102", "2103", "Ketoprofen · Returned")) && "Heifers" !in animals)

        // The dropdown's "Whole Herd Treatments" (its popup's frames livelock under Robolectric, so its row's action is run).
        DropdownItemAction(model, 2, mutableStateOf(0), 0)()
        repeat(600) { if ("Heifers" !in Screens.texts(main.get())) { Thread.sleep(50); Screens.idle() } }
        val herds = Screens.record(main.get(), "recordings-2-whole-herd")
        assertTrue(herds.toString(), herds.containsAll(listOf("Whole Herd Treatments", "2104", "Heifers", "Calves", "Eprinex · Returned")) && "2101" !in herds)

        Screens.click(main.get(), "Eprinex · Returned")
        assertTrue(main.get().navigator!!.currentDestination!!.route!!.startsWith("reports_wht"))
        repeat(600) { if ("Reason: Parasites" !in Screens.texts(main.get())) { Thread.sleep(50); Screens.idle() } }
        assertTrue(Screens.record(main.get(), "recordings-3-page").containsAll(listOf("Whole Herd Treatment", "Milkers", "Eprinex")))
        main.pause().stop().destroy()
        Screens.idle()
    }
}
