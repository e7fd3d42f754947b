package app.ui.category

/** The photo a photo evidence page shows ([rensaTor]), with its record's External GUID and id. */
class PhotoEvidenceState(
    @JvmField var rensaTor: Any? = null,
    @JvmField var externalId: String? = null,
    @JvmField var sfid: String? = null,
)
