package forms

/**
 * The non-RVM treatment being added (NonRvmState.getUiState()): its products ([items], which the step 2
 * screen reads as drugList), the start date (day, 0-based month, year; -1 while unset), the estimated end
 * date (second*) and the time of day (an index of timeOfDayOptions, -1 while unset). DateTimeState shows it.
 */
data class FormData(
    @JvmField var items: List<ProductInfo> = emptyList(),
    @JvmField var timeOfDay: Int = -1,
    @JvmField var year: Int = -1,
    @JvmField var month: Int = -1,
    @JvmField var day: Int = -1,
    @JvmField var secondYear: Int = -1,
    @JvmField var secondMonth: Int = -1,
    @JvmField var secondDay: Int = -1,
    @JvmField var isEditMode: Boolean = false,
    @JvmField var recordName: String? = null,
) {
    val drugList: List<ProductInfo> get() = items
}

/** A product of the treatment: its name from the search ("Other" with the name typed in [otherName]) and its record type. */
data class ProductInfo(val name: String, val otherName: String = "", val recordType: String = "Non-RVM")
