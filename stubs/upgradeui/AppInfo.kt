// Stand-in for the app-upgrade SDK's description of the app being checked (see README, stubs).
package upgradeui

class AppInfo(@JvmField val appName: String, @JvmField val environment: String)
