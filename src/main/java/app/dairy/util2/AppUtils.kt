package app.dairy.util2

import sobject.SObjectRecord

/** Helpers of the local queries: the parse results of the rows of a soup, split into records and failures. */
object AppUtils {
    /** The records that parsed, and the errors of the rows that did not. */
    class ParsedRecords(@JvmField val records: List<SObjectRecord>, @JvmField val failures: List<Throwable>) {
        val successes: List<SObjectRecord> get() = records

        // Member called by the local queries of app/elrinex/history (ldA)
        /** The errors of the rows that did not parse. */
        val errors: List<Throwable> get() = failures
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

    // Member called by the local queries of app/elrinex/history (ldA)
    /** The records that parsed; rows that did not are left out. */
    @JvmStatic
    fun unwrapResults(results: List<Result<SObjectRecord>>): List<SObjectRecord> = results.mapNotNull { it.getOrNull() }

    // Member called by localDeleteSync (app/elrinex/history)
    /** The app's preference store (PreferenceUtils). */
    @JvmStatic
    fun preferences(): android.content.SharedPreferences = prefs.PreferenceUtils.getEncryptedPreferences()
}
