/*
 * Stores, reads and deletes string values by key for three Cordova actions: setItem, getItem and
 * removeItem, matched without regard to case. The backing store is a SecurePreferences, created on
 * the first call and kept in a field. Each action checks its arguments on the calling thread and
 * reports bad input through the callback at once. The read or write itself runs on the Cordova
 * thread pool, which later answers the JavaScript side with success or an error.
 */
package nz.co.pelsatra.cordova.plugin.securekeyvalue;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONException;

public class SecureKeyValue extends CordovaPlugin {

    /**
     * Created lazily in execute, once per plugin instance, then shared by all three actions and
     * their background tasks.
     */
    protected SharedPreferences preferences = null;

    /**
     * Static, so every execute call overwrites it with the current application context.
     */
    protected static Context context;

    protected static final String TAG = "SecureKeyValue";

    @Override
    public boolean execute(String action, CordovaArgs args, final CallbackContext callbackContext) throws JSONException {
        context = this.cordova.getActivity().getApplicationContext();
        if (preferences == null) {
            preferences = new SecurePreferences(context);
        }

        if (action.equalsIgnoreCase("setItem")) {
            // Argument index 0 is not read here; the key is taken from index 1 and the value from
            // index 2.
            final String key = args.getString(1);
            final String value = args.getString(2);

            // Only a null value is rejected, so setItem with value "" stores an empty string.
            if (key == null || key.isEmpty() || value == null) {
                Log.e(TAG, "Unable to set secure key value, invalid key or value is null.");
                callbackContext.sendPluginResult(
                        new PluginResult(PluginResult.Status.ERROR, "Unable to set secure key value, invalid key or value is null."));

                return false;
            }

            // The editor is obtained here and captured by the task, so the blocking commit call
            // runs off the calling thread.
            final SharedPreferences.Editor editor = preferences.edit();
            cordova.getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    editor.putString(key, value);
                    if (editor.commit()) {
                        callbackContext.success(key);
                    } else {
                        Log.e(TAG, "Unable to set secure key value, unable to commit to preferences file.");
                        callbackContext.sendPluginResult(
                                new PluginResult(PluginResult.Status.ERROR, "Unable to set secure key value, unable to commit to preferences file."));
                    }

                }
            });

            return true;

        } else if (action.equalsIgnoreCase("getItem")) {

            final String key = args.getString(1);

            if (key == null || key.isEmpty()) {
                Log.e(TAG, "Unable to retrieve secure key value, invalid key.");
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.ERROR, "Unable to retrieve secure key value, invalid key."));

                return false;
            }

            final SharedPreferences runPref = preferences;
            cordova.getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    // A key that was never set gives null, which is passed to success instead of
                    // being reported as an error.
                    String string = runPref.getString(key, null);
                    callbackContext.success(string);
                }
            });

            return true;

        } else if (action.equalsIgnoreCase("removeItem")) {

            final String key = args.getString(1);

            if (key == null || key.isEmpty()) {
                Log.e(TAG, "Unable to remove key value, invalid key.");
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.ERROR, "Unable to remove key value, invalid key."));

                return false;
            } else {
                final SharedPreferences.Editor editor = preferences.edit();
                cordova.getThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        editor.remove(key);
                        // The key is echoed back on success whether or not it existed before
                        // removal.
                        if (editor.commit()) {
                            callbackContext.success(key);
                        } else {
                            Log.e(TAG, "Unable to remove key values, unable to commit to preferences file.");
                            callbackContext.sendPluginResult(
                                    new PluginResult(PluginResult.Status.ERROR, "Unable to remove key values, unable to commit to preferences file."));
                        }

                    }
                });

                return true;
            }

        }

        // Any other action name falls through to false, which Cordova treats as an unknown action.
        return false;
    }
}
