// Bridge: m5.m_2 is the minified name of the Salesforce Mobile SDK's UserAccountManager as BaseSFActivity calls
// it (m = getInstance, l = getCurrentUser); it hands on to the SDK stand-in's UserAccountManager.
package m5;

import com.salesforce.androidsdk.accounts.UserAccount;
import com.salesforce.androidsdk.accounts.UserAccountManager;

public final class m_2 {
    private static final m_2 INSTANCE = new m_2();

    private m_2() {}

    public static m_2 m() {
        return INSTANCE;
    }

    /** The signed-in user, or null. */
    public UserAccount l() {
        return UserAccountManager.getInstance().getCurrentUser();
    }
}
