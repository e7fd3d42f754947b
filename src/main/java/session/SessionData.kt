package session

import app.dairy.support.TreatmentUtils

/** What the session knows of the farm worked on: its source id for analytics (the cached farm label). */
object SessionData {
    @JvmStatic
    val farmSourceId: String? get() = TreatmentUtils.cachedLabel
}
