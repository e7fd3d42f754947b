// Stand-in for the Salesforce Marketing Cloud SDK's push configuration (see README, stubs).
package com.salesforce.marketingcloud

import android.content.Context
import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions

class MarketingCloudConfig private constructor(
    @JvmField val applicationId: String?,
    @JvmField val senderId: String?,
    @JvmField val notificationOptions: NotificationCustomizationOptions?,
    @JvmField val delayRegistrationUntilContactKeyIsSet: Boolean,
) {
    class Builder {
        private var applicationId: String? = null
        private var senderId: String? = null
        private var options: NotificationCustomizationOptions? = null
        private var delayRegistration = false

        fun setApplicationId(id: String) = apply { applicationId = id }
        /**
         * The access token, server URL and MID are dropped here. The SDK's config keeps them for
         * reaching Marketing Cloud.
         */
        fun setAccessToken(token: String) = this
        fun setSenderId(id: String) = apply { senderId = id }
        fun setMarketingCloudServerUrl(url: String) = this
        fun setMid(mid: String) = this
        fun setNotificationCustomizationOptions(value: NotificationCustomizationOptions) = apply { options = value }
        fun setDelayRegistrationUntilContactKeyIsSet(delay: Boolean) = apply { delayRegistration = delay }
        fun build(context: Context) = MarketingCloudConfig(applicationId, senderId, options, delayRegistration)
    }

    companion object {
        @JvmStatic fun builder() = Builder()
    }
}
