package app.dairy.support

/** Process-wide values the screens and analytics share. */
object TreatmentUtils {
    /** The device's time-zone id, set at start-up. */
    @JvmField var farmName: String? = null

    /** The signed-in user's individual id, the org's "individualid" attribute. */
    @JvmField var individualId: String? = null
}
