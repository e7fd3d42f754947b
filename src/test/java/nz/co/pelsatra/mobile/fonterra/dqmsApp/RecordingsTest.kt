package nz.co.pelsatra.mobile.fonterra.dqmsApp

import androidx.compose.runtime.mutableStateOf
import com.application.dairy.diary.login.presentation.DropdownItemAction
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The Reports tab (Recordings): its dropdown switches between the farm's seeded record types, a record opening its page. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1280dp")
class RecordingsTest : WithLocalOrg() {
    @Test
    fun theDropdownSwitchesFromAnimalToWholeHerdTreatmentsAndARecordOpensItsPage() {
        val main = signedInMain(600) { it.syncStates.value.isNotEmpty() && !it.syncing.value && it.selectedIndex.value >= 0 }.main
        val model = main.get().mainViewModel
        Screens.click(main.get(), "Reports")
        Screens.click(main.get(), "Completed")
        Screens.waitWhile(600) { "2101" !in Screens.texts(main.get()) }
        val animals = Screens.record(main.get(), "recordings-1-animal-treatments")
        assertTrue(animals.toString(), animals.containsAll(listOf("2101", "2102", "2103", "Ketoprofen · Returned")) && "Heifers" !in animals)

        // The dropdown's "Whole Herd Treatments" (its popup's frames livelock under Robolectric, so its row's action is run).
        DropdownItemAction(model, 2, mutableStateOf(0), 0)()
        Screens.waitWhile(600) { "Heifers" !in Screens.texts(main.get()) }
        val herds = Screens.record(main.get(), "recordings-2-whole-herd")
        assertTrue(herds.toString(), herds.containsAll(listOf("Whole Herd Treatments", "2104", "Heifers", "Calves", "Eprinex · Returned")) && "2101" !in herds)

        Screens.click(main.get(), "Eprinex · Returned")
        assertTrue(main.get().navigator!!.currentDestination!!.route!!.startsWith("reports_wht"))
        Screens.waitWhile(600) { "Reason: Parasites" !in Screens.texts(main.get()) }
        assertTrue(Screens.record(main.get(), "recordings-3-page").containsAll(listOf("Whole Herd Treatment", "Milkers", "Eprinex")))
        // A herd treatment without a diagnosis (the Calves' vaccine) opens a page of its own, without the others such as the Heifers' drench.
        main.get().navigator!!.popBackStack()
        Screens.waitFor(600) { "Lepto vaccine · Returned" in Screens.texts(main.get()) }
        Screens.record(main.get(), "recordings-4-whole-herd-again")
        Screens.click(main.get(), "Lepto vaccine · Returned")
        Screens.waitFor(600) { "Lepto vaccine" in Screens.texts(main.get()) }
        Screens.record(main.get(), "recordings-5-page-without-diagnosis")
        val own = Screens.texts(main.get())
        assertTrue(own.toString(), "Calves" in own && "Cydectin" !in own)
        main.pause().stop().destroy()
        Screens.idle()
    }
}
