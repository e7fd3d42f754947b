/*
 * Acts as a composable content lambda that forwards its stored values to one of two c0_2
 * functions, chosen by index. The changed flags passed on are built from contentPadding with bit 1
 * set.
 */
package com.application.dairy.diary.animaltreatment.presentation

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlinx.coroutines.c0_2
import navigation.AppNavigator
import runtime.ComposeSupport
import runtime.*
import navigation.*

class TreatmentButtonContent(
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val text: String,
    private val shape: String,
    private val onClick: String,
    private val modifier2: AppNavigator,
    private val elevation: Boolean,
    private val colors: Boolean,
    private val contentPadding: Int,
    private val enabled2: Int,
    private val index: Int
) : (Composer, Int) -> Unit {
    // Index 0 calls c0_2.a and every other index calls c0_2.t with the same positional argument
    // list, so the argument order must match both targets.
    fun renderButton(composer: Composer, changed: Int) = when (index) {
        0 -> c0_2.a(
            modifier,
            enabled,
            text,
            shape,
            onClick,
            modifier2,
            elevation,
            colors,
            composer,
            ComposeSupport.updateChangedFlags(contentPadding or 1),
            enabled2
        )

        else -> c0_2.t(
            modifier,
            enabled,
            text,
            shape,
            onClick,
            modifier2,
            elevation,
            colors,
            composer,
            ComposeSupport.updateChangedFlags(contentPadding or 1),
            enabled2
        )
    }

    // Delegating here lets the object be passed wherever a (Composer, Int) -> Unit content lambda
    // is expected.
    override fun invoke(composer: Composer, changed: Int) = renderButton(composer, changed)
}
