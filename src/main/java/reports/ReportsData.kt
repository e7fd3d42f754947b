package reports

import app.elrinex.history.SortKey

/** The animal report: the treatment groups of each mob, and the number of reviews per month. */
class ReportsData {
    var byMob: Map<String, List<SortKey>> = emptyMap()
    var groups: List<Pair<String, Double>> = emptyList()
}
