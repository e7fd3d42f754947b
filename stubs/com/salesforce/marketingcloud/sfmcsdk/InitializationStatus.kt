// Stand-in for the Salesforce Marketing Cloud SDK's start-up result (see README, stubs).
package com.salesforce.marketingcloud.sfmcsdk

class InitializationStatus(@JvmField val status: Status) {
    enum class Status { SUCCESS, FAILURE }
}
