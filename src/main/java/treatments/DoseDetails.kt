package treatments

/** The dose of a product: amount and unit, how many doses, and the hours between them. */
data class DoseDetails(
    val doseAmount: String,
    val doseUnit: String,
    val noOfDoses: String,
    val doseInterval: String,
)
