package osam

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue

/**
 * One cow of a sick and diseased record (the Add Cow form): its Animal ID or the three parts of its
 * Birth ID, the quarters affected (indices of quarterNames) and whether it is withheld from supply.
 */
class OsamFormState {
    @JvmField var id: String? = null
    @JvmField val idType: MutableState<String> = mutableStateOf("")
    /** The ID as shown: the Animal ID, or the Birth ID as "part1 - part2 - part3". */
    @JvmField val selectedId: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue(""))
    @JvmField val animalId: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue(""))
    @JvmField val birthIdPart1: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue(""))
    @JvmField val birthIdPart2: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue(""))
    @JvmField val birthIdPart3: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue(""))
    @JvmField val areasAffected: MutableState<List<Int>> = mutableStateOf(emptyList())
    @JvmField val isSelected: MutableState<Boolean> = mutableStateOf(true)
    @JvmField val withheldFromSupply: MutableState<String> = mutableStateOf("")
    val selectedIndices: MutableState<List<Int>> get() = areasAffected
}
