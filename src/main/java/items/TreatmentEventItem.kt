package items

/** A treatment of the page as the dose actions name it (TreatmentActionHandler): the stored record. */
typealias TreatmentEventItem = sobject.SObjectRecord
