package osam

/** The sick cow's form under the name of the quarters' buttons (StatusOutlinedButton: selectedIndices = areasAffected). */
typealias OsamState = OsamFormState
