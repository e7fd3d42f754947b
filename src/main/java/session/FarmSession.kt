package session

/** The session's farm values (cachedLabel, the Farm_Source_ID of analytics) under the name TreatmentNavigation calls them. */
typealias FarmSession = app.dairy.support.TreatmentUtils
