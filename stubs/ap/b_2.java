// Stand-in: ap.b_2 is the Salesforce Mobile SDK's biometric login options, as far as OAuthWebViewClient reads them
// (h: whether biometric login is on). The stand-in sign-in has no biometric login (see README).
package ap;

public final class b_2 {
    public boolean h() {
        return false;
    }
}
