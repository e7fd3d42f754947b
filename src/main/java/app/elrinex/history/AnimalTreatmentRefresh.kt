/*
 * Builds a SmartStore smart-SQL query for the Animal_Treatment__c entries of one farm, runs it
 * through localDb.store and turns the returned rows into parsed treatment records. The constructor
 * fixes every filter. invoke picks one of four query shapes, depending on whether animal ids were
 * given and whether recordType is General, then appends the date-range clause. Column 0 of each
 * row is fed to TreatmentRecord.PARSER, and the list of per-row outcomes goes to
 * AppUtils.partitionResults.
 */
package app.elrinex.history

import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import com.application.dairy.diary.utils.DataManagerUtil
import cp.i_2
import app.dairy.util2.AppUtils
import org.json.JSONArray
import exceptions.RepoRefreshException
import sobject.SObjectRecord
import treatment.TreatmentRecord

class AnimalTreatmentRefresh(
    private val animalIds: List<String>?,
    private val sickDiseased: Boolean,
    private val recordType: String,
    private val farmId: String,
    private val dateRanges: List<com.application.dairy.diary.utils.AccessDateRangeData>,
    private val localDb: GetDataFromLocalDB,
    private val animalOrBirthId: String,
    private val lastTreatmentDate: String?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Any? {
    /** Runs the query as the block of withContext (GetDataFromLocalDB.runRecentlyTreatmentQuery). */
    override suspend fun invoke(p1: kotlinx.coroutines.CoroutineScope): Any? = invoke()

    operator fun invoke(): AppUtils.ParsedRecords {
        // Quotes and escapes each id, then joins them with commas: for example, [A1, B'2] becomes
        // 'A1','B''2'. A null list gives null and an empty list gives an empty string, and both
        // send the query down the single-animal branch below.
        val ids = animalIds?.map { "'${escapeLiteral(it)}'" }?.joinToString(",")
        val animalOrBirthIdValue = escapeLiteral(animalOrBirthId)
        val farmIdValue = escapeLiteral(farmId)
        // Chooses the column the access date ranges filter on: the observed date for
        // sick-and-diseased lookups, otherwise the treatment start time.
        val dateField = if (sickDiseased) {
            "Sick_and_Diseased_Observed_Date__c"
        } else {
            "Treatment_Start_Date_Time__c"
        }
        val jsonArray = try {
            // Without an id list, the single animalOrBirthId is matched against either
            // Animal_ID__c or Birth_ID__c, so the caller may pass either kind of identifier.
            if(ids.isNullOrEmpty()) {
                // General restricts RecordType.Name to recordType itself. Only this branch also
                // accepts a null Status__c and an optional lower bound on the start date.
                if (this.recordType =="General") {
                    var query = "SELECT {Animal_Treatment__c:_soup} FROM {Animal_Treatment__c} WHERE " +
                        "({Animal_Treatment__c:Animal_ID__c} ='$animalOrBirthIdValue' or {Animal_Treatment__c:Birth_ID__c} ='$animalOrBirthIdValue') " +
                        "AND {Animal_Treatment__c:RecordType.Name} = '" + escapeLiteral(this.recordType) + "' " +
                        "AND {Animal_Treatment__c:Farm__r.Aspire_ID__c}='$farmIdValue' " +
                        "AND {Animal_Treatment__c:Active__c} = 'true' " +
                        "AND ({Animal_Treatment__c:Status__c} in ('Completed','Treating','Withholding') OR {Animal_Treatment__c:Status__c} IS NULL) "
                    // Keeps only entries whose start value sorts after lastTreatmentDate. The
                    // comparison is on the quoted text, so the bound must use the stored field's
                    // format to order correctly.
                    if(!lastTreatmentDate.isNullOrEmpty()){ query+="AND {Animal_Treatment__c:Treatment_Start_Date_Time__c} > '${escapeLiteral(lastTreatmentDate.orEmpty())}' " }
                    // The text from accessDateRangeQuery is appended directly after the trailing
                    // space of the last condition, applied to the column chosen in dateField.
                    query+=DataManagerUtil.accessDateRangeQuery("{Animal_Treatment__c:" + dateField + "}", dateRanges)
                    localDb.store.q(
                        i_2(
                            query,
                            10000
                        ), 0
                    )
                }
                else {
                    // For any recordType other than General, the value is not used in the query;
                    // the fixed set Drench, Dry Cow Treatment, Vaccine and WHT applies instead,
                    // and a null Status__c does not match.
                    var query = "SELECT {Animal_Treatment__c:_soup} FROM {Animal_Treatment__c} WHERE " +
                        "({Animal_Treatment__c:Animal_ID__c} ='$animalOrBirthIdValue' or {Animal_Treatment__c:Birth_ID__c} ='$animalOrBirthIdValue') " +
                        "AND {Animal_Treatment__c:RecordType.Name} in ('Drench','Dry Cow Treatment','Vaccine','WHT') " +
                        "AND {Animal_Treatment__c:Farm__r.Aspire_ID__c}='$farmIdValue' " +
                        "AND {Animal_Treatment__c:Active__c} = 'true' " +
                        "AND {Animal_Treatment__c:Status__c} in ('Completed','Treating','Withholding') "
                    query +=DataManagerUtil.accessDateRangeQuery("{Animal_Treatment__c:" + dateField + "}", dateRanges)
                    localDb.store.q(
                        i_2(
                            query,
                            10000
                        ), 0
                    )
                }
            }
            else {
                // With ids, only Animal_ID__c is matched through IN; animalOrBirthId, Birth_ID__c
                // and lastTreatmentDate play no part.
                if (this.recordType =="General") {
                    var query ="SELECT {Animal_Treatment__c:_soup} FROM {Animal_Treatment__c} " +
                        "WHERE {Animal_Treatment__c:Animal_ID__c} IN ($ids) " +
                        "AND {Animal_Treatment__c:RecordType.Name} = '" + escapeLiteral(this.recordType) + "' " +
                        "AND {Animal_Treatment__c:Farm__r.Aspire_ID__c}='$farmIdValue' " +
                        "AND {Animal_Treatment__c:Active__c} = 'true' " +
                        "AND {Animal_Treatment__c:Status__c} IN ('Completed','Treating','Withholding')  "
                    query += DataManagerUtil.accessDateRangeQuery("{Animal_Treatment__c:" + dateField + "}", dateRanges)
                    localDb.store.q(
                        i_2(query, 10000),0
                    )
                } else {
                    var query = "SELECT {Animal_Treatment__c:_soup} FROM {Animal_Treatment__c} " +
                        "WHERE {Animal_Treatment__c:Animal_ID__c} IN ($ids) " +
                        "AND {Animal_Treatment__c:RecordType.Name} IN ('Drench','Dry Cow Treatment','Vaccine','WHT') " +
                        "AND {Animal_Treatment__c:Farm__r.Aspire_ID__c}='$farmIdValue' " +
                        "AND {Animal_Treatment__c:Active__c} = 'true' " +
                        "AND {Animal_Treatment__c:Status__c} IN ('Completed','Treating','Withholding')  "
                    query +=DataManagerUtil.accessDateRangeQuery("{Animal_Treatment__c:" + dateField + "}", dateRanges)
                    localDb.store.q(
                        i_2(
                            query,
                            10000
                        ), 0
                    )
                }
            }

        } catch (e: Exception) {
            // Any failure while building or running the query surfaces as RepoRefreshException
            // with the original cause. The row unpacking below sits outside this try, so its
            // errors are not wrapped.
            throw RepoRefreshException(
                "Failed to refresh the repo objects list. The objects list may be out of date with SmartStore.",
                e
            )
        }
        val deserializer = TreatmentRecord.PARSER
        // each result row holds the soup entry in its first column
        val rows = JSONArray()
        // A row that is not a JSONArray throws ClassCastException here.
        for (i in 0 until jsonArray.length()) {
            val row = jsonArray.get(i) as JSONArray
            rows.put(row.get(0))
        }
        val parsed = ArrayList<Result<SObjectRecord>>()
        for (i in 0 until rows.length()) {
            val jsonObject = rows.getJSONObject(i)
            // runCatching turns a parse failure into a failed Result, so one malformed entry does
            // not stop the rest. getJSONObject, outside it, still throws if column 0 is not an
            // object.
            parsed.add(runCatching { deserializer.parse(jsonObject) })
        }
        return AppUtils.partitionResults(parsed)
    }

    /**
     * Doubles single quotes so a value stays inside its quoted literal: for example, a'b becomes
     * a''b.
     */
    private fun escapeLiteral(value: String): String = value.replace("'", "''")
}
