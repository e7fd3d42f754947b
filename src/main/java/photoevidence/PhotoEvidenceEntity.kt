package photoevidence

import rensator.RensaTor

/** A photo of a photo evidence's page: its file in the app's files (empty until downloaded), date and author. */
data class PhotoEvidenceEntity(
    @JvmField val imageUrl: String,
    @JvmField val date: String,
    @JvmField val addedBy: String,
    /** The org's file (ContentVersion) to download when imageUrl is empty. */
    @JvmField val versionId: String = "",
)

/** The record a record page shows: [data] once loaded. */
data class RecordingDetail(@JvmField val data: RecordingData?)

/** A stored photo evidence: its id in the store (recordingId) and its sales document. */
data class RecordingData(@JvmField val recordingId: String?, @JvmField val document: RensaTor?)
