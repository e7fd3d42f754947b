// Bridge: intrinsics.CoroutineSingletons is an invented name for
// kotlin.coroutines.intrinsics.CoroutineSingletons. Java code declares variables of this type, and Java
// cannot name the library's internal enum under another type, so COROUTINE_SUSPENDED here is a marker
// of its own; suspended() gives the library's marker.
package intrinsics;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class CoroutineSingletons {
    public static final CoroutineSingletons COROUTINE_SUSPENDED = new CoroutineSingletons();

    private CoroutineSingletons() {
    }

    /** The library's COROUTINE_SUSPENDED marker. */
    public static Object suspended() {
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }

    @Override
    public String toString() {
        return "COROUTINE_SUSPENDED";
    }
}
