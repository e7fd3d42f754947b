/*
 * Maps a record to its treatment's dose count as an Int. Null or empty counts map to
 * Int.MAX_VALUE, and non-numeric text throws.
 */
package com.application.dairy.diary.login.presentation

import treatment.TreatmentRecord

object ParseDoseCountMapper : Function1<RecordModel, Int> {
    override fun invoke(record: RecordModel): Int {
        val treatment = record.record as TreatmentRecord
        // Records without a count are sorted last
        return treatment.doseCount?.ifEmpty { null }?.toInt() ?: Int.MAX_VALUE
    }
}
