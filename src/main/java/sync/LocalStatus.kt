package sync

import app.util2.localSyncState
import org.json.JSONObject

/** A stored record's local sync state, read from its local flags (1 created, 2 deleted, 3 updated, 4 deleted after update, 5 unchanged). */
object LocalStatus {
    @JvmStatic
    fun of(json: JSONObject): Int = json.localSyncState()
}
