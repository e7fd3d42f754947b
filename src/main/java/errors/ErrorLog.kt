package errors

import androidx.compose.runtime.MutableState
import org.json.JSONObject

/** The state the sync errors of the local store are published into: one soup entry per record whose last sync failed. */
typealias ErrorLog = MutableState<List<JSONObject>>
