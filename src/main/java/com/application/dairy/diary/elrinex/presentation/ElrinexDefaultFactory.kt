/*
 * Ignores both of its integer arguments and returns a new h3_2 on every call.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package com.application.dairy.diary.elrinex.presentation

import g0.h3_2
import g0.*

object ElrinexDefaultFactory : (Int, Int) -> h3_2 {
    override fun invoke(__index: Int, __count: Int): h3_2 {
        return h3_2()
    }
}
