package treatment

/** The Add Cow form's cow under the name of the legs' buttons (StatusOutlinedButton: selectedIndices = affectedAreas). */
typealias AnimalTreatmentState = AnimalFormState
