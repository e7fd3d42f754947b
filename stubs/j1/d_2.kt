// Bridge: j1 holds the minified names of Compose UI's nested scroll: d_2 = NestedScrollDispatcher (b = its
// coroutine scope), a_2 = NestedScrollConnection, g_2 = the nested scroll modifier (Modifier.nestedScroll).
package j1

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher
import androidx.compose.ui.input.nestedscroll.nestedScroll
import kotlinx.coroutines.CoroutineScope

typealias d_2 = NestedScrollDispatcher
typealias a_2 = NestedScrollConnection
typealias g_2 = Modifier

/** The nested scroll modifier of [connection] and [dispatcher]. */
fun g_2(dispatcher: NestedScrollDispatcher, connection: NestedScrollConnection): Modifier =
    Modifier.nestedScroll(connection, dispatcher)

/**
 * The dispatcher's coroutine scope. In this Compose version the nested scroll node hands its dispatcher the scope
 * once it is attached, so the composition's scope written here is not needed.
 */
var NestedScrollDispatcher.b: CoroutineScope?
    get() = coroutineScope
    set(@Suppress("UNUSED_PARAMETER") value) {}
