package treatmentmodel

import androidx.compose.ui.text.input.TextFieldValue

/** A drug on the treatment as the dose hint compares it (UpdateDosageState): the hours between its doses ([value], "12 hr"). */
class DoseEntry(@JvmField val value: TextFieldValue)
