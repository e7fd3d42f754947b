// Stand-in for the Salesforce Mobile SDK's runtime configuration: the settings a device manager may push
// to the app as application restrictions, read by index (see README, stubs).
package storage;

import android.content.Context;
import android.content.RestrictionsManager;
import android.os.Bundle;

public final class EncryptedPreferenceManager {
    private static final String[] KEYS = {
        "AppServiceHosts", "AppServiceHostLabels", "ManagedAppOAuthID", "ManagedAppCallbackURL",
        "RequireCertAuth", "ManagedAppCertAlias", "OnlyShowAuthorizedHosts", "ClearClipboardOnBackground",
        "IDPAppPackageName",
    };
    private final Bundle restrictions;

    private EncryptedPreferenceManager(Context context) {
        RestrictionsManager manager = (RestrictionsManager) context.getSystemService(Context.RESTRICTIONS_SERVICE);
        Bundle values = manager != null ? manager.getApplicationRestrictions() : null;
        restrictions = values != null ? values : new Bundle();
    }

    public static EncryptedPreferenceManager getInstance(Context context) {
        return new EncryptedPreferenceManager(context);
    }

    public String getStoredValue(int key) {
        return restrictions.getString(KEYS[key]);
    }
}
