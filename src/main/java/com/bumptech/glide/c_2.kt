package com.bumptech.glide

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** The members of the minifier's merged class c_2 that the app calls. */
object c_2 {
    /** [value] sp. */
    @JvmStatic
    fun o(value: Int): TextUnit = value.sp
}
