/*
 * Turns a numeric argument into an index into callList and routes the item at that index to the
 * owner, whose expected type depends on kind.
 */
package com.application.dairy.diary.login.presentation

import androidx.compose.runtime.MutableState

class IndexedItemAction(
    private val kind: Int, // 0: call owner with index and item, otherwise: store item in owner state
    private val owner: Any?,
    private val callList: List<Any?>
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        // Any Number is accepted but fractions truncate, so 2.7 reads item 2; the index must lie
        // within callList's range.
        val index = (p1 as Number).toInt()
        return when (kind) {
            0 -> {
                val action = owner as Function2<Int, Any?, Any?>
                action.invoke(index, callList[index])
            }
            else -> {
                val state = owner as MutableState<Any?>
                val value = callList[index]
                state.value = value
                Unit
            }
        }
    }
}
