/*
 * Turns a treatment record's dose value into text left-padded with spaces to five characters; for
 * example, 12 becomes "   12".
 */
package com.application.dairy.diary.login.presentation

import treatment.TreatmentRecord

object PadDoseValueMapper : Function1<RecordModel, String> {
    override fun invoke(record: RecordModel): String {
        val v = record.record as TreatmentRecord
        val padded = v.doseValue.toString().padStart(5)
        return padded
    }
}
