package treatments

/** One product of a treatment as the treatment form shows it. */
data class ProductDetails(
    val drugId: String,
    val drugName: String,
    val category: String,
    val dose: DoseDetails,
    val expiryDate: String,
    val withholding: WithholdingDetails,
    val withholdingInterval: String,
    val status: String,
    val treatmentType: String,
)
