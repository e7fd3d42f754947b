package com.application.dairy.diary

import android.content.Context
import androidx.navigation.NavOptionsBuilder
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk

/**
 * The app-wide holder behind [MainApplication.helper]: the application context and the Marketing
 * Cloud request made once its SDK is ready.
 */
class DiaryState {
    val context: Context get() = MainApplication.appContext

    /** The application context, as the analytics calls ask for it. */
    fun appContext(): Context = context

    val appContext: Context get() = context

    /** The application context's system service [name] (the settings pages' connectivity check). */
    fun getSystemService(name: String): Any? = MainApplication.appContext.getSystemService(name)

    companion object {
        @JvmField val onSdkReady: SFMCSdk.SFMCSdkReadyListener = SfmcRequests.DEFAULT_REQUEST

        /** Opens Reports afresh, the old Reports entry popped. */
        @JvmField val reportsNavOptions: NavOptionsBuilder.() -> Unit = NavigationLambda.ANIMAL_TREATMENT_REPORTS_OPTIONS

        /** Opens a summary on top of Reports. */
        @JvmField val summaryNavOptions: NavOptionsBuilder.() -> Unit = NavigationLambda.ANIMAL_TREATMENT_DETAIL_OPTIONS
    }
}
