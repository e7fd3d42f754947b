package treatments

/** The milk withholding period of a product and its unit (Milking, Days, Hours). */
data class WithholdingDetails(
    val withholdingPeriod: String,
    val withholdingUnits: String,
)
