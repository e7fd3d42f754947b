package localqueries

import app.elrinex.history.SortKey
import request.TreatmentRequest
import sobject.SObjectRecord

/**
 * One treatment of a report group, as the drugs report splits the groups: the animal's diagnosis
 * record, the treatment with its doses, and the group's kind, due time and day.
 */
class DeadAnimalRecord(
    animal: SObjectRecord?,
    treatments: List<Pair<SObjectRecord, List<TreatmentRequest>>>,
    category: Int,
    status: Long,
    remarks: Long,
) : SortKey(animal, treatments, category, status, remarks)
