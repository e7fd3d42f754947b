package cache

import settings.UserSetting

/** The user's settings for the farms they can see, as DairyUtils.filterUserSettingsForFarms last set them. */
object UserSettingsCache {
    @JvmStatic
    var userSettings: List<UserSetting> = emptyList()
}
