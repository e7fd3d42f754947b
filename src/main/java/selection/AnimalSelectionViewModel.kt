package selection

/** The whole herd treatment's view model under the name the animal ID step calls it (TreatmentListUpdate). */
typealias AnimalSelectionViewModel = wholeherd.Canvas2
