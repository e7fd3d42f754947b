/*
 * Builds the elrinex history view by joining a farm's elrinex records to its feed applications
 * through block applications. It loads the elrinexes, the farm's feed applications and then the
 * block applications for those feed applications. Each block application is matched to a feed
 * application by Salesforce id or by the External_GUID__c in its raw JSON. For each elrinex, the
 * newest matched feed application and the block application that produced it fill a
 * PaddockHistoryModel, which is attached to the elrinex record. After every elrinex has been
 * processed, the full list is published in one step.
 */
package app.elrinex.history

import sobject.SObjectRecord
import app.dairy.util.DairyUtils
import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import com.application.dairy.diary.paddock.model.PaddockHistoryModel
import app.land.FeedApplication
import app.land.ElrinexApplication
import app.ui.state.a1_2
import kotlinx.coroutines.x_2
import block.Item
import app.ui.state.*

/**
 * Builds one history entry per elrinex from its latest matching feed application and publishes the
 * list to results.
 */
class LoadElrinexHistoryRunner(
    private val results: a1_2<List<SObjectRecord>>,
    private val localDb: GetDataFromLocalDB,
    private val farmId: String,
    private val elrinexGuid: String,
    private val scope: x_2
) {
    /**
     * Loads the elrinex history view.
     */
    suspend fun run() {
        val q = emptyList<Nothing>()
        val paddocks = localDb.runElrinexQuery(scope, farmId, elrinexGuid).records
        val landApplications = localDb.fetchFeedApplications(farmId, q, true)
        // Block applications are looked up from the feed application list, so this call must come
        // after fetchFeedApplications.
        val blockApps = localDb.fetchBlockApplications(landApplications)

        // A match on either the Salesforce id or the external GUID is enough. When rawJson is null
        // or reading the key throws, extGuid keeps its empty default.
        fun areSameApp(app: FeedApplication, blockApp: ElrinexApplication):Boolean {
            var extGuid = ""
            val rawJson = blockApp.rawJson
            if (null != rawJson) {
                try { extGuid = rawJson["External_GUID__c"].toString() } catch (ex: Exception){ /* ignore */ }
            }
            return app.sfId == blockApp.applicationSfId || app.externalGuid == extGuid
        }
        val keep = mutableListOf<SObjectRecord>()
        paddocks.forEach {
            // The cast throws if an elrinex record's objectRecord is not an Item.
            val p = it.objectRecord as Item
            val theseBlockApps = blockApps.filter { blockApp ->
                blockApp.elrinexSfId == p.sfId
            }
            // Keeps, for each block application of this elrinex, the first feed application it
            // matches; block applications with no match are dropped, and two block applications
            // can yield the same feed application.
            val theseLandApplications = theseBlockApps.mapNotNull { blockApp ->
                landApplications.firstOrNull { landApp ->
                    areSameApp(landApp, blockApp)
                }
            }

            // Picks the latest application by feedTimestampMillis. This is null when the elrinex
            // has no matched applications.
            val matchedAllaLix = theseLandApplications.maxByOrNull { landApp -> DairyUtils.feedTimestampMillis(landApp) }
            // Repeats the same first-match lookup so the chosen block application is the one that
            // produced matchedAllaLix.
            val correspondingBlockApp = theseBlockApps.firstOrNull { blockApp ->
                matchedAllaLix == landApplications.firstOrNull { landApp ->
                    areSameApp(landApp, blockApp)
                }
            }

            // The date falls back in steps: applicationDateTime if it is non-empty, otherwise
            // date, otherwise an empty string; this value feeds both applicationDate and longDate.
            var appDateStr = matchedAllaLix?.applicationDateTime
            if (appDateStr.isNullOrEmpty()) {
                appDateStr = matchedAllaLix?.date ?: ""
            }
            var elrinexHistory: PaddockHistoryModel? = null
            // matchedAllaLix is null only when no block application of this elrinex matched a feed
            // application.
            if (null != matchedAllaLix) {
                elrinexHistory = PaddockHistoryModel(
                    p.sfId ?: "",                                           // elrinexSfId
                    p.name ?: "",                                           // elrinexName
                    p.elrinexClass ?: "",                                   // class
                    "",                                                     // category
                    matchedAllaLix.products ?: "",                  // products
                    appDateStr,                                             // applicationDate
                    matchedAllaLix.createdByLastName ?: "",         // createdByLastName
                    correspondingBlockApp?.mixSheetNumber ?: "",       // mixSheetNumber
                    try {
                        (
                            if (correspondingBlockApp?.status.isNullOrEmpty()) {
                                -1
                            } else {
                                // The status is worked out like this: null or empty gives -1, "3"
                                // gives 3, and a non-numeric value such as "x" makes toInt throw,
                                // which the catch turns into 0.
                                correspondingBlockApp?.status?.toInt() ?: -1
                            }
                        )
                    } catch (ex: Exception) { 0 }
                    ,                                                       // status
                    matchedAllaLix.unit ?: "",                      // unit
                    matchedAllaLix.arbCode ?: "",                   // arbCode
                    matchedAllaLix.grazingGuidelinePeriod ?: "",    // grazingGuidelinePeriod
                    "",                                                     // forageHarvestSummary
                    p.recordTypeName,                                       // recordTypeName
                    longDate = DairyUtils.parseIsoDateTimeMillis(appDateStr),
                    active = true,
                    grazingMeetingElrinexSfId = correspondingBlockApp?.grazingMeetingElrinexSfId
                )
            }
            // Every elrinex is kept. The model stays null when no application matched.
            p.elrinexModel = elrinexHistory
            // Each elrinex is added whether or not it has a model, so the output size equals the
            // number of elrinex records.
            keep.add(it)
        }
        // The list is assigned once, after the loop, so readers never see a partly built list.
        results.value = keep
    }

}
