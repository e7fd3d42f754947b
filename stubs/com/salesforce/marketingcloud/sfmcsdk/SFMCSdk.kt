// Stand-in for the Salesforce Marketing Cloud SDK (see README, stubs): it keeps the contact key and the push
// state and token the app hands it, and shows the pushes handed to it; there is no Marketing Cloud account here.
package com.salesforce.marketingcloud.sfmcsdk

import android.app.Application
import com.salesforce.marketingcloud.messages.push.PushMessageManager

class SFMCSdk private constructor(application: Application, @JvmField val config: SFMCSdkModuleConfig) {
    @JvmField val identity = Identity()
    @JvmField val pushMessageManager = PushMessageManager(application, config.pushModuleConfig)

    class Identity {
        @JvmField var profileId: String? = null

        fun setProfileId(id: String?) {
            profileId = id
        }
    }

    fun interface SFMCSdkReadyListener {
        fun ready(sdk: SFMCSdk)
    }

    companion object {
        private var sdk: SFMCSdk? = null
        private val waiting = mutableListOf<SFMCSdkReadyListener>()

        @JvmStatic
        fun configure(application: Application, config: SFMCSdkModuleConfig, onInit: (InitializationStatus) -> Unit) {
            val ready = SFMCSdk(application, config)
            sdk = ready
            onInit(InitializationStatus(InitializationStatus.Status.SUCCESS))
            waiting.toList().also { waiting.clear() }.forEach { it.ready(ready) }
        }

        /** Hands the SDK to [listener] once it is configured. */
        @JvmStatic
        fun requestSdk(listener: SFMCSdkReadyListener) {
            sdk?.let { listener.ready(it) } ?: waiting.add(listener)
        }
    }
}
