// Bridge: app.delivery.ui.Checks is an invented name for kotlin.jvm.internal.Intrinsics
// (areEqual; checkParameter is checkNotNullParameter).
package app.delivery.ui;

public final class Checks {
    private Checks() {
    }

    public static boolean areEqual(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    public static void checkParameter(Object value, String paramName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName);
    }
}
