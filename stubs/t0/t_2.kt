// Bridge: t0.t_2 is the minified name of androidx.compose.runtime.snapshots.SnapshotStateList.
package t0

import androidx.compose.runtime.snapshots.SnapshotStateList

typealias t_2 = SnapshotStateList<Any?>
