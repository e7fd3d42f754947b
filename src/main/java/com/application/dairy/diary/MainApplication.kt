/*
 * Sets up process-wide state when the app process starts, and passes font-size and light/dark
 * appearance events to k_2.Q both at launch and on each configuration change. onCreate runs a
 * fixed sequence: a one-time context initializer, the companion's appContext, launch-time display
 * events, the push notification channel, the crash reporter, the in-app SDK build, a default
 * uncaught-exception handler, Salesforce mobile sync setup, Marketing Cloud push configuration and
 * finally the stored start time. Several of these steps check a static flag or instance first, so
 * a repeated call keeps the earlier state rather than building a second copy. The companion
 * exposes the application context and one shared DiaryState to other code.
 */
package com.application.dairy.diary

import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Build
import android.text.TextUtils
import android.util.Log
import androidx.core.app.z_2
import com.salesforce.androidsdk.accounts.UserAccountManager
import com.salesforce.androidsdk.app.SalesforceSDKManager
import com.salesforce.androidsdk.mobilesync.app.MobileSyncSDKManager
import com.salesforce.marketingcloud.MarketingCloudConfig
import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkModuleConfig
import compat.ReceiverCompat
import app.compose.support.ComposeUtils
import delegate.SalesforceActivityDelegate
import executor.SdkExecutors
import java.util.Date
import java.util.TimeZone
import app.parked.k_2
import logging.SdkLog
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
import prefs.PreferenceUtils
import push.PushIntentProvider
import registry.ServiceRegistry
import reporting.CrashReporter
import rules.InitializerHolder
import sdk.SdkBuilder
import sdk.SdkSettings
import sdk.SdkState
import setup.SdkSetup
import app.dose.LifecycleCallbacks
import app.dose.SsoLoginManager
import app.auth.ExternalIdpLogin
import kotlin.Pair as DoseGroup
import startup.ContextInitializer
import startup.StartupState
import storage.EncryptedPreferenceManager
import support.DevSupportReceiver
import support.ModuleRegistry
import support.SignInResultResolver
import surveys.SurveysRunnable
import timing.SdkTimings
import app.dairy.support.TreatmentUtils
import trigger.TriggerEvent
import util.AppUtils
import welcome.WelcomeMessageState

class MainApplication : Application() {
    /**
     * Resource ID of the launcher icon; onCreate hands it to
     * NotificationCustomizationOptions.create as the icon for Marketing Cloud push notifications.
     */
    val iconResId = R.mipmap.app_icon

    companion object {
        /**
         * Set in onCreate from applicationContext; because it is lateinit, reading it before that
         * assignment throws UninitializedPropertyAccessException.
         */
        lateinit var appContext: Context

        /** The application context (appContext), as localDeleteSync asks for it. */
        @JvmStatic fun getInstance(): Context = appContext
        /**
         * One DiaryState per process; onCreate uses its context for the Salesforce managers and
         * its onSdkReady as the Marketing Cloud SDK callback.
         */
        @JvmField val helper: DiaryState = DiaryState()
    }

    /**
     * Runs while the process stays alive through a configuration change; it always sends
     * FontSizeChanged, and for a known night mode sends both DefaultAppearence and
     * AppearenceChanged with the same style.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val fontScale = newConfig.fontScale
        // Exact float match on the system font scale: 1.15f gives "Large", while 1.0f or any scale
        // not listed, such as 2.0f, falls to "Default".
        val category = when (fontScale) {
            1.3f -> "Largest"
            1.15f -> "Large"
            0.85f -> "Small"
            else -> "Default"
        }
        k_2.Q(
            "FontSizeChanged",
            AppUtils.toBundle(
                DoseGroup(
                    "UIContentSizeCategoryNewValueKey",
                    category
                )
            )
        )
        // Masking keeps only the night-mode bits; UI_MODE_NIGHT_UNDEFINED matches neither branch,
        // so no appearance event is sent in that case.
        when (newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_NO -> {
                k_2.Q(
                    "DefaultAppearence",
                    AppUtils.toBundle(DoseGroup("Style", "Light"))
                )
                k_2.Q(
                    "AppearenceChanged",
                    AppUtils.toBundle(DoseGroup("Style", "Light"))
                )
            }

            Configuration.UI_MODE_NIGHT_YES -> {
                k_2.Q(
                    "DefaultAppearence",
                    AppUtils.toBundle(DoseGroup("Style", "Dark"))
                )
                k_2.Q(
                    "AppearenceChanged",
                    AppUtils.toBundle(DoseGroup("Style", "Dark"))
                )
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Stores the device's default time-zone ID, a string such as "Europe/London", before any
        // other setup runs.
        TreatmentUtils.farmName = TimeZone.getDefault().id
        // One-time registration of the context-based initializer
        if (!StartupState.initialized.getAndSet(true)) {
            // getAndSet flips the flag atomically, so only the first onCreate in the process gets
            // here; the holder must be neither marked initialized nor already holding an
            // initializer, otherwise startup stops with IllegalStateException.
            val initializer = ContextInitializer(this)
            if (InitializerHolder.initialized.get()) {
                throw IllegalStateException("Already initialized")
            }
            // compareAndSet(null, ...) installs the initializer only if nothing was stored first,
            // even if another thread stored one between the check above and this line.
            if (!InitializerHolder.initializer.compareAndSet(null, initializer)) {
                throw IllegalStateException("Initializer was already set, possibly with a default during initialization")
            }
        }
        // appContext is still unset while the initializer block above runs.
        appContext = applicationContext
        val fontScale = resources.configuration.fontScale
        val category = when (fontScale) {
            1.3f -> "Largest"
            1.15f -> "Large"
            0.85f -> "Small"
            else -> "Default"
        }
        // Launch-time counterpart of FontSizeChanged, with the same font categories but sent under
        // the event name DefaultFontSize.
        k_2.Q(
            "DefaultFontSize",
            AppUtils.toBundle(
                DoseGroup(
                    "UIContentSizeCategoryNewValueKey",
                    category
                )
            )
        )
        // At launch only DefaultAppearence is sent; AppearenceChanged comes only from
        // onConfigurationChanged.
        when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_NO -> {
                k_2.Q(
                    "DefaultAppearence",
                    AppUtils.toBundle(DoseGroup("Style", "Light"))
                )
            }

            Configuration.UI_MODE_NIGHT_YES -> {
                k_2.Q(
                    "DefaultAppearence",
                    AppUtils.toBundle(DoseGroup("Style", "Dark"))
                )
            }
        }
        // Notification channels exist only from Android 8.0 (API 26), so older devices skip this
        // block; creating a channel whose ID already exists does not add a second one, so running
        // this on every start is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val CHANNEL_ID = getString(R.string.push_notifications)
            z_2.m()
            val channel = z_2.e(CHANNEL_ID).apply {
                description = getString(R.string.push_notifications_description)
            }
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
        val rollbarAccessToken = resources.getString(R.string.rollbar_access_token)
        val rollbarEnvironment = resources.getString(R.string.rollbar_environment)
        // Only the first CrashReporter is kept; a later onCreate logs a warning and leaves the
        // existing instance with its original token and environment.
        if (CrashReporter.instance != null) {
            Log.w("Rollbar", "Rollbar.init() called when it was already initialized.")
        } else {
            CrashReporter.instance = CrashReporter(this, rollbarAccessToken, rollbarEnvironment)
        }

        // The SDK is built only once; later calls just log and return
        val sdkBuilder = SdkBuilder(this, resources.getString(R.string.instabug_access_token))
        // Shaking the device is the only invocation event configured.
        sdkBuilder.invocationEvents = arrayOf(TriggerEvent.SHAKE)
        SdkTimings.buildStartTime = System.currentTimeMillis()
        // The token is copied to SdkSettings before the buildCalled check, so it is written even
        // when the build itself is skipped.
        SdkSettings.token = sdkBuilder.token
        SdkLog.info("IBG-Core", "building sdk with default state ")
        if (SdkBuilder.buildCalled) {
            SdkLog.warn("IBG-Core", "isBuildCalled true returning..")
        } else {
            SdkBuilder.buildCalled = true
            val state = SdkState.ENABLED
            SdkExecutors.getExecutor().execute(com.instabug.chat.a_2(10, sdkBuilder, state))
            // Taken once execute returns, so SdkTimings holds the span from buildStartTime until
            // the build task with state ENABLED has been handed to the executor.
            SdkTimings.buildEndTime = System.currentTimeMillis()
        }
        val welcomeMessageState = WelcomeMessageState.DISABLED
        com.bumptech.glide.d_2.C(
            androidx.core.app.i_2(welcomeMessageState, 28),
            "Instabug.setWelcomeMessageState"
        )
        com.bumptech.glide.d_2.C(SurveysRunnable(false, 3), "Surveys.setAutoShowingEnabled")
        // Replaces whatever default uncaught-exception handler was installed before this point
        // with a new CrashHandler.
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler())

        // To avoid multiple configureSdk() calls
        if (SalesforceSDKManager.D == null) {
            // ComposeUtils.getAppContext() must return an Application here, otherwise the cast
            // throws ClassCastException.
            val lifecycleCallbacks = LifecycleCallbacks(0)
            (ComposeUtils.getAppContext() as Application).registerActivityLifecycleCallbacks(
                lifecycleCallbacks
            )
            val context = helper.context
            if (SalesforceSDKManager.D == null) {
                // Assigning D here makes the outer null check fail on any later onCreate in the
                // same process, so the rest of this block runs only once.
                SalesforceSDKManager.D = MobileSyncSDKManager(context)
            }
            // Both registries are created lazily under a lock on their own class, so concurrent
            // callers share one instance; initialize() is then called on that instance.
            val serviceRegistry = synchronized(ServiceRegistry::class.java) {
                if (ServiceRegistry.instance == null) {
                    ServiceRegistry.instance = ServiceRegistry()
                }
                ServiceRegistry.instance
            }
            serviceRegistry.initialize()
            val moduleRegistry = synchronized(ModuleRegistry::class.java) {
                if (ModuleRegistry.instance == null) {
                    ModuleRegistry.instance = ModuleRegistry()
                }
                ModuleRegistry.instance
            }
            moduleRegistry.initialize()
            // The delegate is created once with the DiaryState context and kept in the static
            // instance field.
            synchronized(SalesforceActivityDelegate::class.java) {
                if (SalesforceActivityDelegate.instance == null) {
                    SalesforceActivityDelegate.instance = SalesforceActivityDelegate(context)
                }
            }
            // A null or empty stored value skips the external identity-provider login; otherwise
            // y("SP") is called and an ExternalIdpLogin built from the value is assigned to the
            // manager's w field.
            val accessToken = EncryptedPreferenceManager.getInstance(context).getStoredValue(8)
            if (!TextUtils.isEmpty(accessToken)) {
                val sdkManager = SalesforceSDKManager.D
                SalesforceSDKManager.n().y("SP")
                sdkManager!!.w = ExternalIdpLogin(accessToken)
            }
            // Lifecycle callbacks and receivers need an Application, so an Activity context is
            // mapped to its application; any other context type leaves targetApp null, which skips
            // the registration below.
            val targetApp = if (context is Application) {
                context
            } else if (context is Activity) {
                context.application
            } else {
                null
            }
            val manager = SalesforceSDKManager.n()
            // h and i are assigned straight after registration, so this block registers at most
            // once per manager; it also requires manager.u() to return true.
            if (manager.u() && targetApp != null && manager.h == null && manager.i == null) {
                val activityHandler = SignInResultResolver(manager)
                targetApp.registerActivityLifecycleCallbacks(activityHandler)
                manager.h = activityHandler
                val broadcastReceiver = DevSupportReceiver(manager, 0)
                ReceiverCompat.registerReceiver(
                    targetApp,
                    broadcastReceiver,
                    IntentFilter("SHOW_DEVELOPER_SUPPORT"),
                    2 // RECEIVER_EXPORTED
                )
                manager.i = broadcastReceiver
            }
            SdkSetup.setup()
            MobileSyncSDKManager.J().A = false
            MobileSyncSDKManager.J().y("KT")
            MobileSyncSDKManager.J()
            // configureSdk() runs only when UserAccountManager already has a current user; with no
            // signed-in user it is skipped here.
            if (UserAccountManager.getInstance().getCurrentUser() != null) SsoLoginManager.configureSdk()
        }

        // Every push setting comes from string resources; the init-status callback only converts
        // the status to a string and discards the result.
        SFMCSdk.configure(
            applicationContext as Application,
            SFMCSdkModuleConfig.Builder().apply {
                setPushModuleConfig(MarketingCloudConfig.builder().apply {
                    setApplicationId(resources.getString(R.string.sf_marketing_cloud_application_id))
                    setAccessToken(resources.getString(R.string.sf_marketing_cloud_access_token))
                    setSenderId(resources.getString(R.string.sf_marketing_cloud_sender_id))
                    setMarketingCloudServerUrl(resources.getString(R.string.sf_marketing_cloud_server_url))
                    setMid(resources.getString(R.string.sf_marketing_cloud_mid_id))
                    setNotificationCustomizationOptions(
                        // need the resource identifier of your custom push notification icon
                        NotificationCustomizationOptions.create(
                            iconResId, PushIntentProvider(5), null
                        )
                    )

                    // Push registration waits until a contact key has been set on the SDK.
                    setDelayRegistrationUntilContactKeyIsSet(true)
                }.build(applicationContext))
            }.build(),
        ) { initStatus ->
            initStatus.status.toString()
        }
        // DiaryState.onSdkReady receives the SDK once the configuration above is ready.
        SFMCSdk.requestSdk(DiaryState.onSdkReady)

        // App Start Time implementation
        val currentTime = Date()
        // In the ISO form that the feedback reads (AppStartTimePref); overwritten on every process start.
        val appStartTime = dates.DateUtils.formatIsoDate(currentTime)

        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so onCreate does not wait on storage.
        PreferenceUtils.getEncryptedPreferences()
            .edit()
            .putString("APP_START_TIME_KEY_AppStartTime", appStartTime)
            .apply()
    }
}
