/*
 * Common view of a tracked screen: identity, class name, visibility, and an active flag with its
 * activation time.
 */
package lorrinex;

public interface Screen {
    boolean isActive();
    void deactivate();
    void activate();
    long getActivationTime();
    String getName();
    int getId();
    boolean isVisible();
    String getClassName();
}
