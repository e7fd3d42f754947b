/*
 * One shared instance that checks each Entry by passing its name, "internal" and true to
 * xq.m_2.U0.
 */
package com.application.dairy.diary.montlynumber.presentation

import kotlin.jvm.internal.Lambda
import model.Entry

object InternalNamePredicate : Lambda<Boolean>(1), Function1<Entry, Boolean> {
    override fun invoke(it: Entry): Boolean {
        return xq.m_2.U0(it.name, "internal", true)
    }
}
