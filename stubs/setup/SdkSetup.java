// Stand-in for the last step of the Salesforce Mobile SDK's start-up, which MainApplication's inlined SDK
// set-up calls; nothing is left to set up in this build (see README, stubs).
package setup;

public final class SdkSetup {
    public static void setup() {
    }
}
