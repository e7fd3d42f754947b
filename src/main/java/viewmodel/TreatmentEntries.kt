package viewmodel

import treatment.TreatmentRecord

/** The drugs added ([entries]) whose dose interval is [hours] ("12" matches "12 hr"). */
fun matchEntryForInterval(hours: String, entries: List<TreatmentRecord>): List<TreatmentRecord> =
    entries.filter { it.schedule.interval.replace("hr", "").trim() == hours }
