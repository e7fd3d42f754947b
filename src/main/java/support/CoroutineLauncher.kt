package support

/** The members of the minifier's merged class support.CoroutineLauncher that the app calls: tests of a LocalStatus. */
object CoroutineLauncher {
    /** Created on the device and never synced. */
    @JvmStatic
    fun isLocallyCreated(status: Int): Boolean = status == 1

    /** Flagged as deleted on the device, updated before or not. */
    @JvmStatic
    fun isLocallyDeleted(status: Int): Boolean = status == 2 || status == 4
}
