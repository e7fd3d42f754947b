// Stand-in for the Salesforce Marketing Cloud SDK's module configuration (see README, stubs).
package com.salesforce.marketingcloud.sfmcsdk

import com.salesforce.marketingcloud.MarketingCloudConfig

class SFMCSdkModuleConfig private constructor(@JvmField val pushModuleConfig: MarketingCloudConfig?) {
    class Builder {
        private var push: MarketingCloudConfig? = null

        fun setPushModuleConfig(config: MarketingCloudConfig) {
            push = config
        }

        fun build() = SFMCSdkModuleConfig(push)
    }
}
