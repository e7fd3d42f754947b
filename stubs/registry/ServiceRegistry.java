// Stand-in for a Salesforce Mobile SDK start-up registry that MainApplication's inlined SDK set-up creates
// once and initializes; this build registers nothing in it (see README, stubs).
package registry;

public final class ServiceRegistry {
    public static ServiceRegistry instance;

    public void initialize() {
    }
}
