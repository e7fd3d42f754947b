// Stand-in: ep.e_2 is the Salesforce Mobile SDK's task that trades an OAuth code for a token, as OAuthWebViewClient
// (kind 2) starts it. The SDK's web sign-in is not rebuilt (see README): the task reports that to the helper.
package ep;

public final class e_2 {
    private final m_2 helper;
    private final String code;

    public e_2(int kind, m_2 helper, String code) {
        this.helper = helper;
        this.code = code;
    }

    public void execute(Void... unused) {
        helper.g("unsupported_grant", "The code " + code + " is not traded here: sign in through the login page", null);
    }
}
