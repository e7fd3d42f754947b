// Bridge: app.elrinex.model.ElrinexModelSource is an invented name of Compose's SnapshotStateList (a list that
// recomposes its readers when it changes), as the Reports photo list's loader (DiaryEntriesLoader) fills it.
package app.elrinex.model

typealias ElrinexModelSource = androidx.compose.runtime.snapshots.SnapshotStateList<Any?>
