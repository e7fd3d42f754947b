/*
 * Marks one treatment as deleted in the local store and then syncs it. First it sets a preferences
 * flag whose key is a SHA-256 hex digest followed by "_isDataSynced". The store work runs while
 * holding store.h() as a lock, between store.a() and store.f(), with store.f() in finally. A
 * locally created record is removed and yields null, a record already marked deleted is returned
 * unchanged, and any other record is flagged __locally_deleted__ and __local__ and saved back. If
 * no record is rebuilt, syncWithLock runs on the id string; otherwise readSync gets the record.
 */
package app.elrinex.history

import com.application.dairy.diary.MainApplication
import exceptions.RepoRefreshException
import hex.HexUtils
import sobject.SObjectRecord
import support.CoroutineLauncher
import sync.LocalStatus
import app.dairy.util2.AppUtils
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

suspend fun TreatmentRepository.localDeleteSync(jsonString: String, fieldName: String): SObjectRecord? {
    var treatmentRecord: SObjectRecord? = null
    var generateTempFromSMART = ""

    try {
        val digest = try {
            MessageDigest.getInstance("SHA-256")
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            null
        }
        digest?.reset()
        // If SHA-256 is unavailable, digest is null, nothing is hashed, and the key prefix stays
        // empty.
        val digestBytes = digest?.digest("".toByteArray(Charsets.UTF_8))
        if (digestBytes != null) {
            generateTempFromSMART = HexUtils.toHex(digestBytes)
        }
    } catch (e: Exception) {
    }

    MainApplication.getInstance()
    val key = generateTempFromSMART + "_isDataSynced"
    AppUtils.preferences().edit().putBoolean(key, true).apply()

    val jsonObject = synchronized(store.h()) {
        store.a()
        try {
            val record = findRecord(jsonString, fieldName)
            val syncStatus = LocalStatus.of(record.json)
            when {
                // A locally created record is deleted by soup id, and a failure becomes a
                // RepoRefreshException naming the soup and id.
                CoroutineLauncher.isLocallyCreated(syncStatus) -> {
                    try {
                        val soupName = soupName()
                        val args = arrayOf(record.soupId)
                        synchronized(store.h()) {
                            store.d(soupName, args)
                        }
                    } catch (e: Exception) {
                        throw RepoRefreshException(
                            "Failed deleting locally-created object." +
                                    " SmartStore.delete(soupName=${soupName()}, soupId=${record.soupId})" +
                                    " threw an exception.", e)
                    }
                    null
                }
                CoroutineLauncher.isLocallyDeleted(syncStatus) -> {
                    record.json
                }
                else -> {
                    record.json.putOpt("__locally_deleted__", true).putOpt("__local__", true)

                    try {
                        store.y(soupName(), record.json, record.soupId)
                    } catch (e: Exception) {
                        throw RepoRefreshException("Locally-delete operation failed." +
                                " Could not save the updated object in SmartStore.", e)
                    }
                }
            }.also { store.x() }
        } finally {
            store.f()
        }
    }

    // Null JSON, as in the locally created case, leaves treatmentRecord null.
    jsonObject?.let { treatmentRecord = recordFromJson(it) }

    if (treatmentRecord == null) {
        syncWithLock(listOf(jsonString))
    } else {
        treatmentRecord.let { readSync(it!!) }
    }
    return treatmentRecord
}
