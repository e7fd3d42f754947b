// Bridge: com.instabug.chat.a_2 is the minifier's merged Runnable of Instabug calls; kind 10 builds the SDK.
package com.instabug.chat

import sdk.SdkBuilder
import sdk.SdkState

class a_2(private val kind: Int, private val builder: SdkBuilder, private val state: SdkState) : Runnable {
    override fun run() {
        when (kind) {
            10 -> builder.build(state)
        }
    }
}
