package animal

/** One breed of an animal group in the monthly numbers: its breed (and the breed named under Other) and count. */
data class AnimalEntry(
    val id: String?,
    val breed: String,
    val breedOther: String?,
    val count: Int?,
    val name: String,
)
