// Bridge: ep.p_2 is the minified name of the Salesforce Mobile SDK's SalesforceActivityInterface as
// BaseSFActivity implements it (r = onResume with the user's client, j = onLogoutComplete, p = onUserSwitched);
// the SDK stand-in's delegate calls it back as callbacks.SalesforceActivityCallbacks.
package ep;

import com.salesforce.androidsdk.rest.RestClient;

public interface p_2 extends callbacks.SalesforceActivityCallbacks {
    void r(RestClient client);

    void j();

    void p();

    @Override
    default void onClientResumed(RestClient client) {
        r(client);
    }

    @Override
    default void onLogoutComplete() {
        j();
    }

    @Override
    default void onUserSwitched() {
        p();
    }
}
