package app.dairy.support

import androidx.lifecycle.viewModelScope

/** Process-wide values the screens and analytics share. */
object TreatmentUtils {
    /** The device's time-zone id, set at start-up. */
    @JvmField var farmName: String? = null

    /** The signed-in user's individual id, the org's "individualid" attribute. */
    @JvmField var individualId: String? = null

    // withholding: analytics
    /** The farm's source id that analytics events carry as "Farm_Source_ID". */
    @JvmField var cachedLabel: String? = null

    // monthly hygiene check
    /** The scope of [viewModel], which its loads run in. */
    @JvmStatic
    fun getViewModelScope(viewModel: androidx.lifecycle.ViewModel): kotlinx.coroutines.CoroutineScope =
        viewModel.viewModelScope

    // Animal treatment
    /** [getViewModelScope] under the name the animal treatment screens call. */
    @JvmStatic
    fun viewModelScope(viewModel: androidx.lifecycle.ViewModel): kotlinx.coroutines.CoroutineScope =
        getViewModelScope(viewModel)

    // Sick and diseased
    /** The age range an outcome's animal group stands for (Age_of_Cow_at_Death__c); "" for none. */
    @JvmStatic
    fun mapAnimalAgeToLabel(group: String?): String = when (group) {
        "Milker" -> "24 Months +"
        "Calf" -> "Up to Weaning"
        "Rising 1 Year" -> "Weaned - 12 Months"
        "Rising 2 Year" -> "12 - 24 Months"
        else -> ""
    }
}
