// Bridge: w.h2_2 holds foundation's DefaultDebugIndication (private to the library, so it is read by reflection)
// as a, the indication that Modifier.indication falls back to when none is given.
package w;

import androidx.compose.foundation.Indication;

public final class h2_2 {
    private h2_2() {}

    public static final Indication a = debugIndication();

    private static Indication debugIndication() {
        try {
            java.lang.reflect.Field field =
                Class.forName("androidx.compose.foundation.DefaultDebugIndication").getDeclaredField("INSTANCE");
            field.setAccessible(true);
            return (Indication) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
