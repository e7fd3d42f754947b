package loaders

import app.dairy.util2.AppUtils
import org.json.JSONArray
import org.json.JSONObject
import sobject.SObjectRecord

/** The records of a local query result: the parsed records, or the records of a list. */
internal fun recordsOf(result: Any?): List<SObjectRecord> = when (result) {
    is AppUtils.ParsedRecords -> result.records
    is List<*> -> result.filterIsInstance<SObjectRecord>()
    else -> emptyList()
}

/** Each record's fields as they are written to the org, by field name. */
internal fun fieldMapsOf(records: List<SObjectRecord>): ArrayList<HashMap<String, String>> =
    records.mapTo(ArrayList()) { mapOf(it.sObject.populateJson(JSONObject()).put("Id", it.recordId ?: "")) }

/** The rows of a JSON array of objects (as the local queries return as text), one map each. */
internal fun rowMapsOf(json: String?): ArrayList<HashMap<String, String>> {
    val rows = ArrayList<HashMap<String, String>>()
    if (json.isNullOrEmpty()) return rows
    val array = JSONArray(json)
    for (i in 0 until array.length()) array.optJSONObject(i)?.let { rows.add(mapOf(it)) }
    return rows
}

/** A JSON object (as the local queries return as text) as a map; empty for no text. */
internal fun objectMapOf(json: String?): HashMap<String, String> =
    if (json.isNullOrEmpty()) HashMap() else mapOf(JSONObject(json))

private fun mapOf(json: JSONObject): HashMap<String, String> {
    val map = HashMap<String, String>()
    for (key in json.keys()) if (!json.isNull(key)) map[key] = json.get(key).toString()
    return map
}
