package report

import app.elrinex.history.SortKey

/** The disease report: the treatment groups of each category, and the number of animals per category. */
class GroupedResult {
    var groups: Map<String, List<SortKey>> = emptyMap()
    var items: List<Pair<String, Double>> = emptyList()
}
