// Bridge: yf.b_2.O is the Salesforce Mobile SDK's reading of a URI's query parameters into a map, as its OAuth code
// calls it; it hands on to Android's Uri.
package yf;

import android.net.Uri;
import java.util.HashMap;
import java.util.Map;

public final class b_2 {
    private b_2() {}

    public static Map<String, String> O(Uri uri) {
        Map<String, String> params = new HashMap<>();
        for (String name : uri.getQueryParameterNames()) params.put(name, uri.getQueryParameter(name));
        return params;
    }
}
