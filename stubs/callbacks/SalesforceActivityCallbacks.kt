// Stand-in for the Salesforce Mobile SDK's SalesforceActivityInterface: what SalesforceActivityDelegate
// calls back on the activity it serves (see README, stubs).
package callbacks

import com.salesforce.androidsdk.rest.RestClient

interface SalesforceActivityCallbacks {
    /** A user is signed in; [client] is the connection to the org. */
    fun onClientResumed(client: RestClient?)

    fun onLogoutComplete()

    fun onUserSwitched()
}
