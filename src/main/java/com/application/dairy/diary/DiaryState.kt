package com.application.dairy.diary

import android.content.Context
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk

/**
 * The app-wide holder behind [MainApplication.helper]: the application context and the Marketing
 * Cloud request made once its SDK is ready.
 */
class DiaryState {
    fun getContext(): Context = MainApplication.appContext

    companion object {
        @JvmField val onSdkReady: SFMCSdk.SFMCSdkReadyListener = SfmcRequests.DEFAULT_REQUEST
    }
}
