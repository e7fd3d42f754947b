/*
 * Extends DividerSemanticsAlt with the constant defaultValue 0; CounterProvider implements it.
 */
package lorrinex;

public interface ScreenDefaults extends DividerSemanticsAlt {
    public static final int defaultValue = 0;
}
