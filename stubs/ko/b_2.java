// Stand-in: ko.b_2 is the Salesforce Mobile SDK's logger (SalesforceLogger) as the merged SDK code calls it: b(level,
// tag, message) hands on to android.util.Log.
package ko;

import android.util.Log;

public final class b_2 {
    public static final b_2 INSTANCE = new b_2();

    public void b(a_2 level, String tag, String message) {
        Log.println(level == a_2.ERROR ? Log.ERROR : level == a_2.WARN ? Log.WARN : level == a_2.INFO ? Log.INFO : Log.DEBUG, tag, message);
    }
}
