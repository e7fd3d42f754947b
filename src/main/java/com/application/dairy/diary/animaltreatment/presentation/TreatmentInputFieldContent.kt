/*
 * Holds eighteen values for a composable input field and, when invoked as a (Composer, Int)
 * lambda, passes them positionally to k_2.c. Fifteen values go through unchanged, followed by the
 * composer. After that come two flag values built by ComposeSupport.updateChangedFlags, one from
 * showPlaceholder with bit 1 set and one from placeholderText, and finally defaultFlags as is.
 */
package com.application.dairy.diary.animaltreatment.presentation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import components.InputFieldStyle
import app.parked.k_2
import runtime.ComposeSupport
import runtime.*

class TreatmentInputFieldContent(
    private val modifier: Modifier,
    private val label: String,
    private val value: String,
    private val focusRequester: Int,
    private val onValueChange: Boolean,
    private val isError: MutableState<Boolean>,
    private val errorMessage: MutableState<Boolean>,
    private val maxLength: InputFieldStyle,
    private val keyboardOptions: Float,
    private val keyboardActions: Float,
    private val colors: Float,
    private val valueState: Int,
    private val isMultiline: Int,
    private val maxLines: Boolean,
    private val onImeActionPerformed: MutableState<String>,
    private val showPlaceholder: Int,
    private val placeholderText: Int,
    private val defaultFlags: Int
) : (Composer, Int) -> Unit {
    // Arguments are matched by position, not by name, so reordering the fields or this list
    // changes what k_2.c receives.
    override fun invoke(composer: Composer, changed: Int) {
        k_2.c(
            modifier,
            label,
            value,
            focusRequester,
            onValueChange,
            isError,
            errorMessage,
            maxLength,
            keyboardOptions,
            keyboardActions,
            colors,
            valueState,
            isMultiline,
            maxLines,
            onImeActionPerformed,
            composer,
            ComposeSupport.updateChangedFlags(showPlaceholder or 1),
            ComposeSupport.updateChangedFlags(placeholderText),
            defaultFlags
        )
    }
}
