package app.dairy.util2

import sobject.SObjectRecord

/** Helpers of the local queries: the parse results of the rows of a soup, split into records and failures. */
object AppUtils {
    /** The records that parsed, and the errors of the rows that did not. */
    class ParsedRecords(@JvmField val records: List<SObjectRecord>, @JvmField val failures: List<Throwable>) {
        val successes: List<SObjectRecord> get() = records
    }

    @JvmStatic
    fun partitionResults(results: List<Result<Any?>>): ParsedRecords {
        val records = ArrayList<SObjectRecord>()
        val failures = ArrayList<Throwable>()
        for (result in results) {
            result.fold({ if (it is SObjectRecord) records.add(it) }, { failures.add(it) })
        }
        return ParsedRecords(records, failures)
    }

    @JvmStatic
    fun collectResults(results: List<Result<Any?>>): ParsedRecords = partitionResults(results)
}
