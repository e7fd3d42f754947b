/*
 * Routes a signed-in user either to MainActivity or to the terms and tutorials content, passing
 * create, resume, destroy and key events to a Salesforce activity delegate. onCreate installs the
 * splash screen, sets up the delegate, handles any deep link and reads farm and notification
 * details from a JSON "data" extra. onClientResumed picks the farm id from the link and looks up
 * two per-user flags stored under a SHA-256 hash of the user id. It then either opens MainActivity
 * with the collected extras or shows EulaScreenContent. The userId it saves is what
 * onLogoutComplete later logs out.
 */
package com.application.dairy.diary.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieManager;

import androidx.activity.ComponentActivity;

import app.util.AppUtils;
import util.SfmcRequest;

import app.dose.SsoLoginManager;

import com.application.dairy.diary.login.DDLoginActivity;
import com.application.dairy.diary.SfmcRequests;
import com.salesforce.androidsdk.app.SalesforceSDKManager;
import com.salesforce.androidsdk.mobilesync.app.MobileSyncSDKManager;
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk;


import callbacks.SalesforceActivityCallbacks;

import splash.SplashScreenApi31;
import splash.SplashScreenCompat;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Objects;

import com.salesforce.androidsdk.accounts.UserAccount;

import eula.EulaBackCallback;
import observers.EulaScreenContent;

import hex.HexUtils;

import common.ConfigResolver;
import com.salesforce.androidsdk.accounts.UserAccountManager;

import nz.co.pelsatra.mobile.fonterra.dqmsApp.R;

import org.json.JSONObject;

import delegate.SalesforceActivityDelegate;

import colors.ContextColors;

import text.Charsets;
import text.StringUtils;

import com.salesforce.androidsdk.rest.RestClient;

public final class EULAActivity extends ComponentActivity implements SalesforceActivityCallbacks {
    /**
     * Set from the "data" extra in onCreate; a farmID or farmId link parameter can replace it in
     * onClientResumed.
     */
    public String farmId;
    public String notificationType;
    public String mpcId;
    public String treatmentType;
    /**
     * Empty until onClientResumed finds a current user, so a logout before that passes the empty
     * string.
     */
    public String userId = "";
    public SalesforceActivityDelegate salesforceActivityDelegate;
    public final EulaBackCallback backCallback = new EulaBackCallback();


    /**
     * Resumes Salesforce.
     */
    @Override
    public final void onUserSwitched() {
        salesforceActivityDelegate.onResume();
    }

    @Override
    public final void onBackPressed() {
        finish();
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        (Build.VERSION.SDK_INT >= 31 ? new SplashScreenApi31(this) : new SplashScreenCompat(this)).install();
        MobileSyncSDKManager.J();
        // When an account is already signed in, the SSO login is completed right away.
        if (UserAccountManager.getInstance().getCurrentUser() != null)
            SsoLoginManager.INSTANCE.completeLogin(false);
        getWindow().setStatusBarColor(ContextColors.getColor(this, R.color.green_dairy));
        salesforceActivityDelegate = new SalesforceActivityDelegate((Activity) this);
        salesforceActivityDelegate.onCreate();
        getOnBackPressedDispatcher().addCallback(this, backCallback);
        // The deep link is handled before the extras are read; onNewIntent uses the same
        // handleIntent path.
        handleIntent(getIntent());
        boolean hasData = getIntent().hasExtra("data");
        if (hasData) {
            try {
                // farmId and notificationType are required keys: getString throws if either is
                // missing, and the catch only logs the error, so farmId can already be set when
                // notificationType fails. mpcId and treatmentType are read only when present.
                JSONObject jsonObject = new JSONObject(Objects.requireNonNull(getIntent().getExtras()).getString("data"));
                farmId = jsonObject.getString("farmId");
                notificationType = jsonObject.getString("notificationType");
                if (jsonObject.has("mpcId")) {
                    mpcId = jsonObject.getString("mpcId");
                }
                if (jsonObject.has("treatmentType")) {
                    treatmentType = jsonObject.getString("treatmentType");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onDestroy() {
        // The delegate is torn down before the activity's own onDestroy.
        salesforceActivityDelegate.onDestroy();
        super.onDestroy();
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // The delegate gets the first chance at key-up events, and an event it handles is
        // consumed.
        if (salesforceActivityDelegate.onKeyUp(keyCode, event)) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public final void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    public final void onResume() {
        super.onResume();

        salesforceActivityDelegate.onResume();
    }

    @Override
    public final void onLogoutComplete() {
        // Logs out with the user id saved in onClientResumed, removes all WebView cookies, then
        // opens DDLoginActivity.
        AppUtils.logout(this, userId, false);
        CookieManager.getInstance().removeAllCookies(null);
        final Intent intent = new Intent(this, DDLoginActivity.class);
        intent.putExtras(SalesforceSDKManager.n().o().a());
        startActivity(intent);
    }

    @Override
    public final void onClientResumed(RestClient result) {
        MobileSyncSDKManager.J();

        UserAccount currentUser = UserAccountManager.getInstance().getCurrentUser();

        // Without a current user, only the login error is shown and routing stops.
        if (currentUser == null) {
            AppUtils.showLoginError(this, null, false, false, 2);
            return;
        }
        String userKey = currentUser.userId;
        this.userId = userKey;
        Uri uri = getIntent().getData();

        // Uses the redirect URI kept by SsoLoginManager when the intent carries no data.
        if (uri == null) {
            uri = SsoLoginManager.redirectUri;
        }

        // farmID is preferred and farmId is the fallback; if neither is non-empty, the value from
        // the data extra stays. Example: ?farmId=42 with no farmID sets farmId to "42".
        String farmIdParam = uri != null ? uri.getQueryParameter("farmID") : null;
        if (farmIdParam == null || farmIdParam.isEmpty()) {
            String farmIdLowerParam = uri != null ? uri.getQueryParameter("farmId") : null;
            if (farmIdLowerParam != null && !farmIdLowerParam.isEmpty())
                farmId = uri != null ? uri.getQueryParameter("farmId") : null;
        } else {
            farmId = uri != null ? uri.getQueryParameter("farmID") : null;
        }

        // Preference keys use the SHA-256 hex digest of the user id
        try {
            // If SHA-256 is unavailable or hashing throws, userKey stays the plain user id, so the
            // flags are looked up under a different key.
            MessageDigest md = null;
            try {
                md = MessageDigest.getInstance("SHA-256");
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }

            if (md != null) {
                md.reset();
            }

            if (md != null) {
                byte[] input = userKey.getBytes(Charsets.UTF_8);
                byte[] buff = md.digest(input);
                if (buff != null) {
                    userKey = HexUtils.toHex(buff);
                }
            }
        } catch (Exception ex) {
        }

        // Both flags default to false, so a user with no stored flags is shown EulaScreenContent.
        boolean isTCAccepted = ConfigResolver.getBoolean(this, userKey + "_" + android.support.v4.media.c_2.k(userKey, "_istcaccepted"), false);
        boolean isReadTutorials = ConfigResolver.getBoolean(this, userKey + "_isreadtutorials", false);
        String individualIdEfs = SalesforceSDKManager.n().e().Z(currentUser, "individualid");
        // These Marketing Cloud SDK requests are sent on each call, before the routing decision.
        SFMCSdk.Companion.requestSdk(new SfmcRequest(individualIdEfs, 0));
        SFMCSdk.Companion.requestSdk(SfmcRequests.DEFAULT_REQUEST);
        if (isTCAccepted && isReadTutorials) {
            final Intent intent = new Intent(this, MainActivity.class);
            // NEW_TASK with CLEAR_TASK makes MainActivity the root of a fresh task and removes
            // this screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // notificationType, mpcId and treatmentType are passed on only when farmId is
            // non-empty.
            if ((farmId != null) && !(farmId.isEmpty()) && farmId.length() != 0) {
                intent.putExtra("farmId", farmId);

                if ((notificationType != null) && !(notificationType.isEmpty()) && notificationType.length() != 0) {
                    intent.putExtra("notificationType", notificationType);
                }

                if ((mpcId != null) && !(mpcId.isEmpty()) && mpcId.length() != 0) {
                    intent.putExtra("mpcId", mpcId);
                }

                if ((treatmentType != null) && !(treatmentType.isEmpty()) && treatmentType.length() != 0) {
                    intent.putExtra("treatmentType", treatmentType);
                }

            }
            // farmId is put again unconditionally, so MainActivity receives the key even when it
            // is null or empty.
            intent.putExtra("farmId", farmId);

            startActivity(intent);
            finish();
            // Clearing the stored redirect URI keeps a later resume from reusing the same link.
            SsoLoginManager.redirectUri = null;
        } else {
            // Otherwise EulaScreenContent is built with both flags, the hashed user key and this
            // activity.
            e.i_2.a(
                    this, com.bumptech.glide.d_2.G(new EulaScreenContent(isTCAccepted, isReadTutorials, userKey, this), -178424531, true)
            );


        }
    }

    /**
     * Does nothing for a null intent or an intent without a data URI.
     */
    public final void handleIntent(final Intent intent) {
        Uri data = intent != null ? intent.getData() : null;
        if (data != null) {
            final String idpProvider = data.getQueryParameter("idpProvider");
            // Any earlier login state is cleared whenever a link arrives, even if a user is
            // already signed in.
            SsoLoginManager.loginState.setValue(null);
            MobileSyncSDKManager.J();
            if (UserAccountManager.getInstance().getCurrentUser() == null) {
                // Auto login starts only when nobody is signed in and the link names a non-blank
                // idpProvider.
                if (idpProvider != null && !StringUtils.isBlank(idpProvider)) {
                    SsoLoginManager.setAutoLogin(idpProvider != null ? idpProvider : "", data, this);
                }
            }
        }
    }


}
