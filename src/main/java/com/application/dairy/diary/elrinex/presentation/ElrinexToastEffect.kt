/*
 * Shows a pending error message and then clears it. When the state text is non-empty, the text and
 * context go to app.parked.k_2.T, and the state is reset to an empty string. The same value is
 * therefore shown only once.
 */
package com.application.dairy.diary.elrinex.presentation

import android.content.Context
import k0.*

class ElrinexToastEffect(
    val __errorState: k0.a1_2<String>,
    val __context: Context
) : suspend (kotlinx.coroutines.b0_2) -> Unit {

    override suspend fun invoke(__scope: kotlinx.coroutines.b0_2) {
        if ((__errorState.value as CharSequence).length > 0) {
            val value = __errorState.value as String
            app.parked.k_2.T(
                __context,
                value
            )
            __errorState.value = ""
        }
    }
}
