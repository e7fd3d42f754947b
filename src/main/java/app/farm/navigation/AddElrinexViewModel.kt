package app.farm.navigation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import app.sync.ElrinexItem
import com.salesforce.androidsdk.accounts.UserAccount

/**
 * The add-paddock form's model: the farm the paddocks are added to, the farm's paddocks (Block__c) that a new
 * name is checked against, and the land application form's product quantity and edit flag.
 */
class AddElrinexViewModel : ViewModel() {
    @JvmField var currentUser: UserAccount? = null
    @JvmField var farm: ElrinexItem? = null
    @JvmField val elrinexList: MutableState<List<block.Item>> = mutableStateOf(emptyList())
    @JvmField var isEditing: Boolean = false
    @JvmField val productQuantity: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue())

    /** Whether the farm has a paddock named [name] (case and surrounding spaces aside). */
    fun containsElrinex(name: String): Boolean = elrinexList.value.any { it.name.orEmpty().trim().equals(name.trim(), true) }
}
