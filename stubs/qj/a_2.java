// Stand-in: qj.a_2 is the Salesforce Mobile SDK's log shortcut of its auth code, as far as OAuthWebViewClient calls
// it: z(tag, message) logs at info level, J() is the SDK's logger (ko.b_2).
package qj;

import ko.b_2;

public final class a_2 {
    private a_2() {}

    public static void z(String tag, String message) {
        b_2.INSTANCE.b(ko.a_2.INFO, tag, message);
    }

    public static b_2 J() {
        return b_2.INSTANCE;
    }
}
