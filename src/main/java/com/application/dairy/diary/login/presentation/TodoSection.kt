package com.application.dairy.diary.login.presentation

/**
 * One section of the Diary tab's to-do dashboard: the number of entries ([count], as shown), the
 * section's title, the entries (animal ear tags, herd treatments, mob names or action names), a tag
 * such as "DOSE OVERDUE", a line under the title (a target date), the row layout ([viewType]) and
 * the list the section opens ([groupSource], such as "atTreating" or "FEP_ACTION").
 */
data class TodoSection(
    val count: String,
    val header: String,
    val animalEarTagNoAndNames: List<String>,
    val tag: String,
    val subHeader: String,
    val viewType: Int = 0,
    val groupSource: String,
)

// The names the to-do queries give the same section.
typealias SummarySection = TodoSection
typealias SummaryItem = TodoSection
typealias DashboardAlert = TodoSection
