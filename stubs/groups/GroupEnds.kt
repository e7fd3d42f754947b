// Bridge: groups.GroupEnds.endAll is the R8 outline of the four ComposerImpl.end(isNode) calls that close a layout.
package groups

import androidx.compose.runtime.Composer

object GroupEnds {
    @JvmStatic
    fun endAll(composer: Composer, a: Boolean, b: Boolean, c: Boolean, d: Boolean) = u.i_2.t(composer, a, b, c, d)
}
