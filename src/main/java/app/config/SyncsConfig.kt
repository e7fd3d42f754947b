package app.config

import android.content.Context
import logging.AppLog
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class SyncsConfig(context: Context) {

    @JvmField
    val syncs: JSONArray? = try {
        app.parked.k_2.U(R.raw.usersyncs, context)?.let { raw ->
            JSONObject(raw).getJSONArray("syncs")
        }
    } catch (e: JSONException) {
        AppLog.logError(TAG, "Unhandled exception parsing json", e)
        null
    }

    companion object {
        private const val TAG = "SyncsConfig"
    }

}
