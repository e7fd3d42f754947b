/*
 * Accepts only non-empty strings; null input throws NullPointerException and non-String input
 * throws ClassCastException.
 */
package app.dose;

import java.util.function.Predicate;

public final class NonEmptyStringPredicate implements Predicate {
    @Override
    public final boolean test(Object str) {
        return !((String) str).isEmpty();
    }
}
