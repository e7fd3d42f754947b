/*
 * Singleton that returns the current value of one TimeCounter, constructed with 0, as a Long.
 */
package lorrinex;

import counters.TimeCounter;

public final class CounterProvider implements ScreenDefaults {
    public final static CounterProvider instance = new CounterProvider();
    public final TimeCounter counter = new TimeCounter(0);

    @Override
    public Long getValue() {
        return (Long) counter.value;
    }

}
