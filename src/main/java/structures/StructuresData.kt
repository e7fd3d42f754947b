package structures

/**
 * The monthly structure numbers of one category: days, hours and percentage of use and the count
 * used; resetTime is true when the values come from the month before.
 */
data class StructuresData(
    val days: Int?,
    val hours: Double?,
    val percentage: Int?,
    val used: Int?,
    val resetTime: Boolean?,
)
