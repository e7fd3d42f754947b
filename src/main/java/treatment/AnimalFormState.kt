package treatment

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue

/**
 * One cow of an animal treatment, as the Add Cow form (animalTreatmentScreen) fills it: its Animal ID or the
 * three parts of its Birth ID ([idType] tells which), the ID as shown ([displayId], "1234 - 56 - 789" for a Birth
 * ID), the legs affected (indices of legLabels), the drugs given to it ([items]) and notes.
 */
class AnimalFormState {
    @JvmField var entryId: String? = null
    @JvmField val idType: MutableState<String> = mutableStateOf("")
    @JvmField val animalId: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue(""))
    @JvmField val displayId: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue(""))
    @JvmField val birthIdPart1: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue(""))
    @JvmField val birthIdPart2: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue(""))
    @JvmField val birthIdPart3: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue(""))
    @JvmField val affectedAreas: MutableState<List<Int>> = mutableStateOf(emptyList())
    @JvmField var items: MutableState<List<String>> = mutableStateOf(emptyList())
    @JvmField val notes: MutableState<String> = mutableStateOf("")
    val selectedIndices: MutableState<List<Int>> get() = affectedAreas
}
