// Stand-in for the Salesforce Marketing Cloud SDK's push manager (see README, stubs): whether the app has
// turned Marketing Cloud pushes on.
package com.salesforce.marketingcloud.messages.push

class PushMessageManager {
    @JvmField var pushEnabled: Boolean = false

    fun enablePush() {
        pushEnabled = true
    }
}
