package com.application.dairy.diary.login.presentation

/**
 * A drug of the dose due as the dose screens list it (DoseListLoaderJob, DoseListRefreshJob): the treatment's [name],
 * its drug ([label]), the dose ([dose], "5 ml"), the method ([detail]), its notes, and the doses given ([count]).
 */
class DoseCountItem(
    @JvmField val name: String,
    @JvmField val label: String,
    @JvmField val dose: String,
    @JvmField val detail: String,
    @JvmField val note: String,
    @JvmField var count: String,
) {
    /** The Java callers' form: [defaults] marks the fields they leave at their defaults (no notes, no doses). */
    constructor(name: String, label: String, dose: String, detail: String, note: String?, defaults: Int) :
        this(name, label, dose, detail, note.orEmpty(), "0")
}
