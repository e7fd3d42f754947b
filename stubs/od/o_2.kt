// Bridge: od.o_2 is the minified name of Instabug's invocation dialog item (com.instabug.bug.invocation
// .invocationdialog.i), which a PluginPromptOption is turned into, and od.a_2 of its subclass for the item of
// order -1 (invocationdialog.a). The item's fields as the decompiled code writes them are extensions here that
// hand on to the item's accessors (callers import od.*).
package od

import com.instabug.bug.invocation.invocationdialog.a
import com.instabug.bug.invocation.invocationdialog.i

typealias o_2 = i
typealias a_2 = a

/** Title. */
var i.d: String?
    get() = h()
    set(value) = b(value)

/** Description. */
var i.e: String?
    get() = b()
    set(value) = a(value)

/** Notification count. */
var i.f: Int
    get() = a()
    set(value) = a(value)

/** Icon. */
var i.g: Int
    get() = f()
    set(value) = d(value)

/** Whether the option needs the initial screenshot. */
var i.h: Boolean
    get() = i()
    set(value) = a(value)

/** Parent item. */
var i.i: i?
    get() = e()
    set(value) = a(value)

/** Sub-items. */
var i.j: ArrayList<*>?
    get() = g()
    set(value) = a(value)

/** Order. */
var i.k: Int
    get() = d()
    set(value) = c(value)

/** Prompt option identifier. */
var i.l: Int
    get() = c()
    set(value) = b(value)
