package app.elrinex.history

import app.dairy.util2.AppUtils
import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import treatment.Diagnostic
import exceptions.RepoRefreshException
import org.json.JSONArray

/** Reads the stored diagnoses with the given external GUID and parses each soup entry. */
suspend fun refreshDiagnoses(repo: GetDataFromLocalDB, externalId: String): Any {
    val response = try {
        val sb = StringBuilder()
        // Single quotes are doubled so the id cannot end the SQL literal.
        sb.append("select {Diagnosis__c:_soup} from {Diagnosis__c} where {Diagnosis__c:External_GUID__c} ='")
        sb.append(externalId.replace("'", "''"))
        sb.append("'")
        
        val spec = cp.i_2(sb.toString(), 10000)
        // Any failure in building or running the query surfaces as RepoRefreshException, with the
        // original as its cause.
        repo.store.q(spec, 0)
    } catch (e: Exception) {
        throw RepoRefreshException(
            "Failed to refresh the repo objects list. The objects list may be out of date with SmartStore.",
            e
        )
    }
    
    val parser = Diagnostic.PARSER
    val result = JSONArray()
    
    // Each row holds the soup entry in its first column.
    for (i in 0 until response.length()) {
        // Each row is expected to be a JSONArray; any other shape throws here.
        val item = response.get(i) as JSONArray
        result.put(item.get(0))
    }
    
    val data = ArrayList<Result<Any?>>()
    val length = result.length()
    
    // When there are no rows, an empty list is passed on.
    if (length >= 1) {
        for (i in 0 until length) {
            val item = result.getJSONObject(i)
            // A parse failure becomes a failure result for that entry and does not stop the others
            // from being parsed.
            val diagnostic: Result<Any?> = try {
                Result.success(parser.parse(item))
            } catch (e: Throwable) {
                Result.failure(e)
            }
            data.add(diagnostic)
        }
    }
    
    return AppUtils.collectResults(data)
}
