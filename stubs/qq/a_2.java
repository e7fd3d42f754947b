// Bridge: qq.a_2 is the minified name of kotlin.collections.CollectionsKt (Iterables); O0 is
// collectionSizeOrDefault, which hands on to the Kotlin stdlib.
package qq;

import kotlin.collections.CollectionsKt;

public final class a_2 {
    private a_2() {
    }

    public static int O0(Iterable<?> iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }
}
