/*
 * Handles WebView callbacks for three uses chosen by kind, with owner supplying the state or
 * helper each use needs. Kind 0 sends every link to an external app and copies canGoBack into a
 * state. Kind 1 watches navigations for the flow's expected URL and passes the returned code on.
 * Kind 2 does the same against the helper's redirect URL, and also shows the page and hides the
 * spinner, rejects SSL errors, answers client certificate requests and handles a biometric prompt
 * URL. Callbacks a kind does not handle fall through to the WebViewClient defaults.
 */
package app.dialog;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.ViewParent;
import android.webkit.ClientCertRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.salesforce.androidsdk.app.SalesforceSDKManager;
import com.salesforce.androidsdk.ui.LoginActivity;

import java.util.Locale;
import java.util.Map;

import nz.co.pelsatra.mobile.fonterra.dqmsApp.R;

public final class OAuthWebViewClient extends WebViewClient implements fp.a_2 {

    // Selects the behaviour: 0 for a plain web view, 1 and 2 for the login flows.
    public final int kind;
    /**
     * The cast type of owner depends on kind: MutableState (k0.a1_2) for 0, qo.e_2 for 1 and ep.m_2 for 2. A
     * wrong pairing fails with ClassCastException at the first cast.
     */
    public final Object owner;

    /**
     * selector is stored as given, with no range check. Any value other than 0, 1 or 2 takes the
     * default branch in every callback.
     */
    public OAuthWebViewClient(Object owner, int selector) {
        super();
        this.kind = selector;
        this.owner = owner;
    }

    /**
     * Casts owner to ep.m_2 whatever kind is, so it only fits a kind 2 owner. It calls a() only
     * while the SDK manager's flag s is set.
     */
    @Override
    public final void l() {
        if (SalesforceSDKManager.n().s) {
            ((ep.m_2) owner).a();
        }
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        switch (kind) {
            // Accepts a null view and then does nothing beyond the superclass call. The spinner is
            // hidden only when the parent is a RelativeLayout that contains sf__loading_spinner.
            case 1:
                super.onPageFinished(webView, str);
                if (webView != null) {
                    ViewParent parent = webView.getParent();
                    RelativeLayout relativeLayout = null;
                    if (parent instanceof RelativeLayout) {
                        relativeLayout = (RelativeLayout) parent;
                    }
                    if (relativeLayout != null) {
                        ProgressBar spinner = relativeLayout.findViewById(
                                R.id.sf__loading_spinner);
                        if (spinner != null) {
                            // 4 is View.INVISIBLE, so the spinner keeps its layout space. The 0
                            // below is View.VISIBLE, which reveals the finished page.
                            spinner.setVisibility(4);
                        }
                    }
                    webView.setVisibility(0);
                    return;
                }
                return;
            case 2:
                // Needs a non-null view whose parent is either a RelativeLayout or null. Any other
                // parent type fails this direct cast.
                RelativeLayout relativeLayout = (RelativeLayout) webView.getParent();
                if (relativeLayout != null) {
                    ProgressBar progressBar = relativeLayout.findViewById(R.id.sf__loading_spinner);
                    if (progressBar != null) {
                        progressBar.setVisibility(4);
                    }
                }
                webView.setVisibility(0);
                // str must be non-null here. Once the finished URL contains frontdoor.jsp, both
                // the IdP and biometric login buttons are hidden.
                if (str.contains("frontdoor.jsp") && relativeLayout != null) {
                    Button idpLogin = relativeLayout.findViewById(R.id.sf__idp_login_button);
                    if (idpLogin != null) {
                        idpLogin.setVisibility(4);
                    }
                    Button bio = relativeLayout.findViewById(R.id.sf__bio_login_button);
                    if (bio != null) {
                        bio.setVisibility(4);
                    }
                }
                fp.c_2.a.a();
                super.onPageFinished(webView, str);
                return;
            default:
                super.onPageFinished(webView, str);
                return;
        }
    }

    @Override
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        switch (kind) {
            case 0:
                // Updates the owner state with canGoBack each time a page starts loading, so the
                // state follows the view's history as navigation happens.
                nj.a_2.h(webView, "view");
                ((androidx.compose.runtime.MutableState) owner).setValue(webView.canGoBack());
                return;
            default:
                super.onPageStarted(webView, str, bitmap);
                return;
        }
    }

    @Override
    public final void onReceivedClientCertRequest(WebView webView, ClientCertRequest clientCertRequest) {
        switch (kind) {
            // Answers the request from the helper's fields i and j. Android's
            // ClientCertRequest.proceed takes the private key first and the certificate chain
            // second.
            case 2:
                qj.a_2.z("OAuthWebViewHelper",
                        "Received client certificate request from server");
                ep.m_2 helper = (ep.m_2) owner;
                clientCertRequest.proceed(helper.i, helper.j);
                return;
            default:
                super.onReceivedClientCertRequest(webView, clientCertRequest);
                return;
        }
    }

    @Override
    public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        switch (kind) {
            case 2:
                int primaryError = sslError.getPrimaryError();
                int messageId = R.string.sf__ssl_unknown_error;
                // Maps the Android SslError constants: 0 is not yet valid, 1 expired, 2 id
                // mismatch, 3 untrusted. Anything else, such as 4 (date invalid) or 5 (invalid),
                // gets the unknown message. For example, primary error 1 selects sf__ssl_expired.
                int messageId2 = primaryError != 0 ? primaryError != 1 ? primaryError != 2 ? primaryError != 3
                        ? messageId : R.string.sf__ssl_untrusted : R.string.sf__ssl_id_mismatch
                        : R.string.sf__ssl_expired : R.string.sf__ssl_not_yet_valid;
                Object[] args = new Object[1];
                ep.m_2 helper = (ep.m_2) owner;
                Context context = helper.g;
                args[0] = context.getString(messageId2);
                // The chosen reason is the single format argument of sf__ssl_error. That full text
                // is logged at ERROR and shown in a toast whose duration 1 is Toast.LENGTH_LONG.
                String message = context.getString(R.string.sf__ssl_error, args);
                String errorMessage = u.i_2.g("Received SSL error for server: ", message);
                ko.b_2 sdkLogger = qj.a_2.J();
                sdkLogger.getClass();
                sdkLogger.b(ko.a_2.ERROR, "OAuthWebViewHelper", errorMessage);
                Toast toast = Toast.makeText(helper.g, message, 1);
                toast.show();
                // Cancelling refuses the bad certificate, so the load stops instead of going on
                // past the error.
                sslErrorHandler.cancel();
                return;
            default:
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                return;
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
        switch (kind) {
            case 0:
                nj.a_2.e(webView);
                Context context = webView.getContext();
                // Every URL goes to an external VIEW intent and true is returned, so this web view
                // never navigates itself. If no app can open the URL, the link is ignored.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(str));
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No app handles this URL.
                }
                return true;
            default:
                return super.shouldOverrideUrlLoading(webView, str);
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        int selector = kind;
        boolean intercepted = true;
        switch (selector) {
            // Both the requested URL and the flow's expected URL c.d pass through r1 with "///"
            // and "/" and are then lowercased in Locale.ROOT, so they are compared in the same
            // form.
            case 1: {
                nj.a_2.h(webView, "view");
                nj.a_2.h(webResourceRequest, "request");
                String tag = qo.e_2.f;
                qj.a_2.z(tag, "Web view navigating to " + webResourceRequest.getUrl());
                String url = webResourceRequest.getUrl().toString();
                nj.a_2.g(url, "request.url.toString()");
                String actual = xq.m_2.r1(url, "///", "/", false);
                Locale locale = Locale.ROOT;
                String actualLowercase = actual.toLowerCase(locale);
                nj.a_2.g(actualLowercase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                qo.e_2 authFlow = (qo.e_2) owner;
                String expected = authFlow.c.d;
                nj.a_2.h(expected, "url");
                String expectedNormalized = xq.m_2.r1(expected, "///", "/", false);
                String expectedLowercase = expectedNormalized.toLowerCase(locale);
                nj.a_2.g(expectedLowercase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                // If y1 rejects the pair, the method returns false and the web view loads the URL
                // itself. Before that, an ec query value that Z0 matches to "301" or "302" is also
                // reported to the flow as an error.
                if (!xq.m_2.y1(actualLowercase, expectedLowercase, false)) {
                    Uri uri = webResourceRequest.getUrl();
                    nj.a_2.g(uri, "request.url");
                    String quoteCode = uri.getQueryParameter("ec");
                    if (!xq.m_2.Z0(quoteCode, "301", false)
                            && !xq.m_2.Z0(quoteCode, "302", false)) {
                        intercepted = false;
                    }
                    // intercepted here is only the flag for the ec test. This path still returns
                    // false either way.
                    if (intercepted) {
                        qo.e_2.a(authFlow, "Server returned unauthorized token error - ec=301 or ec=302");
                    }
                    return false;
                }
                Uri endingUri = webResourceRequest.getUrl();
                nj.a_2.g(endingUri, "request.url");
                String code = (String) yf.b_2.O(endingUri).get("code");
                // A match always returns true, so the web view never loads the redirect itself.
                // With a code, a qo.b_2 request goes to authFlow.e; without one, an error is
                // reported instead.
                if (code == null) {
                    qo.e_2.a(authFlow, "Code not returned from server");
                } else {
                    qj.a_2.z(tag, "Auth code successfully obtained");
                    qo.b_2 tokenRequest = new qo.b_2(true, code, authFlow.b.c, null, 8);
                    authFlow.e.invoke(tokenRequest);
                }
                return true;
            }
            case 2: {
                SalesforceSDKManager.n();
                Uri uri = webResourceRequest.getUrl();
                // The fixed biometric prompt URL is always consumed with true. C() is called only
                // when the owner's activity is a LoginActivity.
                if (uri.toString().equals("mobilesdk://biometric/authentication/prompt")) {
                    ap.b_2 loginOptions = SalesforceSDKManager.n().h();
                    if (loginOptions.h() && loginOptions.h()) {
                        Activity activity = ((ep.m_2) owner).h;
                        if (activity != null && (activity instanceof LoginActivity)) {
                            ((LoginActivity) activity).C();
                        }
                    }
                    return true;
                }
                String hostname = uri.getHost();
                synchronized (SalesforceSDKManager.n()) {
                }
                if (hostname != null) {
                    ((ep.m_2) owner).getClass();
                    ep.m_2.c().contains(hostname);
                }
                String loginUrl = uri.toString().replace("///", "/");
                Locale us = Locale.US;
                String loginUrlLc = loginUrl.toLowerCase(us);
                String redirectUrl = ((ep.m_2) owner).d.b;
                String redirectNurl = redirectUrl.replace("///", "/").toLowerCase(us);
                boolean startsWithRedirect = loginUrlLc.startsWith(redirectNurl);
                // Only URLs that start with the redirect are taken over. An error parameter goes
                // to g together with its description; otherwise the code goes to an ep.e_2 started
                // through execute. Any other URL returns false and loads normally.
                if (startsWithRedirect) {
                    Map params = yf.b_2.O(uri);
                    String error = (String) params.get("error");
                    if (error != null) {
                        String error_description = (String) params.get("error_description");
                        ((ep.m_2) owner).g(error, error_description, null);
                    } else {
                        String code = (String) params.get("code");
                        ep.m_2 session = (ep.m_2) owner;
                        session.getClass();
                        ep.e_2 authCode = new ep.e_2(1, session, code);
                        authCode.execute(new Void[0]);
                    }
                }
                return startsWithRedirect;
            }
            default:
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
        }
    }
}
