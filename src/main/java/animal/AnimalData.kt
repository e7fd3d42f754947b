package animal

/**
 * The monthly numbers of one animal group: the group's total count and its breeds; addCountFlag is
 * true when the breed counts come from the month before. The first three values are the
 * structure figures (days, hours, percentage), which an animal group does not have.
 */
data class AnimalData(
    val days: Int?,
    val hours: Double?,
    val percentage: Int?,
    val count: Int?,
    val animals: List<AnimalEntry>,
    val addCountFlag: Boolean?,
)
