/*
 * Holds four display values and, when invoked inside composition, draws MilkWithholdingDisplay
 * with them in the same order.
 */
package com.application.dairy.diary.login.presentation

import androidx.compose.runtime.Composable

class ConstantContentLambda(
    private val index: Int,
    private val columnCount: Int,
    private val colorStart: Long,
    private val colorEnd: Long
) {
    @Composable
    operator fun invoke() {
        MilkWithholdingDisplay(index, columnCount, colorStart, colorEnd)
    }
}
