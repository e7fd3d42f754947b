package session

import app.dairy.support.TreatmentUtils

/** The session's farm: its source id, the label the analytics events carry (TreatmentUtils.cachedLabel). */
object AppSession {
    val farmSourceId: String? get() = TreatmentUtils.cachedLabel
}
