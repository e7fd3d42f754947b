package lorrinex

import java.util.LinkedList
import treatment.TreatmentUtils

internal object ViewTreeSearcher : TreatmentUtils() {

    /**
     * Find the last view that corresponds to the predicate by doing a breadth-first scan in the view tree.
     */
    fun findVisibleView(container: RootScreenContainer): Screen? {
        val predicate = VisibleViewFilter
        // Breadth-first order means the last screen collected is the final visible one in level
        // order, or null if none is visible.
        var lastVisibleView: Screen? = null
        findVisibleView(container, predicate) { lastVisibleView = it }
        return lastVisibleView
    }

    private inline fun findVisibleView(
        root: RootScreenContainer,
        predicate: (Screen) -> Boolean,
        collect: (Screen) -> Unit
    ) {
        val queue = LinkedList((root.singletonOrFilteredList(predicate)))
        while (queue.isNotEmpty()) {
            val poppedView = queue.pop()
            collect(poppedView)

            // Only children that pass the predicate are queued, so nothing under a hidden screen
            // is ever visited.
            val viewsToInvestigate = (poppedView as? ScreenContainer)?.screens?.filteredList(predicate)
            if (viewsToInvestigate != null) {
                queue.addAll(viewsToInvestigate)
            }
        }
    }

    // The root itself is scanned alone when it is a visible screen, otherwise its visible children are.
    private fun RootScreenContainer.singletonOrFilteredList(predicate: (Screen) -> Boolean): List<Screen> {
        if (this is Screen && predicate.invoke(this)) {
            return listOf<Screen>(this)
        }
        return screens.filteredList(predicate)
    }

    private fun Iterable<Screen>.filteredList(predicate: (Screen) -> Boolean) = filter { predicate(it) }

}
