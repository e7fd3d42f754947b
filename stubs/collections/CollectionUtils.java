// Bridge: collections.CollectionUtils is an invented name for kotlin.collections.CollectionsKt
// (collectionSizeOrDefault); it hands on to the Kotlin stdlib.
package collections;

import kotlin.collections.CollectionsKt;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static int collectionSizeOrDefault(Iterable<?> iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }
}
