/*
 * Singleton factory that ignores both Int arguments and returns a new h3_2 on each call.
 */
package com.application.dairy.diary.paddock.presentation

import g0.h3_2
import g0.*

object StateFactory : (Int, Int) -> h3_2
{
    override fun invoke(p1: Int, p2: Int): h3_2 {
        return h3_2()
    }
}
