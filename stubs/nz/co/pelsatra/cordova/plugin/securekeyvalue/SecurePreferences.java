// Bridge: the SecureKeyValue plug-in's SecurePreferences (named in its own package) is the served
// secure-preferences library's com.securepreferences.SecurePreferences, which keeps keys hashed and values
// AES-encrypted in a SharedPreferences file.
package nz.co.pelsatra.cordova.plugin.securekeyvalue;

import android.content.Context;

public class SecurePreferences extends com.securepreferences.SecurePreferences {

    public SecurePreferences(Context context) {
        super(context);
    }
}
