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

    // Monthly numbers (MNActivity)
    /** viewModelScope of [viewModel], for the Java callers. */
    @JvmStatic
    fun getViewModelScope(viewModel: androidx.lifecycle.ViewModel): kotlinx.coroutines.CoroutineScope = viewModel.viewModelScope
}
