package records

import app.sync.RecordParser

/**
 * The metadata soup of the sync configs (AnimalTreatmentMetaSync, RensaTorMetaSync): it holds the
 * describe results of objects, which fetchPickListValues reads as they are stored, so no field
 * model exists for it. METADATA is the table those syncs name.
 */
object MetadataRecord {
    @JvmField val METADATA: RecordParser = RecordParser(21)
}
