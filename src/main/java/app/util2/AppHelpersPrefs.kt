package app.util2

import prefs.PreferenceUtils

/** The members of the merged AppHelpers that the app calls by that name. */
object AppHelpers {
    fun saveIntPreference(value: Int, key: String?) {
        val pref = PreferenceUtils.getEncryptedPreferences()
        // apply() updates the in-memory value at once and writes to disk in the background, so a
        // failed disk write isn't reported here.
        pref.edit().putInt(key, value).apply()
    }

    // Local store and sync
    /** The record's local sync state from its flags (see localSyncState). */
    @JvmStatic
    fun getSyncStatus(json: org.json.JSONObject): Int = json.localSyncState()

    /** A debug line of the sync manager with the object it is about. */
    @JvmStatic
    fun logDebugWithObject(logTag: String?, logMessage: String, logObject: Any) {
        android.util.Log.d(logTag, "$logMessage: $logObject")
    }
}
