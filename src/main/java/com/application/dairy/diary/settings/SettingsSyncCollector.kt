/*
 * Suspending callback that calls b() on the view model's a property.
 */
package com.application.dairy.diary.settings

import g0.f5_2
import g0.*

class SettingsSyncCollector(private val settingsViewModel: f5_2) {
    suspend operator fun invoke() {
        settingsViewModel.a.b()
    }
}
