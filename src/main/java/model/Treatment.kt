package model

/** A treatment's content as the dose actions name it (TreatmentActionHandler): the Animal_Treatment__c record. */
typealias Treatment = treatment.TreatmentRecord
