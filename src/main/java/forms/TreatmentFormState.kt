package forms

import treatment.TreatmentRecord
import treatments.ProductDetails

/**
 * What the treatment form shows for an existing treatment: the milking date it is held to, the treatment
 * date, and one ProductDetails per product given (DairyUtils.fillDateFields and fillTreatmentDetails fill it).
 * Day, month and year are kept as DairyUtils.parseIsoDateParts gives them (month 0-based, -1 when unset).
 */
class TreatmentFormState {
    var milkingId: String = ""
    var milkingDate: String = ""

    /** 1 when the milking is the PM one (hour 12), else 0. */
    var onTime: Int = 0
    var milkingDay: Int = -1
    var milkingMonth: Int = -1
    var milkingYear: Int = -1

    var treatmentDate: String = ""
    var treatmentDay: Int = -1
    var treatmentMonth: Int = -1
    var treatmentYear: Int = -1

    /** Set once the form has been filled from stored records. */
    var isPrefilled: Boolean = false
    var treatments: List<TreatmentRecord> = emptyList()
    var productName: String = ""
    var animalTags: String? = null
    var notes: String = ""
    val products: MutableList<ProductDetails> = mutableListOf()
}
