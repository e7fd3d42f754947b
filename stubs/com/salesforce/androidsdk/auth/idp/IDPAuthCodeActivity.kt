// Stand-in for the Salesforce Mobile SDK's IDPAuthCodeActivity, the screen through which this app, as
// identity provider, would hand an auth code to a partner app; this build has no partner app, so it only
// closes (see README, stubs).
package com.salesforce.androidsdk.auth.idp

import android.app.Activity

class IDPAuthCodeActivity : Activity()
