// Stand-in: qo.b_2 is the Salesforce Mobile SDK's token request of its auth flow (a PKCE code and its verifier), as
// OAuthWebViewClient (kind 1) builds it.
package qo;

public final class b_2 {
    public final boolean a;
    public final String code;
    public final String verifier;

    public b_2(boolean a, String code, String verifier, Object unused, int mask) {
        this.a = a;
        this.code = code;
        this.verifier = verifier;
    }
}
