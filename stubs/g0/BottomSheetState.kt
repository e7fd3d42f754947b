// Bridge: the minified members of androidx.compose.material.BottomSheetState that the app calls: a() = collapse(),
// a = its draggable state, whose f() is the current value.
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package g0

import androidx.compose.material.BottomSheetState
import androidx.compose.material.BottomSheetValue

/** collapse(). */
suspend fun BottomSheetState.a() = collapse()

/** The sheet's draggable state; the library's is internal, and the sheet answers for it. */
val BottomSheetState.a: BottomSheetState get() = this

/** currentValue. */
fun BottomSheetState.f(): BottomSheetValue = currentValue
