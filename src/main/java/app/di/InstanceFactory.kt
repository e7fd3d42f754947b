/*
 * Creates a new ReportSettings on each call, backed by the instance SettingsManager.getInstance
 * returns.
 */
package app.di

import reporting.ReportSettings
import settings.SettingsManager

object InstanceFactory : () -> ReportSettings {
    override fun invoke(): ReportSettings {
        val settingsManager = SettingsManager.getInstance()
        return ReportSettings(settingsManager)
    }
}
