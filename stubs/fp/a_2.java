// Stand-in: fp.a_2 is the Salesforce Mobile SDK's callback of its login web view (l: the screen lock has let the
// user through), as far as the merged OAuthWebViewClient implements it. Sign-in is not rebuilt (see README).
package fp;

public interface a_2 {
    void l();
}
