package com.application.dairy.diary.login.presentation

import g0.f5_2
import g0.*

/**
 * Makes one suspending call to target.a.b(); no looping happens here.
 */
suspend fun awaitSemanticsStateRetry(target: f5_2) { target.a.b() }
