/*
 * Click callback that always calls the navigator's m() first and only then invokes onDetail, in
 * that fixed order.
 */
package com.application.dairy.diary.settings

import i4.z_2
import i4.*

class DismissThenRun(
    private val navigator: z_2,
    private val onDetail: () -> Unit,
    private val variant: Int,
) : () -> Unit {
    override fun invoke(): Unit {
        navigator.m()
        onDetail()
    }
}
