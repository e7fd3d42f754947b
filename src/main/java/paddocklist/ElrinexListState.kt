package paddocklist

import androidx.compose.runtime.snapshots.SnapshotStateList

/** The paddocks picked in a searchable paddock list (LambdaDispatcher kind 9). */
class ElrinexListState(@JvmField val selected: SnapshotStateList<Any?>)
