// Stand-in for the crash reporter's request helper (an outside library's internals; CompositeLambda kind 26).
package requests

import network.RequestBuilder

object AppHelpersIm {
    /** Puts each of [headers] on the request. */
    @JvmStatic
    fun applyHeaders(builder: RequestBuilder, headers: Map<String, String>) {
        builder.headers.putAll(headers)
    }
}
