// Bridge: util.HashCodes.accumulate is the step of the hashCode that Kotlin generates for a data class: the
// running result plus the value's hash (0 for null), times the multiplier.
package util;

public final class HashCodes {
    private HashCodes() {}

    public static int accumulate(Object value, int result, int multiplier) {
        return (result + (value == null ? 0 : value.hashCode())) * multiplier;
    }
}
