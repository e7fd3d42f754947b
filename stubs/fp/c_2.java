// Stand-in: fp.c_2 is the Salesforce Mobile SDK's cookie helper of its login web view, as far as OAuthWebViewClient
// calls it (a.a(): the web view's cookies are written out once the front door page has loaded); it hands on to
// Android's CookieManager.
package fp;

import android.webkit.CookieManager;

public final class c_2 {
    public static final c_2 a = new c_2();

    private c_2() {}

    public void a() {
        CookieManager.getInstance().flush();
    }
}
