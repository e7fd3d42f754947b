/*
 * Singleton that forwards getValue to CounterProvider.instance, exposing the same TimeCounter
 * value through DividerSemanticsAlt.
 */
package lorrinex;

public final class ScreenTimeProvider implements DividerSemanticsAlt {

    public static final ScreenTimeProvider instance = new ScreenTimeProvider();
    public final CounterProvider provider = CounterProvider.instance;

    @Override
    public Long getValue() {
        return provider.getValue();
    }
}
