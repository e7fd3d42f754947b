/*
 * Handles single sign-on through an external identity-provider app. It registers two
 * service-provider configs with the Salesforce SDK, records which provider package to log in with
 * automatically, and marks the login as finished. Shared state sits in static fields: loginState
 * is a Compose state that observers read, activityRef holds the EULAActivity weakly, and
 * redirectUri keeps the last non-null redirect. Two encrypted preference keys persist the
 * auto-login package and the package of the last finished login. completeLogin sets the state, may
 * save the source package, clears the auto-login package through setAutoLogin, then calls
 * configureSdk again.
 */
package app.dose;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import app.auth.ExternalIdpLogin;
import app.auth.IdpConfigList;
import app.auth.SpConfig;
import app.compose.support.ComposeUtils;
import app.delivery.ui.Intrinsics;
import prefs.PreferenceUtils;
import idp.LoginStatus;
import text.StringUtils;

import com.application.dairy.diary.login.activity.EULAActivity;
import com.bumptech.glide.d_2;
import com.salesforce.androidsdk.app.SalesforceSDKManager;
import com.salesforce.androidsdk.mobilesync.app.MobileSyncSDKManager;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Objects;

import nz.co.pelsatra.mobile.fonterra.dqmsApp.R;

public final class SsoLoginManager {

    public static final SsoLoginManager INSTANCE;

    public static final MutableState<LoginStatus> loginState;
    /**
     * Weak so the activity can still be garbage-collected; it is replaced only when setAutoLogin
     * receives a non-null activity.
     */
    public static WeakReference activityRef;

    /**
     * Posts work to the main thread's looper; it is created when the class loads.
     */
    public static final Handler mainHandler;
    public static Uri redirectUri;

    private static final String currentLoginSourceIdpKey = "current_login_source_idp_package_name";

    private static final String autoLoginIdAppPackage = "auto_login_id_app_package";

    static {
        SsoLoginManager ssoLoginManager = new SsoLoginManager();
        INSTANCE = ssoLoginManager;
        // Starts as null, meaning no status yet; with structural equality, setting a value equal
        // to the current one does not notify readers.
        loginState = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
        activityRef = new WeakReference(null);
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static final String getAutoLoginPackage() {
        ComposeUtils.getAppContext();
        // Returns "" when the key is missing or the stored value is null, so callers never get
        // null.
        String packageName = PreferenceUtils.getEncryptedPreferences().getString(autoLoginIdAppPackage, "");
        return packageName != null ? packageName : "";
    }

    /**
     * Returns "" when the stored source package equals the argument, a fixed default package when
     * it is blank, and the stored value otherwise. For example, with nothing stored, the argument
     * "x" gives the default, while the argument "" gives "".
     */
    public static final String getLoginSourcePackage(String username) {
        ComposeUtils.getAppContext();
        String packageName = PreferenceUtils.getEncryptedPreferences().getString(currentLoginSourceIdpKey, "");
        if (packageName == null) {
            packageName = "";
        }
        if (Intrinsics.areEqual(packageName, username)) {
            return "";
        }
        if (StringUtils.isBlank(packageName)) {
            return "com.example.diaryapp";
        }
        return packageName;
    }

    /**
     * Builds two SpConfig entries from string resources, each with the pair "api" and "web", calls
     * y with "IP", and installs the list as an IdpConfigList in the SDK's v field.
     */
    public static final void configureSdk() {
        SalesforceSDKManager lantaRiaSDKManager = MobileSyncSDKManager.J();
        List spConfigs = d_2.d0(new SpConfig[]{new SpConfig(ComposeUtils.getAppContext().getString(R.string.ofa_app_package_name),
                ComposeUtils.getAppContext().getString(R.string.ofa_app_component_name),
                ComposeUtils.getAppContext().getString(R.string.ofa_app_o_cl_id),
                ComposeUtils.getAppContext().getString(R.string.ofa_app_o_cl_cb_url),
                new String[]{"api", "web"}), new SpConfig(ComposeUtils.getAppContext().getString(R.string.mco_app_package_name),
                ComposeUtils.getAppContext().getString(R.string.mco_app_component_name),
                ComposeUtils.getAppContext().getString(R.string.mco_app_o_cl_id),
                ComposeUtils.getAppContext().getString(R.string.mco_app_o_cl_cb_url),
                new String[]{"api", "web"})});
        SalesforceSDKManager.n().y("IP");
        lantaRiaSDKManager.v = new IdpConfigList(spConfigs);
        return;
    }

    /**
     * Calls y with "SP" and sets an ExternalIdpLogin when the package is installed or a package is
     * already saved, then saves packageName as the auto-login package even when it is blank. For
     * example, completeLogin's call with "" skips the install check, but a package saved earlier
     * still leads to an ExternalIdpLogin for "" before "" overwrites the saved value.
     */
    public static final void setAutoLogin(String packageName, Uri redirect, EULAActivity activity) {
        Objects.toString(redirect);

        if (activity != null) {
            activityRef = new WeakReference(activity);
        }

        boolean shouldSet = false;
        if (!StringUtils.isBlank(packageName)) {
            // the app counts as installed when its package info resolves
            Context context = ComposeUtils.getAppContext();
            try {
                context.getPackageManager().getPackageInfo(packageName, 1);
                shouldSet = true;
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        // A stored package also turns on the switch, so a blank or uninstalled packageName still
        // takes effect while an older value is saved.
        if (!shouldSet && !StringUtils.isBlank(getAutoLoginPackage())) {
            shouldSet = true;
        }

        if (shouldSet) {
            SalesforceSDKManager lantaRiaSDKManager = MobileSyncSDKManager.J();
            SalesforceSDKManager.n().y("SP");
            lantaRiaSDKManager.w = new ExternalIdpLogin(packageName);
        }
        ComposeUtils.getAppContext();
        PreferenceUtils.getEncryptedPreferences().edit().putString(autoLoginIdAppPackage, packageName).apply();

        // A null redirect keeps the earlier redirectUri; it does not clear it.
        if (redirect != null) {
            redirectUri = redirect;
        }

        return;
    }

    /**
     * The source package must be read before setAutoLogin clears the saved value; with the order
     * reversed, getAutoLoginPackage would be blank and nothing would be saved.
     */
    public final void completeLogin(boolean saveIdpSource) {

        MutableState<LoginStatus> listState = loginState;
        Objects.toString(listState.getValue());
        listState.setValue(LoginStatus.LOGIN_COMPLETE);

        if (saveIdpSource && !StringUtils.isBlank(getAutoLoginPackage())) {
            String idpPkg = getAutoLoginPackage();
            ComposeUtils.getAppContext();
            PreferenceUtils.getEncryptedPreferences().edit().putString(currentLoginSourceIdpKey, idpPkg).apply();
        }

        // Clears the saved auto-login package; activityRef and redirectUri keep their values
        // because the null arguments leave them as they are.
        setAutoLogin("", null, null);

        // Calls y with "IP" again and installs a fresh IdpConfigList after setAutoLogin may have
        // switched to "SP".
        configureSdk();
    }
}
