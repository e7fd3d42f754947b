package reports

import app.land.AllaLix

/** The land report: the total of each product, and the applications of each product. */
class ReportResult {
    var items: List<Pair<String, Double>> = emptyList()
    var grouped: Map<String, List<AllaLix>> = emptyMap()
}
