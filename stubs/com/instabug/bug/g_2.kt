// Bridge: com.instabug.bug.g_2 is the minifier's merged Runnable of Instabug calls; kind 1 identifies the
// user.
package com.instabug.bug

import com.instabug.library.Instabug

class g_2(private val name: String?, private val email: String?, private val id: String?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> Instabug.identifyUser(name, email, id)
        }
    }
}
