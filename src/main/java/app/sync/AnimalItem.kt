package app.sync

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue

/**
 * One cow of an animal treatment, as the Add Cow form fills it: the Animal ID typed ([defaultId]) or
 * the three parts of a Birth ID, the id it is saved under ([animalId], "2051" or "1234 - 56 - 789")
 * with its kind ([idLabel], "Animal ID" or "Birth ID"), the drugs given to it ([tags]) and the legs
 * affected ([siblings], indices of legLabels).
 */
class AnimalItem {
    @JvmField val animalId: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue(""))
    @JvmField val defaultId: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue(""))
    @JvmField val birthPart1: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue(""))
    @JvmField val birthPart2: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue(""))
    @JvmField val birthPart3: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue(""))
    @JvmField val idLabel: MutableState<String> = mutableStateOf("Animal ID")
    @JvmField val tags: MutableState<List<String>> = mutableStateOf(emptyList())
    @JvmField var siblings: List<Int> = emptyList()
}
