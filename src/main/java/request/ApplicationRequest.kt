package request

import org.json.JSONObject

/**
 * A land application to record on the paddock [elrinexId]: whether it is active ("true"/"false"), its date and time
 * (ISO, UTC), its location, notes, record type ({"Name": ...}) and farm ({"Aspire_ID__c": ...}). SubmitApplicationTask
 * stores and sends it.
 */
class ApplicationRequest(
    @JvmField val elrinexId: String,
    @JvmField val active: String,
    @JvmField val applicationDate: String,
    @JvmField val location: String?,
    @JvmField val notes: String? = null,
    @JvmField val recordType: JSONObject? = null,
    @JvmField val farm: JSONObject? = null,
)
