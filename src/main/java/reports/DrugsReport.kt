package reports

import localqueries.DeadAnimalRecord

/** The drugs report: the treatments given with each drug, and the number of batches per drug. */
class DrugsReport {
    var drugRecords: Map<String, List<DeadAnimalRecord>> = emptyMap()
    var drugCounts: List<Pair<String, Double>> = emptyList()
}
