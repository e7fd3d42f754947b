/*
 * Adds index items to a lazy list. Every item draws ItemContent with the same captured values,
 * including index itself rather than the item's own position.
 */
package com.application.dairy.diary.login.presentation

import androidx.compose.foundation.lazy.LazyListScope

class LazyRowItemContent(
    private val index: Int,
    private val columnCount: Int,
    private val colorStart: Long,
    private val colorEnd: Long
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        scope.items(index) {
            ItemContent(columnCount, index, colorStart, colorEnd)
        }
    }
}
