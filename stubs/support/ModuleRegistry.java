// Stand-in for a Salesforce Mobile SDK start-up registry that MainApplication's inlined SDK set-up creates
// once and initializes; this build registers nothing in it (see README, stubs).
package support;

public final class ModuleRegistry {
    public static ModuleRegistry instance;

    public void initialize() {
    }
}
