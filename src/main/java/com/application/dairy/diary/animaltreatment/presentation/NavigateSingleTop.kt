/*
 * An options callback that only sets field b of the given i4.d0_2 object to true.
 */
package com.application.dairy.diary.animaltreatment.presentation

import kotlin.jvm.internal.Lambda
import i4.*

object NavigateSingleTop : Lambda<Unit>(1), Function1<i4.d0_2, Unit> {
    override fun invoke(options: i4.d0_2) {
        options.b = true
    }
}
