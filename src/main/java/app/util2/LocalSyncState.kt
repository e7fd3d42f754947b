package app.util2

import org.json.JSONObject

/** Sync state of a record from its local flags: 1 created, 2 deleted, 3 updated, 4 deleted after update, 5 unchanged. */
fun JSONObject.localSyncState(): Int {
    val locallyCreated = optBoolean("__locally_created__", false)
    val locallyDeleted = optBoolean("__locally_deleted__", false)
    val locallyUpdated = optBoolean("__locally_updated__", false)
    // Deletion outranks creation. A record flagged created and deleted but not updated gives 2,
    // and one with no flags, or with the keys missing, gives 5.
    return if (locallyDeleted) {
        if (locallyUpdated) 4 else 2
    } else if (locallyCreated) {
        1
    } else if (locallyUpdated) {
        3
    } else {
        5
    }
}
