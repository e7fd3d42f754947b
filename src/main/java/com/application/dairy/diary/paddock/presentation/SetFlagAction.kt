/*
 * Sets a boolean state from mode, then launches one coroutine in the given scope. Mode 0 passes
 * the presenter and 0 to t6_2.b. Any other mode, for example 2, sets the state to true and
 * collects presenter.j with a p6_2 collector.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package com.application.dairy.diary.paddock.presentation

import g0.p6_2
import g0.t6_2
import app.ui.state.a1_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import g0.*
import app.ui.state.*

class SetFlagAction(
    private val state: a1_2<Boolean>,
    private val scope: CoroutineScope,
    private val presenter: t6_2,
    private val mode: Int
) : () -> Unit {

    override fun invoke() {
        // mode 0 clears the flag, any other mode sets it
        state.value = mode != 0

        if (mode == 0) {
            scope.launch {
                t6_2.b(presenter, 0)
            }
        } else {
            scope.launch {
                presenter.j.collect(p6_2(presenter, 0))
            }
        }
    }
}
