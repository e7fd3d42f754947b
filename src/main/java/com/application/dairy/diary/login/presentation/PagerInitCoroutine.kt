@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package com.application.dairy.diary.login.presentation

/**
 * Initializes the elrinex repository.
 *
 * @param repo Elrinex repository
 */
internal suspend fun PagerInitCoroutine(repo: ElrinexStateHolder) {
    // Always initializes with 0, and callers cannot pass another starting value.
    repo.initialize(0)
}
