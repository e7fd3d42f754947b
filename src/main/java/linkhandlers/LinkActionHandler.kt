package linkhandlers

import links.LinkHandler

/** A text's link handler of a [type] (0 or 1). */
class LinkActionHandler(@JvmField val type: Int) : LinkHandler
