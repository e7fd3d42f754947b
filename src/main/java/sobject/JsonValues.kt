package sobject

import org.json.JSONObject

/** A null or empty value is written as JSON null, as the org stores an unset field. */
fun jsonValue(value: String?): Any = if (value.isNullOrEmpty()) JSONObject.NULL else value
