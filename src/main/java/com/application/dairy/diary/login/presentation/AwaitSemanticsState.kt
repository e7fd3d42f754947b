package com.application.dairy.diary.login.presentation

import g0.f5_2
import g0.*

/**
 * Suspends until target.a.b() returns; any exception it throws propagates.
 */
suspend fun awaitSemanticsState(target: f5_2) { target.a.b() }
