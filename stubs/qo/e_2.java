// Stand-in: qo.e_2 is the Salesforce Mobile SDK's OAuth flow of its login web view, as far as OAuthWebViewClient
// (kind 1) reads it: the log tag (f), the callback URL (c.d), the code verifier (b.c), the token request's receiver
// (e) and an error report (a). Sign-in through the SDK's web page is not rebuilt (see README).
package qo;

import android.util.Log;
import kotlin.jvm.functions.Function1;

public final class e_2 {
    public static final String f = "AuthFlow";

    /** The flow's settings: d is the URL the server calls back with the code. */
    public static final class Settings {
        public final String d;

        public Settings(String callbackUrl) {
            this.d = callbackUrl;
        }
    }

    /** The flow's PKCE pair: c is the code verifier. */
    public static final class Pkce {
        public final String c;

        public Pkce(String verifier) {
            this.c = verifier;
        }
    }

    public final Pkce b;
    public final Settings c;
    public final Function1<b_2, ?> e;

    public e_2(Settings settings, Pkce pkce, Function1<b_2, ?> onTokenRequest) {
        this.c = settings;
        this.b = pkce;
        this.e = onTokenRequest;
    }

    /** Reports [message] as the flow's error. */
    public static void a(e_2 flow, String message) {
        Log.e(f, message);
    }
}
