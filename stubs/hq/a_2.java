// Bridge: hq.a_2 is the minified name of kotlin.coroutines.intrinsics.CoroutineSingletons. Java code
// declares variables of this type, and Java cannot name the library's internal enum under another
// type, so COROUTINE_SUSPENDED here is a marker of its own; suspended() gives the library's marker.
package hq;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class a_2 {
    public static final a_2 COROUTINE_SUSPENDED = new a_2();

    private a_2() {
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
