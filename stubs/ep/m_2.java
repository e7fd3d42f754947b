// Stand-in: ep.m_2 is the Salesforce Mobile SDK's OAuth web view helper, as far as the merged OAuthWebViewClient
// (kind 2) reads it: its context (g) and activity (h), the client certificate (i, j), the login options' redirect
// URI (d.b), the servers it trusts (c()), an error report (g(error, description, e)) and the screen-lock step (a()).
// Sign-in through the SDK's web page is not rebuilt: the app's sign-in is the plain LoginActivity (see README).
package ep;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.Collections;

public class m_2 {
    /** The login options: b is the OAuth redirect URI. */
    public static final class Options {
        public String b;

        public Options(String redirectUri) {
            this.b = redirectUri;
        }
    }

    public final Context g;
    public final Activity h;
    public final Options d;
    public PrivateKey i;
    public X509Certificate[] j;

    public m_2(Activity activity, Options options) {
        this.h = activity;
        this.g = activity;
        this.d = options;
    }

    /** The hosts the login page may be served from: none besides the org's, which the stand-in does not list. */
    public static Collection<String> c() {
        return Collections.emptyList();
    }

    /** After the screen lock: nothing more to do, as the stand-in has no locked session. */
    public void a() {
    }

    /** Reports a sign-in error. */
    public void g(String error, String description, Throwable e) {
        Log.e("OAuthWebViewHelper", error + ": " + description, e);
    }
}
