// Bridge: snapshots.SnapshotList is a stand-in name for Compose's SnapshotStateList (the minified t0.t_2).
package snapshots

typealias SnapshotList = androidx.compose.runtime.snapshots.SnapshotStateList<Any?>
