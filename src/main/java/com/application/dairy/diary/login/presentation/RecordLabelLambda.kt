package com.application.dairy.diary.login.presentation

import treatment.TreatmentRecord
import sobject.SObjectRecord

/**
 * Builds a label from the treatment record number; a non-TreatmentRecord sObject throws
 * ClassCastException.
 */
val RecordLabelLambda: (SObjectRecord) -> String = {
    xq.n_2.H1(
        5,
        (it.sObject as TreatmentRecord).recordNumber.toString(),
    )
}
